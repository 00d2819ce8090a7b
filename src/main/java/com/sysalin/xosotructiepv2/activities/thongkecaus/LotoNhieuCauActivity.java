/*
 * Shows the loto statistics screen with one bottom-navigation tab per region, swapping a region
 * fragment into the viewLayouts container and retitling the action bar whenever the tab changes.
 * onCreate runs initUI, which installs the toolbar, picks the starting tab from the stored region
 * priority and registers the tab listener. It then runs setViewFragment, which selects that tab.
 * Selecting the tab in code fires the listener, so the first fragment loads through the same path
 * as a user tap. TabSelectType is the shared state: initUI seeds it, the listener overwrites it on
 * each switch, and setViewFragment reads it once.
 */
package com.sysalin.xosotructiepv2.activities.thongkecaus;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.fragments.thongkecaus.LotoNhieuCauMienBacFragment;
import com.sysalin.xosotructiepv2.fragments.thongkecaus.LotoNhieuCauTrungNamFragment;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;

public class LotoNhieuCauActivity extends BaseAppCompatActivity {

    private BottomNavigationView bottomNav;
    private Fragment fragment;
    private LinearLayout viewLayouts;
    private Toolbar toolbar;
    /**
     * Holds TAB_XSMB, TAB_XSMN or TAB_XSMT once initUI has run; the empty default is what makes
     * initUI fall back to the stored region priority.
     */
    private String TabSelectType = "";
    private LinearLayout myAdviewContainer;
    private ActionBar actionBar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loto_nhieu_cau);
        // initUI must run before setViewFragment because it assigns bottomNav and registers the
        // listener that the selection triggers; without it no fragment is added.
        initUI();
        setViewFragment();
    }

    private void initUI() {
        try {
            // CREATE A TOOLBAR
            toolbar = findViewById(R.id.toolbar);
            // Installing the toolbar as the support action bar makes getSupportActionBar non-null
            // below and shows the up arrow that onSupportNavigateUp handles.
            setSupportActionBar(toolbar);
            if(getSupportActionBar() != null){
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
            actionBar = getSupportActionBar();

            // The title template's placeholder is replaced, in both its plain and escaped
            // spellings, by the cached name from PreferenceUtility.getCacheNameCau; a template
            // with neither spelling is shown unchanged.
            String message = getString(R.string.title_soicau);
            message = message.replace("Vị trí",
                    PreferenceUtility.getCacheNameCau(LotoNhieuCauActivity.this));
            message = message.replace("v\u1ecb tr\u00ed",
                    PreferenceUtility.getCacheNameCau(LotoNhieuCauActivity.this));
            actionBar.setTitle(message);

            // TabSelectType always starts empty in this class, so this branch always runs.
            // Priority 2 gives TAB_XSMN and 3 gives TAB_XSMT, while any other value, such as 0 or
            // 1, keeps the TAB_XSMB default assigned just before the switch.
            if (TabSelectType.isEmpty()) {
                int priority = PreferenceUtility.getPriorityRegion(LotoNhieuCauActivity.this);
                TabSelectType = "TAB_XSMB";
                switch (priority) {
                    case 2: {
                        TabSelectType = "TAB_XSMN";
                    }
                    break;
                    case 3: {
                        TabSelectType = "TAB_XSMT";
                    }
                    break;
                }
            }

            bottomNav = findViewById(R.id.bottomNav);
            // UIViewHelper decides which menu is inflated; the listener only reacts to the three
            // region item ids.
            int menuResId = UIViewHelper.getTKInflateMenuId(LotoNhieuCauActivity.this);
            bottomNav.inflateMenu(menuResId);
            bottomNav.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                            try {
                                switch (item.getItemId()) {
                                    case R.id.nav_loto_nc_bac:
                                    {
                                        // Each branch builds a new fragment and replaces whatever
                                        // is in viewLayouts. This tab uses
                                        // LotoNhieuCauMienBacFragment, while the other two share
                                        // LotoNhieuCauTrungNamFragment with a region group id.
                                        fragment = LotoNhieuCauMienBacFragment.newInstance(0,100, "",0,"");
                                        getSupportFragmentManager().beginTransaction()
                                                .replace(R.id.viewLayouts, fragment).commit();
                                        TabSelectType = "TAB_XSMB";
                                        if(actionBar != null){
                                            String message = getString(R.string.title_loto_nhieucau_mb);
                                            message = message.replace("Vị trí",
                                                    PreferenceUtility.getCacheNameCau(LotoNhieuCauActivity.this));
                                            message = message.replace("v\u1ecb tr\u00ed",
                                                    PreferenceUtility.getCacheNameCau(LotoNhieuCauActivity.this));
                                            actionBar.setTitle(message);
                                        }
                                    }
                                    // This case leaves the switch with break and reaches the
                                    // return true after it, which gives the same result as the
                                    // direct returns in the other two cases.
                                    break;
                                    case R.id.nav_loto_nc_nam:
                                    {
                                        // The two remaining tabs differ only in the ConstantHelper
                                        // group id; both pass 100 as the second argument.
                                        fragment = LotoNhieuCauTrungNamFragment.newInstance(ConstantHelper.LOTTERY_GROUP_ID_MN, 100);
                                        getSupportFragmentManager().beginTransaction()
                                                .replace(R.id.viewLayouts, fragment).commit();
                                        TabSelectType = "TAB_XSMN";
                                        if(actionBar != null){
                                            String message = getString(R.string.title_loto_nhieucau_mn);
                                            message = message.replace("Vị trí",
                                                    PreferenceUtility.getCacheNameCau(LotoNhieuCauActivity.this));
                                            message = message.replace("v\u1ecb tr\u00ed",
                                                    PreferenceUtility.getCacheNameCau(LotoNhieuCauActivity.this));
                                            actionBar.setTitle(message);
                                        }
                                    }
                                    return true;
                                    case R.id.nav_loto_nc_trung:
                                    {
                                        fragment = LotoNhieuCauTrungNamFragment.newInstance(ConstantHelper.LOTTERY_GROUP_ID_MT, 100);
                                        getSupportFragmentManager().beginTransaction()
                                                .replace(R.id.viewLayouts, fragment).commit();
                                        TabSelectType = "TAB_XSMT";
                                        if(actionBar != null){
                                            String message = getString(R.string.title_loto_nhieucau_mt);
                                            message = message.replace("Vị trí",
                                                    PreferenceUtility.getCacheNameCau(LotoNhieuCauActivity.this));
                                            message = message.replace("v\u1ecb tr\u00ed",
                                                    PreferenceUtility.getCacheNameCau(LotoNhieuCauActivity.this));
                                            actionBar.setTitle(message);
                                        }
                                    }
                                    return true;
                                    default:
                                        return false;
                                }
                                return true;
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                            }
                            return false;
                        }
                    }
            );

            // The ad container is set up last, so an exception in any earlier step skips the ad as
            // well.
            myAdviewContainer = findViewById(R.id.myAdviewContainer);
            AdViewHelper.setupAdView(myAdviewContainer, this, 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On BottomNavigationView, setSelectedItemId invokes the registered item listener. That
     * listener commits the first fragment and replaces the generic title from initUI with the
     * tab's own title. A TabSelectType outside the three cases selects nothing.
     */
    private void setViewFragment(){
        try {
            switch (TabSelectType){
                case "TAB_XSMB":{
                    bottomNav.setSelectedItemId(R.id.nav_loto_nc_bac);
                }break;
                case "TAB_XSMN":{
                    bottomNav.setSelectedItemId(R.id.nav_loto_nc_nam);
                }break;
                case "TAB_XSMT":{
                    bottomNav.setSelectedItemId(R.id.nav_loto_nc_trung);
                }break;
            }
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
}
