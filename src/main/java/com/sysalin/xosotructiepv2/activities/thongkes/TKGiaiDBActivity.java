/*
 * Shows a swipeable pager of day pages, each a TKDBNgayNayNamXuaFragment given one date as a
 * dd/MM/yyyy string, counting back one day per page from today. onCreate inflates the layout and
 * runs initUI, which reads the optional ARG_TITLE extra and sets up the toolbar, the ad container
 * and the pager views. setupViewPage then attaches the adapter, so it has to run after initUI has
 * found viewPages.
 */
package com.sysalin.xosotructiepv2.activities.thongkes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.fragments.thongkes.TKDBNgayNayNamXuaFragment;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;

import java.util.Calendar;
import java.util.Date;

public class TKGiaiDBActivity extends BaseAppCompatActivity {

    private Toolbar toolbar;

    private LinearLayout myAdviewContainer;

    private LinearLayout viewActionPages;
    private FloatingActionButton actionRight;
    private FloatingActionButton actionLeft;
    private ViewPager viewPages;

    private String strTitle = "";
    private MyPagerAdapter pagerAdapter;

    /**
     * Page count read by getCount, by the starting page and by the days-back formula in getItem,
     * so all three stay in step when it changes.
     */
    int maxItem = ConstantHelper.SWIPE_MAX_PAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkgiai_db);
        initUI();
        setupViewPage();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initUI() {
        try {
            Intent intent = this.getIntent();
            // Without the extra, the toolbar title stays the empty string.
            if (intent.hasExtra("ARG_TITLE")) {
                strTitle = intent.getStringExtra("ARG_TITLE");
            }

            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(strTitle);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }

            myAdviewContainer = findViewById(R.id.myAdviewContainer);
            AdViewHelper.setupAdView(myAdviewContainer, this, 1);

            viewActionPages = findViewById(R.id.viewActionPages);
            actionRight = findViewById(R.id.actionRight);
            actionLeft = findViewById(R.id.actionLeft);
            viewPages = findViewById(R.id.viewPages);

            // Both arrow buttons are hidden, so swiping is the only way to change pages.
            actionRight.setVisibility(View.GONE);
            actionLeft.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViewPage() {
        try {
            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
            viewPages.setAdapter(pagerAdapter);
            // Index maxItem is one past the last page; ViewPager clamps it to the last index, so
            // the pager opens on today's page with earlier days to the left.
            viewPages.setCurrentItem(maxItem, true);
            viewPages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FragmentStatePagerAdapter creates pages on demand through getItem and can destroy and
     * recreate off-screen ones, so each page's date is worked out again whenever it is created.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            TKDBNgayNayNamXuaFragment fragment = null;
            try {
                // The last page shows today; each earlier page goes one day back
                int ss = maxItem - position - 1;
                // Example: with maxItem 5, position 4 gives 0 days back and position 0 gives 4
                // days back; the clock is read each time, so a page recreated after midnight
                // shifts by a day.
                Date mDate = DateTimeHelper.subtractDays(Calendar.getInstance().getTime(), ss);
                fragment = TKDBNgayNayNamXuaFragment.newInstance(DateTimeHelper.getDateTimeString(mDate, "dd/MM/yyyy"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return maxItem;
        }
    }
}
