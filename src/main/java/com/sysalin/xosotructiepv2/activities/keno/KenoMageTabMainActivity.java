/*
 * Shows Keno or Mega statistics actions in a content frame, switched by a bottom navigation bar.
 * onCreate reads the extras, sets up the toolbar, then selects the opening bottom item. That
 * selection calls onNavigationItemSelected, which replaces the fragment in flContent and sets the
 * toolbar title to the item's title. A non-empty Title extra is then set again, so it wins for the
 * opening tab.
 */
package com.sysalin.xosotructiepv2.activities.keno;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.fragments.keno.MenuTKActionsFragment;

/**
 * Keno and Mega statistics menus, one bottom tab each (MenuTKActionsFragment TK_KENO and TK_MEGA).
 * The ACTIVE_TAB extra "TKMEGA" opens on Mega, any other value on Keno; "Title" names the opening
 * tab.
 */
public class KenoMageTabMainActivity extends BaseAppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * The ACTIVE_TAB value that opens the Mega tab. It is compared with equals, so case matters.
     */
    public static final String TAB_MEGA = "TKMEGA";

    Toolbar toolbar;
    BottomNavigationView bottomNavBar;
    private Fragment fragment;
    String activeTab = "";
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keno_mage_tab_main);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            activeTab = extras.getString("ACTIVE_TAB", "");
            title = extras.getString("Title", "");
        }

        toolbar = findViewById(R.id.toolbar);
        // Given before setSupportActionBar, so the action bar keeps the toolbar's titles.
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        bottomNavBar = findViewById(R.id.bottomNavBar);
        bottomNavBar.setOnNavigationItemSelectedListener(this);
        bottomNavBar.setSelectedItemId(TAB_MEGA.equals(activeTab) ? R.id.bottom_nav_tk_mega : R.id.bottom_nav_tk_keno);
        // Runs after the selection above has already set the item's title, so a given title
        // replaces it. An empty Title keeps the item's title.
        if (title.length() > 0) toolbar.setTitle(title);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Any item other than the Mega one maps to Keno.
        int typeId = item.getItemId() == R.id.bottom_nav_tk_mega ? MenuTKActionsFragment.TK_MEGA : MenuTKActionsFragment.TK_KENO;
        fragment = MenuTKActionsFragment.newInstance(typeId);
        // replace removes the previous tab's fragment, so each selection, including a reselect,
        // builds a fresh MenuTKActionsFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
        toolbar.setTitle(item.getTitle());
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
