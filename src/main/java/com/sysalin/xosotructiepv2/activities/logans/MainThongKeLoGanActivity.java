/*
 * Shows lo gan statistics for one province as swipeable pages, one per day, with the newest day on
 * the last page. A spinner holds the province list. Its selection and the maxItem page count are
 * the shared state that the inner MyPagerAdapter reads when it builds each ThongKeLoGanFragment.
 * The province comes from the "LOTTERY_ID" extra, or else the first province in the list. Changing
 * the spinner rebuilds the whole pager through setupViewPage.
 */
package com.sysalin.xosotructiepv2.activities.logans;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.fragments.logans.ThongKeLoGanFragment;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainThongKeLoGanActivity extends BaseAppCompatActivity {
    private Toolbar toolbar;
    private LinearLayout myAdviewContainer;
    private Spinner spProvince;
    private ViewPager viewPages;
    private MyPagerAdapter pagerAdapter;

    /**
     * This is the number of pages. setupViewPage sets it to SWIPE_MAX_PAGE when online and to 1
     * when offline, and getCount and getItem both read it.
     */
    int maxItem = ConstantHelper.SWIPE_MAX_PAGE;
    private List<ProvinceObject> lProvinceObjects = new ArrayList<>();
    private ProvinceObject selectedProvinceObject = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_thong_ke_lo_gan);
        lProvinceObjects = ProvinceHelper.getProvinceListAllOrder(this, null);
        //Kiểm tra tỉnh được chọn khi mới vào
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int provinceId = bundle.getInt("LOTTERY_ID", 0);
            if (provinceId > 0) {
                // The loop does not stop at a match, so if two provinces share the id, the last
                // one wins.
                for (int i = 0; i < lProvinceObjects.size(); i++) {
                    if (lProvinceObjects.get(i).getProvinceId() == provinceId) {
                        selectedProvinceObject = lProvinceObjects.get(i);
                    }
                }
            }
        }
        // A missing extra, an id of 0 or less, or an id not in the list all fall back to the first
        // province.
        if (selectedProvinceObject == null || selectedProvinceObject.getProvinceId() <= 0) {
            selectedProvinceObject = lProvinceObjects.get(0);
        }

        initUI();
        setupViewPage();
        UIViewHelper.showSwipeHand(this, "TAG_TKLOGAN_PAGER", getSupportFragmentManager());
    }

    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_tk_logan);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        spProvince = findViewById(R.id.spProvince);
        viewPages = findViewById(R.id.viewPages);
        myAdviewContainer = findViewById(R.id.myAdviewContainer);
        AdViewHelper.setupAdView(myAdviewContainer, this, 1);
        //Đưa danh sach tỉnh vào Spinner
        addItemsOnSpinner();
        // selectedProvinceObject is taken from lProvinceObjects itself, so indexOf finds its
        // position and the spinner opens on it.
        spProvince.setSelection(lProvinceObjects.indexOf(selectedProvinceObject));
        spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new selection replaces the adapter, so every page is rebuilt for the new
                // province.
                selectedProvinceObject = lProvinceObjects.get(parent.getSelectedItemPosition());
                setupViewPage();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void addItemsOnSpinner() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < lProvinceObjects.size(); i++) {
            String provinceName = lProvinceObjects.get(i).getProvinceName();
            list.add(provinceName);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.row_spinner_textview, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProvince.setAdapter(dataAdapter);
    }

    private void setupViewPage() {
        try {
            // Offline, only one page is offered, which is today's page.
            maxItem = UIViewHelper.checkNetwork(this) ? ConstantHelper.SWIPE_MAX_PAGE : 1;
            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
            viewPages.setAdapter(pagerAdapter);
            // The index maxItem is one past the last page, and ViewPager clamps it to maxItem - 1.
            // The pager therefore opens on the newest day.
            viewPages.setCurrentItem(maxItem, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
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
            Fragment tkFragment = null;
            try {
                Date date;
                int inputDays;
                // This counts days back from today. For example, with maxItem 5, position 0 gives
                // 4 days ago and position 4 gives 0, which is today.
                inputDays = maxItem - position - 1;
                date = DateTimeHelper.subtractDays(Calendar.getInstance().getTime(), inputDays);
                // The date is passed as a "yyyy-MM-dd" string, together with the day offset and
                // the province's id and name.
                tkFragment = ThongKeLoGanFragment.newInstance(selectedProvinceObject.getProvinceId(), DateTimeHelper.getDateTimeString(date, "yyyy-MM-dd"),
                        selectedProvinceObject.getProvinceName(), inputDays);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // If building the fragment throws, the exception is only printed, and the method
            // returns null.
            return tkFragment;
        }

        @Override
        public int getCount() {
            return maxItem;
        }
    }
}
