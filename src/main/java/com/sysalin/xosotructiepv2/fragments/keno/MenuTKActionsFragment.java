/*
 * Shows a vertical menu of statistics entries for one of two lottery types and opens the matching
 * statistics screen when an entry is tapped. The type arrives through newInstance's argument
 * bundle and is read in onCreate, while onAttach keeps the context that the later view setup uses.
 * onCreateView inflates the layout and configures the list. onViewCreated then builds the entries
 * from a string-array resource and hands them to the adapter. Taps come back through the adapter's
 * ActionItemHandler callback, which turns each entry's action code into an Intent.
 */
package com.sysalin.xosotructiepv2.fragments.keno;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.keno.TkKenoTSItNhieuActivity;
import com.sysalin.xosotructiepv2.activities.keno.TkMegaJackpotActivity;
import com.sysalin.xosotructiepv2.adapters.thongkes.ActionListAdapter;
import com.sysalin.xosotructiepv2.objects.locals.ActionCode;
import com.sysalin.xosotructiepv2.objects.locals.ActionItems;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MenuTKActionsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MenuTKActionsFragment extends Fragment implements ActionListAdapter.ActionItemHandler {

    //region Value Keys
    // the fragment initialization parameters
    private static final String ARG_TYPEID = "TYPEID";
    //endregion.

    //region Value Constants
    public static final int TK_KENO = 1;
    /**
     * TK_KENO and TK_MEGA are the only TypeId values initDataList recognises; any other value
     * leaves the menu empty.
     */
    public static final int TK_MEGA = 2;

    //endregion.

    //region Fragment Variables
    private int TypeId = 1;
    //endregion.

    //region Value of UI
    private RecyclerView rvViews;
    private LinearLayoutManager layoutManager;
    private LinearLayout myAdviewContainer;
    //endregion.

    //region List Values
    private List<ActionItems> lTKActionItems = null;
    //endregion.

    //region Adapter
    private ActionListAdapter actionListAdapter;
    //endregion.

    public static MenuTKActionsFragment newInstance(int param1) {
        // The type goes into the arguments bundle rather than a field, so it survives the
        // framework recreating the fragment through the empty constructor.
        MenuTKActionsFragment fragment = new MenuTKActionsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPEID, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public MenuTKActionsFragment() {
        // Required empty public constructor
    }

    /**
     * Set in onAttach, which runs before onCreateView, so InitUI and bindViews can use it for the
     * layout manager, divider drawable, ad view and adapter.
     */
    Context mContext = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to 1 (TK_KENO) when the key is missing; with no arguments at all the
            // field keeps its initial value of 1 as well.
            TypeId = getArguments().getInt(ARG_TYPEID,1);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_t_k_actions, container, false);
        InitUI(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initDataList must run before bindViews because the adapter is constructed from
        // lTKActionItems; in the other order the adapter would receive null.
        initDataList();
        bindViews();
    }

    private void InitUI(View view) {
        try {
            //region Init Controls
            rvViews = (RecyclerView) view.findViewById(R.id.rvViews);
            myAdviewContainer = (LinearLayout) view.findViewById(R.id.myAdviewContainer);
            //endregion.

            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvViews.setLayoutManager(layoutManager);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider));
            rvViews.addItemDecoration(dividerItemDecoration);

            AdViewHelper.setupAdView(myAdviewContainer, mContext, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initDataList() {
        try {
            // The list is created before the type check, so an unknown TypeId or a short resource
            // array yields an empty menu rather than a null list.
            lTKActionItems = new ArrayList<>();
            List<String> lTKActionNames = new ArrayList<>();
            if(TypeId == TK_KENO) {
                lTKActionNames = Arrays.asList(getResources().getStringArray(R.array.lActionTkKenos));
                // Entries are added only when the array holds at least five names, and each index
                // is tied to a fixed action code, so the resource order must match: index 0 gets
                // TK_KENO_TSUAT_ITNHIEU, index 1 gets TK_KENO_TSUAT_BOSO, and so on up to index 4.
                if(lTKActionNames.size() >= 5) {
                    lTKActionItems.add(new ActionItems(ActionCode.TK_KENO_TSUAT_ITNHIEU, lTKActionNames.get(0)));
                    lTKActionItems.add(new ActionItems(ActionCode.TK_KENO_TSUAT_BOSO, lTKActionNames.get(1)));
                    lTKActionItems.add(new ActionItems(ActionCode.TK_KENO_LONNHO, lTKActionNames.get(2)));
                    lTKActionItems.add(new ActionItems(ActionCode.TK_KENO_CHANLE, lTKActionNames.get(3)));
                    lTKActionItems.add(new ActionItems(ActionCode.TK_KENO_DAUDUOI, lTKActionNames.get(4)));
                }
            } else if(TypeId == TK_MEGA) {
                lTKActionNames = Arrays.asList(getResources().getStringArray(R.array.lActionTkMegas));
                // Same all-or-nothing rule for the second type with four names; a three-element
                // array, for example, adds no entries at all.
                if(lTKActionNames.size() >= 4) {
                    lTKActionItems.add(new ActionItems(ActionCode.TK_MEGA_TSUAT, lTKActionNames.get(0)));
                    lTKActionItems.add(new ActionItems(ActionCode.TK_MEGA_TSUAT_NGAY, lTKActionNames.get(1)));
                    lTKActionItems.add(new ActionItems(ActionCode.TK_MEGA_CHANLE, lTKActionNames.get(2)));
                    lTKActionItems.add(new ActionItems(ActionCode.TK_MEGA_BD_JACKPOT, lTKActionNames.get(3)));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindViews() {
        try {
            // The fragment passes itself as the click handler, so taps on rows arrive in
            // onClickActionItem together with the tapped ActionItems.
            actionListAdapter = new ActionListAdapter(lTKActionItems, R.drawable.ic_thongke, this, mContext);
            actionListAdapter.setIsBold(0);
            rvViews.setAdapter(actionListAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClickActionItem(ActionItems ai) {
        try {
            Intent intent = null;
            // Every code except TK_MEGA_BD_JACKPOT opens the same statistics activity and selects
            // its mode through the ARG_TYPE extra. The jackpot code opens a separate activity
            // without that extra, and an unmatched code leaves intent null so nothing starts.
            switch (ai.getActionCode()) {
                case ActionCode.TK_KENO_TSUAT_ITNHIEU: {
                    intent = new Intent(mContext, TkKenoTSItNhieuActivity.class);
                    intent.putExtra(TkKenoTSItNhieuActivity.ARG_TYPE, TkKenoTSItNhieuActivity.KENO_TSITNHIEU);
                    break;
                }
                case ActionCode.TK_KENO_TSUAT_BOSO: {
                    intent = new Intent(mContext, TkKenoTSItNhieuActivity.class);
                    intent.putExtra(TkKenoTSItNhieuActivity.ARG_TYPE, TkKenoTSItNhieuActivity.KENO_TSBOSO);
                    break;
                }
                case ActionCode.TK_KENO_LONNHO: {
                    intent = new Intent(mContext, TkKenoTSItNhieuActivity.class);
                    intent.putExtra(TkKenoTSItNhieuActivity.ARG_TYPE, TkKenoTSItNhieuActivity.KENO_LONNHO);
                    break;
                }
                case ActionCode.TK_KENO_CHANLE: {
                    intent = new Intent(mContext, TkKenoTSItNhieuActivity.class);
                    intent.putExtra(TkKenoTSItNhieuActivity.ARG_TYPE, TkKenoTSItNhieuActivity.KENO_CHANLE);
                    break;
                }
                case ActionCode.TK_KENO_DAUDUOI: {
                    intent = new Intent(mContext, TkKenoTSItNhieuActivity.class);
                    intent.putExtra(TkKenoTSItNhieuActivity.ARG_TYPE, TkKenoTSItNhieuActivity.KENO_DAUDUOI);
                    break;
                }
                case ActionCode.TK_MEGA_TSUAT: {
                    intent = new Intent(mContext, TkKenoTSItNhieuActivity.class);
                    intent.putExtra(TkKenoTSItNhieuActivity.ARG_TYPE, TkKenoTSItNhieuActivity.MEGA_TSITNHIEU);
                    break;
                }
                case ActionCode.TK_MEGA_TSUAT_NGAY: {
                    intent = new Intent(mContext, TkKenoTSItNhieuActivity.class);
                    intent.putExtra(TkKenoTSItNhieuActivity.ARG_TYPE, TkKenoTSItNhieuActivity.MEGA_NGAY);
                    break;
                }
                case ActionCode.TK_MEGA_CHANLE: {
                    intent = new Intent(mContext, TkKenoTSItNhieuActivity.class);
                    intent.putExtra(TkKenoTSItNhieuActivity.ARG_TYPE, TkKenoTSItNhieuActivity.MEGA_CHANLE);
                    break;
                }
                case ActionCode.TK_MEGA_BD_JACKPOT: {
                    intent = new Intent(mContext, TkMegaJackpotActivity.class);
                    break;
                }
                default: {
                    break;
                }
            }
            if(intent != null) {
                // Added after the switch so every branch passes the entry's display name under
                // ARG_TITLE without repeating it in each case.
                intent.putExtra("ARG_TITLE", ai.getActionName());
                startActivity(intent);
            }
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
