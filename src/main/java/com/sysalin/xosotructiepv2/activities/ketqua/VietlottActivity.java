/*
 * Shows Vietlott game results, one game per bottom navigation tab, and lets the user open results
 * for a chosen date. The ACTIVE_TAB extra picks the starting tab. Selecting a tab replaces the
 * fragment in flContent, retitles the toolbar and stores the game code in lotteryTypeId. That code
 * is shared state: the date dialog, opened from the top-right menu, reads it when a date is picked
 * and sends it with the date to VietlottByDateActivity.
 */
package com.sysalin.xosotructiepv2.activities.ketqua;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.fragments.keno.KenoResultListFragment;
import com.sysalin.xosotructiepv2.fragments.ketqua.XSMax3DFragment;
import com.sysalin.xosotructiepv2.fragments.ketqua.XSMax4DFragment;
import com.sysalin.xosotructiepv2.fragments.ketqua.XSMegaFragment;
import com.sysalin.xosotructiepv2.fragments.ketqua.XSPowerFragment;

import java.util.Calendar;

public class VietlottActivity extends BaseAppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    BottomNavigationView bottomNavBar;
    FrameLayout flContent;
    private Fragment fragment;
    Toolbar toolbar;
    /**
     * Built once in InitComponents and reused each time the select-date menu item is tapped.
     */
    DatePickerDialog ChooseDate;
    /**
     * Game code for the current tab: 1 Mega, 2 Power, 3 Max3D, 4 Max4D, 5 Keno. It starts at 1 to
     * match the default Mega tab.
     */
    int lotteryTypeId = 1;
    /**
     * Upper-cased value of the ACTIVE_TAB extra. It stays empty when there are no extras, which
     * falls through to the Mega tab.
     */
    String activeTab = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vietlott);
        InitComponents();
    }

    protected void InitComponents() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            // Upper-casing makes the match ignore case, so "keno" or "Keno" both select the Keno
            // tab.
            activeTab = arguments.getString("ACTIVE_TAB","").toUpperCase();
        }

        flContent = (FrameLayout)findViewById(R.id.flContent);
        bottomNavBar = (BottomNavigationView)findViewById(R.id.bottomNavBar);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.home_menu_vietlott));
        if (arguments != null) {
            String title = arguments.getString("Title","");
            if(title.length()>0) toolbar.setTitle(title);
        }
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // The listener is set before any setSelectedItemId call, so selecting the start tab also
        // loads its fragment and sets the title.
        bottomNavBar.setOnNavigationItemSelectedListener(this);
        if(activeTab.equals("KENO")){
            lotteryTypeId = 5;
            bottomNavBar.setSelectedItemId(R.id.bottom_nav_keno);

        }else if(activeTab.equals("MEGA")){
            lotteryTypeId = 1;
            bottomNavBar.setSelectedItemId(R.id.bottom_nav_mega);
        }else if(activeTab.equals("POWER")){
            lotteryTypeId = 2;
            bottomNavBar.setSelectedItemId(R.id.bottom_nav_power);
        }else if(activeTab.equals("MAX3D")){
            lotteryTypeId = 3;
            bottomNavBar.setSelectedItemId(R.id.bottom_nav_max3d);
        }else if(activeTab.equals("MAX4D")){
            lotteryTypeId = 4;
            bottomNavBar.setSelectedItemId(R.id.bottom_nav_max4d);
        }else{
            lotteryTypeId = 1;
            bottomNavBar.setSelectedItemId(R.id.bottom_nav_mega);
        }

        // The dialog starts on today's year, month and day from the device calendar.
        // Calendar.MONTH is zero-based, as the picker expects.
        ChooseDate = new DatePickerDialog(VietlottActivity.this, R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String CurrentDate = "" + year;
                // monthOfYear is zero-based, so it is shifted by one before padding. Picking the
                // first month gives "-01" and day 7 gives "-07", producing a year-month-day
                // string.
                CurrentDate += monthOfYear + 1 < 10? "-0"+(monthOfYear + 1) : "-"+(monthOfYear + 1);
                CurrentDate += dayOfMonth < 10? "-0"+dayOfMonth : "-"+dayOfMonth;
                Intent intent;
                // lotteryTypeId is read when a date is picked, so the tab showing at that moment
                // chooses the target. Every game, Keno (TYPE 5) too, gets DAY plus TYPE.
                if(lotteryTypeId == 5){
                    intent = new Intent(VietlottActivity.this, VietlottByDateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("DAY", CurrentDate);
                    bundle.putInt("TYPE", lotteryTypeId);
                    intent.putExtras(bundle);
                }else{
                    intent = new Intent(VietlottActivity.this, VietlottByDateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("DAY", CurrentDate);
                    bundle.putInt("TYPE", lotteryTypeId);
                    intent.putExtras(bundle);
                }
                startActivity(intent);
            }
        }, Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DATE));
    }

    /**
     * Each case sets lotteryTypeId before swapping fragments, so a later date pick sends the game
     * now on screen. Fragments are replaced, not added to the back stack.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.bottom_nav_keno:
                lotteryTypeId = 5;
                fragment = KenoResultListFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
                // The toolbar title joins the shared lottery prefix string with the game's name
                // string.
                toolbar.setTitle(getString(R.string.xo_so) + " " + getString(R.string.keno));
                break;

            case R.id.bottom_nav_max3d:
                lotteryTypeId = 3;
                fragment = XSMax3DFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
                toolbar.setTitle(getString(R.string.xo_so) + " " + getString(R.string.max3d));
                break;

            case R.id.bottom_nav_max4d:
                lotteryTypeId = 4;
                fragment = XSMax4DFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
                toolbar.setTitle(getString(R.string.xo_so) + " " + getString(R.string.max4d));
                break;

            case R.id.bottom_nav_mega:
                lotteryTypeId = 1;
                fragment = XSMegaFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
                toolbar.setTitle(getString(R.string.xo_so) + " " + getString(R.string.mega));
                break;

            case R.id.bottom_nav_power:
                lotteryTypeId = 2;
                fragment = XSPowerFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
                toolbar.setTitle(getString(R.string.xo_so) + " " + getString(R.string.power));
                break;
        }
        return true;
    }

    /******************* OPTION MENU **********************************************************************************************/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.viettlot_top_right, menu);
        return true;
    }

    /**
     * Only the select-date item is handled here. Every other item, including the home button, goes
     * to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_result_selectdate:
                ChooseDate.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Up behaves like back, closing this screen instead of opening a parent activity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
