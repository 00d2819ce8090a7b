/*
 * Hosts a swipeable pager of TopTuanFragment pages, one per Monday–Sunday week counting back from
 * the current week, and shows the selected week's dates and the signed-in customer's rank above
 * it. A pager position i maps to a week offset of maxItem - i - 1, so the last position is the
 * current week and moving left goes further back; e.g. with maxItem 4, position 3 is offset 0 and
 * position 0 is offset 3. fillDateSearch works out each week's range and caches it in
 * lCustomerPositionDateViews. The page-change listener and the first getItem call read that cache
 * for the title, and fetch the rank through getCustomerPosition only when the cached entry has
 * none yet. The arrow buttons move the pager one page through a posted message.
 */
package com.sysalin.xosotructiepv2.fragments.uytins;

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
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotteryCustomerLotoService;
import com.sysalin.xosotructiepv2.objects.CustomerLotoPoints;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.locals.CustomerPositionDateView;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopTuanPagerFragment extends Fragment implements View.OnClickListener {
    private AdView adView;
    private LinearLayout viewActionPages;
    private ViewPager viewPages;
    private FloatingActionButton actionLeft, actionRight;
    private MyPagerAdapter pagerAdapter;
    private TextView tvTitleTime, tvCustomerPosition;
    //--------------------------------------------------//
    private Context mContext;
    private AppCompatActivity myAppCompatActivity;
    private LotteryCustomerLotoService lotteryCustomerLotoService;
    /**
     * Number of pages; setupViewPage resets it to SWIPE_MAX_PAGE when the network is up and to 1
     * when it is not.
     */
    int maxItem = ConstantHelper.SWIPE_MAX_PAGE;
    /**
     * Cache of week ranges and fetched ranks, looked up by week offset; entries are only added,
     * never removed.
     */
    List<CustomerPositionDateView> lCustomerPositionDateViews = new ArrayList<>();
    /**
     * 0 means no stored user, in which case the rank label is hidden and no rank request is sent.
     */
    private int mCustomerId = 0;
    /**
     * Lets only the first getItem call fill the title and request the rank; after that
     * onPageSelected keeps them up to date.
     */
    private int firstLoad = 0;

    public static TopTuanPagerFragment newInstance() {
        Bundle args = new Bundle();
        TopTuanPagerFragment fragment = new TopTuanPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_tuan_pager, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPage();
        //show tooltip swipe
        UIViewHelper.showSwipeHand(mContext,"TAG_UYTIN_TOPTUAN_PAGER",getChildFragmentManager());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        myAppCompatActivity = (AppCompatActivity) context;
    }


    private void initUI(View view) {
        try {
            CustomersJson customersJson = PreferenceUtility.getUser(mContext);
            // Falls back to 0 when no user is stored.
            mCustomerId = customersJson != null ? customersJson.getCustomerId() : 0;
            lotteryCustomerLotoService = APIService.getLotteryCustomerLotoService();
            //=================================================================================================================//
            tvTitleTime = view.findViewById(R.id.tvTitleTime);
            tvCustomerPosition = view.findViewById(R.id.tvCustomerPosition);
            viewActionPages = view.findViewById(R.id.viewActionPages);
            actionRight = view.findViewById(R.id.actionRight);
            actionLeft = view.findViewById(R.id.actionLeft);
            viewPages = view.findViewById(R.id.viewPages);
            adView = view.findViewById(R.id.adView);
            //=================================================================================================================//
            actionRight.setOnClickListener(this);
            actionLeft.setOnClickListener(this);
            // Hidden at first because the pager opens on the current week, which has no newer week
            // to its right.
            actionRight.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViewPage() {
        try {
            // Offline, the pager shows a single page, offset 0 (the current week).
            maxItem = UIViewHelper.checkNetwork(mContext) ? ConstantHelper.SWIPE_MAX_PAGE : 1;
            viewPages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Converts the pager position into a week offset, where 0 is the current week.
                    int pageIndex = maxItem - i - 1;

                    //region SHOW VS HIDE MOVE
                    actionRight.setVisibility(pageIndex == 0 ? View.GONE : View.VISIBLE);
                    actionLeft.setVisibility(View.VISIBLE);
                    //endregion

                    //region SHOW TITLE DATE
                    CustomerPositionDateView cacheCustomerPositionView = getCustomerPositionDateViewByPageIndex(pageIndex);
                    if (cacheCustomerPositionView != null) {
                        tvTitleTime.setText("Từ: " + cacheCustomerPositionView.getbDate() + " Đến: " + cacheCustomerPositionView.geteDate());
                        if (mCustomerId > 0) {
                            // Uses the cached rank when there is one; otherwise it asks the
                            // service, which fills the cache on success.
                            if (cacheCustomerPositionView.getCustomerLotoPoints() != null) {
                                setCustomerPosition(cacheCustomerPositionView);
                            } else
                                getCustomerPosition(cacheCustomerPositionView);
                        } else {
                            tvCustomerPosition.setVisibility(View.GONE);
                        }
                    }
                    //endregion
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
            viewPages.setAdapter(pagerAdapter);
            // maxItem is one past the last position, so ViewPager clamps it to the last position
            // and the pager opens on the current week.
            viewPages.setCurrentItem(maxItem, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A failure hides the rank label while its week is still selected. Statuses other than 1 are
     * ignored silently, leaving the rank label as it was.
     */
    private void getCustomerPosition(final CustomerPositionDateView mCustomerPositionDateView) {
        try {
            if (UIViewHelper.checkNetwork(mContext)) {
                String sAuth = SecurityHelper.MakeAuthorization();
                // Asks for the customer's rank within this week's begin and end dates.
                lotteryCustomerLotoService.getLotteryCustomerLotoCustomerLotoPoints_GetCustomerRank(sAuth, mCustomerPositionDateView.getbDate(), mCustomerPositionDateView.geteDate(), mCustomerId).enqueue(new Callback<ResponseObj<CustomerLotoPoints>>() {
                    @Override
                    public void onResponse(Call<ResponseObj<CustomerLotoPoints>> call, Response<ResponseObj<CustomerLotoPoints>> response) {
                        if (response.isSuccessful()) {
                            ResponseObj<CustomerLotoPoints> obj = response.body();
                            if (obj.getStatus() == 1) {
                                // Stores the rank on the passed entry, which is usually the cached
                                // instance itself, since fillDateSearch returns cached entries.
                                mCustomerPositionDateView.setCustomerLotoPoints(obj.getData());
                                updateCustomerPositionDateView(mCustomerPositionDateView);
                                // The reply may arrive after the user has swiped away, so the
                                // label is updated only if this week is still selected.
                                if (maxItem - viewPages.getCurrentItem() - 1 == mCustomerPositionDateView.getPageIndex())
                                    setCustomerPosition(mCustomerPositionDateView);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObj<CustomerLotoPoints>> call, Throwable t) {
                        if (maxItem - viewPages.getCurrentItem() - 1 == mCustomerPositionDateView.getPageIndex())
                            tvCustomerPosition.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setCustomerPosition(CustomerPositionDateView p) {
        try {
            tvCustomerPosition.setVisibility(View.VISIBLE);
            // The label shows the rank response's getCustomerLotoPointId value as the customer's
            // position.
            tvCustomerPosition.setText("Vị trí của bạn: " + p.getCustomerLotoPoints().getCustomerLotoPointId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Linear search by week offset; it returns null when the cache is empty or has no match.
     */
    private CustomerPositionDateView getCustomerPositionDateViewByPageIndex(int pageIndex) {
        try {
            if (lCustomerPositionDateViews.size() > 0) {
                for (CustomerPositionDateView c : lCustomerPositionDateViews) {
                    if (pageIndex == c.getPageIndex())
                        return c;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the rank onto the cached entry with the same offset; it does nothing if that offset
     * is not cached.
     */
    private void updateCustomerPositionDateView(CustomerPositionDateView v) {
        try {
            if (lCustomerPositionDateViews.size() > 0) {
                for (int i = 0; i < lCustomerPositionDateViews.size(); i++) {
                    if (lCustomerPositionDateViews.get(i).getPageIndex() == v.getPageIndex()) {
                        lCustomerPositionDateViews.get(i).setCustomerLotoPoints(v.getCustomerLotoPoints());
                        return;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.actionRight:
                    // The move is posted to the looper of the thread handling the click and runs
                    // after the click returns.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // A higher position is a newer week, so right moves one week forward;
                            // ViewPager clamps moves past either end.
                            viewPages.setCurrentItem(viewPages.getCurrentItem() + 1, true);
                        }
                    });
                    break;
                case R.id.actionLeft:
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // A lower position is an older week.
                            viewPages.setCurrentItem(viewPages.getCurrentItem() - 1, true);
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
        public Fragment getItem(int i) {
            Fragment fragment = null;
            try {
                // Same position-to-offset mapping as onPageSelected, so each page's fragment loads
                // the week its title shows.
                int selectedIndex = maxItem - i - 1;
                CustomerPositionDateView mCustomerPositionDateView = fillDateSearch(selectedIndex);
                fragment = TopTuanFragment.newInstance(mCustomerPositionDateView.getbDate(), mCustomerPositionDateView.geteDate(), selectedIndex);
                // Only the first page built sets the title and requests the rank.
                if (firstLoad == 0) {
                    firstLoad = firstLoad + 1;
                    tvTitleTime.setText("Từ: " + mCustomerPositionDateView.getbDate() + " Đến: " + mCustomerPositionDateView.geteDate());
                    if (mCustomerId > 0)
                        getCustomerPosition(mCustomerPositionDateView);
                    else
                        tvCustomerPosition.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return maxItem;
        }
    }

    private CustomerPositionDateView fillDateSearch(int pageIndex) {
        // If computing the dates throws, this entry is returned with empty dates and not cached,
        // and TopTuanFragment then shows its load error.
        CustomerPositionDateView customerPositionDateView = new CustomerPositionDateView(pageIndex, "", "");
        try {
            CustomerPositionDateView cacheSearch = getCustomerPositionDateViewByPageIndex(pageIndex);
            if (cacheSearch != null)
                return cacheSearch;

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            //get ngay dau tuan va cuoi tuan
            Date beginDate = new Date();
            Date endDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(beginDate);

            // Steps back a day at a time, at most 7 days, until it reaches Monday; e.g. on a
            // Thursday it goes back 3 days to Monday and sets the end date to that Monday plus 6
            // days, a Sunday.
            if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
                for (int day = 1; day <= 7; day++) {
                    calendar.add(Calendar.DATE, -1);
                    if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                        beginDate = calendar.getTime();
                        calendar.add(Calendar.DATE, 6);
                        endDate = calendar.getTime();
                        break;
                    }
                }
            } else {
                beginDate = calendar.getTime();
                calendar.add(Calendar.DATE, 6);
                endDate = calendar.getTime();
            }

            //----------------------------------------------------//
            //format date beginDate and endDate
            //B1: set begin date
            calendar.setTime(beginDate);
            //thu t2
            calendar.add(Calendar.DATE, 0 - (pageIndex * 7));
            Date newBeginDate = calendar.getTime();
            //------------------------------------------------------//
            //B2: set end date
            calendar.setTime(endDate);
            //chu nhat
            calendar.add(Calendar.DATE, 0 - (pageIndex * 7));
            Date newEndDate = calendar.getTime();
            //-----------------------------------------------------//
            String sBeginDate = dateFormat.format(newBeginDate);
            String sEndDate = dateFormat.format(newEndDate);
            customerPositionDateView.setbDate(sBeginDate);
            customerPositionDateView.seteDate(sEndDate);
            // Cached so that later calls for this offset, from paging or rank lookups, reuse the
            // same entry.
            lCustomerPositionDateViews.add(customerPositionDateView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return customerPositionDateView;
    }
}
