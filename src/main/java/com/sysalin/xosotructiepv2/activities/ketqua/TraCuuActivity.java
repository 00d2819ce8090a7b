/*
 * Lookup screen that swaps three fragments in flContent from a bottom navigation bar: checking
 * numbers, lookup by province and lookup by date. InitComponents makes the toolbar the action bar.
 * It titles the toolbar from the "Title" extra when that extra is non-empty, and from a string
 * resource otherwise. It then registers this activity as the bar's listener and selects the
 * province tab, which runs onNavigationItemSelected and loads the first fragment.
 */
package com.sysalin.xosotructiepv2.activities.ketqua;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.fragments.ketqua.DoSoLotoFragment;
import com.sysalin.xosotructiepv2.fragments.ketqua.TraCuuTheoNgayFragment;
import com.sysalin.xosotructiepv2.fragments.ketqua.TraCuuTheoTinhFragment;

public class TraCuuActivity extends BaseAppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    BottomNavigationView bottomNavBar;
    FrameLayout flContent;
    private Fragment fragment;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tra_cuu);
        InitComponents();
    }

    protected void InitComponents() {
        flContent = (FrameLayout)findViewById(R.id.flContent);
        bottomNavBar = (BottomNavigationView)findViewById(R.id.bottomNavBar);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.home_menu_tracuu));
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            String title = arguments.getString("Title","");
            // An empty string, like a missing key, keeps the resource title.
            if(title.length()>0) toolbar.setTitle(title);
        }
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // This must come before setSelectedItemId, or the initial selection would load no
        // fragment.
        bottomNavBar.setOnNavigationItemSelectedListener(this);
        bottomNavBar.setSelectedItemId(R.id.bottom_nav_theodai);
    }

    /**
     * Each tab builds a new fragment and replaces the current one without adding it to the back
     * stack, so switching tabs leaves nothing to step back through. setTitle then renames the
     * action bar, and it runs after any "Title" extra has been applied.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.bottom_nav_doso:
                fragment = DoSoLotoFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
                setTitle("Dò số Lô tô");
                break;

            case R.id.bottom_nav_theodai:
                fragment = TraCuuTheoTinhFragment.newInstance(0,"");
                getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
                setTitle("Tra cứu theo Tỉnh");
                break;

            case R.id.bottom_nav_theongay:
                fragment = TraCuuTheoNgayFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
                setTitle("Tra cứu theo ngày");
                break;
        }
        // Returning true marks the tapped item as selected.
        return true;
    }

    /**
     * Up acts like the back button rather than opening a parent screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
