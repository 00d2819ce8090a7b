/*
 * Shows lottery results for one of two days, today or yesterday, and a bottom navigation bar swaps
 * a HomNayFragment into the content frame to switch between them. onCreate reads the ACTIVE_TAB
 * extra into activeTab, then InitComponents wires the bar, selects a tab and sets up the ad
 * container. Selecting a tab runs onNavigationItemSelected, which builds a new fragment, replaces
 * the frame's content and sets the title. The listener must be attached before any tab is selected
 * so that the first selection loads a fragment.
 */
package com.sysalin.xosotructiepv2.activities.ketqua;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.fragments.ketqua.HomNayFragment;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;

public class HomNayActivity extends BaseAppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * These are the values accepted in the ACTIVE_TAB extra. GetParams2 upper-cases the extra, so
     * "hq" also selects yesterday.
     */
    public static final String TAB_HOMNAY = "HN";
    public static final String TAB_HOMQUA = "HQ";
    /**
     * Stays empty when the activity starts without extras, and InitComponents treats that the same
     * as TAB_HOMNAY.
     */
    String activeTab = "";

    BottomNavigationView bottomNavBar;
    FrameLayout flContent;
    LinearLayout myAdviewContainer;

    /**
     * Holds the fragment most recently placed in flContent; each tab selection replaces it with a
     * new instance.
     */
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hom_nay);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        GetParams2();
        InitComponents();
    }

    protected void GetParams2() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            activeTab = extras.getString("ACTIVE_TAB", "HN").toUpperCase();
        }
    }

    protected void InitComponents() {
        flContent = (FrameLayout) findViewById(R.id.flContent);
        bottomNavBar = (BottomNavigationView) findViewById(R.id.bottomNavBar);
        myAdviewContainer = (LinearLayout) findViewById(R.id.myAdviewContainer);

        bottomNavBar.setOnNavigationItemSelectedListener(this);
        // The today tab is always loaded first. For TAB_HOMQUA the branch below then selects
        // yesterday, which replaces that fragment.
        bottomNavBar.setSelectedItemId(R.id.bottom_nav_homnay);
        AdViewHelper.setupAdView(myAdviewContainer, this, 1);

        if (activeTab.equals(TAB_HOMQUA)) {
            bottomNavBar.setSelectedItemId(R.id.bottom_nav_homqua);
        } else {
            // A non-empty Title extra overrides the default title, but only on the today tab.
            setTitle(getString(R.string.hom_nay));
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String titlePage  = extras.getString("Title", "");
                if (titlePage.length() > 0) setTitle(titlePage);
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.bottom_nav_homnay:
                // The first argument is 0 here and 1 for yesterday, and it is the only difference
                // between the two fragments.
                fragment = HomNayFragment.newInstance(0, 0, "");
                getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
                setTitle(getString(R.string.hom_nay));
                break;
            case R.id.bottom_nav_homqua:
                fragment = HomNayFragment.newInstance(1, 0,"");
                getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
                setTitle(getString(R.string.hom_qua));
                break;
        }
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Treats the toolbar's Up arrow as Back and reports the event as handled.
        onBackPressed();    return true;
    }
}
