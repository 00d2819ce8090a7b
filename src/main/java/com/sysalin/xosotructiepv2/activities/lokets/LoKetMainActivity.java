/*
 * Hosts a screen with three bottom tabs, placed in the viewLayouts container: one shows a
 * CapSoDuyNhatFragment, and two show a LoKetLoXienFragment built with "2" or "3". The starting tab
 * comes from the ACTIVE_TAB intent extra, or from the saved instance state after recreation, and
 * is held as a string key in TabSelectType. setViewFragment turns that key into a bottom
 * navigation selection. The selection listener built in initUI then swaps the fragment, updates
 * TabSelectType and sets the title. The ARG_SHOW_RESULT extra is read once and handed to every
 * fragment the listener creates.
 */
package com.sysalin.xosotructiepv2.activities.lokets;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.fragments.lokets.CapSoDuyNhatFragment;
import com.sysalin.xosotructiepv2.fragments.lokets.LoKetLoXienFragment;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;

public class LoKetMainActivity extends BaseAppCompatActivity {

    private Toolbar toolbar;
    private LinearLayout viewLayouts;
    private Fragment fragment;
    private BottomNavigationView bottomNav;
    /**
     * Current tab key. The listener only ever writes TAB_LOKET_CAPDUYNHAT, TAB_LOKET_LOXIEN2 or
     * TAB_LOKET_LOXIEN3, but the intent extra can put any uppercased string here, and
     * setViewFragment then selects nothing.
     */
    private String TabSelectType = "TAB_LOKET_CAPDUYNHAT";
    private ActionBar actionBar;
    /**
     * Value of ARG_SHOW_RESULT, 0 when absent, passed unchanged to each tab fragment's
     * newInstance.
     */
    private int showResult = 0;
    private LinearLayout myAdviewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lo_ket_main);
        // initUI runs first because it creates bottomNav and sets TabSelectType from the intent.
        // The saved value below must overwrite that afterwards, so that a recreated screen returns
        // to the tab the user last had rather than the tab it was launched with.
        initUI();
        if (savedInstanceState != null) {
            TabSelectType = savedInstanceState.getString("TAB_SELECT_TYPE", TabSelectType);
        }
        // Selecting the tab here is what shows the first fragment. On recreation it replaces any
        // restored fragment with a fresh instance of the same tab.
        setViewFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the tab key is saved; onCreate rebuilds the fragment from it.
        outState.putString("TAB_SELECT_TYPE", TabSelectType);
    }

    private void initUI() {
        try {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
            Bundle b = getIntent().getExtras();
            if (b != null) {
                showResult = b.getInt("ARG_SHOW_RESULT", 0);
                // Uppercased so that an extra such as "tab_loket_loxien2" still matches the case
                // labels in setViewFragment. getString returns the default when the key is missing
                // or maps to null, so toUpperCase is never called on null here.
                TabSelectType = b.getString("ACTIVE_TAB", "TAB_LOKET_CAPDUYNHAT").toUpperCase();
            }

            actionBar = getSupportActionBar();
            // Default title. A non-empty Title extra replaces it, and the tab listener sets its
            // own title again whenever a tab is selected.
            actionBar.setTitle(R.string.title_loket_capsoduynhat);
            if (b!=null){
                String title = b.getString("Title","");
                if (title.length()>0){
                    actionBar.setTitle(title);
                }
            }
            bottomNav = findViewById(R.id.bottomNav);
            // This listener does the real work, not setViewFragment: each branch swaps the
            // fragment into viewLayouts, records the tab key for onSaveInstanceState and retitles
            // the bar. Returning true marks the item as selected. An unknown item id, or an
            // exception, falls through to false and the previous selection stays.
            bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    try {
                        switch (item.getItemId()) {
                            case R.id.nav_loket_capsoduynhat:
                                fragment = CapSoDuyNhatFragment.newInstance(showResult);
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.viewLayouts, fragment)
                                        .commit();
                                TabSelectType = "TAB_LOKET_CAPDUYNHAT";
                                actionBar.setTitle(getString(R.string.title_loket_capsoduynhat));
                                return true;
                            case R.id.nav_loket_loxien2:
                                // The string "2" or "3" is the only thing that differs between the
                                // fragments built for the two lo xien tabs.
                                fragment = LoKetLoXienFragment.newInstance("2", showResult);
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.viewLayouts, fragment)
                                        .commit();
                                TabSelectType = "TAB_LOKET_LOXIEN2";
                                actionBar.setTitle(getString(R.string.title_loket_loxien2));
                                return true;
                            case R.id.nav_loket_loxien3:
                                fragment = LoKetLoXienFragment.newInstance("3", showResult);
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.viewLayouts, fragment)
                                        .commit();
                                TabSelectType = "TAB_LOKET_LOXIEN3";
                                actionBar.setTitle(getString(R.string.title_loket_loxien3));
                                return true;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return false;
                }
            });
            myAdviewContainer = findViewById(R.id.myAdviewContainer);
            AdViewHelper.setupAdView(myAdviewContainer,LoKetMainActivity.this,1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maps the tab key to a menu item in two steps: key to index 0–2, then index to item id.
     * setSelectedItemId invokes the selection listener, which builds the fragment. A key matching
     * none of the cases leaves the index at -1, so nothing is selected and this call places no
     * fragment.
     */
    private void setViewFragment() {
        try {
            int fragmentType = -1;

            switch (TabSelectType) {
                case "TAB_LOKET_CAPDUYNHAT":
                    fragmentType = 0;
                    break;
                case "TAB_LOKET_LOXIEN2":
                    fragmentType = 1;
                    break;
                case "TAB_LOKET_LOXIEN3":
                    fragmentType = 2;
                    break;
            }

            switch (fragmentType) {
                case 0:
                    bottomNav.setSelectedItemId(R.id.nav_loket_capsoduynhat);
                    break;
                case 1:
                    bottomNav.setSelectedItemId(R.id.nav_loket_loxien2);
                    break;
                case 2:
                    bottomNav.setSelectedItemId(R.id.nav_loket_loxien3);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar behaves like the back button instead of starting a parent activity;
        // returning true reports that it was handled.
        onBackPressed();
        return true;
    }
}
