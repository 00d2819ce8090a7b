/*
 * Shows northern-region lottery results as a 60-page ViewPager that opens on its last page and is
 * filled backwards, ten results per fetched page. getData picks a remote endpoint by lotteryId, or
 * reads the local database through getLocalDataAsyncTask when there is no network. Both paths hand
 * results to BindPaper, which writes them into the shared l_LotMsg slots the adapter reads. Remote
 * results with status "1" are also saved for offline use. The isLoading flag lets only one load
 * run at a time, and KqmbAdapter.getItem asks for the next page when a page three slots back is
 * still empty.
 */
package com.sysalin.xosotructiepv2.fragments.ketqua;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotMsgService;
import com.sysalin.xosotructiepv2.customviews.BasicApp;
import com.sysalin.xosotructiepv2.db.DataRepository;
import com.sysalin.xosotructiepv2.db.entity.LotMsgEntity;
import com.sysalin.xosotructiepv2.objects.LotMsg;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.locals.EBMessageEvent;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KqmbFragment extends Fragment implements View.OnClickListener, KqmbNgayFragment.OnChangeResultDisplayTypeListener {
    private static final String ARG_LOTTERY_GROUP_ID = "LOTTERY_GROUP_ID";
    private static final String ARG_LOTTERY_ID = "LOTTERY_ID";

    private ContentLoadingProgressBar pbLoading;
    private Button btnReload;
    private LinearLayout layoutError;
    /**
     * Fixed page count; with pageSize 10, slots hold at most six fetched pages (pages 1 to 6 map
     * to slots 59 down to 0).
     */
    private static final int NUM_PAGES = 60;
    private ViewPager pager;
    private KqmbAdapter pagerAdapter;
    /**
     * One entry per pager slot, pre-filled with empty LotMsg objects so getItem can index any
     * position before data arrives.
     */
    private List<LotMsg> l_LotMsg = new ArrayList<>();

    Context mContext;
    private AppCompatActivity myAppCompatActivity;
    public LotMsgService m_LotMsgService;
    public DataRepository m_DataRepository;

    /**
     * pageIndex holds the last page bound successfully, so reload and next-page requests count
     * from it; it starts at startPageIndex.
     */
    public int startPageIndex = 1;
    public int pageIndex = 1;
    public int pageSize = 10;
    public int lotteryGroupId = ConstantHelper.LOTTERY_GROUP_ID_MB;
    public int lotteryId = 0;
    /**
     * Key used instead of lotteryId for saving and local queries whenever lotteryGroupId is 1 or
     * less.
     */
    public int lotteryIdDefauleMB = 6;
    /**
     * Set when a load starts and cleared by every callback, catch or onPostExecute, so repeated
     * getItem calls do not start overlapping requests.
     */
    public boolean isLoading = false;
    /**
     * Passed to each page fragment created by getItem; initialised from preferences and updated
     * when a page changes its display type.
     */
    int viewType = 0;

    /**
     * Stores both ids in the arguments bundle so onCreate can read them back and they survive
     * fragment re-creation.
     */
    public static KqmbFragment newInstance(int lotteryGroupId, int lotteryId) {
        KqmbFragment fragment = new KqmbFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LOTTERY_GROUP_ID, lotteryGroupId);
        args.putInt(ARG_LOTTERY_ID, lotteryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lotteryGroupId = getArguments().getInt(ARG_LOTTERY_GROUP_ID);
            lotteryId = getArguments().getInt(ARG_LOTTERY_ID);
        }

        // Relies on onAttach having already set mContext, which the fragment lifecycle does before
        // onCreate; the context must be an AppCompatActivity whose application is a BasicApp.
        m_DataRepository = DataRepository.getInstance(((BasicApp) ((AppCompatActivity) mContext).getApplication()).getDatabase());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        myAppCompatActivity = (AppCompatActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_kqmb, container, false);

        InitComponents(rootView);

        // Every new view starts over from the first page, whose slots are the rightmost ones.
        pageIndex = startPageIndex;
        getData(pageIndex);

        return rootView;
    }

    protected void showSwipeGuide() {
        String TagKey = "TAG_KQMB";
        // The guide is skipped only when the stored value for this tag is exactly 2.
        if (PreferenceUtility.getShowSwipeHand(mContext, TagKey) != 2) {
            UIViewHelper.showSwipeHand(mContext, TagKey, getParentFragmentManager());
        }
    }

    protected void InitComponents(View view) {
        pager = view.findViewById(R.id.pager);
        pbLoading = view.findViewById(R.id.pbLoading);
        layoutError = view.findViewById(R.id.layoutError);
        btnReload = view.findViewById(R.id.btnReload);
        btnReload.setOnClickListener(this);

        m_LotMsgService = APIService.getLotMsgService();

        // Fills all 60 slots with empty objects; an empty slot is recognised later by a lottery id
        // below 1.
        for (int k = 0; k < NUM_PAGES; k++) {
            LotMsg m_LotMsg = new LotMsg();
            l_LotMsg.add(m_LotMsg);
        }

        pagerAdapter = new KqmbAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Opens on the last slot, which receives the newest result. The pager stays hidden until
        // the first page is bound.
        pager.setCurrentItem(NUM_PAGES - 1);
        pager.setVisibility(View.GONE);
        viewType = PreferenceUtility.getMBResultViewType(mContext);
    }

    protected void BindPaper(List<LotMsg> l_LotMsgData) {
        try {
            // Maps a page to its first slot counting down: page 1 gives 60 - 0 - 1 = 59 and fills
            // 59 to 50, page 2 gives 49 and fills 49 to 40.
            int startIndex = NUM_PAGES - ((pageIndex - 1) * pageSize) - 1;
            //insert data
            if (l_LotMsgData.size() > 0) {
                int datIndex = 0;
                // Stops early when the page returned fewer than pageSize items, so the remaining
                // slots stay empty and can trigger another load.
                for (int slot = startIndex; slot > (startIndex - pageSize); slot--, datIndex++) {
                    if (datIndex < l_LotMsgData.size()) {
                        l_LotMsg.set(slot, l_LotMsgData.get(datIndex));
                    } else {
                        break;
                    }
                }

                //Bind data to paper
                if (pageIndex == startPageIndex) {
                    // Only the first page refreshes the adapter and reveals the pager. Later pages
                    // just update l_LotMsg, and getItem reads those slots when it next creates a
                    // fragment for them.
                    pagerAdapter.notifyDataSetChanged();
                    pager.setVisibility(View.VISIBLE);
                    showSwipeGuide();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * pageIndexCB is the page wanted. pageIndex changes only after that page is bound, so a failed
     * request leaves it unchanged and a retry asks for the same page.
     */
    protected void getData(final int pageIndexCB) {
        try {
            // A call made while a load is running is dropped, not queued.
            if (!isLoading) {
                isLoading = true;
                if (UIViewHelper.checkNetwork(mContext)) {
                    layoutError.setVisibility(View.GONE);
                    if (pageIndex == startPageIndex) {
                        pbLoading.show();
                    }

                    String Authorization = SecurityHelper.MakeAuthorization();
                    // A positive lotteryId asks for one lottery's results; zero or less asks for
                    // the whole group's results.
                    if (lotteryId <= 0) {
                        m_LotMsgService.getGrouupResultPaging(Authorization, lotteryGroupId, pageIndexCB, pageSize).enqueue(new Callback<ResponseObj<List<LotMsg>>>() {
                            @Override
                            public void onResponse(Call<ResponseObj<List<LotMsg>>> call, Response<ResponseObj<List<LotMsg>>> response) {
                                String msgErr = "";
                                if (response.isSuccessful()) {
                                    ResponseObj<List<LotMsg>> result = response.body();
                                    if (result.getStatus() == 1) {
                                        // pageIndex must be set before BindPaper, because
                                        // BindPaper uses it to work out the target slots.
                                        pageIndex = pageIndexCB;
                                        BindPaper(result.getData());
                                        saveData(result.getData());
                                    } else {
                                        msgErr = result.getMessage();
                                    }
                                } else {
                                    // An HTTP error always gives a non-empty message, so the error
                                    // view can appear for the start page.
                                    msgErr = mContext.getResources().getString(R.string.msg_get_data_error);
                                }

                                pbLoading.hide();
                                isLoading = false;

                                // The error view appears only when the requested page is the
                                // start page. A non-success status with an empty message shows
                                // nothing.
                                if (!msgErr.isEmpty()) {
                                    if (pageIndexCB == startPageIndex) {
                                        layoutError.setVisibility(View.VISIBLE);
                                    }
                                }

                            }

                            @Override
                            public void onFailure(Call<ResponseObj<List<LotMsg>>> call, Throwable t) {
                                pbLoading.hide();
                                isLoading = false;

                                // Network failures show the error view only for the start page; a
                                // failed later page fails silently and is retried by a later
                                // getItem call.
                                if (pageIndexCB == startPageIndex) {
                                    layoutError.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else {
                        m_LotMsgService.getLotteryResultPaging(Authorization, lotteryId, pageIndexCB, pageSize).enqueue(new Callback<ResponseObj<List<LotMsg>>>() {
                            @Override
                            public void onResponse(Call<ResponseObj<List<LotMsg>>> call, Response<ResponseObj<List<LotMsg>>> response) {
                                String msgErr = "";
                                if (response.isSuccessful()) {
                                    ResponseObj<List<LotMsg>> result = response.body();
                                    if (result.getStatus() == 1) {
                                        pageIndex = pageIndexCB;
                                        BindPaper(result.getData());
                                        saveData(result.getData());
                                    } else {
                                        msgErr = result.getMessage();
                                    }
                                } else {
                                    msgErr = mContext.getResources().getString(R.string.msg_get_data_error);
                                }

                                pbLoading.hide();
                                isLoading = false;

                                if (!msgErr.isEmpty()) {
                                    if (pageIndexCB == startPageIndex) {
                                        layoutError.setVisibility(View.VISIBLE);
                                    }
                                }

                            }

                            @Override
                            public void onFailure(Call<ResponseObj<List<LotMsg>>> call, Throwable t) {
                                pbLoading.hide();
                                isLoading = false;

                                if (pageIndexCB == startPageIndex) {
                                    layoutError.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                } else {
                    // Offline, the same page is read from the database; no progress bar is shown
                    // and no error view appears if nothing is stored.
                    getDataLocal(pageIndexCB);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            isLoading = false;
        }
    }

    private void getDataLocal(int pageIndexCB) {

        try {
            // The query runs off the main thread; binding happens in onPostExecute.
            new getLocalDataAsyncTask(m_DataRepository).execute(pageIndexCB);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Only results whose status is "1" are saved, and each is tagged with the same id key that
     * getLocalDataAsyncTask later queries by.
     */
    private void saveData(List<LotMsg> l_LotMsgSave) {
        try {
            if (l_LotMsgSave != null && l_LotMsgSave.size() > 0) {
                List<LotMsg> l_LotMsgLoop = new ArrayList<>();
                LotMsg m_LotMsgLoop;

                for (int k = 0; k < l_LotMsgSave.size(); k++) {
                    m_LotMsgLoop = l_LotMsgSave.get(k);
                    if (m_LotMsgLoop.getStatus().equals("1")) {
                        // Example: for group 1 each row is stored under lottery id 6; for a higher
                        // group it is stored under lotteryId.
                        m_LotMsgLoop.setLotteryId(lotteryGroupId <= 1 ? lotteryIdDefauleMB : lotteryId);
                        l_LotMsgLoop.add(m_LotMsgLoop);
                    }
                }

                //save db
                m_DataRepository.insertAllLotMsg(l_LotMsgLoop);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReload:
                // Retries the last bound page, which is the start page until one succeeds.
                getData(pageIndex);
                break;
        }
    }

    @Override
    public void onOnDemoComplete() {

    }

    @Override
    public void onChangeResultDisplayType(LotMsg m_LotMsg, int viewType) {
        //save view type
        this.viewType = viewType;

        // The new type is stored first so that pages created afterwards by getItem are built with
        // it.
        postChangeResultViewTypeMessage(m_LotMsg, viewType);
    }

    protected void postChangeResultViewTypeMessage(LotMsg m_LotMsg, final int viewType) {
        EBMessageEvent m_EBMessageEvent = new EBMessageEvent();
        m_EBMessageEvent.LotteryDate = m_LotMsg.getCrDateTime();
        m_EBMessageEvent.ResultViewType = viewType;
        m_EBMessageEvent.MessateTypeId = ConstantHelper.EVENT_BUS_MESSAGE_TYPE_RESULTVIEWTYPE_CHANGE;
        // Broadcast on the default EventBus with the result's date, so any subscriber can tell
        // which result the new view type belongs to.
        EventBus.getDefault().post(m_EBMessageEvent);
    }

    /**
     * Loads one page of saved results by page number and binds it on the main thread the way a
     * remote response is bound.
     */
    public class getLocalDataAsyncTask extends AsyncTask<Integer, Void, List<LotMsgEntity>> {
        private DataRepository mDataRepository;
        int pageIndexBg;

        getLocalDataAsyncTask(DataRepository dataRepository) {
            mDataRepository = dataRepository;
        }

        @Override
        protected List<LotMsgEntity> doInBackground(Integer... from) {
            // Kept in a field because onPostExecute needs the page number to set pageIndex before
            // binding.
            pageIndexBg = from[0];
            // Converts the page to a row offset: page 3 with pageSize 10 skips 20 rows.
            int offset = (pageIndexBg - 1) * pageSize;

            List<LotMsgEntity> l_LotMsgDT = new ArrayList<>();

            try {
                // A query exception leaves the list empty, so onPostExecute binds nothing but
                // still ends the load.
                l_LotMsgDT = mDataRepository.getLotMsgEntityByLotteryPaging(lotteryGroupId <= 1 ? lotteryIdDefauleMB : lotteryId, offset, pageSize);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return l_LotMsgDT;
        }

        @Override
        protected void onPostExecute(List<LotMsgEntity> entityList) {
            if (entityList != null && entityList.size() > 0) {
                Gson mGson = new Gson();
                Type mTypeLotMsg = new TypeToken<LotMsg>() {
                }.getType();

                LotMsg mLotMsg;
                List<LotMsg> l_LotMsgDT = new ArrayList<>();
                for (int k = 0; k < entityList.size(); k++) {
                    // Each row stores a LotMsg as JSON, and Gson turns it back into the object
                    // BindPaper expects.
                    mLotMsg = mGson.fromJson(entityList.get(k).getJsonData(), mTypeLotMsg);
                    l_LotMsgDT.add(mLotMsg);
                }

                // Set before BindPaper so the rows go into this page's slots.
                pageIndex = pageIndexBg;
                BindPaper(l_LotMsgDT);
            }

            // Runs even when the list is empty, so isLoading is always cleared and later loads can
            // start.
            pbLoading.hide();
            isLoading = false;
        }

    }

    public class KqmbAdapter extends FragmentStatePagerAdapter {
        private FragmentManager fragmentManager;

        public KqmbAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Looks three slots to the left of the page being created. If that slot is still
            // empty, the next page is requested early. Example: after page 1 fills 59 to 50,
            // creating position 50 checks slot 47, finds it empty and calls getData(2). Positions
            // 0 to 2 never trigger a load.
            int currentPosition = position - 3;
            if (currentPosition >= 0) {
                if (l_LotMsg.get(currentPosition).getLotteryId() < 1) {
                    // load the next page before the user reaches empty pages
                    getData(pageIndex + 1);
                }
            }

            LotMsg m_LotMsg_Data = l_LotMsg.get(position);
            // Each page gets its slot's current data; a slot still empty at this moment produces a
            // page built from an empty LotMsg.
            return KqmbNgayFragment.newInstance(position, m_LotMsg_Data, lotteryGroupId, lotteryId, KqmbFragment.this, viewType, false, false);
        }

        @Override
        public int getCount() {
            // Fixed at NUM_PAGES whether or not the slots hold data, so the pager never grows as
            // pages load.
            return NUM_PAGES;
        }

    }
}
