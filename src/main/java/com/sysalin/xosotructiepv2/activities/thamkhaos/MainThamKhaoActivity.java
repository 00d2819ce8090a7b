/*
 * Hosts a screen with a toolbar, an ad container and a bottom navigation bar whose three items
 * each swap a ThamKhaoMienPagerFragment for region 1, 2 or 3 into R.id.viewLayouts. onCreate first
 * runs initUI, which sets the title, picks the starting tab key from the ACTIVE_TAB extra or else
 * from the saved priority region, and attaches the navigation listener. It then runs
 * setViewFragment, which selects the matching item so that the listener places the first fragment.
 * TabSelectType is the shared state: initUI writes it, setViewFragment reads it, and the listener
 * updates it on every tab change.
 */
package com.sysalin.xosotructiepv2.activities.thamkhaos;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.fragments.thamkhaos.ThamKhaoMienPagerFragment;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

public class MainThamKhaoActivity extends BaseAppCompatActivity {
    private BottomNavigationView bottomNav;
    private Fragment fragment;
    private LinearLayout viewLayouts;
    /**
     * Holds one of "TAB_XSMB", "TAB_XSMN" or "TAB_XSMT" once initUI has run. An empty value means
     * no tab has been chosen yet.
     */
    private String TabSelectType = "";
    private Toolbar toolbar;
    private ActionBar actionBar = null;
    private LinearLayout myAdviewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tham_khao);
        initUI();
        setViewFragment();
    }


    private void initUI() {
        try {
            // Set up the support action bar
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
            actionBar = getSupportActionBar();
            actionBar.setTitle(R.string.title_thamkhao);

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The key is upper-cased, so "tab_xsmn" matches "TAB_XSMN". A missing key yields
                // "", which triggers the region fallback below.
                TabSelectType = extras.getString("ACTIVE_TAB", "").toUpperCase();
                String ActionBarTitle = extras.getString("Title", "");
                // An empty Title extra keeps the string-resource title that was set just above.
                if (ActionBarTitle.length() > 0) {
                    actionBar.setTitle(ActionBarTitle);
                }
            }
            if (TabSelectType.isEmpty()) {
                // 2 = south region, 3 = central region, otherwise north
                int region = PreferenceUtility.getPriorityRegion(this);
                // Every region value other than 2 or 3 leaves the north key. For example, region 0
                // gives "TAB_XSMB".
                TabSelectType = "TAB_XSMB";
                if (region == 2) {
                    TabSelectType = "TAB_XSMN";
                } else if (region == 3) {
                    TabSelectType = "TAB_XSMT";
                }
            }


            bottomNav = findViewById(R.id.bottomNav);
            bottomNav.inflateMenu(UIViewHelper.getTKInflateMenuId(this));
            // This listener must be attached before setViewFragment runs, because the initial
            // setSelectedItemId call goes through it to place the first fragment.
            bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    try {
                        switch (item.getItemId()) {
                            case R.id.nav_loto_nc_bac:
                                fragment = ThamKhaoMienPagerFragment.newInstance(1);
                                // replace removes whatever fragment is currently in viewLayouts,
                                // so only one region pager is shown at a time.
                                getSupportFragmentManager().beginTransaction().replace(R.id.viewLayouts, fragment).commit();
                                TabSelectType = "TAB_XSMB";
                                return true;
                            case R.id.nav_loto_nc_nam:
                                fragment = ThamKhaoMienPagerFragment.newInstance(2);
                                getSupportFragmentManager().beginTransaction().replace(R.id.viewLayouts, fragment).commit();
                                TabSelectType = "TAB_XSMN";
                                return true;
                            case R.id.nav_loto_nc_trung:
                                fragment = ThamKhaoMienPagerFragment.newInstance(3);
                                getSupportFragmentManager().beginTransaction().replace(R.id.viewLayouts, fragment).commit();
                                TabSelectType = "TAB_XSMT";
                                return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning false for an unknown id, or after an exception, leaves the bar's
                    // current selection unchanged.
                    return false;
                }

            });


            // show ads
            myAdviewContainer = findViewById(R.id.myAdviewContainer);
            AdViewHelper.setupAdView(myAdviewContainer, MainThamKhaoActivity.this, 1);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setViewFragment() {
        try {
            // An ACTIVE_TAB value that is none of the three keys reaches the default branch. No
            // item is selected there, so no fragment is placed until the user taps a tab.
            switch (TabSelectType) {
                case "TAB_XSMB":
                    bottomNav.setSelectedItemId(R.id.nav_loto_nc_bac);
                    break;
                case "TAB_XSMN":
                    bottomNav.setSelectedItemId(R.id.nav_loto_nc_nam);
                    break;
                case "TAB_XSMT":
                    bottomNav.setSelectedItemId(R.id.nav_loto_nc_trung);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
