/*
 * Shows, for one date, the provinces of a lottery group whose draw falls on that date's weekday,
 * and opens LotoCauLotteryActivity for the province the user taps. onCreate reads the arguments
 * written by newInstance, and onAttach keeps the host context and activity. onCreateView sets up
 * the list, then onViewCreated builds the province items and attaches the adapter. A tap comes
 * back through onClickActionItem, which forwards the stored group, view type, position and date,
 * along with the tapped province's id and name, in an Intent.
 */
package com.sysalin.xosotructiepv2.fragments.thongkecaus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.sysalin.xosotructiepv2.objects.locals.ActionItems;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the adapter's ActionItemHandler, so row taps arrive in onClickActionItem.
 */
public class ProvinceGroupByDateFragment extends Fragment implements ActionListAdapter.ActionItemHandler {
    private TextView tvDateView;

    private RecyclerView rvViews;
    private ActionListAdapter actionListAdapter;
    private LinearLayoutManager layoutManager;

    //content page
    private int mLotteryGroupId = 0;
    /**
     * Not used for display here; it is only passed on to the opened activity.
     */
    private int Position = 0;
    /**
     * Must be in dd/MM/yyyy form, because initDataList parses it with that pattern; it is also
     * inserted into the title.
     */
    private String strDateView = "";
    /**
     * The value 10 adds a title extra on tap; it defaults to 100 when the argument is absent.
     */
    private int mTypeViewCau = 0;

    /**
     * Stays null if the date cannot be parsed, because the list is only created after parsing
     * succeeds; the adapter then receives null.
     */
    private List<ActionItems> lProvinceMienActionItems = null;

    private Context mContext;
    private AppCompatActivity mAppCompatActivity;

    /**
     * The argument keys written here must match the keys read back in onCreate.
     */
    public static ProvinceGroupByDateFragment newInstance(int lotteryGroupId, String strDate, int typeViewCau, int position) {
        ProvinceGroupByDateFragment fragment = new ProvinceGroupByDateFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_LOTTERYGROUPID", lotteryGroupId);
        args.putString("ARG_DATEVIEW", strDate);
        args.putInt("ARG_TYPEVIEWCAU", typeViewCau);
        args.putInt("ARG_FRAGMENT_POSITION", position);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // With no group argument the MT group is used.
            mLotteryGroupId = getArguments().getInt("ARG_LOTTERYGROUPID", ConstantHelper.LOTTERY_GROUP_ID_MT);
            strDateView = getArguments().getString("ARG_DATEVIEW");
            mTypeViewCau = getArguments().getInt("ARG_TYPEVIEWCAU", 100);
            Position = getArguments().getInt("ARG_FRAGMENT_POSITION", 0);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_province_group_by_date, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initDataList must run before bindViews, because bindViews hands the finished list to the
        // new adapter.
        initDataList();
        bindViews();
    }

    //get context
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must be an AppCompatActivity, or this cast throws; onClickActionItem starts
        // activities through it.
        mAppCompatActivity = (AppCompatActivity) context;
    }

    private void bindViews() {
        try {
            actionListAdapter = new ActionListAdapter(lProvinceMienActionItems, R.drawable.ic_thongkecau, this, mContext);
            rvViews.setAdapter(actionListAdapter);

            // The localized format string takes the date string as its only argument.
            String strTitle = String.format(mContext.getResources().getString(R.string.title_date_view_list_province_loto_nhieucau), strDateView);
            tvDateView.setText(strTitle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initDataList() {
        try {
            Date dateView = DateTimeHelper.stringToDate(strDateView, "dd/MM/yyyy");

            // The weekday of the chosen date picks which provinces hold a draw that day.
            int dayOfWeek = DateTimeHelper.getDayOfWeek(dateView);
            lProvinceMienActionItems = new ArrayList<>();
            List<ProvinceObject> provinceObjects = ProvinceHelper.getProvinceListByDayOpen(dayOfWeek, mLotteryGroupId);
            // A null or empty result leaves the list empty, so the screen shows no rows.
            if (provinceObjects != null && provinceObjects.size() > 0) {
                for (int i = 0; i < provinceObjects.size(); i++) {
                    // The province id becomes the action code and is later sent as ARG_LOTTERYID.
                    lProvinceMienActionItems.add(new ActionItems(provinceObjects.get(i).getProvinceId(), provinceObjects.get(i).getProvinceName()));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initUI(View view) {
        try {
            tvDateView = view.findViewById(R.id.tvDateView);
            rvViews = view.findViewById(R.id.rvViews);
            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvViews.setLayoutManager(layoutManager);

            final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider));
            rvViews.addItemDecoration(dividerItemDecoration);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClickActionItem(ActionItems actionItems) {
        try {
            Intent lotteryIntent = new Intent(mContext, LotoCauLotteryActivity.class);
            lotteryIntent.putExtra("ARG_LOTTERYID", actionItems.getActionCode());
            // ARG_TITLE is only added when the view type is 10 and the group is not MB; in every
            // other case the extra is omitted.
            if (mTypeViewCau == 10) {
                if (mLotteryGroupId != ConstantHelper.LOTTERY_GROUP_ID_MB) {
                    // The MN group gets the MN title, and any other non-MB group gets the MT
                    // title.
                    String Title = mLotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN ? mContext.getResources().getString(R.string.title_soicau_mn) : mContext.getResources().getString(R.string.title_soicau_mt);
                    lotteryIntent.putExtra("ARG_TITLE", Title);
                }
            }

            lotteryIntent.putExtra("ARG_LOTTERYNAME", actionItems.getActionName());
            lotteryIntent.putExtra("ARG_TYPEVIEWCAU", mTypeViewCau);
            lotteryIntent.putExtra("ARG_FRAGMENT_POSITION", Position);
            lotteryIntent.putExtra("ARG_DATEVIEW", strDateView);
            mAppCompatActivity.startActivity(lotteryIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
