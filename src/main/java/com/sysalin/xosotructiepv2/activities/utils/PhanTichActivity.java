/*
 * Hosts a bottom-navigation screen with three tabs, each of which shows a PhanTichFragment built
 * with its own integer argument in the fragment_phantich container. The starting tab comes from
 * the ACTIVE_TAB extra, or otherwise from the priority region preference. It is applied by
 * selecting the matching menu item, which runs the same listener a user tap would. The listener
 * keeps TabSelectType and the action bar title in step with the fragment on screen, and a banner
 * ad is set up at the end of onCreate.
 */
package com.sysalin.xosotructiepv2.activities.utils;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.fragments.utils.PhanTichFragment;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

public class PhanTichActivity extends BaseAppCompatActivity {

    /**
     * Switched on by setViewFragment; it is updated by the listener each time a tab loads.
     */
    private String TabSelectType = "";
    private Fragment fragment;
    private BottomNavigationView bottomNav;
    /**
     * Kept so the navigation listener can retitle the bar; the listener checks it for null before
     * use.
     */
    private ActionBar actionBar=null;

    private Toolbar toolbar ;
    private LinearLayout myAdviewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_phan_tich);

        toolbar = (Toolbar) findViewById(R.id.toolbarLogin);
        TextView mTitle= toolbar.findViewById(R.id.toolbar_title);

        Bundle bundle=getIntent().getExtras();
        // An optional "Title" extra replaces the toolbar text; an empty value keeps the layout's
        // default.
        if(bundle!=null) {
            String Title = bundle.getString("Title", "");
            if (Title.length()>0) mTitle.setText(Title);
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        actionBar=getSupportActionBar();

        // An explicit ACTIVE_TAB extra takes priority over the region preference.
        if (getIntent().hasExtra("ACTIVE_TAB")) {
            TabSelectType = getIntent().getStringExtra("ACTIVE_TAB");
        }

        // Region 2 maps to TAB_XSMN and region 3 to TAB_XSMT; any other value falls back to
        // TAB_XSMB.
        if(TabSelectType.isEmpty()){
            int region = PreferenceUtility.getPriorityRegion(this);
            TabSelectType = "TAB_XSMB";
            if(region==2){
                TabSelectType = "TAB_XSMN";
            }
            else if(region==3){
                TabSelectType = "TAB_XSMT";
            }
        }
        // Implement Bottom Bar
        bottomNav = (BottomNavigationView) findViewById(R.id.nav_view);

        // UIViewHelper chooses the menu resource at run time, so the three item ids used below
        // must exist in whichever menu it returns.
        int tkID = UIViewHelper.getTKInflateMenuId(this);
        bottomNav.inflateMenu(tkID);

        // Each tab replaces the container's fragment instead of adding one, so only one
        // PhanTichFragment is attached at a time. For example, tapping the second tab creates
        // newInstance(412) and sets the title to title_pt_mn.
        bottomNav.setOnNavigationItemSelectedListener(
                        new BottomNavigationView.OnNavigationItemSelectedListener() {
                            @Override
                            public boolean onNavigationItemSelected(MenuItem item) {

                                try {

                                    switch (item.getItemId()) {
                                        case R.id.nav_loto_nc_bac: {
                                            fragment = PhanTichFragment.newInstance(411);
                                            FragmentManager fragmentManager = getSupportFragmentManager();
                                            fragmentManager.beginTransaction().replace(R.id.fragment_phantich, fragment).commit();
                                            TabSelectType = "TAB_XSMB";
                                            if (actionBar != null)
                                                actionBar.setTitle(R.string.title_pt_mb);
                                            return true;
                                        }
                                        case R.id.nav_loto_nc_nam: {
                                            fragment = PhanTichFragment.newInstance(412);
                                            FragmentManager fragmentManager = getSupportFragmentManager();
                                            fragmentManager.beginTransaction().replace(R.id.fragment_phantich, fragment).commit();
                                            TabSelectType = "TAB_XSMN";
                                            if (actionBar != null)
                                                actionBar.setTitle(R.string.title_pt_mn);
                                            return true;
                                        }
                                        case R.id.nav_loto_nc_trung: {
                                            fragment = PhanTichFragment.newInstance(413);
                                            FragmentManager fragmentManager = getSupportFragmentManager();
                                            fragmentManager.beginTransaction().replace(R.id.fragment_phantich, fragment).commit();
                                            TabSelectType = "TAB_XSMT";
                                            if (actionBar != null)
                                                actionBar.setTitle(R.string.title_pt_mt);
                                            return true;
                                        }

                                        default:
                                            // Returning false for an unknown item leaves the
                                            // selection unchanged.
                                            return false;
                                    }

                                } catch (Exception ex) {
                                    // Any failure while building or committing the fragment is
                                    // logged, and the item is reported as not selected.
                                    ex.printStackTrace();
                                }
                                return false;
                            }
                        });

        // This call must come after the listener is attached, because setSelectedItemId fires the
        // listener, and the listener loads the first fragment.
        setViewFragment();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Setup Ads
        myAdviewContainer = (LinearLayout) findViewById(R.id.myAdviewContainer);
        AdViewHelper.setupAdView(myAdviewContainer,this,1);

    }




    /**
     * Selects the bottom-nav item that matches TabSelectType, which loads its fragment through the
     * listener; a value outside the three cases selects nothing here.
     */
    private void setViewFragment() {

        try {
            switch (TabSelectType) {
                case "TAB_XSMB": {
                    bottomNav.setSelectedItemId(R.id.nav_loto_nc_bac);
                    break;
                }
                case "TAB_XSMN": {
                    bottomNav.setSelectedItemId(R.id.nav_loto_nc_nam);
                    break;
                }

                case "TAB_XSMT": {
                    bottomNav.setSelectedItemId(R.id.nav_loto_nc_trung);
                    break;
                }
            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }


}
