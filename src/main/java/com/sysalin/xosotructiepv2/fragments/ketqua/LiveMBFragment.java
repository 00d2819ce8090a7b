/*
 * Shows the live results of the main lottery group, one ViewPager page per result returned by a
 * single Retrofit request. The request is started in onViewCreated and kept in liveCall so that
 * onDestroyView can cancel it. The pager adapter is created only after a non-empty list arrives.
 * Any failure or empty result shows an error layout whose reload button repeats the request.
 */
package com.sysalin.xosotructiepv2.fragments.ketqua;

import android.content.Context;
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

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotMsgService;
import com.sysalin.xosotructiepv2.objects.LotMsg;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveMBFragment extends Fragment implements View.OnClickListener, KqmbNgayFragment.OnChangeResultDisplayTypeListener {

    public Context mContext;
    private ViewPager pager;
    private KqmbAdapter pagerAdapter;
    private LotMsgService m_LotMsgService;
    /**
     * The only request in flight, kept so it can be cancelled when the view is destroyed.
     */
    private Call<ResponseObj<List<LotMsg>>> liveCall;
    AppCompatActivity myAppCompatActivity;
    public LinearLayout layoutError;
    public ContentLoadingProgressBar pbLoading;
    public Button btnReload;
    List<LotMsg> l_LotMsg = new ArrayList<>();
    LotMsg m_LotMsg = new LotMsg();
    /**
     * Display type given to each page; the initial value comes from the MB preference and is
     * changed by child pages through onChangeResultDisplayType.
     */
    int viewType = 0;

    public LiveMBFragment() {
    }

    public static LiveMBFragment newInstance() {
        LiveMBFragment fragment = new LiveMBFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
        myAppCompatActivity = (AppCompatActivity) this.mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live_mb, container, false);
        InitComponents(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here rather than in onCreateView so the views and service looked up in
        // InitComponents already exist.
        getData();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the callback from touching views that are being torn down; onFailure
        // then sees the cancellation and returns early.
        if (liveCall != null) {
            liveCall.cancel();
            liveCall = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onChangeResultDisplayType(LotMsg lotMsg, int resultDisplayType) {
        // Only pages built after this change pick up the new type.
        viewType = resultDisplayType;
    }

    @Override
    public void onOnDemoComplete() {

    }

    public void InitComponents(View rootView) {
        pbLoading = rootView.findViewById(R.id.pbLoading);
        layoutError = rootView.findViewById(R.id.layoutError);
        btnReload = rootView.findViewById(R.id.btnReload);
        btnReload.setOnClickListener(this);
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        m_LotMsgService = APIService.getLotMsgService();
        viewType = PreferenceUtility.getMBResultViewType(mContext);
    }

    public void bindData() {
        // A new adapter is created on each successful load, so a reload replaces all pages with
        // the fresh list.
        pagerAdapter = new KqmbAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setVisibility(View.VISIBLE);
    }

    protected void getData() {
        layoutError.setVisibility(View.GONE);
        pbLoading.show();
        String auth = SecurityHelper.MakeAuthorization();
        // Requests the live group with parameter 1.
        Call<ResponseObj<List<LotMsg>>> call = m_LotMsgService.getGroupLive(auth, 1);
        liveCall = call;
        call.enqueue(new Callback<ResponseObj<List<LotMsg>>>() {
            @Override
            public void onResponse(Call<ResponseObj<List<LotMsg>>> call, Response<ResponseObj<List<LotMsg>>> response) {
                String errorMsg = "";
                if (response.isSuccessful()) {
                    ResponseObj<List<LotMsg>> data = response.body();
                    if (data.getStatus() == 1) {
                        l_LotMsg = data.getData();
                        // An empty list is treated as an error, so the error layout appears
                        // instead of an empty pager.
                        if (l_LotMsg.size() > 0) {
                            bindData();
                        } else {
                            errorMsg = "error";
                        }
                    } else {
                        errorMsg = data.getMessage();
                    }
                } else {
                    errorMsg = mContext.getResources().getString(R.string.msg_get_data_error);
                }
                pbLoading.hide();
                if (!errorMsg.isEmpty()) {
                    layoutError.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(Call<ResponseObj<List<LotMsg>>> call, Throwable t) {
                // A cancelled call is not a real failure, and the view may already be gone, so no
                // UI is updated.
                if (call.isCanceled()) {
                    return;
                }
                pbLoading.hide();
                layoutError.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReload:
                // Clears the error layout and shows the spinner again before re-sending the
                // request.
                getData();
                break;
            default:
                break;
        }
    }

    public class KqmbAdapter extends FragmentStatePagerAdapter {
        private FragmentManager fragmentManager;

        public KqmbAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            LotMsg lotMsg = l_LotMsg.get(position);
            // The page gets its position, the result, the MB group id and this fragment as
            // listener, with live mode on.
            return KqmbNgayFragment.newInstance(position, lotMsg, ConstantHelper.LOTTERY_GROUP_ID_MB, 0, LiveMBFragment.this, viewType, true, false);
        }

        @Override
        public int getCount() {
            // Follows l_LotMsg, which is replaced on each successful response before the adapter
            // is created.
            return l_LotMsg.size();
        }
    }
}
