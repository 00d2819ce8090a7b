/*
 * Lets the user pick a lottery region or province from a spinner and run a simulated draw in a
 * results fragment hosted in R.id.flContent. onCreate shows the Northern fragment and reads cached
 * home data to decide whether Central and Southern demo results come from the server or from fixed
 * per-weekday province lists. The spinner listener swaps the fragment: MB and provinces get a
 * KqmbNgayFragment, while MT and MN get a KqmnNgayFragment, built either at once or later in
 * getData's callback. A single button steps through start, stop and restart, with its label text
 * holding that state. The fragments' completion callbacks set the label to "Quay lại", and
 * onPause/onResume stop and restart a running demo.
 */
package com.sysalin.xosotructiepv2.activities.ketqua;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.fragments.ketqua.KqmbNgayFragment;
import com.sysalin.xosotructiepv2.fragments.ketqua.KqmnNgayFragment;
import com.sysalin.xosotructiepv2.objects.GroupLotMsg;
import com.sysalin.xosotructiepv2.objects.LotMsg;
import com.sysalin.xosotructiepv2.objects.LotteryPrize;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.XSHomeData;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both fragments' listener interfaces so either fragment type can report back to it;
 * only the two completion callbacks change anything.
 */
public class DemoActivity extends BaseAppCompatActivity implements View.OnClickListener, KqmnNgayFragment.OnChangeResultDisplayTypeListener
        , KqmbNgayFragment.OnChangeResultDisplayTypeListener {
    Toolbar toolbar;
    private Spinner spnnerMien;
    private Button btnQuayThu;
    /**
     * The fragment currently in R.id.flContent. onClick casts it according to region, so it must
     * be replaced whenever region changes.
     */
    private Fragment fragment;
    /**
     * Holds "MB", "MT", "MN" or a province code. It chooses the cast in onClick and lets getData
     * drop replies for a region no longer selected.
     */
    private String region = "MB";
    /**
     * Spinner entries: positions 0 to 2 are the three regions, and any later position is looked up
     * by name through ProvinceHelper.
     */
    String[] regions_provinces;
    /**
     * The most recent result list accepted from the server in getData.
     */
    List<LotMsg> l_LotMsg;
    XSHomeData m_XSHomeData = new XSHomeData();
    /**
     * Set in onPause when a running demo was stopped there, read once in onResume and then
     * cleared.
     */
    boolean rollingFlag = false;
    /**
     * Holds the offline MN list. The MT branch and getData declare locals with the same name, so
     * they never write this field.
     */
    GroupLotMsg m_GroupLotMsg = new GroupLotMsg();
    /**
     * True when the cached home data has a non-empty demo start date. MT and MN then fetch results
     * through getData instead of using the fixed lists.
     */
    boolean dataFromServer = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        InitComponents();

        // Same fragment and arguments as spinner position 0, so the screen opens on the Northern
        // draw.
        fragment = KqmbNgayFragment.newInstance(1, new LotMsg(0, "Xổ số Miền Bắc", "MB"), ConstantHelper.LOTTERY_GROUP_ID_MB, 0, this,
                PreferenceUtility.getMBResultViewType(this), false, true);
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
        // An empty cache string keeps the default XSHomeData, and the check below then decides
        // based on that object's demo start date.
        String jSon = PreferenceUtility.getHomeData(this);
        if (jSon.length() > 0) {
            Type type = new TypeToken<XSHomeData>() {
            }.getType();
            m_XSHomeData = new Gson().fromJson(jSon, type);
        }
        // The flag is fixed here for the whole activity; getData reads the preferences again for
        // the actual dates.
        if (m_XSHomeData.getDemoResultFrom() != null && m_XSHomeData.getDemoResultFrom().length() > 0) {
            dataFromServer = true;
        } else {
            dataFromServer = false;
        }
    }
    /**
     * Needs setContentView to have run first, because every view is found by id; onCreate calls it
     * before building the first fragment.
     */
    public void InitComponents() {
        regions_provinces = getResources().getStringArray(R.array.regions_provinces);
        spnnerMien = (Spinner) findViewById(R.id.spnnerMien);
        btnQuayThu = (Button) findViewById(R.id.btnQuayThu);
        btnQuayThu.setOnClickListener(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.home_menu_quaythu));
        // An optional "Title" extra in the launching intent replaces the default toolbar title,
        // but only when it is non-empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("Title", "");
            if (title.length() > 0)
                toolbar.setTitle(title);
        }
        // The toolbar becomes the action bar before the up button is enabled; onSupportNavigateUp
        // handles the tap on that button.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // Each selection replaces the fragment, except MT/MN in server mode, and ends by resetting
        // the button label so the next click starts a demo.
        spnnerMien.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 repeats exactly what onCreate shows.
                if (position == 0) {
                    region = "MB";
                    LotMsg m_LotMsg = new LotMsg(0, "Xổ số Miền Bắc", "MB");
                    fragment = KqmbNgayFragment.newInstance(1, m_LotMsg, ConstantHelper.LOTTERY_GROUP_ID_MB, 0, DemoActivity.this,
                            PreferenceUtility.getMBResultViewType(DemoActivity.this), false, true);
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
                } else if (position == 1) {
                    region = "MT";
                    // This local shadows the field. The offline MT list lives only here, while
                    // getData fills a group of its own.
                    GroupLotMsg m_GroupLotMsg = new GroupLotMsg();
                    // The device's current weekday picks the provinces listed for that day. For
                    // example, Thursday adds three entries (BD, QT, QB) and Monday adds two.
                    Calendar cal = Calendar.getInstance();
                    switch (cal.get(Calendar.DAY_OF_WEEK)) {
                        case Calendar.SUNDAY:
                            // In server mode every case calls getData and breaks before adding
                            // locals, so nothing is shown until the reply's callback replaces the
                            // fragment.
                            if (dataFromServer) {
                                getData(ConstantHelper.LOTTERY_GROUP_ID_MT);
                                break;
                            }
                            LotMsg mKT = new LotMsg(45, "Kon Tum", "KT");
                            m_GroupLotMsg.getlLotteryResult().add(mKT);

                            LotMsg mKH = new LotMsg(36, "Khánh Hòa", "KH");
                            m_GroupLotMsg.getlLotteryResult().add(mKH);
                            break;

                        case Calendar.MONDAY:
                            if (dataFromServer) {
                                getData(ConstantHelper.LOTTERY_GROUP_ID_MT);
                                break;
                            }
                            LotMsg mTTH = new LotMsg(32, "Huế", "TTH");
                            m_GroupLotMsg.getlLotteryResult().add(mTTH);

                            LotMsg mPY = new LotMsg(33, "Phú Yên", "PY");
                            m_GroupLotMsg.getlLotteryResult().add(mPY);
                            break;

                        case Calendar.TUESDAY:
                            if (dataFromServer) {
                                getData(ConstantHelper.LOTTERY_GROUP_ID_MT);
                                break;
                            }
                            LotMsg mDL = new LotMsg(34, "Đắk Lắk", "DL");
                            m_GroupLotMsg.getlLotteryResult().add(mDL);

                            LotMsg mQNA = new LotMsg(35, "Quảng Nam", "QNA");
                            m_GroupLotMsg.getlLotteryResult().add(mQNA);
                            break;

                        case Calendar.WEDNESDAY:
                            if (dataFromServer) {
                                getData(ConstantHelper.LOTTERY_GROUP_ID_MT);
                                break;
                            }
                            LotMsg mDN = new LotMsg(37, "Đà Nẵng", "DN");
                            m_GroupLotMsg.getlLotteryResult().add(mDN);

                            LotMsg mKH2 = new LotMsg(36, "Khánh Hòa", "KH");
                            m_GroupLotMsg.getlLotteryResult().add(mKH2);
                            break;

                        case Calendar.THURSDAY:
                            if (dataFromServer) {
                                getData(ConstantHelper.LOTTERY_GROUP_ID_MT);
                                break;
                            }
                            LotMsg mBD = new LotMsg(38, "Bình Định", "BD");
                            m_GroupLotMsg.getlLotteryResult().add(mBD);

                            LotMsg mQT = new LotMsg(40, "Quảng Trị", "QT");
                            m_GroupLotMsg.getlLotteryResult().add(mQT);

                            LotMsg mQB = new LotMsg(39, "Quảng Bình", "QB");
                            m_GroupLotMsg.getlLotteryResult().add(mQB);
                            break;

                        case Calendar.FRIDAY:
                            if (dataFromServer) {
                                getData(ConstantHelper.LOTTERY_GROUP_ID_MT);
                                break;
                            }
                            LotMsg mGL = new LotMsg(42, "Gia Lai", "GL");
                            m_GroupLotMsg.getlLotteryResult().add(mGL);

                            LotMsg mNT = new LotMsg(41, "Ninh Thuận", "NT");
                            m_GroupLotMsg.getlLotteryResult().add(mNT);
                            break;

                        case Calendar.SATURDAY:
                            if (dataFromServer) {
                                getData(ConstantHelper.LOTTERY_GROUP_ID_MT);
                                break;
                            }
                            LotMsg mDN2 = new LotMsg(37, "Đà Nẵng", "DN");
                            m_GroupLotMsg.getlLotteryResult().add(mDN2);

                            LotMsg mQN = new LotMsg(43, "Quảng Ngãi", "QN");
                            m_GroupLotMsg.getlLotteryResult().add(mQN);

                            LotMsg mDKN = new LotMsg(44, "Đắk Nông", "DKN");
                            m_GroupLotMsg.getlLotteryResult().add(mDKN);
                            break;
                    }
                    // Only offline mode builds the fragment here. In server mode the previous
                    // fragment stays visible until getData succeeds.
                    if(dataFromServer == false) {
                        // The MT and MN fragments also receive the MB result view type preference.
                        fragment = KqmnNgayFragment.newInstance(m_GroupLotMsg, ConstantHelper.LOTTERY_GROUP_ID_MT, DemoActivity.this,
                                PreferenceUtility.getMBResultViewType(DemoActivity.this), false, true);
                        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
                    }
                } else if (position == 2) {
                    region = "MN";
                    // Unlike the MT branch, this assigns the field, so the last offline MN list
                    // stays reachable after the selection.
                    m_GroupLotMsg = new GroupLotMsg();
                    switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                        case Calendar.SUNDAY:
                            if (dataFromServer) {
                                // Passes the spinner position (2) as the group id. getData's
                                // region check treats any id other than LOTTERY_GROUP_ID_MT as
                                // "MN".
                                getData(position);
                                break;
                            }
                            LotMsg mTG = new LotMsg(30, "Tiền Giang", "TG");
                            m_GroupLotMsg.getlLotteryResult().add(mTG);

                            LotMsg mKG = new LotMsg(29, "Kiên Giang", "KG");
                            m_GroupLotMsg.getlLotteryResult().add(mKG);

                            LotMsg mDL = new LotMsg(31, "Đà Lạt", "DL");
                            m_GroupLotMsg.getlLotteryResult().add(mDL);
                            break;

                        case Calendar.MONDAY:
                            if (dataFromServer) {
                                getData(position);
                                break;
                            }
                            LotMsg mHCM = new LotMsg(14, "TPHCM", "HCM");
                            m_GroupLotMsg.getlLotteryResult().add(mHCM);

                            LotMsg mDT = new LotMsg(13, "Đồng Tháp", "DT");
                            m_GroupLotMsg.getlLotteryResult().add(mDT);

                            LotMsg mMC = new LotMsg(15, "Cà Mau", "CM");
                            m_GroupLotMsg.getlLotteryResult().add(mMC);

                            break;

                        case Calendar.TUESDAY:
                            if (dataFromServer) {
                                getData(position);
                                break;
                            }
                            LotMsg mBT = new LotMsg(16, "Bến Tre", "BT");
                            m_GroupLotMsg.getlLotteryResult().add(mBT);

                            LotMsg mVT = new LotMsg(10, "Vũng Tàu", "VT");
                            m_GroupLotMsg.getlLotteryResult().add(mVT);

                            LotMsg mBL = new LotMsg(17, "Bạc Liêu", "BL");
                            m_GroupLotMsg.getlLotteryResult().add(mBL);
                            break;

                        case Calendar.WEDNESDAY:
                            if (dataFromServer) {
                                getData(position);
                                break;
                            }
                            LotMsg mDN = new LotMsg(19, "Đồng Nai", "DN");
                            m_GroupLotMsg.getlLotteryResult().add(mDN);

                            LotMsg mCT = new LotMsg(11, "Cần Thơ", "CT");
                            m_GroupLotMsg.getlLotteryResult().add(mCT);

                            LotMsg mST = new LotMsg(18, "Sóc Trăng", "ST");
                            m_GroupLotMsg.getlLotteryResult().add(mST);
                            break;

                        case Calendar.THURSDAY:
                            if (dataFromServer) {
                                getData(position);
                                break;
                            }
                            LotMsg mTN = new LotMsg(21, "Tây Ninh", "TN");
                            m_GroupLotMsg.getlLotteryResult().add(mTN);

                            LotMsg mAG = new LotMsg(20, "An Giang", "AG");
                            m_GroupLotMsg.getlLotteryResult().add(mAG);

                            LotMsg mBT2 = new LotMsg(22, "Bình Thuận", "BT");
                            m_GroupLotMsg.getlLotteryResult().add(mBT2);
                            break;

                        case Calendar.FRIDAY:
                            if (dataFromServer) {
                                getData(position);
                                break;
                            }
                            LotMsg mVL = new LotMsg(23, "Vĩnh Long", "VL");
                            m_GroupLotMsg.getlLotteryResult().add(mVL);

                            LotMsg mBD = new LotMsg(24, "Bình Dương", "BD");
                            m_GroupLotMsg.getlLotteryResult().add(mBD);

                            LotMsg mTV = new LotMsg(25, "Trà Vinh", "TV");
                            m_GroupLotMsg.getlLotteryResult().add(mTV);
                            break;

                        case Calendar.SATURDAY:
                            if (dataFromServer) {
                                getData(position);
                                break;
                            }
                            LotMsg mHCM2 = new LotMsg(14, "TPHCM", "HCM");
                            m_GroupLotMsg.getlLotteryResult().add(mHCM2);

                            LotMsg mLA = new LotMsg(26, "Long An", "LA");
                            m_GroupLotMsg.getlLotteryResult().add(mLA);

                            LotMsg mBP = new LotMsg(27, "Bình Phước", "BP");
                            m_GroupLotMsg.getlLotteryResult().add(mBP);

                            LotMsg mHG = new LotMsg(28, "Hậu Giang", "HG");
                            m_GroupLotMsg.getlLotteryResult().add(mHG);
                            break;
                    }
                    if(dataFromServer == false) {
                        fragment = KqmnNgayFragment.newInstance(m_GroupLotMsg, ConstantHelper.LOTTERY_GROUP_ID_MN, DemoActivity.this,
                                PreferenceUtility.getMBResultViewType(DemoActivity.this), false, true);
                        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
                    }
                } else {
                    // Positions from 3 on are province names. The province code becomes region, so
                    // onClick reaches KqmbNgayFragment through its last branch.
                    ProvinceObject m_ProvinceObject = ProvinceHelper.getProviceByName(regions_provinces[position]);

                    region = m_ProvinceObject.getProvinceCode();

                    LotMsg m_LotMsg = new LotMsg(m_ProvinceObject.getProvinceId(),
                            "Xổ số " + m_ProvinceObject.getProvinceName(),
                            region);
                    // A province passes its own group id and province id, where the MB case passes
                    // LOTTERY_GROUP_ID_MB and 0.
                    fragment = KqmbNgayFragment.newInstance(1, m_LotMsg, m_ProvinceObject.getLotteryGroupId(),
                            m_ProvinceObject.getProvinceId(), DemoActivity.this, PreferenceUtility.getMBResultViewType(DemoActivity.this),
                            false, true);
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
                }
                // A new fragment always starts in the idle label state, whatever the previous
                // fragment was doing.
                btnQuayThu.setText("Quay thử");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The label compares as "dừng" only while a demo runs. performClick stops it through onClick
     * and resets the label to "Quay thử"; the flag records that this happened.
     */
    @Override
    protected void onPause() {
        if(btnQuayThu.getText().toString().toLowerCase().equals("dừng")) {
            btnQuayThu.performClick();
            rollingFlag = true;
        }
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(rollingFlag && btnQuayThu.getText().toString().toLowerCase().equals("quay thử")==true) {
            btnQuayThu.performClick();
        }
        rollingFlag = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnQuayThu) {
            if (btnQuayThu.getText().toString().toLowerCase().equals("quay thử") == true) {
                // The casts follow the fragment type. MB and province codes use
                // KqmbNgayFragment, while MT and MN use KqmnNgayFragment once it is shown.
                if(region.equals("MB"))
                    ((KqmbNgayFragment) fragment).startDemo();
                else if(fragment instanceof KqmnNgayFragment)
                    ((KqmnNgayFragment) fragment).startDemo();
                else
                    ((KqmbNgayFragment) fragment).startDemo();

                // After starting, the next click falls to the stop branch.
                btnQuayThu.setText("Dừng");
            }
            else if (btnQuayThu.getText().toString().toLowerCase().equals("quay lại") == true) {
                if(region.equals("MB"))
                    ((KqmbNgayFragment) fragment).reStartDemo();
                else if (fragment instanceof KqmnNgayFragment)
                    ((KqmnNgayFragment) fragment).reStartDemo();
                else
                    ((KqmbNgayFragment) fragment).reStartDemo();

                // Same as after a start: the next click stops the demo.
                btnQuayThu.setText("Dừng");
            }
            else {
                // Any other label, normally "Dừng", stops the demo and returns to the idle label.
                if(region.equals("MB"))
                    ((KqmbNgayFragment) fragment).stopDemo();
                else if (fragment instanceof KqmnNgayFragment)
                    ((KqmnNgayFragment)fragment).stopDemo();
                else
                    ((KqmbNgayFragment)fragment).stopDemo();

                btnQuayThu.setText("Quay thử");
            }
        }
    }

    /**
     * Display type changes reported by KqmnNgayFragment are ignored here.
     */
    @Override
    public void onChangeResultDisplayType(GroupLotMsg m_LotteryResultTable, int groupId) {

    }

    /**
     * Display type changes reported by KqmbNgayFragment are ignored here.
     */
    @Override
    public void onChangeResultDisplayType(LotMsg m_LotteryResultTable, int groupId) {

    }

    /**
     * Called when a KqmbNgayFragment demo finishes. The "Quay lại" label routes the next click to
     * reStartDemo.
     */
    @Override
    public void onOnDemoComplete() {
        btnQuayThu.setText("Quay lại");
    }

    /**
     * The same handling for a finished KqmnNgayFragment demo.
     */
    @Override
    public void onOnDemoMNComplete() {
        btnQuayThu.setText("Quay lại");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button, and returning true marks the event
        // as handled.
        onBackPressed();
        return true;
    }

    /**
     * Picks a demo date from the cached range, requests that date's results for groupId
     * asynchronously, and on a usable reply shows them in a new KqmnNgayFragment. It does nothing
     * when no demo start date is cached.
     */
    protected void getData(final int groupId) {
        XSHomeData mData = new XSHomeData();
        String jSon = PreferenceUtility.getHomeData(this);
        if (jSon.length() > 0) {
            Type type = new TypeToken<XSHomeData>() {
            }.getType();
            mData = new Gson().fromJson(jSon, type);
        }
        if (mData.getDemoResultFrom() != null && mData.getDemoResultFrom().length() > 0) {
            String dateFrom = mData.getDemoResultFrom();
            String dateTo = mData.getDemoResultTo();

            // Both cached bounds are parsed as "dd/MM/yyyy". DemoResultTo is used without a null
            // check, unlike DemoResultFrom.
            Date dtFrom = DateTimeHelper.stringToDate(dateFrom, "dd/MM/yyyy");
            Date dtTo = DateTimeHelper.stringToDate(dateTo, "dd/MM/yyyy");

            // Pick a random day in the demo range, then shift it to today's weekday
            Date ddTemp = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(ddTemp);
            // Today's weekday from the device clock. This is the weekday the chosen date is
            // shifted onto.
            int serverDay = cal.get(Calendar.DAY_OF_WEEK);
            // Random.nextInt needs a positive bound, so the range must span at least one day. rand
            // falls in 0 to diffDays-1, and dtTo minus rand days is the picked date.
            long diffDays = DateTimeHelper.getDifferenceDays(dtFrom, dtTo);
            Random r = new Random();
            int rand = r.nextInt((int) diffDays);
            cal.setTime(dtTo);
            cal.add(Calendar.DAY_OF_MONTH, (0 - rand));
            Date m_date = cal.getTime();
            cal.setTime(m_date);
            int dayCurr = cal.get(Calendar.DAY_OF_WEEK);
            // Shifting by the weekday difference moves the date onto today's weekday. For example,
            // today is Wednesday (4) and the pick is a Friday (6): the difference is 2, so two
            // days are subtracted. With today Saturday (7) and a pick on Sunday (1), the
            // difference is -6, so six days are added and the date can pass dtTo.
            int diffBetween2DaysOfWeek = dayCurr - serverDay;
            cal.setTime(m_date);
            cal.add(Calendar.DAY_OF_MONTH, (0 - diffBetween2DaysOfWeek));
            m_date = cal.getTime();
            // The API takes the date as "yyyy-MM-dd". The value is logged at error level.
            String dateServer = DateTimeHelper.getDateTimeString(m_date, "yyyy-MM-dd");
            Log.e("dateServer", dateServer);
            // Each request fills its own group, so a retried request starts from an empty
            // group.
            final GroupLotMsg m_GroupLotMsg = new GroupLotMsg();
            // A new authorization value is built for every request. "current" is passed to the
            // service unchanged.
            String Authorization = SecurityHelper.MakeAuthorization();
            APIService.getLotMsgService().getByGroupId(Authorization, groupId, dateServer, "current").enqueue(new Callback<ResponseObj<List<LotMsg>>>() {
                @Override
                public void onResponse(Call<ResponseObj<List<LotMsg>>> call, Response<ResponseObj<List<LotMsg>>> response) {
                    if (response.isSuccessful()) {
                        ResponseObj<List<LotMsg>> re = response.body();
                        // Only status 1 with at least one result is handled. Any other answer, an
                        // unsuccessful response, or onFailure leaves the current fragment and button
                        // label unchanged.
                        if (re.getStatus() == 1 && !re.getData().isEmpty() && region.equals(groupId == ConstantHelper.LOTTERY_GROUP_ID_MT ? "MT" : "MN")) {
                            l_LotMsg = re.getData();
                            // Assumes the first lottery has at least one prize.
                            LotteryPrize m_LotteryPrize = l_LotMsg.get(0).getLotPrizes().get(0);
                            String rang = m_LotteryPrize.getRange();
                            // A first prize range containing "." makes the method call itself,
                            // which picks a new random day and sends a new request.
                            if (rang.contains(".")) {
                                getData(groupId);
                                return;
                            }
                            // Each lottery is rebuilt with only its id, name, code and creation
                            // time. Its server prizes are handed over through setLotPrizesOld.
                            for (LotMsg m : l_LotMsg) {
                                LotMsg m_LotMsg = new LotMsg(m.getLotteryId(), m.getLotteryName(), m.getLotteryCode());
                                m_LotMsg.setCrDateTime(m.getCrDateTime());
                                m_LotMsg.setLotPrizesOld(m.getLotPrizes());
                                m_GroupLotMsg.getlLotteryResult().add(m_LotMsg);
                            }
                            fragment = KqmnNgayFragment.newInstance(m_GroupLotMsg, groupId, DemoActivity.this,
                                    PreferenceUtility.getMBResultViewType(DemoActivity.this),false, true);
                            // The callback can arrive after the activity has saved its state, when
                            // a plain commit would throw IllegalStateException.
                            getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commitAllowingStateLoss();
                        }
                    }
                }

                // A network failure shows nothing new and leaves the button label unchanged.
                @Override
                public void onFailure(Call<ResponseObj<List<LotMsg>>> call, Throwable t) {
                }
            });
        }
    }
}
