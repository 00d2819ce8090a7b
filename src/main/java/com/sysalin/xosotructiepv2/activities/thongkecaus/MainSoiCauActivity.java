/*
 * Lists two statistics entries in a vertical RecyclerView and opens the matching activity when one
 * is tapped. onCreate builds the item list first, then the views, and binds the adapter last,
 * because the adapter needs both the list and rvViews. The activity is also the adapter's click
 * handler, so taps come back through onClickActionItem, which maps each ActionCode to
 * SoiCauActivity or LotoNhieuCauActivity.
 */
package com.sysalin.xosotructiepv2.activities.thongkecaus;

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
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainSoiCauActivity extends BaseAppCompatActivity
     implements  ActionListAdapter.ActionItemHandler
{
    private RecyclerView rvViews;
    private ActionListAdapter actionListAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Stays null until initDataList runs; if that method throws before assigning it, the adapter
     * receives null.
     */
    private List<ActionItems> lTKActionItems = null;

    private LinearLayout myAdviewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_soi_cau);
        initDataList();
        initUI();
        bindViews();
    }

    private void bindViews(){
        try{
            // The adapter gets the list, one icon drawable shared by the rows, a context, and this
            // activity as its ActionItemHandler.
            actionListAdapter = new ActionListAdapter(lTKActionItems,
                    R.drawable.ic_thongkecau,
                    this, this);
            rvViews.setAdapter(actionListAdapter);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Builds one ActionItems per entry of the lActionTKCaus string array and substitutes the
     * cached name for the placeholder in each label. Entry 0 is paired with SOICAU and entry 1
     * with SOICAU_LOTONHIEUCAU. Because the pairing is by position, the list is only filled when
     * the array has exactly two entries; any other length leaves it empty and the screen shows no
     * rows.
     */
    private void initDataList(){
        try {
            lTKActionItems = new ArrayList<>();
            String[] lActionItems = getResources().getStringArray(R.array.lActionTKCaus);
            List<String> listItems = Arrays.asList(lActionItems);
            if(listItems.size() == 2) {
                lTKActionItems.add(new ActionItems(
                        ActionCode.SOICAU,
                        listItems.get(0).replace("Vị trí",
                                PreferenceUtility.getCacheNameCau(MainSoiCauActivity.this))
                                .replace("v\u1ecb tr\u00ed",
                                        PreferenceUtility.getCacheNameCau(MainSoiCauActivity.this)))
                );
                lTKActionItems.add(new ActionItems(
                        ActionCode.SOICAU_LOTONHIEUCAU,
                        listItems.get(1).replace("Vị trí",
                                PreferenceUtility.getCacheNameCau(MainSoiCauActivity.this))
                                .replace("v\u1ecb tr\u00ed",
                                        PreferenceUtility.getCacheNameCau(MainSoiCauActivity.this))
                ));
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void initUI(){
        try {
            String name = getString(R.string.title_soicau);
            name = name.replace("Vị trí",
                            PreferenceUtility.getCacheNameCau(MainSoiCauActivity.this))
                            .replace("v\u1ecb tr\u00ed",
                                    PreferenceUtility.getCacheNameCau(MainSoiCauActivity.this));
            // Without a support action bar the title and up arrow are skipped, but the list setup
            // below still runs.
            if(getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(name);
            }

            rvViews = findViewById(R.id.rvViews);
            myAdviewContainer = findViewById(R.id.myAdviewContainer);
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvViews.setLayoutManager(layoutManager);
            // A custom divider drawable is drawn between the vertical rows.
            DividerItemDecoration itemDecor = new DividerItemDecoration(
                    this, DividerItemDecoration.VERTICAL);
            itemDecor.setDrawable(ContextCompat.getDrawable(
                    this, R.drawable.divider));
            rvViews.addItemDecoration(itemDecor);

            AdViewHelper.setupAdView(myAdviewContainer, this, 1);
        }
        catch (Exception ex){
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
            // intent stays null for any action code other than the two handled here, and then
            // nothing is started.
            Intent intent = null;

            int selectionCode = actionItem.getActionCode();
            switch (selectionCode){
                case ActionCode.SOICAU:{
                    // Neither intent carries an ACTIVE_TAB extra, so SoiCauActivity falls back to
                    // the stored region priority for its first tab.
                    intent = new Intent(this, SoiCauActivity.class);
                }
                break;
                case ActionCode.SOICAU_LOTONHIEUCAU:{
                    intent = new Intent(this, LotoNhieuCauActivity.class);
                }
                break;
            }

            if(intent != null){
                startActivity(intent);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
