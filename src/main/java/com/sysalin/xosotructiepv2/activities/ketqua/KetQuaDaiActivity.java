/*
 * Shows per-lottery results for the southern and central regions, and a bottom navigation bar
 * swaps a HomNayFragment into the content frame to switch between them. onCreate sets the title,
 * letting a non-empty Title extra override the default. InitComponents then inflates the bar's
 * menu, selects the starting tab and sets up the ad container. If the stored priority region is
 * the southern group, the screen starts on the southern tab; any other value starts it on the
 * central tab.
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
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;

public class KetQuaDaiActivity extends BaseAppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    BottomNavigationView bottomNavBar;
    FrameLayout flContent;
    LinearLayout myAdviewContainer;

    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ket_qua_dai);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.home_menu_ketquadai));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String titlePage  = extras.getString("Title", "");
            if (titlePage.length() > 0) setTitle(titlePage);
        }

        InitComponents();
    }

    protected void InitComponents() {
        flContent = (FrameLayout) findViewById(R.id.flContent);
        bottomNavBar = (BottomNavigationView) findViewById(R.id.bottomNavBar);
        myAdviewContainer = (LinearLayout) findViewById(R.id.myAdviewContainer);

        // The listener is attached before the menu is inflated and a tab is selected. This lets
        // the initial setSelectedItemId call reach onNavigationItemSelected and load the first
        // fragment.
        bottomNavBar.setOnNavigationItemSelectedListener(this);
        bottomNavBar.inflateMenu(UIViewHelper.getKQDInflateMenuId(this));

        if (PreferenceUtility.getPriorityRegion(this) == ConstantHelper.LOTTERY_GROUP_ID_MN)
            bottomNavBar.setSelectedItemId(R.id.bottom_nav_mn);
        else bottomNavBar.setSelectedItemId(R.id.bottom_nav_mt);

        AdViewHelper.setupAdView(myAdviewContainer, this, 1);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Both tabs pass 2 as the first argument and differ only in the second: 2 for southern and
        // 3 for central. Unlike the other tabbed screens, this one keeps its title when tabs
        // switch.
        switch (item.getItemId()) {
            case R.id.bottom_nav_mn:
                fragment = HomNayFragment.newInstance(2, 2, "");
                getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
                break;
            case R.id.bottom_nav_mt:
                fragment = HomNayFragment.newInstance(2, 3, "");
                getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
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
