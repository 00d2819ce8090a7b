/*
 * Shows a menu of three lo gan actions and opens a matching activity when one is tapped. onCreate
 * must build the item list before bindViews hands it to the ActionListAdapter. The adapter calls
 * back into onClickActionItem, which maps each action code to an activity and passes the item's
 * name as its title.
 */
package com.sysalin.xosotructiepv2.activities.logans;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKGanDBActivity;
import com.sysalin.xosotructiepv2.adapters.thongkes.ActionListAdapter;
import com.sysalin.xosotructiepv2.objects.locals.ActionCode;
import com.sysalin.xosotructiepv2.objects.locals.ActionItems;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainLoGanActivity extends BaseAppCompatActivity implements ActionListAdapter.ActionItemHandler {
    private LinearLayout myAdviewContainer;
    private RecyclerView rvViews;
    private LinearLayoutManager layoutManager;
    private ActionListAdapter actionListAdapter;
    /**
     * Stays empty, with no rows shown, unless the string array has the expected length.
     */
    private List<ActionItems> lTKActionItems = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_lo_gan);
        // Must run before bindViews; otherwise the adapter would receive a null list.
        initDataList();
        initUI();
        bindViews();
    }

    private void bindViews() {
        try {
            actionListAdapter = new ActionListAdapter(lTKActionItems, R.drawable.ic_logan, this, this);
            rvViews.setAdapter(actionListAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initDataList() {
        try {
            lTKActionItems = new ArrayList<>();
            List<String> strings = Arrays.asList(getResources().getStringArray(R.array.lActionLoGans));
            // Items are added only when the resource array has exactly three entries, because each
            // entry is paired by position with a fixed action code. With any other length the menu
            // stays empty.
            if (strings.size() == 3) {
                lTKActionItems.add(new ActionItems(ActionCode.LOGAN_THONGKE, strings.get(0)));
                lTKActionItems.add(new ActionItems(ActionCode.LOGAN_DENNGUONGCUCDAI, strings.get(1)));
                lTKActionItems.add(new ActionItems(ActionCode.TK_GAN_DB, strings.get(2)));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initUI() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(R.string.home_menu_logan);
                // A non-empty "Title" extra from the caller replaces the default title; a missing
                // or empty one keeps the default.
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    String title = bundle.getString("Title", "");
                    if (title.length() > 0) {
                        getSupportActionBar().setTitle(title);
                    }
                }
            }
            rvViews = findViewById(R.id.rvViews);
            myAdviewContainer = findViewById(R.id.myAdviewContainer);
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvViews.setLayoutManager(layoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
            rvViews.addItemDecoration(dividerItemDecoration);
            AdViewHelper.setupAdView(myAdviewContainer, this, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClickActionItem(ActionItems actionItem) {
        try {
            Intent intent = null;
            // An action code that matches no case leaves intent null, so the tap does nothing.
            switch (actionItem.getActionCode()) {
                case ActionCode.LOGAN_THONGKE:
                    intent = new Intent(this, MainThongKeLoGanActivity.class);
                    break;
                case ActionCode.LOGAN_DENNGUONGCUCDAI:
                    intent = new Intent(this, GanDenNguongCucDaiActivity.class);
                    break;
                case ActionCode.TK_GAN_DB:
                    intent = new Intent(this, TKGanDBActivity.class);
                    break;
            }
            if (intent != null) {
                // The tapped item's label is sent under "ARG_TITLE", which is a different key from
                // the "Title" key this activity reads.
                intent.putExtra("ARG_TITLE", actionItem.getActionName());
                startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
