/*
 * Shows a swipeable run of day pages for a lottery group, one ProvinceGroupByDateFragment per day,
 * opening on the newest. onCreate reads the group id and view type from the arguments.
 * onViewCreated builds the pager through setupViewPage and then calls UIViewHelper.showSwipeHand
 * with the child fragment manager. MyPagerAdapter turns each page index into a day offset counted
 * back from today. For the MN and MT groups it can move that date one day later, based on a time
 * stored in PreferenceUtility, and it formats the result as the date handed to the page.
 */
package com.sysalin.xosotructiepv2.fragments.thongkecaus;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.Calendar;
import java.util.Date;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LotoNhieuCauTrungNamFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LotoNhieuCauTrungNamFragment extends Fragment implements View.OnClickListener {
    /**
     * Defaults to LOTTERY_GROUP_ID_MT when the arguments lack the key, but stays 0 if there are no
     * arguments at all.
     */
    private int mLotteryGroupId = 0;
    int maxItem = ConstantHelper.SWIPE_MAX_PAGE_CAU;// default 14 ngày
    private AppCompatActivity myAppCompatActivity;
    private Context mContext;
    private LinearLayout myAdviewContainer;

    private LinearLayout viewActionPages;

    /**
     * View type passed unchanged to every page; it is 100 when the argument is absent.
     */
    int mTypeView = 100;
    private FloatingActionButton actionRight, actionLeft;
    private ViewPager viewPages;
    private MyPagerAdapter pagerAdapter;

    public LotoNhieuCauTrungNamFragment() {
    }

    public static LotoNhieuCauTrungNamFragment newInstance(int LotteryGroupId, int TypeViewCau) {
        Bundle args = new Bundle();
        args.putInt("ARG_LOTTERYGROUPID", LotteryGroupId);
        args.putInt("ARG_TYPEVIEWCAU", TypeViewCau);
        LotoNhieuCauTrungNamFragment fragment = new LotoNhieuCauTrungNamFragment();
        // The two values go into the argument bundle so they survive re-creation of the fragment
        // and are read back in onCreate.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mLotteryGroupId = getArguments().getInt("ARG_LOTTERYGROUPID", ConstantHelper.LOTTERY_GROUP_ID_MT);
            mTypeView = getArguments().getInt("ARG_TYPEVIEWCAU", 100);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loto_nhieu_cau_trung_nam, container, false);
        initUI(view);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPage();
        // Runs after setupViewPage, so the pager already has its adapter when the helper is
        // called.
        UIViewHelper.showSwipeHand(mContext, "TAG_THONGKECAU", getChildFragmentManager());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        myAppCompatActivity = (AppCompatActivity) context;
    }

    private void initUI(View view) {
        try {
            viewActionPages = view.findViewById(R.id.viewActionPages);
            actionRight = view.findViewById(R.id.actionRight);
            actionLeft = view.findViewById(R.id.actionLeft);
            viewPages = view.findViewById(R.id.viewPages);
            myAdviewContainer = view.findViewById(R.id.myAdviewContainer);

            // The arrow buttons start hidden.
            actionRight.setVisibility(View.GONE);
            actionLeft.setVisibility(View.GONE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupViewPage() {
        try {
            // Pages are held by this fragment's child fragment manager.
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
            viewPages.setAdapter(pagerAdapter);
            // Index maxItem is one past the last page; ViewPager clamps it to maxItem - 1, the
            // page for offset 0.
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

    @Override
    public void onClick(View view) {
        try {
            // Each branch posts the page change to a Handler on the calling thread's looper.
            // ViewPager clamps the index at either end.
            switch (view.getId()) {
                case R.id.actionLeft:
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            viewPages.setCurrentItem(viewPages.getCurrentItem() - 1, true);
                        }
                    });
                    break;
                case R.id.actionRight:
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            viewPages.setCurrentItem(viewPages.getCurrentItem() + 1, true);
                        }
                    });
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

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
            ProvinceGroupByDateFragment f = null;
            try {
                // The offset counts back from today: with maxItem 14, page 13 gives 0 (today) and
                // page 0 gives 13 days ago.
                int _day = (maxItem - position - 1);
                Calendar calendar = Calendar.getInstance();//Lấy ngày hôm nay
                Date dtDisplay = DateTimeHelper.subtractDays(calendar.getTime(), _day);// trừ x đơn vị

                // For the MN and MT groups, when DateTimeHelper.timeIsAfter returns true for the
                // group's stored step time, every page's date moves one day later, so offset 0
                // then shows tomorrow. Other groups keep the subtracted date.
                if (mLotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN) {
                    if (DateTimeHelper.timeIsAfter(PreferenceUtility.getMNCauStepNextDateTime(mContext))) {
                        Calendar c = Calendar.getInstance();
                        c.setTime(dtDisplay);
                        c.add(Calendar.DATE, 1);  // number of days to add
                        dtDisplay = c.getTime();  // dtDisplay is now the next day
                    }
                } else if (mLotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MT) {
                    if (DateTimeHelper.timeIsAfter(PreferenceUtility.getMTCauStepNextDateTime(mContext))) {
                        Calendar c = Calendar.getInstance();
                        c.setTime(dtDisplay);
                        c.add(Calendar.DATE, 1);  // number of days to add
                        dtDisplay = c.getTime();  // dtDisplay is now the next day
                    }
                }

                String strDateView = DateTimeHelper.getDateTimeString(dtDisplay, "dd/MM/yyyy");
                // The page receives the date as a dd/MM/yyyy string together with the raw offset,
                // so offset and date differ by one day when the shift above applied.
                f = ProvinceGroupByDateFragment.newInstance(mLotteryGroupId, strDateView, mTypeView, _day);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return f;
        }

        @Override
        public int getCount() {
            // maxItem is never reassigned in this class, so the page count stays at the constant's
            // value.
            return maxItem;
        }
    }

}
