/*
 * Shows one swipeable page per month of a statistic, from the start of the base year 2006 up to
 * the current month, with the newest month on the last page. The inner FragmentStatePagerAdapter
 * turns a page index into a count of months back from now. The page-change listener turns that
 * same offset into the month and year shown in the title bar. The month-year picker, the arrow
 * buttons and the menu move the pager or switch its display mode, and the mode is posted on the
 * default EventBus, which this activity also listens to.
 */
package com.sysalin.xosotructiepv2.activities.thongkes;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.fragments.thongkes.DanDBXSMBFragment;
import com.sysalin.xosotructiepv2.fragments.thongkes.MonthYearPickerDialog;
import com.sysalin.xosotructiepv2.objects.locals.EBMessageEvent;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DanDBXSMBActivity extends BaseAppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private FloatingActionButton actionRight, actionLeft;
    private ViewPager viewPages;
    private MyPagerAdapter pagerAdapter;
    /**
     * Number of pages the adapter reports. setupViewPage sets it to mMaxPage when the network
     * check passes and to 1 when it fails, so offline only the current month is offered.
     */
    int maxItem = 60;
    /**
     * Number of months from the base month through the current one, recomputed in initUI.
     */
    int mMaxPage = 60;
    private String strTitle = "";
    private LinearLayout viewActionPages;
    /**
     * Display mode, 1 or 2. It picks which switch item the menu shows and is passed to each new
     * page fragment. Menu picks and matching EventBus messages update it.
     */
    private int showType = 1;
    private EventBus eventBus = EventBus.getDefault();
    private LinearLayout myAdviewContainer;
    private TextView tvTitleTime;
    /**
     * Year and 1-based month of the page on screen. onPageSelected keeps them current, and they
     * seed the month-year picker.
     */
    private int ShowYear = 0;
    private int ShowMonth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dan_db_xsmb);
        initUI();
        setupViewPage();
        UIViewHelper.showSwipeHand(DanDBXSMBActivity.this, "TAG_THONGKE", getSupportFragmentManager());
    }

    private void initUI() {
        try {
            // EventBus rejects a second registration of the same subscriber, so any earlier
            // registration is dropped before registering again.
            if (eventBus.isRegistered(this)) {
                eventBus.unregister(this);
            }
            eventBus.register(this);
            Calendar cal = Calendar.getInstance();
            int curYear = cal.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so 1 is added. With a current year two past 2006 and
            // month 3, the page count is 2 * 12 + 3 = 27, and the oldest page is the first month
            // of 2006.
            int curMonth = cal.get(Calendar.MONTH) + 1;
            // one page per month since January 2006
            mMaxPage = ((curYear - 2006) * 12) + curMonth;
            ShowYear = curYear;
            ShowMonth = curMonth;

            Intent mIntent = getIntent();
            if (mIntent.hasExtra("ARG_TITLE")) {
                strTitle = mIntent.getStringExtra("ARG_TITLE");
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(strTitle);
            }
            tvTitleTime = (TextView) findViewById(R.id.tvTitleTime);
            viewActionPages = (LinearLayout) findViewById(R.id.viewActionPages);
            actionRight = (FloatingActionButton) findViewById(R.id.actionRight);
            actionLeft = (FloatingActionButton) findViewById(R.id.actionLeft);
            viewPages = (ViewPager) findViewById(R.id.viewPages);
            myAdviewContainer = (LinearLayout) findViewById(R.id.myAdviewContainer);
            actionRight.setOnClickListener(this);
            actionLeft.setOnClickListener(this);
            // The right arrow moves to a newer month, and the pager opens on the current month, so
            // the arrow starts hidden.
            actionRight.setVisibility(View.GONE);
            AdViewHelper.setupAdView(myAdviewContainer, DanDBXSMBActivity.this, 1);
            tvTitleTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMonthYearPickerDialog();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showMonthYearPickerDialog() {
        try {
            // The picker opens on the month and year of the page now on screen.
            MonthYearPickerDialog monthYearDiaFragment = new MonthYearPickerDialog(DanDBXSMBActivity.this, ShowMonth, ShowYear);
            monthYearDiaFragment.show(getSupportFragmentManager(), "MonthYearPickerDialog");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupViewPage() {
        try {
            // The network check runs only here, so the page count stays fixed for the life of the
            // adapter.
            maxItem = UIViewHelper.checkNetwork(DanDBXSMBActivity.this) ? mMaxPage : 1;
            // The listener is added before the adapter and the initial setCurrentItem, so that
            // first jump can reach onPageSelected and fill in the title.
            viewPages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pages run from oldest to newest, so the offset from the current month is
                    // maxItem - position - 1. With 27 pages, position 26 gives 0 (this month) and
                    // position 24 gives 2 months back.
                    int mPosition = maxItem - position - 1;
                    // There is no newer page at offset 0, so the right arrow is hidden there and
                    // shown everywhere else.
                    actionRight.setVisibility((mPosition == 0) ? View.GONE : View.VISIBLE);
                    actionLeft.setVisibility(View.VISIBLE);
                    Calendar cal = Calendar.getInstance();
                    // Pinning the day to the 1st means stepping back by whole months changes only
                    // the month and the year.
                    cal.set(Calendar.DATE, 1);
                    int monthDiff = mPosition * -1;
                    cal.add(Calendar.MONTH, monthDiff);
                    ShowYear = cal.get(Calendar.YEAR);
                    ShowMonth = cal.get(Calendar.MONTH) + 1;
                    tvTitleTime.setText("Tháng " + ShowMonth + " - " + ShowYear);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
            viewPages.setAdapter(pagerAdapter);
            // Index maxItem is one past the last page, and ViewPager clamps it to maxItem - 1, so
            // the pager opens on the current month.
            viewPages.setCurrentItem(maxItem, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds page fragments on demand from a page index. Each fragment gets a month offset counted
     * back from now, plus the showType in force when it is created.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returns the PagerAdapter default, which keeps existing page fragments in place
            // rather than recreating them.
            return super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int position) {
            DanDBXSMBFragment frag = null;
            try {
                // Same reversal as in onPageSelected: the last index maps to offset 0, the current
                // month, and index 0 maps to maxItem - 1.
                position = maxItem - position - 1;
                frag = DanDBXSMBFragment.newInstance(position, showType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return frag;
        }

        @Override
        public int getCount() {
            return maxItem;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Left steps to the previous index, an older month, and right steps to the next index,
            // a newer month. Each move is posted to the main thread's queue rather than run inside
            // the click.
            switch (v.getId()) {
                case R.id.actionLeft: {
                    Handler mHan = new Handler();
                    mHan.post(new Runnable() {
                        @Override
                        public void run() {
                            viewPages.setCurrentItem(viewPages.getCurrentItem() - 1, true);
                        }
                    });
                }
                break;
                case R.id.actionRight: {
                    Handler mHan = new Handler();
                    mHan.post(new Runnable() {
                        @Override
                        public void run() {
                            viewPages.setCurrentItem(viewPages.getCurrentItem() + 1, true);
                        }
                    });
                }
                break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Turns the picked month into a page index counted from the base month, which matches page
        // 0 being the oldest month when all months are shown. The code treats monthOfYear as
        // 1-based: a year one past 2006 with monthOfYear 3 gives 12 + 2 = 14.
        final int postion = ((year - 2006) * 12) + (monthOfYear - 1);
        try {
            Handler mHan = new Handler();
            mHan.post(new Runnable() {
                @Override
                public void run() {
                    viewPages.setCurrentItem(postion, true);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dan_db_xsmb, menu);

        // Only one of the two switch items is visible. Mode 1 offers nav_show_2_number_db, and
        // mode 2 offers nav_show_full_number_db.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == R.id.nav_show_2_number_db) {
                menu.getItem(i).setVisible(showType == 1);
            }else if (menu.getItem(i).getItemId() == R.id.nav_show_full_number_db) {
                menu.getItem(i).setVisible(showType == 2);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_select_month: {
                showMonthYearPickerDialog();
            }
            break;
            case R.id.nav_show_2_number_db: {
                // The event is posted only when the mode actually changes. The menu is rebuilt
                // either way, through invalidateOptionsMenu re-running onCreateOptionsMenu, so the
                // visible item matches showType.
                if (showType != 2) {
                    showType = 2;
                    EBMessageEvent event = new EBMessageEvent();
                    event.MessateTypeId = ConstantHelper.EVENT_BUS_MESSAGE_TYPE_SHOW_NUMBER_DB_CHANGE;
                    event.ResultViewType = 2;
                    // This activity is itself subscribed, so onMessageEvent also receives this
                    // event and sets the same showType.
                    eventBus.post(event);
                }
                invalidateOptionsMenu();
            }
            break;
            case R.id.nav_show_full_number_db: {
                if (showType != 1) {
                    showType = 1;
                    EBMessageEvent event = new EBMessageEvent();
                    event.MessateTypeId = ConstantHelper.EVENT_BUS_MESSAGE_TYPE_SHOW_NUMBER_DB_CHANGE;
                    event.ResultViewType = 1;
                    eventBus.post(event);
                }
                invalidateOptionsMenu();
            }
            break;
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EBMessageEvent mEBMessageEvent) {
        // Only the display-mode message is handled. Its ResultViewType becomes showType, which
        // pages created later and the next menu rebuild then use.
        if(mEBMessageEvent.MessateTypeId == ConstantHelper.EVENT_BUS_MESSAGE_TYPE_SHOW_NUMBER_DB_CHANGE){
            showType = mEBMessageEvent.ResultViewType;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initUI, so the bus stops delivering to this activity once
        // it is destroyed.
        eventBus.unregister(DanDBXSMBActivity.this);
    }
}
