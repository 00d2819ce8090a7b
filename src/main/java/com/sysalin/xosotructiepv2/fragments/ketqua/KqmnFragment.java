/*
 * Shows a paged history of lottery group results in a 60-slot ViewPager whose last slot holds the
 * newest results. Pages of 10 groups come from the Retrofit service when the network is up, or
 * from the local repository through getLocalDataAsyncTask when it is not. Each page is written
 * into the slots backwards. The adapter asks for the next page as the user swipes toward slots
 * that are still empty. Server pages are also saved to the database for offline use. The isLoading
 * flag, pageIndex and the placeholder list are shared by the network callback, the async task and
 * the adapter.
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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotMsgService;
import com.sysalin.xosotructiepv2.customviews.BasicApp;
import com.sysalin.xosotructiepv2.db.DataRepository;
import com.sysalin.xosotructiepv2.db.entity.GroupLotMsgEntity;
import com.sysalin.xosotructiepv2.objects.GroupLotMsg;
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

public class KqmnFragment extends Fragment implements View.OnClickListener, KqmnNgayFragment.OnChangeResultDisplayTypeListener {

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreate, so onCreate can cast it
     * to reach the application's database.
     */
    Context mContext;
    private static final String ARG_LOTTERYGROUPID = "LOTTERYGROUPID";
    private ViewPager pager;
    /**
     * Holds NUM_PAGES placeholder groups created in InitComponents; BindPaper replaces them in
     * place, so the list size never changes and the adapter can index any position.
     */
    private List<GroupLotMsg> l_GroupLotMsg = new ArrayList<GroupLotMsg>();
    private PagerAdapter pagerAdapter;
    private LotMsgService m_LotMsgService;
    private AppCompatActivity myAppCompatActivity;
    private ContentLoadingProgressBar pbLoading;
    private LinearLayout layoutError;
    private Button btnReload;
    private int startPageIndex = 1;
    /**
     * Last page that was bound successfully; it is updated only after data arrives, so the
     * adapter's pageIndex + 1 always names the next unloaded page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int lotteryGroupId = ConstantHelper.LOTTERY_GROUP_ID_MN;
    /**
     * Allows only one network or local load at a time; each completion path resets it.
     */
    private boolean isLoading = false;
    public DataRepository m_DataRepository;
    private static final int NUM_PAGES = 60;
    /**
     * Result display type passed to every page fragment the adapter creates; updating it affects
     * only pages built afterwards.
     */
    int viewType = 0;

    public KqmnFragment() {
    }

    public static KqmnFragment newInstance(int lotteryGroupId) {
        KqmnFragment fragment = new KqmnFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LOTTERYGROUPID, lotteryGroupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lotteryGroupId = getArguments().getInt(ARG_LOTTERYGROUPID);
        }
        // Depends on mContext being set in onAttach.
        m_DataRepository = DataRepository.getInstance(((BasicApp) ((AppCompatActivity) mContext).getApplication())
                .getDatabase());
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
        myAppCompatActivity = (AppCompatActivity) this.mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_kqmn, container, false);
        InitComponents(rootView);
        // Loads the first page as soon as the views exist, because InitComponents must already
        // have created the adapter and placeholders that BindPaper writes into.
        getData(pageIndex);
        return rootView;
    }

    protected void showSwipeGuide() {
        // The hand guide is skipped only when the stored value for this tag is 2.
        if (PreferenceUtility.getShowSwipeHand(mContext, "TAG_KQMB") != 2) {
            UIViewHelper.showSwipeHand(mContext, "TAG_KQMB", getParentFragmentManager());
        }
    }

    protected void InitComponents(View rootView) {
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        pbLoading = rootView.findViewById(R.id.pbLoading);
        layoutError = rootView.findViewById(R.id.layoutError);
        btnReload = rootView.findViewById(R.id.btnReload);
        btnReload.setOnClickListener(this);
        m_LotMsgService = APIService.getLotMsgService();

        //init page
        GroupLotMsg glm;
        // Fills every slot with an empty group so getItem can build a page for any position before
        // the data arrives.
        for (int i = 0; i < NUM_PAGES; i++) {
            glm = new GroupLotMsg();
            l_GroupLotMsg.add(glm);
        }

        pagerAdapter = new KqmnAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Opens on the newest slot, so older results are reached by swiping left.
        pager.setCurrentItem(NUM_PAGES - 1);
        // Kept hidden until the first page is bound in BindPaper.
        pager.setVisibility(View.GONE);

        // The main group reads the MB view type preference; any other group reads the MT
        // preference.
        if (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN) {
            viewType = PreferenceUtility.getMBResultViewType(mContext);
        } else {
            viewType = PreferenceUtility.getMTResultViewType(mContext);
        }
    }

    protected void BindPaper(List<GroupLotMsg> lotData) {
        // pages are filled from the last slot backwards, newest result at the end
        int startIndex = NUM_PAGES - (pageIndex - 1) * pageSize - 1;
        if (lotData.size() > 0) {
            int i = startIndex, j = 0;
            // Writes at most pageSize items downward from startIndex: page 1 gives startIndex 59
            // and fills 59..50, page 2 gives 49 and fills 49..40. If fewer items arrive, the
            // remaining slots keep their placeholders.
            while (i > startIndex - pageSize && j < lotData.size()) {
                l_GroupLotMsg.set(i, lotData.get(j));
                i--;
                j++;
            }
            // Only the first page refreshes the adapter, reveals the pager and shows the swipe
            // guide.
            if (pageIndex == startPageIndex) {
                pagerAdapter.notifyDataSetChanged();
                pager.setVisibility(View.VISIBLE);
                showSwipeGuide();
            }
        }
    }

    protected void getData(int _pageIndex) {
        // A load already in flight swallows this request; it is not queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        if (UIViewHelper.checkNetwork(mContext)) {
            layoutError.setVisibility(View.GONE);
            // Compares the field pageIndex, not the requested page, so the spinner appears only
            // while nothing beyond page 1 has loaded.
            if (pageIndex == startPageIndex) {
                pbLoading.show();
            }
            final int page = _pageIndex;
            String auth = SecurityHelper.MakeAuthorization();
            Call<ResponseObj<List<GroupLotMsg>>> call = m_LotMsgService.getPageGroup(auth, lotteryGroupId, page, pageSize);
            call.enqueue(new Callback<ResponseObj<List<GroupLotMsg>>>() {
                @Override
                public void onResponse(Call<ResponseObj<List<GroupLotMsg>>> call, Response<ResponseObj<List<GroupLotMsg>>> response) {
                    String errorMsg = "";
                    if (response.isSuccessful()) {
                        ResponseObj<List<GroupLotMsg>> data = response.body();
                        if (data.getStatus() == 1) {
                            // Advancing pageIndex before BindPaper makes BindPaper compute the
                            // slot range for this page.
                            pageIndex = page;
                            // Runs before BindPaper on the same list objects, so the group id and
                            // date it sets on complete groups are already present when the pages
                            // are bound.
                            saveData(data.getData());
                            BindPaper(data.getData());
                        } else {
                            errorMsg = data.getMessage();
                        }
                    } else {
                        errorMsg = mContext.getResources().getString(R.string.msg_get_data_error);
                    }
                    pbLoading.hide();
                    isLoading = false;
                    // Errors on later pages stay silent; only a failed first page shows the reload
                    // layout.
                    if (!errorMsg.isEmpty() && page == startPageIndex) {
                        layoutError.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<ResponseObj<List<GroupLotMsg>>> call, Throwable t) {
                    pbLoading.hide();
                    isLoading = false;
                    if (page == startPageIndex) {
                        layoutError.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // With no network, the same page is read from the local database instead.
            getDataLocal(_pageIndex);
        }
    }

    private void getDataLocal(int page) {
        try {
            new KqmnFragment.getLocalDataAsyncTask(m_DataRepository).execute(page);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The parameter shadows the placeholder field and refers to the server page. A group is stored
     * only when every one of its results has status "1". Finished results are stored even when
     * their group is incomplete.
     */
    private void saveData(List<GroupLotMsg> l_GroupLotMsg) {
        try {
            if (null != l_GroupLotMsg && l_GroupLotMsg.size() > 0) {
                List<GroupLotMsg> groupMsgToInsert = new ArrayList<>();
                List<LotMsg> lotMsgToInsert = new ArrayList<>();
                for (int i = 0; i < l_GroupLotMsg.size(); i++) {
                    GroupLotMsg g = l_GroupLotMsg.get(i);
                    boolean hasAllLot = true;
                    for (int j = 0; j < g.getlLotteryResult().size(); j++) {
                        LotMsg m = g.getlLotteryResult().get(j);
                        if (m.getStatus().equals("1"))
                            lotMsgToInsert.add(m);
                        else
                            hasAllLot = false;
                    }
                    if (hasAllLot) {
                        g.setLotteryGroupId(lotteryGroupId);
                        // The group's date is taken from the first result's creation time, so this
                        // needs at least one result; an exception here is caught below, and
                        // nothing from the page is inserted.
                        g.setLotteryDate(l_GroupLotMsg.get(i).getlLotteryResult().get(0).getCrDateTime());
                        groupMsgToInsert.add(g);
                    }
                }
                m_DataRepository.insertAllGroupLotMsg(groupMsgToInsert);
                m_DataRepository.insertAllLotMsg(lotMsgToInsert);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReload:
                // Retries pageIndex, which is 1 until a page has loaded, matching the
                // first-page-only error layout.
                getData(pageIndex);
                break;
            default:
                break;
        }
    }

    @Override
    public void onChangeResultDisplayType(GroupLotMsg gLotMsg, int resultDisplayType) {
        // Stored so that pages created later use the new display type, then broadcast so existing
        // pages can follow it.
        viewType = resultDisplayType;
        postChangeResultViewTypeMessage(gLotMsg, resultDisplayType);
    }

    @Override
    public void onOnDemoMNComplete() {

    }

    /**
     * Reads the first result of the group, so the group must hold at least one result. The MN or
     * MT message type is chosen from lotteryGroupId.
     */
    protected void postChangeResultViewTypeMessage(GroupLotMsg gLotMsg, final int viewType) {
        EBMessageEvent event = new EBMessageEvent();
        event.LotteryDate = gLotMsg.getlLotteryResult().get(0).getCrDateTime();
        event.ResultViewType = viewType;
        if (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN) {
            event.MessateTypeId = ConstantHelper.EVENT_BUS_MESSAGE_TYPE_RESULTVIEWTYPE_CHANGE_MN;
        } else {
            event.MessateTypeId = ConstantHelper.EVENT_BUS_MESSAGE_TYPE_RESULTVIEWTYPE_CHANGE_MT;
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Always reports NUM_PAGES pages. Each page is built from the placeholder or loaded group at
     * the same index.
     */
    public class KqmnAdapter extends FragmentStatePagerAdapter {
        private FragmentManager fragmentManager;

        public KqmnAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // load the next page when the user nears the first not-yet-filled slot
            int lotData_Position = position - 3;
            // Example: building position 52 checks slot 49. If slot 49 still has an empty date,
            // page 1 has been bound but page 2 has not, so the next page is requested. Positions 0
            // to 2 never trigger a load.
            if (lotData_Position >= 0 && l_GroupLotMsg.get(lotData_Position).getLotteryDate().length() <= 0) {
                getData(pageIndex + 1);
            }
            // Passes this fragment as the listener, so display type changes on a page reach
            // onChangeResultDisplayType.
            return KqmnNgayFragment.newInstance(l_GroupLotMsg.get(position), lotteryGroupId, KqmnFragment.this, viewType, false, false);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

    /**
     * Reads one page of stored groups off the main thread and binds it on the main thread,
     * replacing the network path when offline.
     */
    public class getLocalDataAsyncTask extends AsyncTask<Integer, Void, List<GroupLotMsgEntity>> {
        DataRepository mDataRepository;
        int page;

        getLocalDataAsyncTask(DataRepository dataRepository) {
            mDataRepository = dataRepository;
        }

        @Override
        protected List<GroupLotMsgEntity> doInBackground(final Integer... params) {
            page = params[0];
            // Converts the 1-based page to a row offset: page 1 gives 0 and page 3 gives 20.
            int startIndex = (page - 1) * pageSize;
            List<GroupLotMsgEntity> groupLotMsgEntityList = new ArrayList<>();
            try {
                groupLotMsgEntityList = mDataRepository.getGroupLotMsgEntityByGroupPaging(lotteryGroupId, startIndex, pageSize);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return groupLotMsgEntityList;
        }

        @Override
        protected void onPostExecute(List<GroupLotMsgEntity> groupLotMsgEntityList) {
            if (null != groupLotMsgEntityList && groupLotMsgEntityList.size() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<GroupLotMsg>() {
                }.getType();
                List<GroupLotMsg> groupLotMsgs = new ArrayList<>();
                for (int i = 0; i < groupLotMsgEntityList.size(); i++) {
                    // Each stored entity keeps the whole group as JSON, which Gson turns back into
                    // a GroupLotMsg.
                    groupLotMsgs.add(gson.fromJson(groupLotMsgEntityList.get(i).getJsonData(), type));
                }
                // Updated here, as in the network path, so BindPaper targets the slots of this
                // page.
                pageIndex = page;
                BindPaper(groupLotMsgs);
            }
            // Runs even when the query returns nothing, so the loading flag is cleared and later
            // swipes can retry.
            pbLoading.hide();
            isLoading = false;
        }
    }
}
