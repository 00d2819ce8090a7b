/*
 * Shows a swipeable set of pages for one lottery province, one page per draw offset, and opens on
 * the page for the date passed in. onCreate reads the arguments. initUI uses them to pick the
 * title text. setupViewPage uses them to count how many draws of the province lie between the next
 * draw day and the requested date, then selects the matching page. MyPagerAdapter builds each page
 * as a CauLotoListFragment whose offset is the reverse of the page index, so the last page is
 * offset 0. While the view exists, the fragment listens on the default EventBus and can step the
 * pager one draw further back.
 */
package com.sysalin.xosotructiepv2.fragments.thongkecaus;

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
import com.sysalin.xosotructiepv2.objects.locals.EBMessageEvent;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotoNhieuCauMienBacFragment extends Fragment implements View.OnClickListener {
    private AppCompatActivity myAppCompatActivity;
    private Context mContext;

    private int mTypeViewCau = 0;
    private int mLotteryId = 0;
    private String mLotteryName = "";
    private String strDateView = "";
    /**
     * Starts as the argument value, but setupViewPage overwrites it with the computed draw count,
     * and onMessageEvent relies on that value.
     */
    private int Position = 0;
    private TextView tvTitleViewCau;
    private LinearLayout viewActionPages;
    private FloatingActionButton actionRight, actionLeft;
    private AdView adView;
    private ViewPager viewPages;
    private MyPagerAdapter pagerAdapter;

    /**
     * Page count of the pager, and also the cap on how many draws setupViewPage counts back.
     */
    int maxItem = ConstantHelper.SWIPE_MAX_PAGE_CAU;

    public LotoNhieuCauMienBacFragment() {
    }

    /**
     * The five values go into the argument bundle so they survive re-creation of the fragment;
     * onCreate reads them back under the same keys.
     */
    public static LotoNhieuCauMienBacFragment newInstance(int ProvinceId, int TypeViewCau, String ProvinceName, int FragmentPosition, String str_date) {
        Bundle args = new Bundle();
        args.putInt("ARG_TYPEVIEWCAU", TypeViewCau);
        args.putInt("ARG_LOTTERYID", ProvinceId);
        args.putInt("ARG_FRAGMENT_POSITION", FragmentPosition);
        args.putString("ARG_LOTTERYNAME", ProvinceName);
        args.putString("ARG_DATEVIEW", str_date);
        LotoNhieuCauMienBacFragment fragment = new LotoNhieuCauMienBacFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        myAppCompatActivity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mTypeViewCau = getArguments().getInt("ARG_TYPEVIEWCAU", 0);
            mLotteryId = getArguments().getInt("ARG_LOTTERYID", 0);
            Position = getArguments().getInt("ARG_FRAGMENT_POSITION", 0);
            mLotteryName = getArguments().getString("ARG_LOTTERYNAME", "");
            strDateView = getArguments().getString("ARG_DATEVIEW", "");
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPage();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loto_nhieu_cau_mien_bac, container, false);
        initUI(view);

        //Register eventbus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here means onMessageEvent only runs while viewPages belongs to a live
        // view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EBMessageEvent mEBMessageEvent) {
        // Selects index maxItem - Position - 2, whose adapter offset is Position + 1, one draw
        // further back than the page chosen at setup. With maxItem 14 and Position 2 it selects
        // page 10, which is offset 3. At Position maxItem - 1 the index is -1, and ViewPager
        // clamps it to the first page.
        if (mEBMessageEvent.MessateTypeId == ConstantHelper.EVENT_BUS_MESSAGE_TYPE_VIEWPAPER_BACK_ONE) {
            viewPages.setCurrentItem(maxItem - Position - 2, true);
        }
    }

    private void initUI(View view) {
        try {
            tvTitleViewCau = view.findViewById(R.id.tvTitleViewCau);
            viewActionPages = view.findViewById(R.id.viewActionPages);
            actionRight = view.findViewById(R.id.actionRight);
            actionLeft = view.findViewById(R.id.actionLeft);
            viewPages = view.findViewById(R.id.viewPages);
            adView = view.findViewById(R.id.adView);

            // The arrow buttons start hidden.
            actionRight.setVisibility(View.GONE);
            actionLeft.setVisibility(View.GONE);

            // Provinces 0 and 6 get fixed titles in which "Vị trí" and "vị trí" are replaced by
            // the cached name from PreferenceUtility. A type value not listed leaves the layout's
            // own text in place.
            if (mLotteryId == 0 || mLotteryId == 6) {
                if (mTypeViewCau == 10) {
                    tvTitleViewCau.setText("Thống kê vị trí Miền Bắc".replace("Vị trí", PreferenceUtility.getCacheNameCau(mContext)).replace("vị trí", PreferenceUtility.getCacheNameCau(mContext)));
                } else if (mTypeViewCau == 100) {
                    tvTitleViewCau.setText("Thống kê Nhiều Vị trí Miền Bắc".replace("Vị trí", PreferenceUtility.getCacheNameCau(mContext)).replace("vị trí", PreferenceUtility.getCacheNameCau(mContext)));
                } else if (mTypeViewCau == 1) {
                    tvTitleViewCau.setText("Thống kê duy nhất Miền Bắc");
                } else if (mTypeViewCau == 2) {
                    tvTitleViewCau.setText("Thống kê vị trí lật liên tục Miền Bắc".replace("Vị trí", PreferenceUtility.getCacheNameCau(mContext)).replace("vị trí", PreferenceUtility.getCacheNameCau(mContext)));
                } else if (mTypeViewCau == 3) {
                    tvTitleViewCau.setText("Thống kê vị trí về cả cặp Miền Bắc".replace("Vị trí", PreferenceUtility.getCacheNameCau(mContext)).replace("vị trí", PreferenceUtility.getCacheNameCau(mContext)));
                } else if (mTypeViewCau == 4) {
                    tvTitleViewCau.setText("Thống kê vị trí về nhiều lần Miền Bắc".replace("Vị trí", PreferenceUtility.getCacheNameCau(mContext)).replace("vị trí", PreferenceUtility.getCacheNameCau(mContext)));
                }
            } else {
                // For any other province only types 10 and 100 set a title, built from the cached
                // name and the province name.
                if (mTypeViewCau == 10) {
                    tvTitleViewCau.setText(PreferenceUtility.getCacheNameCau(mContext) + " " + mLotteryName);
                } else if (mTypeViewCau == 100) {
                    tvTitleViewCau.setText("Nhiều " + PreferenceUtility.getCacheNameCau(mContext) + " " + mLotteryName);
                }
            }
            tvTitleViewCau.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupViewPage() {
        try {
            // Reset on each setup so the count cap below and the adapter's page mapping use the
            // same value.
            maxItem = ConstantHelper.SWIPE_MAX_PAGE_CAU;

            Calendar calendar = Calendar.getInstance();//Lấy ngày hôm nay
            boolean Exists = false;
            int _spaceNgayTiep = 0;

            // With no date given the count stays 0, and the pager opens on its last page.
            if (strDateView != null && strDateView.length() > 0) {
                // Walks forward from today, one day at a time, until it reaches a weekday whose
                // province list contains mLotteryId. That day is the next draw day, which is today
                // if the province draws today.
                while (true) { // tìm ngày xổ của tỉnh
                    List<ProvinceObject> mProvinceList = ProvinceHelper.getProvinceListByDateOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
                    Exists = false;
                    for (int i = 0; i < mProvinceList.size(); i++) {
                        if (mProvinceList.get(i).getProvinceId() == mLotteryId) {
                            Exists = true;
                            break;
                        }
                    }
                    if (Exists) break;
                    calendar.add(Calendar.DATE, 1);
                }

                String strCurrentDateTime = DateTimeHelper.getDateTimeString(calendar.getTime(), "dd/MM/yyyy");
                // Walks backward from that draw day. It adds one for each visited day whose
                // weekday list contains the province, and stops when the formatted date equals
                // strDateView. The matching day itself is not counted. Example with weekly draws,
                // next draw on day D and strDateView = D minus 14: D counts 1, D-7 counts 2, D-14
                // matches, so the count is 2.
                while (!strCurrentDateTime.equals(strDateView)) { // tìm số ngày tiếp của ngày xổ
                    List<ProvinceObject> mProvinceList = ProvinceHelper.getProvinceListByDateOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
                    for (int i = 0; i < mProvinceList.size(); i++) {
                        if (mProvinceList.get(i).getProvinceId() == mLotteryId) {
                            _spaceNgayTiep = _spaceNgayTiep + 1;//Cộng lên 1 đơn vị
                        }
                    }
                    calendar.add(Calendar.DATE, -1);
                    strCurrentDateTime = DateTimeHelper.getDateTimeString(calendar.getTime(), "dd/MM/yyyy");
                    // The cap keeps the selected index maxItem - count - 1 at 0 or above, and ends
                    // the walk if strDateView is not met within that many draws.
                    if (_spaceNgayTiep == (maxItem - 1)) break;
                }
            }
            Position = _spaceNgayTiep;


            // Pages are held by this fragment's child fragment manager.
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
            viewPages.setAdapter(pagerAdapter);
            // Continuing the example with maxItem 14, a count of 2 selects page 11, which getItem
            // maps back to offset 14 - 11 - 1 = 2.
            viewPages.setCurrentItem(maxItem - _spaceNgayTiep - 1, true);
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
            // Each branch posts the page change to a Handler on the calling thread's looper, so it
            // runs after the click returns. ViewPager clamps the index, so nothing moves past the
            // first or last page.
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
            Fragment f = null;
            try {
                // The page index is reversed into an offset: with maxItem 14, page 13 gets 0 and
                // page 0 gets 13. Every page gets the same province, type and date.
                f = CauLotoListFragment.newInstance(mLotteryId, (maxItem - position - 1), mTypeViewCau, strDateView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return f;
        }

        @Override
        public int getCount() {
            return maxItem;
        }
    }
}
