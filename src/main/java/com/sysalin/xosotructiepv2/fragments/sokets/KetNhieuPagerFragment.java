/*
 * Hosts a swipeable ViewPager with one KetNhieuFragment per day, ending at today. maxItem, taken
 * from ConstantHelper.SWIPE_MAX_PAGE, is the page count, and getItem turns a page position into a
 * dd-MM-yyyy date by counting back from the current date. onCreateView looks up the views and
 * hides the page action bar. onViewCreated then creates the adapter on the child fragment manager
 * and moves to the last page.
 */
package com.sysalin.xosotructiepv2.fragments.sokets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.Calendar;
import java.util.Date;

public class KetNhieuPagerFragment extends Fragment {
    private Context mContext;
    private AppCompatActivity myAppCompatActivity;
    private AdView adView;

    private ViewPager viewPages;
    private MyPagerAdapter pagerAdapter;
    /**
     * Page count. getItem also uses it to count back days, so both stay consistent only while they
     * read this same field.
     */
    int maxItem = ConstantHelper.SWIPE_MAX_PAGE;
    private LinearLayout viewActionPages;

    public KetNhieuPagerFragment() {
        // Required empty public constructor
    }

    public static KetNhieuPagerFragment newInstance() {
        KetNhieuPagerFragment fragment = new KetNhieuPagerFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View rootView = inflater.inflate(R.layout.fragment_ket_nhieu_pager, container,false);
         initUI(rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPage();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        myAppCompatActivity = (AppCompatActivity) context;
    }

    private void initUI(View rootView){
        try {
            viewActionPages = (LinearLayout) rootView.findViewById(R.id.viewActionPages);
            viewPages = (ViewPager) rootView.findViewById(R.id.viewPages);

            adView = (AdView) rootView.findViewById(R.id.adView);
            viewActionPages.setVisibility(View.GONE);

            UIViewHelper.showSwipeHand(mContext, "TAG_KETNHIEU_PAGER", getChildFragmentManager());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void setupViewPage(){
        try{
            // Reset before the adapter is created, because getCount and getItem read this field
            // for every page.
            maxItem = ConstantHelper.SWIPE_MAX_PAGE;

            // The child fragment manager ties the day pages to this fragment rather than to the
            // activity.
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
            viewPages.setAdapter(pagerAdapter);
            // Asking for index maxItem, one past the last page, lands on the last page because
            // ViewPager clamps the index. That page is today.
            viewPages.setCurrentItem(maxItem, true);

        }catch (Exception ex){ex.printStackTrace();}
    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int position) {
            KetNhieuFragment ketNhieuFragment = null;
            try {
                // Counting back: with maxItem of 30, position 29 gives subDay 0 (today) and
                // position 0 gives 29 days before today. The date is read from the clock each time
                // a page is created.
                int subDay = maxItem -position - 1;

                Date currDate = Calendar.getInstance().getTime();
                currDate = DateTimeHelper.subtractDays(currDate, subDay);
                String playDate = DateTimeHelper.getDateTimeString(currDate, "dd-MM-yyyy");

                ketNhieuFragment = KetNhieuFragment.newInstance(playDate);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Null is returned if building the date throws.
            return ketNhieuFragment;
        }

        @Override
        public int getCount() {
            return maxItem;//Tổng số tab
        }

    }
}
