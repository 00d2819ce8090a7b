/*
 * Hosts lottery results for three regions behind a bottom navigation bar, with a font-size control
 * and a date picker in the top menu. onCreate reads the ACTIVE_TAB extra, and InitComponents picks
 * a region from that tab or from the current hour, then selects the matching tab. That selection
 * makes onNavigationItemSelected load the region's fragment into flKetQua. lotteryGroupId is
 * shared state: each tab change writes it, and the date picker reads it to decide which by-date
 * screen to open. Font sizes are saved per region in PreferenceUtility and announced on the
 * default EventBus, either from the inline seek bar panel or, on Huawei devices, from a dialog.
 */
package com.sysalin.xosotructiepv2.activities.ketqua;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.fragments.ketqua.KqmbFragment;
import com.sysalin.xosotructiepv2.fragments.ketqua.KqmnFragment;
import com.sysalin.xosotructiepv2.objects.locals.EBMessageEvent;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class KetQuaActivity extends BaseAppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String ARG_ACTIVE_TAB = "ACTIVE_TAB";
    String activeTab = "";

    BottomNavigationView bottomNavBar;
    AppBarLayout appBar;
    Toolbar toolbar;
    RelativeLayout layoutContent;
    View coverLayout;

    TextView tvCurrSize;
    LinearLayout llFontSize;
    SeekBar sbFontSize;
    private Fragment fragment;

    /**
     * Built once in InitComponents, with that moment's year, zero-based month and day of month as
     * its initial selection. Its callback reads lotteryGroupId only when a date is picked, so it
     * follows whichever tab is selected at that time.
     */
    DatePickerDialog ChooseDate;

    /**
     * Working value of the Huawei dialog's seek bar. The dialog's change listener writes it, and
     * the confirm button saves it.
     */
    int font_size_view = 14;
    /**
     * Kept so that toggleLayoutFontSize can dismiss the dialog while it is showing.
     */
    AlertDialog alertDialogFont;
    /**
     * The current region. It starts as northern, then InitComponents and every tab change
     * overwrite it.
     */
    int lotteryGroupId = ConstantHelper.LOTTERY_GROUP_ID_MB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ketqua);

        GetParams2();
        InitComponents();
    }

    protected void InitComponents() {
        llFontSize = (LinearLayout) findViewById(R.id.llFontSize);
        sbFontSize = (SeekBar) findViewById(R.id.sbFontSize);
        bottomNavBar = (BottomNavigationView) findViewById(R.id.bottomNavBar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        layoutContent = (RelativeLayout) findViewById(R.id.layoutContent);
        coverLayout = findViewById(R.id.coverLayout);
        appBar = (AppBarLayout) findViewById(R.id.appBar);
        tvCurrSize = (TextView) findViewById(R.id.tvCurrSize);

        // The bar's items come from the menu id that UIViewHelper returns for this context.
        bottomNavBar.inflateMenu(UIViewHelper.getKQInflateMenuId(this));
        toolbar.setTitle(getString(R.string.ket_qua_xoso));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.getString("Title", "").length();
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        //Change Text size
        sbFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Clamping with setProgress fires this callback again with the minimum, so the
                // label ends up showing the clamped value.
                if (seekBar.getProgress() < ConstantHelper.MIN_FONTSIZE)
                    seekBar.setProgress(ConstantHelper.MIN_FONTSIZE);
                tvCurrSize.setText(seekBar.getProgress() + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The size is saved and broadcast only when the user releases the thumb, so
                // dragging does not write preferences at every step.
                int progress = seekBar.getProgress();
                if (progress < ConstantHelper.MIN_FONTSIZE) progress = ConstantHelper.MIN_FONTSIZE;    // minimum font size

                EBMessageEvent eBMessageEvent = new EBMessageEvent();

                // The selected tab decides which region's size is stored and which event type is
                // sent. Any tab other than the northern or central one counts as southern.
                if (bottomNavBar.getSelectedItemId() == R.id.bottom_nav_mb) {
                    PreferenceUtility.setFontSizeMB(KetQuaActivity.this, progress);

                    eBMessageEvent.MessateTypeId=ConstantHelper.EVENT_BUS_MESSAGE_TYPE_CHANGE_FONTSIZE_MB;
                } else if (bottomNavBar.getSelectedItemId() == R.id.bottom_nav_mt) {
                    PreferenceUtility.setFontSizeMT(KetQuaActivity.this, progress);
                    eBMessageEvent.MessateTypeId=ConstantHelper.EVENT_BUS_MESSAGE_TYPE_CHANGE_FONTSIZE_MT;
                } else {
                    PreferenceUtility.setFontSizeMN(KetQuaActivity.this, progress);
                    eBMessageEvent.MessateTypeId=ConstantHelper.EVENT_BUS_MESSAGE_TYPE_CHANGE_FONTSIZE_MN;
                }
                EventBus.getDefault().post(eBMessageEvent);
            }
        });

        // Tapping the cover hides the panel again, because toggleLayoutFontSize flips both views
        // together.
        coverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLayoutFontSize();
            }
        });

        // The listener is attached before a tab is selected below, because setSelectedItemId calls
        // it and that call is what loads the first fragment.
        bottomNavBar.setOnNavigationItemSelectedListener(this);

        if (activeTab.equals("MB")) lotteryGroupId = ConstantHelper.LOTTERY_GROUP_ID_MB;
        else if (activeTab.equals("MT")) lotteryGroupId = ConstantHelper.LOTTERY_GROUP_ID_MT;
        else if (activeTab.equals("MN")) lotteryGroupId = ConstantHelper.LOTTERY_GROUP_ID_MN;
        else {  // no tab given: pick the region by the current hour
            // HOUR_OF_DAY runs 0–23 in device time. For example, opening the screen at 17:40 with
            // no tab gives 17 and the central region, while at 9:00 the stored priority region is
            // used.
            int cHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (cHour == 16)        //Mien Nam
                lotteryGroupId = ConstantHelper.LOTTERY_GROUP_ID_MN;
            else if (cHour == 17)   //Mien Trung
                lotteryGroupId = ConstantHelper.LOTTERY_GROUP_ID_MT;
            else if (cHour == 18)   //Mien Bắc
                lotteryGroupId = ConstantHelper.LOTTERY_GROUP_ID_MB;
            else
                lotteryGroupId = PreferenceUtility.getPriorityRegion(this);
        }

        // If the group matches none of the three ids, no selection call is made here.
        if (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN)
            bottomNavBar.setSelectedItemId(R.id.bottom_nav_mn);
        else if (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MT)
            bottomNavBar.setSelectedItemId(R.id.bottom_nav_mt);
        else if (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MB)
            bottomNavBar.setSelectedItemId(R.id.bottom_nav_mb);


        //Choose Ngay
        ChooseDate = new DatePickerDialog(this, R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Builds a zero-padded year-month-day string. monthOfYear is zero-based, so 2
                // becomes "-03". A dayOfMonth of 7 becomes "-07", while 15 stays "-15".
                String dateToServer = year + ((monthOfYear + 1) < 10 ? "-0" : "-") + (monthOfYear + 1) + ((dayOfMonth) < 10 ? "-0" : "-") + (dayOfMonth);

                // A group id above 1 opens the per-group by-date screen, passing the group's id
                // and display name. Otherwise the single-lottery by-date screen opens with lottery
                // id 0 and the northern name.
                if (lotteryGroupId>1) {
                    Intent intent = new Intent(KetQuaActivity.this, KetQuaTNTheoNgayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("DATE_TO_SERVER", dateToServer);
                    bundle.putInt("LOTGROUP_ID", lotteryGroupId);

                    // Any group other than the northern or southern id is named Miền Trung.
                    String lotGroupName = lotteryGroupId != ConstantHelper.LOTTERY_GROUP_ID_MB
                            ? (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN ? "Miền Nam" : "Miền Trung")
                            : "Miền Bắc";
                    bundle.putString("LOTGROUP_NAME", lotGroupName);

                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(KetQuaActivity.this, KetQuaDaiTheoNgayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("DATE_TO_SERVER", dateToServer);
                    bundle.putInt("LOTID", 0);
                    bundle.putString("LOTNAME", "Miền Bắc");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));
    }


    protected void GetParams2() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key gives "", which InitComponents treats as no tab, so the hour rule
            // applies.
            activeTab = extras.getString(ARG_ACTIVE_TAB, "").toUpperCase();
        }
    }

    // Top Bar Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_result_top_right, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Both menu actions return true to consume the event. Any other item, including Up, goes
        // to the superclass.
        switch (item.getItemId())
        {
            case R.id.nav_result_font: {
                toggleLayoutFontSize();
            }return true;
            case R.id.nav_result_selectdate:
                ChooseDate.show();  return true;

        }
        return super.onOptionsItemSelected(item);
    }

    public void toggleLayoutFontSize() {
        // Devices whose manufacturer name contains "huawei", in any letter case, get a dialog
        // instead of the inline panel. Each branch toggles, so a second call closes what the first
        // one opened.
        if (Build.MANUFACTURER.toLowerCase().contains("huawei")) {
            if (alertDialogFont != null && alertDialogFont.isShowing()) {
                alertDialogFont.dismiss();
            } else
                showAlertSeekbar();
        }else {
            if (llFontSize.getVisibility() == View.VISIBLE) {
                llFontSize.setVisibility(View.GONE);
                coverLayout.setVisibility(View.GONE);
            } else {
                llFontSize.setVisibility(View.VISIBLE);
                coverLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    // show alert font size, in huawei
    private void showAlertSeekbar() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("CỞ CHỮ");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final TextView text = new TextView(this);
        text.setPadding(10,10,10,10);
        final SeekBar seekBar = new SeekBar(this);
        // Stays 0 if none of the three region tabs is selected.
        int progress = 0;
        switch (bottomNavBar.getSelectedItemId()) {
            case R.id.bottom_nav_mb:
                progress = PreferenceUtility.getFontSizeMB(this);    break;
            case R.id.bottom_nav_mt:
                progress = PreferenceUtility.getFontSizeMT(this);    break;
            case R.id.bottom_nav_mn:
                progress = PreferenceUtility.getFontSizeMN(this);    break;
        }

        // The dialog's range is 0–30. The stored value is applied before the change listener is
        // attached, so it is shown as stored, without clamping.
        seekBar.setMax(30);
        font_size_view = progress;
        seekBar.setProgress(progress);
        text.setText(progress + "/30");
        seekBar.setPadding(10,0,10,0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progresSize, boolean fromUser) {
                // Uses the same clamp as the inline seek bar. setProgress re-enters this callback
                // with the minimum.
                if (progresSize < ConstantHelper.MIN_FONTSIZE) {
                    progresSize = ConstantHelper.MIN_FONTSIZE; seekBar.setProgress(progresSize);
                }
                text.setText(progresSize + "/30");
                font_size_view = progresSize;
            }
            public void onStartTrackingTouch(SeekBar seekBar) {}
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(seekBar);
        layout.addView(text);
        alert.setView(layout);

        alert.setPositiveButton("Xong", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Reads font_size_view rather than the seek bar. That is the last value the
                // listener saw, or the stored size if the user never moved the thumb.
                int progress = font_size_view;

                EBMessageEvent eBMessageEvent = new EBMessageEvent();
                if (bottomNavBar.getSelectedItemId() == R.id.bottom_nav_mb) {
                    PreferenceUtility.setFontSizeMB(KetQuaActivity.this, progress);

                    eBMessageEvent.MessateTypeId = ConstantHelper.EVENT_BUS_MESSAGE_TYPE_CHANGE_FONTSIZE_MB;
                } else if (bottomNavBar.getSelectedItemId() == R.id.bottom_nav_mt) {
                    PreferenceUtility.setFontSizeMT(KetQuaActivity.this, progress);
                    eBMessageEvent.MessateTypeId = ConstantHelper.EVENT_BUS_MESSAGE_TYPE_CHANGE_FONTSIZE_MT;
                } else {
                    PreferenceUtility.setFontSizeMN(KetQuaActivity.this, progress);
                    eBMessageEvent.MessateTypeId = ConstantHelper.EVENT_BUS_MESSAGE_TYPE_CHANGE_FONTSIZE_MN;
                }
                EventBus.getDefault().post(eBMessageEvent);
            }
        });
        // Cancel leaves the preferences untouched, because a changed value is applied only through
        // the confirm button.
        alert.setNegativeButton("Huỷ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        alertDialogFont = alert.create();
        alertDialogFont.show();
    }

    // Bottom Bar Result
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each branch records the region in lotteryGroupId, syncs the inline seek bar and label to
        // that region's stored size, and replaces the fragment in flKetQua. The central and
        // southern tabs share KqmnFragment and differ only by group id.
        switch (item.getItemId()) {
            case R.id.bottom_nav_mb:
                lotteryGroupId = ConstantHelper.LOTTERY_GROUP_ID_MB;

                int progress = PreferenceUtility.getFontSizeMB(this);
                // setProgress runs the inline listener, which may clamp the value to the minimum
                // before the label is set again.
                sbFontSize.setProgress(progress);
                tvCurrSize.setText(sbFontSize.getProgress() + "");

                fragment = KqmbFragment.newInstance(ConstantHelper.LOTTERY_GROUP_ID_MB, 0);
                getSupportFragmentManager().beginTransaction().replace(R.id.flKetQua, fragment).commit();

                return true;
            case R.id.bottom_nav_mn:
                lotteryGroupId = ConstantHelper.LOTTERY_GROUP_ID_MN;

                progress = PreferenceUtility.getFontSizeMN(this);
                sbFontSize.setProgress(progress);
                tvCurrSize.setText(sbFontSize.getProgress() + "");

                fragment = KqmnFragment.newInstance(ConstantHelper.LOTTERY_GROUP_ID_MN);
                getSupportFragmentManager().beginTransaction().replace(R.id.flKetQua, fragment).commit();
                return true;
            case R.id.bottom_nav_mt:
                lotteryGroupId = ConstantHelper.LOTTERY_GROUP_ID_MT;

                progress = PreferenceUtility.getFontSizeMT(this);
                sbFontSize.setProgress(progress);
                tvCurrSize.setText(sbFontSize.getProgress() + "");

                fragment = KqmnFragment.newInstance(ConstantHelper.LOTTERY_GROUP_ID_MT);
                getSupportFragmentManager().beginTransaction().replace(R.id.flKetQua, fragment).commit();
                return true;
        }
        // Returning false for an unknown item leaves the bar's selection unchanged.
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();    return true;
    }
}
