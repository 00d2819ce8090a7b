/*
 * Shows a vertical list of statistics menu entries and opens the matching statistics screen when
 * one is tapped. onCreate first builds the entry list from two string-array resources, then sets
 * up the toolbar, list and ad container, and finally attaches an adapter that reports taps back
 * through onClickActionItem. Each entry pairs an ActionCode with its label, and SECTION_TITLE
 * entries split the list into a general loto group and a special-prize group. The tap handler
 * turns the code into an Intent for one activity, adds any mode extra, passes the label on as the
 * title and starts it.
 */
package com.sysalin.xosotructiepv2.activities.thongkes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.adapters.thongkes.ActionListAdapter;
import com.sysalin.xosotructiepv2.objects.locals.ActionCode;
import com.sysalin.xosotructiepv2.objects.locals.ActionItems;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainThongKeActivity extends BaseAppCompatActivity implements ActionListAdapter.ActionItemHandler {

    private RecyclerView rvViews;
    private LinearLayoutManager layoutManager;
    /**
     * Display order of the menu entries. initDataList fills it once and bindViews hands it to the
     * adapter, so it must be built before bindViews runs.
     */
    private List<ActionItems> lTKActionItems = null;
    private ActionListAdapter actionListAdapter;
    private LinearLayout myAdviewContainer = null;
    /**
     * Guard flag that makes onClickActionItem ignore a call that arrives while an earlier one is
     * still being handled. It is reset on both the normal path and the exception path.
     */
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_thong_ke);

        // Order matters: the list must exist and rvViews must be found before bindViews creates
        // and attaches the adapter.
        initDataList();

        initUI();

        bindViews();
    }

    private void bindViews() {
        try {
            // The activity is passed twice: once as the context and once as the ActionItemHandler
            // that receives taps.
            actionListAdapter = new ActionListAdapter(lTKActionItems, R.drawable.ic_thongke, this, this);
            actionListAdapter.setIsBold(0);
            rvViews.setAdapter(actionListAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initDataList() {
        try {
            lTKActionItems = new ArrayList<>();
            // Labels are matched to action codes by array position, not by their text, so
            // reordering either resource array changes which screen a label opens.
            List<String> lActionTKs = Arrays.asList(getResources().getStringArray(R.array.lActionTKs));
            List<String> lActionTKGiaiDBs = Arrays.asList(getResources().getStringArray(R.array.lActionTKGiaiDBs));
            // The whole first section is skipped unless the array has at least 15 labels, because
            // indexes 0 to 14 are read below. A shorter array leaves the section out instead of
            // throwing.
            if (lActionTKs.size() >= 15) {
                // Each section starts with a SECTION_TITLE entry that takes the array's first
                // label.
                lTKActionItems.add(new ActionItems(ActionCode.SECTION_TITLE, lActionTKs.get(0)));
                lTKActionItems.add(new ActionItems(ActionCode.TKTANSUAT_XUATHIEN, lActionTKs.get(1)));
                // Label index 14 is placed third, so the list order differs from the array order
                // here.
                lTKActionItems.add(new ActionItems(ActionCode.TKTANSUAT_LOTO, lActionTKs.get(14)));
                lTKActionItems.add(new ActionItems(ActionCode.TKLOTO_VENHIEUIT, lActionTKs.get(2)));
                lTKActionItems.add(new ActionItems(ActionCode.TKLOTO_0099, lActionTKs.get(3)));
                lTKActionItems.add(new ActionItems(ActionCode.TK_TONG, lActionTKs.get(4)));
                lTKActionItems.add(new ActionItems(ActionCode.TK_DAU, lActionTKs.get(5)));
                lTKActionItems.add(new ActionItems(ActionCode.TK_DUOI, lActionTKs.get(6)));
                lTKActionItems.add(new ActionItems(ActionCode.LOTO_DENKY_GAN, lActionTKs.get(7)));
                lTKActionItems.add(new ActionItems(ActionCode.LOTO_DENKY_GAN_CUCDAI, lActionTKs.get(8)));
                lTKActionItems.add(new ActionItems(ActionCode.TKLOTO_CHUKY, lActionTKs.get(9)));
                lTKActionItems.add(new ActionItems(ActionCode.TKLOTO_ITNHIEU_THU_XSMB, lActionTKs.get(10)));

                lTKActionItems.add(new ActionItems(ActionCode.TKLOTO_12_CONGIAP, lActionTKs.get(11)));
                lTKActionItems.add(new ActionItems(ActionCode.TKLOTO_TANSUAT_CAP_XSMB, lActionTKs.get(12)));
                lTKActionItems.add(new ActionItems(ActionCode.TKLOTO_NGAYNAY_NAMXUA, lActionTKs.get(13)));
            }

            // The special-prize section follows the same rule: it needs 8 labels (indexes 0 to 7),
            // or it is left out entirely.
            if (lActionTKGiaiDBs.size() >= 8) {
                lTKActionItems.add(new ActionItems(ActionCode.SECTION_TITLE, lActionTKGiaiDBs.get(0)));
                lTKActionItems.add(new ActionItems(ActionCode.TKDB, lActionTKGiaiDBs.get(1)));
                lTKActionItems.add(new ActionItems(ActionCode.DANDB_TUAN_XSMB, lActionTKGiaiDBs.get(2)));
                lTKActionItems.add(new ActionItems(ActionCode.TKDB_NAM, lActionTKGiaiDBs.get(3)));
                lTKActionItems.add(new ActionItems(ActionCode.TKDB_THANG, lActionTKGiaiDBs.get(4)));
                lTKActionItems.add(new ActionItems(ActionCode.TONG_DAU_DUOI_DB, lActionTKGiaiDBs.get(5)));
                lTKActionItems.add(new ActionItems(ActionCode.TKDB_NGAYHOMSAU, lActionTKGiaiDBs.get(6)));
                lTKActionItems.add(new ActionItems(ActionCode.TK2DB, lActionTKGiaiDBs.get(7)));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void initUI() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(R.string.title_thongke);
                // An optional Title extra from the launching screen overrides the resource title.
                // A missing key gives the empty default, so the resource title stays. This runs
                // only when an action bar exists.
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    String tTitle = extras.getString("Title", "");
                    if (tTitle.length() > 0) {
                        getSupportActionBar().setTitle(tTitle);
                    }
                }
            }

            rvViews = findViewById(R.id.rvViews);
            myAdviewContainer = findViewById(R.id.myAdviewContainer);

            // Vertical linear layout, with a custom divider drawable drawn between rows.
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvViews.setLayoutManager(layoutManager);

            DividerItemDecoration mDividerItemDecoration =
                    new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
            rvViews.addItemDecoration(mDividerItemDecoration);

            AdViewHelper.setupAdView(myAdviewContainer, this, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow behaves like Back; returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onClickActionItem(ActionItems pActionItem) {
        try {
            if (isClick) {
                return;
            } else {
                isClick = true;
            }

            Intent intent = null;
            // A code with no case here, such as a SECTION_TITLE row, leaves intent null, so that
            // tap starts nothing.
            switch (pActionItem.getActionCode()) {
                case ActionCode.TKTANSUAT_XUATHIEN:
                    intent = new Intent(this, TKTanSuatXuatHienActivity.class);
                    break;
                case ActionCode.TKLOTO_VENHIEUIT:
                    intent = new Intent(this, ThongKeLotoVeNhieuItActivity.class);
                    break;
                case ActionCode.TKLOTO_0099:
                    intent = new Intent(this, TKLoto0099Activity.class);
                    break;
                // The sum, head and tail entries share one activity and differ only by the
                // ARG_TYPENAME extra.
                case ActionCode.TK_TONG:
                    intent = new Intent(this, TKTongDauDuoiActivity.class);
                    intent.putExtra("ARG_TYPENAME", "Tong");
                    break;
                case ActionCode.TK_DAU:
                    intent = new Intent(this, TKTongDauDuoiActivity.class);
                    intent.putExtra("ARG_TYPENAME", "Dau");
                    break;
                case ActionCode.TK_DUOI:
                    intent = new Intent(this, TKTongDauDuoiActivity.class);
                    intent.putExtra("ARG_TYPENAME", "Duoi");
                    break;
                case ActionCode.TK_GAN_DB:
                    intent = new Intent(this, TKGanDBActivity.class);
                    break;
                case ActionCode.TKDB:
                    intent = new Intent(this, TKGiaiDBActivity.class);
                    break;
                // Both LOTO_DENKY entries open LotoDenKyActivity and choose its view with a
                // ConstantHelper value in ARG_TYPEVIEW_LOTODENKY.
                case ActionCode.LOTO_DENKY_GAN:
                    intent = new Intent(this, LotoDenKyActivity.class);
                    intent.putExtra("ARG_TYPEVIEW_LOTODENKY", ConstantHelper.LOTO_DENKY);
                    break;
                case ActionCode.LOTO_DENKY_GAN_CUCDAI:
                    intent = new Intent(this, LotoDenKyActivity.class);
                    intent.putExtra("ARG_TYPEVIEW_LOTODENKY", ConstantHelper.LOTO_DENKY_MAX);
                    break;
                case ActionCode.TKLOTO_CHUKY:
                    intent = new Intent(this, TKLotoTheoChuKyActivity.class);
                    break;
                case ActionCode.DANDB_TUAN_XSMB:
                    intent = new Intent(this, DanDBXSMBActivity.class);
                    break;
                // ThongKeLotoVeNhieuItActivity serves three entries: TKLOTO_VENHIEUIT sends no
                // ARG_TYPEVIEWCAU, this entry sends 2 and TKLOTO_12_CONGIAP sends 3.
                case ActionCode.TKLOTO_ITNHIEU_THU_XSMB:
                    intent = new Intent(this, ThongKeLotoVeNhieuItActivity.class);
                    intent.putExtra("ARG_TYPEVIEWCAU", 2);
                    break;
                case ActionCode.TKLOTO_12_CONGIAP:
                    intent = new Intent(this, ThongKeLotoVeNhieuItActivity.class);
                    intent.putExtra("ARG_TYPEVIEWCAU", 3);
                    break;
                case ActionCode.TKLOTO_TANSUAT_CAP_XSMB:
                    intent = new Intent(this, TKTanSuatCapLotoActivity.class);
                    break;
                case ActionCode.TKDB_NAM:
                    intent = new Intent(this, TKDBYearActivity.class);
                    break;
                case ActionCode.TKDB_THANG:
                    intent = new Intent(this, TKDBMonthActivity.class);
                    break;
                case ActionCode.TKLOTO_NGAYNAY_NAMXUA:
                    intent = new Intent(this, LotoNgayNayNamXuaActivity.class);
                    break;
                case ActionCode.TONG_DAU_DUOI_DB:
                    intent = new Intent(this, TKTongDauDuoiDBActivity.class);
                    break;
                case ActionCode.TKDB_NGAYHOMSAU:
                    intent = new Intent(this, TKDBByDateActivity.class);
                    break;
                case ActionCode.TKTANSUAT_LOTO:
                    intent = new Intent(this, TKTanSuatLotoActivity.class);
                    break;
                case ActionCode.TK2DB:
                    intent = new Intent(this, TK2SoGiaiDBActivity.class);
                    break;
            }

            if (intent != null) {
                // Every started screen receives the tapped entry's label as ARG_TITLE.
                intent.putExtra("ARG_TITLE", pActionItem.getActionName());
                startActivity(intent);
            }

            // The flag is released as soon as startActivity returns, so the guard covers only the
            // time spent inside this method.
            isClick = false;
        } catch (Exception ex) {
            ex.printStackTrace();
            isClick = false;
        }
    }
}
