/*
 * Loads the live results of one lottery group and shows them as a single page in a ViewPager.
 * onCreate reads the group id from the arguments. onCreateView binds the views and reads the saved
 * view type, then onViewCreated starts getData. A successful, non-empty response reaches bindData,
 * which wraps the whole list into one GroupLotMsg and sets a KqmnAdapter. The reload button
 * repeats getData, and onDestroyView cancels the pending call so that its callbacks return early.
 */
package com.sysalin.xosotructiepv2.fragments.ketqua;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotMsgService;
import com.sysalin.xosotructiepv2.objects.GroupLotMsg;
import com.sysalin.xosotructiepv2.objects.LotMsg;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveMNFragment extends Fragment implements View.OnClickListener, KqmnNgayFragment.OnChangeResultDisplayTypeListener {
    private static final String ARG_LOTTERYGROUPID = "LOTTERYGROUPID";
    private AppCompatActivity myAppCompatActivity;
    private PagerAdapter pagerAdapter;
    private ViewPager pager;

    //Controls
    public ContentLoadingProgressBar pbLoading;
    public LinearLayout layoutError;
    public Button btnReload;

    //Objects
    List<LotMsg> l_LotMsg = new ArrayList<>();
    /**
     * Reused across reloads: bindData overwrites this object's date and list each time instead of
     * creating a new group.
     */
    GroupLotMsg m_GroupLotMsg = new GroupLotMsg();

    int lotteryGroupId = 0;
    /**
     * After bindData this holds exactly one group, and its size is the adapter's page count, so
     * the pager shows nothing until a load succeeds.
     */
    private List<GroupLotMsg> l_GroupLotMsg = new ArrayList<>();

    private LotMsgService m_LotMsgService;
    private Call<ResponseObj<List<LotMsg>>> m_GroupLiveCall;
    public Context mContext;

    /**
     * Stores the group id in the arguments bundle so it survives fragment re-creation; onCreate
     * reads it back, and without arguments the id stays 0.
     */
    public static LiveMNFragment newInstance(int lotteryGroupId) {
        LiveMNFragment fragment = new LiveMNFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LOTTERYGROUPID, lotteryGroupId);
        fragment.setArguments(args);
        return fragment;
    }


    public LiveMNFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.lotteryGroupId = getArguments().getInt(ARG_LOTTERYGROUPID);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        myAppCompatActivity = (AppCompatActivity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_mn, container, false);
        InitComponents(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after InitComponents has bound the views, because getData and its
        // callbacks use pbLoading and layoutError.
        getData();
    }

    /**
     * Display mode handed to each page that getItem builds. A change reaches only pages created
     * after it.
     */
    int viewType = 0;

    public void InitComponents(View v) {
        pbLoading = (ContentLoadingProgressBar) v.findViewById(R.id.pbLoading);
        layoutError = (LinearLayout) v.findViewById(R.id.layoutError);
        btnReload = (Button) v.findViewById(R.id.btnReload);

        btnReload.setOnClickListener(this);

        pager = (ViewPager) v.findViewById(R.id.pager);

        m_LotMsgService = APIService.getLotMsgService();
        // A group id equal to LOTTERY_GROUP_ID_MN reads the MB view-type preference; every other
        // id reads the MT one.
        if (lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN)
            viewType = PreferenceUtility.getMBResultViewType(this.mContext);
        else
            viewType = PreferenceUtility.getMTResultViewType(this.mContext);
    }

    public void bindData() {
        try {
            // The first entry's date stands for the whole group. getData calls this only with a
            // non-empty list, so index 0 exists.
            m_GroupLotMsg.setLotteryDate(l_LotMsg.get(0).getCrDateTime());
            m_GroupLotMsg.setlLotteryResult(l_LotMsg);

            l_GroupLotMsg = new ArrayList<>();
            l_GroupLotMsg.add(m_GroupLotMsg);

            // The adapter is built on this fragment's child fragment manager.
            pagerAdapter = new LiveMNFragment.KqmnAdapter(getChildFragmentManager());
            pager.setAdapter(pagerAdapter);
            pager.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void getData() {
        layoutError.setVisibility(View.GONE);
        pbLoading.show();
        String Authorization = SecurityHelper.MakeAuthorization();
        m_GroupLiveCall = m_LotMsgService.getGroupLive(Authorization, lotteryGroupId);
        m_GroupLiveCall.enqueue(new Callback<ResponseObj<List<LotMsg>>>() {
            @Override
            public void onResponse(Call<ResponseObj<List<LotMsg>>> call, Response<ResponseObj<List<LotMsg>>> response) {
                // A call cancelled by onDestroyView still reaches this callback, and returning
                // early keeps it away from views that no longer exist.
                if (call.isCanceled()) return;
                String strError = "";
                if (response.isSuccessful()) {
                    ResponseObj<List<LotMsg>> resultRes = response.body();
                    if (resultRes.getStatus() == 1) {
                        l_LotMsg = resultRes.getData();
                        // Below, only whether strError is empty matters. This fragment never shows
                        // its text, so any non-empty value just reveals the error layout.
                        if (l_LotMsg.size() > 0) {
                            bindData();
                        } else
                            strError = "error";
                    } else
                        strError = resultRes.getMessage();
                } else {
                    strError = mContext.getResources().getString(R.string.msg_get_data_error);
                }
                pbLoading.hide();
                if (!strError.isEmpty()) {
                    layoutError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseObj<List<LotMsg>>> call, Throwable t) {
                if (call.isCanceled()) return;
                pbLoading.hide();
                layoutError.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the view goes away turns late responses into no-ops through the
        // isCanceled checks.
        if (m_GroupLiveCall != null) m_GroupLiveCall.cancel();
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnReload:
                getData();
                break;
        }
    }

    @Override
    public void onChangeResultDisplayType(GroupLotMsg groupLotMsg, int viewType) {
        // Only the field changes here. Pages already built keep their own mode until the adapter
        // creates them again.
        this.viewType = viewType;
    }

    @Override
    public void onOnDemoMNComplete() {

    }

    public class KqmnAdapter extends FragmentStatePagerAdapter {
        private FragmentManager fragmentManager;

        public KqmnAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Passes this fragment as the listener, so display-type changes made in a page flow
            // back into viewType.
            return KqmnNgayFragment.newInstance(l_GroupLotMsg.get(position), lotteryGroupId, LiveMNFragment.this, viewType, true, false);
        }

        @Override
        public int getCount() {
            return l_GroupLotMsg.size();
        }
    }

}
