/*
 * Shows a vertical list of five lottery-analysis actions built from a string-array resource and,
 * when one is tapped, opens LotoCauLotteryActivity with a view-type extra chosen from the action's
 * code. onAttach stores the context and host activity, onCreateView sets up the RecyclerView, and
 * onViewCreated builds the item list and then binds the adapter. The adapter reports taps back
 * through ActionListAdapter.ActionItemHandler, which this fragment implements in
 * onClickActionItem.
 */
package com.sysalin.xosotructiepv2.fragments.soicaus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.thongkecaus.LotoCauLotteryActivity;
import com.sysalin.xosotructiepv2.adapters.thongkes.ActionListAdapter;
import com.sysalin.xosotructiepv2.objects.locals.ActionCode;
import com.sysalin.xosotructiepv2.objects.locals.ActionItems;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CauMienBacListFragment extends Fragment implements ActionListAdapter.ActionItemHandler {

    private Context mContext;
    private AppCompatActivity mAppCompatActivity;

    /**
     * Null until initDataList runs. It stays an empty list when the resource array does not have
     * exactly five entries, and the adapter then shows nothing.
     */
    private List<ActionItems> lSoiCauMienBacActionItems = null;
    private LinearLayoutManager layoutManager ;
    private RecyclerView rvViews;
    private ActionListAdapter actionListAdapter;
    private LinearLayout myAdviewContainer;

    public static CauMienBacListFragment newInstance() {
        Bundle args = new Bundle();
        CauMienBacListFragment fragment = new CauMienBacListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CauMienBacListFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView =  inflater.inflate(R.layout.fragment_cau_mien_bac_list,container,false);
        initUI(layoutView);
        return layoutView;
    }

    /**
     * Uses mContext, which is set in onAttach. The fragment lifecycle runs onAttach before
     * onCreateView, so the context is available when the layout manager and divider are built
     * here.
     */
    private void initUI(View layoutView) {
        rvViews = (RecyclerView)layoutView.findViewById(R.id.rvViews);
        myAdviewContainer = (LinearLayout)layoutView.findViewById(R.id.myAdviewContainer);

        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvViews.setLayoutManager(layoutManager);
        // Set the divider line of recycle view.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext,R.drawable.divider));
        rvViews.addItemDecoration(dividerItemDecoration);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list must exist before bindViews, because the adapter is constructed with it;
        // swapping these calls would hand the adapter a null list.
        initDataList();
        bindViews();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Throws ClassCastException if the host is not an AppCompatActivity. The stored activity
        // is what onClickActionItem uses to start the next screen.
        mAppCompatActivity = (AppCompatActivity)context;
    }

    private void bindViews(){
        try {
            // Passes this fragment as the click handler so taps reach onClickActionItem. Any
            // exception is only printed, which leaves the RecyclerView without an adapter and
            // therefore empty.
            actionListAdapter = new ActionListAdapter(lSoiCauMienBacActionItems,R.drawable.ic_thongkecau,this,mContext);
            actionListAdapter.setIsBold(0);
            // Adapter feeds the data to the RecylerView
            rvViews.setAdapter(actionListAdapter);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void initDataList(){
        try {
            lSoiCauMienBacActionItems = new ArrayList<>();
            List<String> lFuncSoiCauStrings = Arrays.asList(getResources().getStringArray(R.array.lActionSoiCauMBs));

            // Exactly five labels are required, and their positions map to fixed action codes in
            // order. Any other count silently produces no items.
            if(lFuncSoiCauStrings.size() == 5) {
                // Both the capitalised and lower-case "Vị trí" in each label are replaced with the
                // name cached by PreferenceUtility. For example, with a cached name "X", the label
                // "Soi vị trí" becomes "Soi X". The preference is read twice per label.
                lSoiCauMienBacActionItems.add(new ActionItems(ActionCode.SOICAU_CAUMIENBAC,lFuncSoiCauStrings.get(0).replace("Vị trí",PreferenceUtility.getCacheNameCau(mContext)).replace("vị trí",PreferenceUtility.getCacheNameCau(mContext))));
                lSoiCauMienBacActionItems.add(new ActionItems(ActionCode.SOICAU_BACHTHU,lFuncSoiCauStrings.get(1).replace("Vị trí",PreferenceUtility.getCacheNameCau(mContext)).replace("vị trí",PreferenceUtility.getCacheNameCau(mContext))));
                lSoiCauMienBacActionItems.add(new ActionItems(ActionCode.SOICAU_LATLIENTUC,lFuncSoiCauStrings.get(2).replace("Vị trí",PreferenceUtility.getCacheNameCau(mContext)).replace("vị trí",PreferenceUtility.getCacheNameCau(mContext))));
                lSoiCauMienBacActionItems.add(new ActionItems(ActionCode.SOICAU_VECACAP,lFuncSoiCauStrings.get(3).replace("Vị trí",PreferenceUtility.getCacheNameCau(mContext)).replace("vị trí",PreferenceUtility.getCacheNameCau(mContext))));
                lSoiCauMienBacActionItems.add(new ActionItems(ActionCode.SOICAU_VENHIEUNHAY,lFuncSoiCauStrings.get(4).replace("Vị trí",PreferenceUtility.getCacheNameCau(mContext)).replace("vị trí",PreferenceUtility.getCacheNameCau(mContext))));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onClickActionItem(ActionItems actionItems) {
        try {
            // The lottery id is always 0, and the name passed on is the label after substitution,
            // so the next screen shows the same text as the list row.
            Intent intent = new Intent(mContext, LotoCauLotteryActivity.class);
            intent.putExtra("ARG_LOTTERYID",0);
            intent.putExtra("ARG_LOTTERYNAME",actionItems.getActionName());
            // Maps each code to ARG_TYPEVIEWCAU: CAUMIENBAC gives 10, BACHTHU 1, LATLIENTUC 2,
            // VECACAP 3 and VENHIEUNHAY 4. Any other code leaves the extra unset, and the activity
            // still starts.
            switch (actionItems.getActionCode()){
                case ActionCode.SOICAU_CAUMIENBAC:
                    intent.putExtra("ARG_TYPEVIEWCAU",10);
                    break;
                case ActionCode.SOICAU_BACHTHU:
                    intent.putExtra("ARG_TYPEVIEWCAU",1);
                    break;
                case ActionCode.SOICAU_LATLIENTUC:
                    intent.putExtra("ARG_TYPEVIEWCAU",2);
                    break;
                case ActionCode.SOICAU_VECACAP:
                    intent.putExtra("ARG_TYPEVIEWCAU",3);
                    break;
                case ActionCode.SOICAU_VENHIEUNHAY:
                    intent.putExtra("ARG_TYPEVIEWCAU",4);
                    break;
                default:
                    break;
            }
            mAppCompatActivity.startActivity(intent);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
