/*
 * Shows the region-based cau screen, where bottom-navigation tabs swap a CauMienBacListFragment or
 * a group-specific LotoNhieuCauTrungNamFragment into viewLayouts and retitle the action bar.
 * onCreate runs initUI, which resolves the starting tab from the ACTIVE_TAB intent extra, or else
 * from the stored region priority, and registers the tab listener. It then runs setViewFragment,
 * whose selection in code fires that listener to load the first fragment. TabSelectType carries
 * the chosen tab between these steps and is updated on each switch.
 */
package com.sysalin.xosotructiepv2.activities.thongkecaus;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.fragments.soicaus.CauMienBacListFragment;
import com.sysalin.xosotructiepv2.fragments.thongkecaus.LotoNhieuCauTrungNamFragment;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;

public class SoiCauActivity extends BaseAppCompatActivity {

    private BottomNavigationView bottomNav;
    private Fragment fragment;
    private LinearLayout viewLayouts;
    /**
     * Empty until initUI fills it; an ACTIVE_TAB extra, upper-cased, takes precedence over the
     * region priority.
     */
    private String TabSelectType = "";
    LinearLayout myAdviewContainer;
    /**
     * Remains null when there is no support action bar, and every title update is then skipped.
     */
    private ActionBar actionBar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soi_cau);
        initUI();
        setViewFragment();
    }

    private void initUI() {
        try {
            // No toolbar is installed here, so this depends on an action bar already being
            // present; when there is none, the title and up arrow are not set.
            if (getSupportActionBar() != null) {
                actionBar = getSupportActionBar();
                actionBar.setDisplayHomeAsUpEnabled(true);
                String name = getString(R.string.title_soicau);
                name = name.replace("Vị trí",
                                PreferenceUtility.getCacheNameCau(SoiCauActivity.this))
                                .replace("v\u1ecb tr\u00ed",
                                        PreferenceUtility.getCacheNameCau(SoiCauActivity.this));
                actionBar.setTitle(name);
            }

            // Upper-casing makes the extra case-insensitive, so a caller passing tab_xsmn gets
            // TAB_XSMN. A non-empty value that matches none of the three names skips the priority
            // fallback; setViewFragment then selects no tab and adds no fragment.
            Bundle args = getIntent().getExtras();
            if (args != null) {
                TabSelectType = args.getString("ACTIVE_TAB", "").toUpperCase();
            }
            // With no usable extra, priority 2 maps to TAB_XSMN, 3 maps to TAB_XSMT, and any other
            // value keeps TAB_XSMB.
            if (TabSelectType.isEmpty()) {
                int priority = PreferenceUtility.getPriorityRegion(SoiCauActivity.this);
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
            // The tab set comes from the same UIViewHelper menu as the loto screen, and the item
            // ids are shared with it.
            int menuResId = UIViewHelper.getTKInflateMenuId(SoiCauActivity.this);
            bottomNav.inflateMenu(menuResId);
            bottomNav.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                            try {
                                String name = "";

                                switch (item.getItemId()) {
                                    case R.id.nav_loto_nc_bac:
                                    {
                                        // This tab's fragment takes no arguments, unlike the other
                                        // two tabs, which share LotoNhieuCauTrungNamFragment with
                                        // a group id.
                                        fragment = CauMienBacListFragment.newInstance();
                                        getSupportFragmentManager().beginTransaction()
                                                .replace(R.id.viewLayouts, fragment).commit();
                                        TabSelectType = "TAB_XSMB";
                                        name = getString(R.string.title_soicau_mb);
                                        name = name.replace("Vị trí",
                                                        PreferenceUtility.getCacheNameCau(SoiCauActivity.this))
                                                        .replace("v\u1ecb tr\u00ed",
                                                                PreferenceUtility.getCacheNameCau(SoiCauActivity.this));
                                        // The title is computed even when actionBar is null but is
                                        // only applied when it exists.
                                        if(actionBar != null){
                                            actionBar.setTitle(name);
                                        }
                                    }
                                    // Leaves the switch to reach the return true below, matching
                                    // the direct returns of the other cases.
                                    break;
                                    case R.id.nav_loto_nc_nam:
                                    {
                                        // Uses the same fragment type and group id as the loto
                                        // screen's tab, but passes 10 as the second argument
                                        // instead of 100.
                                        fragment = LotoNhieuCauTrungNamFragment.newInstance(ConstantHelper.LOTTERY_GROUP_ID_MN, 10);
                                        getSupportFragmentManager().beginTransaction()
                                                .replace(R.id.viewLayouts, fragment).commit();
                                        TabSelectType = "TAB_XSMN";
                                        name = getString(R.string.title_soicau_mn);
                                        name = name.replace("Vị trí",
                                                        PreferenceUtility.getCacheNameCau(SoiCauActivity.this))
                                                        .replace("v\u1ecb tr\u00ed",
                                                                PreferenceUtility.getCacheNameCau(SoiCauActivity.this));
                                        if(actionBar != null){
                                            actionBar.setTitle(name);
                                        }
                                    }
                                    return true;
                                    case R.id.nav_loto_nc_trung:
                                    {
                                        fragment = LotoNhieuCauTrungNamFragment.newInstance(ConstantHelper.LOTTERY_GROUP_ID_MT, 10);
                                        getSupportFragmentManager().beginTransaction()
                                                .replace(R.id.viewLayouts, fragment).commit();
                                        TabSelectType = "TAB_XSMT";
                                        name = getString(R.string.title_soicau_mt);
                                        name = name.replace("Vị trí",
                                                        PreferenceUtility.getCacheNameCau(SoiCauActivity.this))
                                                        .replace("v\u1ecb tr\u00ed",
                                                                PreferenceUtility.getCacheNameCau(SoiCauActivity.this));
                                        if(actionBar != null){
                                            actionBar.setTitle(name);
                                        }
                                    }
                                    return true;
                                    default:
                                        return false;
                                }
                                return true;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            return false;
                        }
                    }
            );

            myAdviewContainer = findViewById(R.id.myAdviewContainer);
            AdViewHelper.setupAdView(myAdviewContainer, this, 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on setSelectedItemId calling the listener registered in initUI. If initUI failed
     * before assigning bottomNav, the resulting exception is caught here and no fragment is
     * loaded.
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
