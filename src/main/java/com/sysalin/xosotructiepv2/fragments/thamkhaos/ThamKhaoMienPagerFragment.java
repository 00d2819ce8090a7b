/*
 * Shows one lottery group's loto pages as a swipeable run of daily pages. The group id comes in
 * through newInstance's arguments. initUI uses it to pick the heading, and every page the adapter
 * builds receives it. onAttach stores the context before onCreateView runs initUI, and
 * onViewCreated then attaches a FragmentStatePagerAdapter to the ViewPager. That adapter maps page
 * i to a day offset counted back from today, and the pager opens on the last page. The two arrow
 * buttons step the pager by one page through a posted Runnable.
 */
package com.sysalin.xosotructiepv2.fragments.thamkhaos;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.Calendar;
import java.util.Date;

public class ThamKhaoMienPagerFragment extends Fragment implements View.OnClickListener{
    private AppCompatActivity myAppCompatActivity;
    private Context mContext;
    private FloatingActionButton actionRight,actionLeft;
    private LinearLayout viewActionPages;
    private ViewPager viewPages;
    private MyPagerAdapter pagerAdapter;
    /**
     * Group id read in onCreate, used by initUI for the heading and passed to every page. It stays
     * 0 when no arguments were set; when arguments exist but lack the key, it becomes 1.
     */
    private int mLotteryGroupId = 0;
    /**
     * Page count. getCount returns it and getItem counts days back from it, so both must see the
     * same value.
     */
    int maxItem = ConstantHelper.SWIPE_MAX_PAGE;
    int mTypeView=100;
    private AdView adView;
    private TextView tvTitleViewThamKhao;
    public ThamKhaoMienPagerFragment() {

    }
    /**
     * Stores the group id in the arguments Bundle, so it survives the system recreating the
     * fragment through the empty constructor.
     */
    public static ThamKhaoMienPagerFragment newInstance(int lotteryGroupId) {

        Bundle args = new Bundle();
        args.putInt("ARG_LOTTERYGROUPID",lotteryGroupId);
        ThamKhaoMienPagerFragment fragment = new ThamKhaoMienPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mLotteryGroupId=getArguments().getInt("ARG_LOTTERYGROUPID",1);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tham_khao_mien_pager, container, false);
        initUI(view);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPage();
        UIViewHelper.showSwipeHand(mContext,"TAG_THAMKHAO",getChildFragmentManager());
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initUI reads mContext, and the fragment lifecycle runs onAttach before onCreateView, so
        // it is set in time. The cast throws if the host is not an AppCompatActivity.
        mContext=context;
        myAppCompatActivity = (AppCompatActivity) context;

    }
    private void initUI(View view){
        try{
            tvTitleViewThamKhao= view.findViewById(R.id.tvTitleViewThamKhao);
            viewActionPages = view.findViewById(R.id.viewActionPages);
            actionRight = view.findViewById(R.id.actionRight);
            actionLeft = view.findViewById(R.id.actionLeft);
            viewPages = view.findViewById(R.id.viewPages);
            adView=view.findViewById(R.id.adView);
            // Both arrow buttons start hidden.
            actionRight.setVisibility(View.GONE);
            actionLeft.setVisibility(View.GONE);
            // The heading defaults to the title_f_thamkhao_mienbac string. Only the MN and MT ids
            // switch it, so any other id, 0 included, keeps the default.
            String titleViewThamKhao = mContext.getResources().getString(R.string.title_f_thamkhao_mienbac);
            switch (mLotteryGroupId) {
                case ConstantHelper.LOTTERY_GROUP_ID_MN:
                    titleViewThamKhao = mContext.getResources().getString(R.string.title_f_thamkhao_miennam);
                    break;
                case ConstantHelper.LOTTERY_GROUP_ID_MT:
                    titleViewThamKhao = mContext.getResources().getString(R.string.title_f_thamkhao_mientrung);
                    break;
            }
            // The literal "Tham khảo" in the chosen string is swapped for the label kept in
            // preferences. A string without that literal is shown unchanged.
            titleViewThamKhao= titleViewThamKhao.replace("Tham khảo", PreferenceUtility.getThamKhao(mContext));
            tvTitleViewThamKhao.setText(titleViewThamKhao);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    private void setupViewPage(){
        try {
            // Set to the same constant before the adapter exists, so getCount and getItem agree.
            maxItem=ConstantHelper.SWIPE_MAX_PAGE;
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
            viewPages.setAdapter(pagerAdapter);
            // Index maxItem is one past the last page. ViewPager clamps it to getCount() - 1, so
            // the pager opens on the last page, which getItem maps to today.
            viewPages.setCurrentItem(maxItem,true);
            viewPages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }
                @Override
                public void onPageSelected(int i) {
                }
                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.actionRight:
                    // The change is posted to a Handler on the click thread's looper, so it runs
                    // after the current click dispatch ends. ViewPager clamps out-of-range
                    // indexes, so stepping past either end leaves it on the edge page.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            viewPages.setCurrentItem(viewPages.getCurrentItem() + 1, true);
                        }
                    });
                    break;
                case R.id.actionLeft:
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            viewPages.setCurrentItem(viewPages.getCurrentItem() - 1, true);
                        }
                    });
                    break;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Keeps only nearby page fragments alive and saves the state of the rest, which suits a long
     * run of daily pages.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getItemPosition(Object object) {
            // The default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages
            // instead of rebuilding them.
            return super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int i) {
            try {
                // the last page is today, each earlier page one day before
                int addDate =  maxItem - i-1;
                // For example, with a count of 30, page 29 gives offset 0 (today) and page 0 gives
                // 29. The offset is subtracted from now, the date is formatted as yyyy-MM-dd, and
                // the date and the offset both go to the page.
                Date desDate = DateTimeHelper.subtractDays(Calendar.getInstance().getTime(),addDate);
                String desDateStr = DateTimeHelper.getDateTimeString(desDate,"yyyy-MM-dd");
                return ThamKhaoViewLotoFragment.newInstance(mLotteryGroupId,desDateStr,addDate);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public int getCount() {
            return maxItem;
        }
    }

}
