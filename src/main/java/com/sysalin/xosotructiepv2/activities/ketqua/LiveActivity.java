/*
 * Hosts the live result screens for the MB, MT and MN regions behind a bottom navigation bar, with
 * a font-size control and a date picker in the toolbar menu. InitComponents chooses the starting
 * region from an ACTIVE_TAB extra or, without one, from the current hour or a saved priority
 * region; selecting that tab swaps in the matching live fragment. Font changes are saved per
 * region through PreferenceUtility and posted on the default EventBus so the shown fragment can
 * react. Picking a date opens KetQuaTNTheoNgayActivity or KetQuaDaiTheoNgayActivity with the date
 * as year-month-day text. The font control is an inline seek-bar panel, or an AlertDialog when the
 * manufacturer name contains "huawei".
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.fragments.ketqua.LiveMBFragment;
import com.sysalin.xosotructiepv2.fragments.ketqua.LiveMNFragment;
import com.sysalin.xosotructiepv2.objects.locals.EBMessageEvent;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class LiveActivity extends BaseAppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    Toolbar toolbar;
    BottomNavigationView bottomNavBar;
    FrameLayout flContent;
    LinearLayout llFontSize;
    SeekBar sbFontSize;
    TextView tvCurrSize;
    View coverLayout;
    AppBarLayout appBar;

    /**
     * Working value for the dialog seek bar. It is set when the dialog opens, updated on every
     * move, and read only when Xong is pressed.
     */
    int font_size_view = 14;

    /**
     * The current region. Each tab selection updates it, and the date picker callback reads it to
     * choose which activity to open. It stays MB when an ACTIVE_TAB value matches none of the
     * three codes.
     */
    int lotteryGroupId = ConstantHelper.LOTTERY_GROUP_ID_MB;
    String activeTab = "";

    private Fragment fragment;
    DatePickerDialog ChooseDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        GetParams2();
        InitComponents();
    }

    protected void GetParams2(){
        Bundle parameters = getIntent().getExtras();
        if(parameters!=null){
            // Uppercased so that, for example, "mb" matches the "MB" check in InitComponents.
            activeTab = parameters.getString("ACTIVE_TAB", "").toUpperCase();
        }
    }

    protected void InitComponents (){
        llFontSize = (LinearLayout) findViewById(R.id.llFontSize);
        sbFontSize = (SeekBar) findViewById(R.id.sbFontSize);
        flContent = (FrameLayout) findViewById(R.id.flContent);
        coverLayout = findViewById(R.id.coverLayout);
        appBar = (AppBarLayout) findViewById(R.id.appBar);


        tvCurrSize = (TextView) findViewById(R.id.tvCurrSize);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Default title, replaced below by a non-empty "Title" extra.
        toolbar.setTitle(getString(R.string.home_menu_tuongthuat));

        Bundle parameters = getIntent().getExtras();
        if(parameters!=null){
            String title = parameters.getString("Title", "");
            if(title.length()>0){
                toolbar.setTitle(title);
            }
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // The cover is shown together with the font panel, so a tap anywhere on it closes the
        // panel again through toggleLayoutFontSize.
        coverLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                toggleLayoutFontSize();
            }
        });


        sbFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                // Raising a value below MIN_FONTSIZE calls back into this listener with the
                // clamped value, so the label always shows a value of at least MIN_FONTSIZE.
                if(sb.getProgress() < ConstantHelper.MIN_FONTSIZE)
                    sb.setProgress(ConstantHelper.MIN_FONTSIZE);
                tvCurrSize.setText(sb.getProgress() + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saving happens only when the drag ends, so each drag writes the preference and
                // posts an event once, not on every step.
                int progress = seekBar.getProgress();
                if(progress < ConstantHelper.MIN_FONTSIZE) progress = ConstantHelper.MIN_FONTSIZE;

                EBMessageEvent event = new EBMessageEvent();
                // The selected tab picks both the preference key and the message type. Anything
                // that is neither MB nor MT falls through to MN.
                if(bottomNavBar.getSelectedItemId() == R.id.bottom_nav_mb){
                    PreferenceUtility.setFontSizeMB(LiveActivity.this, progress);
                    event.MessateTypeId = ConstantHelper.EVENT_BUS_MESSAGE_TYPE_CHANGE_FONTSIZE_MB;
                }
                else if(bottomNavBar.getSelectedItemId() == R.id.bottom_nav_mt){
                    PreferenceUtility.setFontSizeMT(LiveActivity.this, progress);
                    event.MessateTypeId = ConstantHelper.EVENT_BUS_MESSAGE_TYPE_CHANGE_FONTSIZE_MT;
                }
                else{
                    PreferenceUtility.setFontSizeMN(LiveActivity.this, progress);
                    event.MessateTypeId = ConstantHelper.EVENT_BUS_MESSAGE_TYPE_CHANGE_FONTSIZE_MN;
                }

                EventBus.getDefault().post(event);
            }
        });

        bottomNavBar = (BottomNavigationView) findViewById(R.id.bottomNavBar);
        // The menu is inflated before the listener is attached and a tab is selected, because
        // setSelectedItemId below needs the item ids to exist.
        bottomNavBar.inflateMenu(UIViewHelper.getKQInflateMenuId(this));
        bottomNavBar.setOnNavigationItemSelectedListener(this);

        // Without a tab extra the hour decides: 16 gives MN, 17 gives MT, and 18 gives MB. Any
        // other hour, such as 9, uses the saved priority region.
        if(activeTab.isEmpty()){
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if(hour==16){
                lotteryGroupId= ConstantHelper.LOTTERY_GROUP_ID_MN;
            }
            else if(hour==17){
                lotteryGroupId= ConstantHelper.LOTTERY_GROUP_ID_MT;
            }
            else if(hour==18){
                lotteryGroupId= ConstantHelper.LOTTERY_GROUP_ID_MB;
            }
            else{
                lotteryGroupId = PreferenceUtility.getPriorityRegion(this);
            }
        }
        else{
            if(activeTab.equals("MB")) lotteryGroupId=ConstantHelper.LOTTERY_GROUP_ID_MB;
            else if(activeTab.equals("MT")) lotteryGroupId=ConstantHelper.LOTTERY_GROUP_ID_MT;
            else if(activeTab.equals("MN")) lotteryGroupId=ConstantHelper.LOTTERY_GROUP_ID_MN;
        }

        // setSelectedItemId fires onNavigationItemSelected, which loads the fragment. A region
        // equal to none of the three constants selects no tab, so no fragment is loaded here.
        if(lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN){
            bottomNavBar.setSelectedItemId(R.id.bottom_nav_mn);
        }
        else if(lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MT){
            bottomNavBar.setSelectedItemId(R.id.bottom_nav_mt);
        }
        else if(lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MB){
            bottomNavBar.setSelectedItemId(R.id.bottom_nav_mb);
        }

        // Built once, starting at today's date taken from three Calendar reads. The toolbar menu
        // shows it later.
        ChooseDate = new DatePickerDialog(this, R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // After a date is picked, the cancel button is replaced so that cancelling later
                // resets the picker to the date last accepted.
                ChooseDate.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(which==DatePickerDialog.BUTTON_NEGATIVE)
                        {
                            ChooseDate.updateDate(year, monthOfYear, dayOfMonth);
                        }
                    }
                });
                // monthOfYear is zero-based, so 1 is added. Month and day are zero-padded:
                // monthOfYear 2 and dayOfMonth 5 append "-03" and "-05" to the year.
                String dateToServer = year + ((monthOfYear+1<10)?"-0":"-")+(monthOfYear+1);
                dateToServer += ((dayOfMonth<10)?"-0":"-")+dayOfMonth;
                String lotteryGroupName = "";
                // Group ids above 1 open the group results screen. An id of 1 or below opens the
                // single-lottery screen with LOTID 0 and the name Miền Bắc.
                if(lotteryGroupId > 1){
                    Intent detailIntent = new Intent(LiveActivity.this, KetQuaTNTheoNgayActivity.class);
                    Bundle b = new Bundle();
                    // These keys must match the ARG_ strings that the target activities read.
                    b.putString("DATE_TO_SERVER", dateToServer);
                    b.putInt("LOTGROUP_ID", lotteryGroupId);
                    lotteryGroupName = (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MB)?"Miền Bắc":(lotteryGroupId==ConstantHelper.LOTTERY_GROUP_ID_MN)?"Miền Nam":"Miền Trung";
                    b.putString("LOTGROUP_NAME", lotteryGroupName);
                    detailIntent.putExtras(b);
                    LiveActivity.this.startActivity(detailIntent);
                }
                else{
                    Intent detailIntent = new Intent(LiveActivity.this, KetQuaDaiTheoNgayActivity.class);
                    Bundle b = new Bundle();
                    b.putString("DATE_TO_SERVER", dateToServer);
                    b.putInt("LOTID", 0);
                    lotteryGroupName = "Miền Bắc";
                    b.putString("LOTNAME", lotteryGroupName);
                    detailIntent.putExtras(b);
                    LiveActivity.this.startActivity(detailIntent);
                }
            }
        },
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        );
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each case sets the region, loads that region's saved font size into the inline seek bar,
        // and replaces the fragment. MT and MN share LiveMNFragment and differ only by group id.
        switch (item.getItemId()){
            case R.id.bottom_nav_mb:
                lotteryGroupId = ConstantHelper.LOTTERY_GROUP_ID_MB;
                int font_size_mb = PreferenceUtility.getFontSizeMB(LiveActivity.this);
                // The listener attached earlier runs on this setProgress and clamps it, so the
                // label on the next line reads the clamped value.
                sbFontSize.setProgress(font_size_mb);
                tvCurrSize.setText("" + sbFontSize.getProgress());
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.flContent, LiveMBFragment.newInstance())
                        .commit();
                flContent.setVisibility(View.VISIBLE);
                break;

            case R.id.bottom_nav_mn:
                lotteryGroupId = ConstantHelper.LOTTERY_GROUP_ID_MN;
                int font_size_mn = PreferenceUtility.getFontSizeMN(LiveActivity.this);
                sbFontSize.setProgress(font_size_mn);
                tvCurrSize.setText("" + sbFontSize.getProgress());
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.flContent, LiveMNFragment.newInstance(ConstantHelper.LOTTERY_GROUP_ID_MN))
                        .commit();
                flContent.setVisibility(View.VISIBLE);
                break;

            case R.id.bottom_nav_mt:
                lotteryGroupId = ConstantHelper.LOTTERY_GROUP_ID_MT;
                int font_size_mt = PreferenceUtility.getFontSizeMT(LiveActivity.this);
                sbFontSize.setProgress(font_size_mt);
                tvCurrSize.setText("" + sbFontSize.getProgress());
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.flContent, LiveMNFragment.newInstance(ConstantHelper.LOTTERY_GROUP_ID_MT))
                        .commit();
                flContent.setVisibility(View.VISIBLE);
                break;
        }
        // Returning true lets the bar show the tapped item as selected.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu supplies the font and date items handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_result_top_right, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.nav_result_font:
                toggleLayoutFontSize();
                return true;

            case R.id.nav_result_selectdate:
                ChooseDate.show();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void toggleLayoutFontSize() {
        if(Build.MANUFACTURER.toLowerCase().contains("huawei")) {
            // alertDialogFont is null until showAlertSeekbar first runs, hence the null check.
            if(alertDialogFont!=null && alertDialogFont.isShowing()){
                alertDialogFont.dismiss();
            }else{
                showAlertSeekbar();
            }
        }else {
            // The panel and the cover are shown and hidden together.
            if (llFontSize.getVisibility() == View.VISIBLE) {
                llFontSize.setVisibility(View.GONE);
                coverLayout.setVisibility(View.GONE);
            } else {
                llFontSize.setVisibility(View.VISIBLE);
                coverLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the most recent dialog; each opening builds a new one.
     */
    AlertDialog alertDialogFont;
    private void showAlertSeekbar() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("CỠ CHỮ");

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        final TextView text = new TextView(this);
        text.setPadding(10,10,10,10);

        int progess = 0;
        final SeekBar seekBar = new SeekBar(this);
        // If no tab matches, progess stays 0. The listener is attached only after setProgress, so
        // no clamping happens until the user moves the bar.
        switch (bottomNavBar.getSelectedItemId()){
            case R.id.bottom_nav_mb:
                progess = PreferenceUtility.getFontSizeMB(this);
                break;
            case R.id.bottom_nav_mn:
                progess = PreferenceUtility.getFontSizeMN(this);
                break;
            case R.id.bottom_nav_mt:
                progess = PreferenceUtility.getFontSizeMT(this);
                break;
        }
        // The maximum is fixed at 30 to match the "/30" label.
        seekBar.setMax(30);
        font_size_view  = progess;
        seekBar.setProgress(font_size_view);
        text.setText(progess + "/30");

        seekBar.setPadding(10,0,10,0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A drag below MIN_FONTSIZE snaps the bar back to MIN_FONTSIZE, and the label and
                // font_size_view take that value.
                if(progress < ConstantHelper.MIN_FONTSIZE){
                    seekBar.setProgress(ConstantHelper.MIN_FONTSIZE);
                    progress = ConstantHelper.MIN_FONTSIZE;
                }
                text.setText(progress + "/30");
                font_size_view = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        linearLayout.addView(seekBar);
        linearLayout.addView(text);

        builder.setView(linearLayout);

        // Set up the buttons
        builder.setPositiveButton("Xong", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Unlike the inline panel, the dialog saves only on Xong. It uses the value last
                // seen by the listener, or the loaded value if the bar was never moved.
                int sizeFont =  font_size_view ;
                EBMessageEvent event = new EBMessageEvent();
                if(bottomNavBar.getSelectedItemId() == R.id.bottom_nav_mb){
                    PreferenceUtility.setFontSizeMB(LiveActivity.this, sizeFont);
                    event.MessateTypeId = ConstantHelper.EVENT_BUS_MESSAGE_TYPE_CHANGE_FONTSIZE_MB;
                }
                else if(bottomNavBar.getSelectedItemId() == R.id.bottom_nav_mt){
                    PreferenceUtility.setFontSizeMT(LiveActivity.this, sizeFont);
                    event.MessateTypeId = ConstantHelper.EVENT_BUS_MESSAGE_TYPE_CHANGE_FONTSIZE_MT;
                }
                else{
                    PreferenceUtility.setFontSizeMN(LiveActivity.this, sizeFont);
                    event.MessateTypeId = ConstantHelper.EVENT_BUS_MESSAGE_TYPE_CHANGE_FONTSIZE_MN;
                }

                EventBus.getDefault().post(event);
            }
        });
        // Huỷ closes without saving. A dragged value left in font_size_view is overwritten the
        // next time the dialog opens.
        builder.setNegativeButton("Huỷ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alertDialogFont = builder.create();

        alertDialogFont.show();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow acts as the back button.
        onBackPressed();
        return true;
    }
}
