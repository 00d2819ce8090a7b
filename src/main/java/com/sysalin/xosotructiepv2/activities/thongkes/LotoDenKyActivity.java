/*
 * Shows a swipeable pager of a loto statistic in which each page holds an offset counted back from
 * the latest, with offset 0 on the last page. The kind of statistic comes from the launching
 * Intent, and the inner adapter hands it, together with each page's offset, to the fragment it
 * builds. The page count is ConstantHelper.SWIPE_MAX_PAGE when the network check passes and 1 when
 * it fails. The arrow buttons stay hidden and the page-change listener does nothing, so pages
 * change only by swiping.
 */
package com.sysalin.xosotructiepv2.activities.thongkes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.fragments.thongkes.LotoDenKyFragment;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

public class LotoDenKyActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private FloatingActionButton actionRight, actionLeft;
    private ViewPager viewPages;
    private MyPagerAdapter pagerAdapter;
    /**
     * Number of pages the adapter reports. setupViewPage replaces it after the network check.
     */
    int maxItem = ConstantHelper.SWIPE_MAX_PAGE;
    private Toolbar toolbar;
    private String strTitle = "";
    private TextView tvTitleViewThamKhao;
    private LinearLayout viewActionPages, myAdviewContainer;
    /**
     * Statistic kind passed to every page fragment. It is LOTO_DENKY unless the Intent carries
     * ARG_TYPEVIEW_LOTODENKY.
     */
    int mTypeView = ConstantHelper.LOTO_DENKY;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loto_den_ky);
        initUI();
        setupViewPage();
        UIViewHelper.showSwipeHand(LotoDenKyActivity.this,"TAG_THONGKE",getSupportFragmentManager());

    }

    private void initUI() {
        try {
            Intent mIntent = getIntent();
            if(mIntent.hasExtra("ARG_TYPEVIEW_LOTODENKY")){
                // getIntExtra falls back to LOTO_DENKY if the extra is not an int.
                mTypeView = mIntent.getIntExtra("ARG_TYPEVIEW_LOTODENKY",ConstantHelper.LOTO_DENKY);
            }
            if (mIntent.hasExtra("ARG_TITLE")) {
                strTitle = mIntent.getStringExtra("ARG_TITLE");
            }
            // The title is set on the toolbar before it becomes the support action bar. Home-as-up
            // then shows the arrow that onSupportNavigateUp handles.
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(strTitle);
            setSupportActionBar(toolbar);
            if(getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
            tvTitleViewThamKhao = (TextView) findViewById(R.id.tvTitleViewThamKhao);
            viewActionPages = (LinearLayout) findViewById(R.id.viewActionPages);
            actionRight = (FloatingActionButton) findViewById(R.id.actionRight);
            actionLeft = (FloatingActionButton) findViewById(R.id.actionLeft);
            viewPages = (ViewPager) findViewById(R.id.viewPages);
            myAdviewContainer = (LinearLayout) findViewById(R.id.myAdviewContainer);
            // Nothing in this class makes these buttons visible again.
            actionRight.setVisibility(View.GONE);
            actionLeft.setVisibility(View.GONE);
            AdViewHelper.setupAdView(myAdviewContainer, LotoDenKyActivity.this, 1);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void setupViewPage() {
        try {
            // Offline, only one page, offset 0, is offered.
            maxItem = UIViewHelper.checkNetwork(LotoDenKyActivity.this) ? ConstantHelper.SWIPE_MAX_PAGE : 1;
            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
            viewPages.setAdapter(pagerAdapter);
            // Index maxItem is past the end, and ViewPager clamps it to the last page, so the
            // pager opens on offset 0.
            viewPages.setCurrentItem(maxItem, true);
            viewPages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates page fragments on demand. The adapter reports maxItem pages and reverses each index
     * into an offset from the latest page.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int position) {
            LotoDenKyFragment frag = null;
            try {
                // With N pages, index N-1 becomes offset 0 and index 0 becomes N-1, so swiping
                // left moves to larger offsets.
                position = maxItem - position - 1;
                frag = LotoDenKyFragment.newInstance(mTypeView, position);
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
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back button.
        onBackPressed();
        return true;
    }
}
