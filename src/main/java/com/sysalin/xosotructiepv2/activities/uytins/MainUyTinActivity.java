/*
 * Hosts two bottom-navigation tabs that swap a fragment into the viewLayouts container and keep
 * the toolbar title in step with the chosen tab. onCreate inflates the layout, then initUI reads
 * the optional ACTIVE_TAB extra into TabSelectType and sets up the toolbar, the navigation
 * listener and the ad container. After that, setViewFragment selects the matching tab. That
 * selection goes through the listener, which builds the fragment, commits the replace and rewrites
 * TabSelectType and the title, so initUI must run before setViewFragment.
 */
package com.sysalin.xosotructiepv2.activities.uytins;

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
import com.sysalin.xosotructiepv2.fragments.uytins.TopTuanPagerFragment;
import com.sysalin.xosotructiepv2.fragments.uytins.UyTinFragment;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;

public class MainUyTinActivity extends BaseAppCompatActivity {

    private Toolbar                 toolbar;
    private BottomNavigationView    bottomNav;
    private LinearLayout            viewLayouts, myAdviewContainer;

    /**
     * Latest fragment built by the listener; it is replaced on every tab selection.
     */
    private Fragment                fragment;
    /**
     * Tab key, either "TAB_TOPTUAN" or "TAB_UYTIN"; it defaults to the first so a launch without
     * the extra opens that tab.
     */
    private String                  TabSelectType                           = "TAB_TOPTUAN";
    private ActionBar               actionBar                               = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_uy_tin);

        initUI();
        setViewFragment();
    }
    private void initUI() {
        try {
            if (getIntent().hasExtra("ACTIVE_TAB")) {
                // Any other string matches no tab in setViewFragment, so no fragment is shown
                // until the user taps one.
                TabSelectType = getIntent().getStringExtra("ACTIVE_TAB");
            }

            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }

            actionBar = getSupportActionBar();
            // The initial title matches the default tab; the listener overwrites it when the
            // selected tab is applied.
            actionBar.setTitle(R.string.title_a_top_tuan);

            bottomNav = findViewById(R.id.bottomNav);
            // Returning true marks the tapped item as selected; returning false, for an unknown id
            // or a caught exception, leaves the previous selection highlighted.
            bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                    try {
                        switch (menuItem.getItemId()) {
                            case R.id.nav_top_tuan:
                                // Each selection builds a fresh fragment instance, and replace()
                                // drops whatever was in the container.
                                fragment = TopTuanPagerFragment.newInstance();
                                getSupportFragmentManager().beginTransaction().replace(R.id.viewLayouts, fragment).commit();
                                TabSelectType = "TAB_TOPTUAN";
                                actionBar.setTitle(R.string.title_a_top_tuan);
                                return true;
                            case R.id.nav_uytin:
                                fragment = UyTinFragment.newInstance();
                                getSupportFragmentManager().beginTransaction().replace(R.id.viewLayouts, fragment).commit();
                                TabSelectType = "TAB_UYTIN";
                                actionBar.setTitle(R.string.title_a_uytin);
                                return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });

            myAdviewContainer = findViewById(R.id.myAdviewContainer);
            AdViewHelper.setupAdView(myAdviewContainer, this, 1);
        } catch (Exception e) {
            // Any failure during setup is only logged, and the steps after the failing one are
            // skipped.
            e.printStackTrace();
        }
    }

    /**
     * setSelectedItemId fires the navigation listener, and that listener is what actually loads
     * the first fragment; an unmatched TabSelectType selects nothing.
     */
    private void setViewFragment() {
        try {
            switch (TabSelectType) {
                case "TAB_TOPTUAN":
                    bottomNav.setSelectedItemId(R.id.nav_top_tuan);
                    break;
                case "TAB_UYTIN":
                    bottomNav.setSelectedItemId(R.id.nav_uytin);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts as back; returning true tells the framework the navigation was
        // handled.
        onBackPressed();
        return true;
    }

}
