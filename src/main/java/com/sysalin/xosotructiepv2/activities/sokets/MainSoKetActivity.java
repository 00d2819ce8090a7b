/*
 * Hosts three bottom tabs swapped into the viewLayouts container: a SoKetFragment built with 0, a
 * LoKetFragment and a KetNhieuPagerFragment. The starting tab is the ACTIVE_TAB intent extra, or
 * TAB_SOKET without it. setViewFragment turns that key into a bottom navigation selection, and the
 * listener then swaps the fragment, stores the key and sets the title. The options menu depends on
 * that key: each tab switch calls invalidateOptionsMenu, and onCreateOptionsMenu adds a search box
 * only on the loket tab. Text typed there is debounced through a shared Handler before it reaches
 * LoKetFragment.filterCustomer.
 */
package com.sysalin.xosotructiepv2.activities.sokets;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.fragments.sokets.KetNhieuPagerFragment;
import com.sysalin.xosotructiepv2.fragments.sokets.LoKetFragment;
import com.sysalin.xosotructiepv2.fragments.sokets.SoKetFragment;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;

public class MainSoKetActivity extends BaseAppCompatActivity {

    private Toolbar toolbar;
    private LinearLayout viewLayouts;
    private Fragment fragment;
    private BottomNavigationView bottomNav;
    /**
     * Current tab key, read by both setViewFragment and onCreateOptionsMenu. Unlike the lo ket
     * screen, the intent value is used without uppercasing. It is also not saved in instance
     * state, so a recreated screen goes back to the launch tab.
     */
    private String TabSelectType = "TAB_SOKET";
    private ActionBar actionBar = null;
    private LinearLayout myAdviewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_so_ket);
        // Without this extra, TabSelectType keeps TAB_SOKET.
        if (getIntent().hasExtra("ACTIVE_TAB")) {
            TabSelectType = getIntent().getStringExtra("ACTIVE_TAB");
        }
        initUI();
        // Must run after initUI, which creates bottomNav and its listener. Selecting an item here
        // fires that listener and so shows the first fragment.
        setViewFragment();
    }

    private void initUI() {
        try {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
            actionBar = getSupportActionBar();
            // Initial title; the listener's tab branch overwrites it as soon as setViewFragment
            // selects a tab.
            actionBar.setTitle(R.string.title_a_top_tuan);
            bottomNav = findViewById(R.id.bottomNav);
            bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    try {
                        switch (item.getItemId()) {
                            case R.id.nav_soket_soket:
                                // CustomerHistoryChoiseLotoActivity fills this same argument with
                                // a customer id, and 0 is also its value there when the
                                // ARG_CUSTOMERID extra is absent.
                                fragment = SoKetFragment.newInstance(0);
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.viewLayouts, fragment)
                                        .commit();
                                // The key must be set before invalidateOptionsMenu, because the
                                // rebuilt menu reads it to decide whether to show search.
                                TabSelectType = "TAB_SOKET";
                                actionBar.setTitle(R.string.title_soket_soket);
                                // Rebuilding the menu removes the search item when leaving the
                                // loket tab and adds it when entering that tab.
                                invalidateOptionsMenu();
                                return true;
                            case R.id.nav_soket_loket:
                                fragment = LoKetFragment.newInstance();
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.viewLayouts, fragment)
                                        .commit();
                                TabSelectType = "TAB_LOKET";
                                actionBar.setTitle(R.string.title_soket_loket);
                                invalidateOptionsMenu();
                                return true;
                            case R.id.nav_soket_ketnhieu:
                                fragment = KetNhieuPagerFragment.newInstance();
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.viewLayouts, fragment)
                                        .commit();
                                TabSelectType = "TAB_KETNHIEU";
                                actionBar.setTitle(R.string.title_soket_ketnhieu);
                                invalidateOptionsMenu();
                                return true;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return false;
                }
            });

            myAdviewContainer = findViewById(R.id.myAdviewContainer);
            AdViewHelper.setupAdView(myAdviewContainer, MainSoKetActivity.this,1);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    private void setViewFragment() {
        try {

            int fragmentType = -1;
            // Same two-step mapping as the lo ket screen: key to index, then index to menu item.
            // An unmatched key keeps -1, selects nothing, and this call places no fragment.
            switch (TabSelectType) {
                case "TAB_LOKET":
                    fragmentType = 1;
                    break;
                case "TAB_SOKET":
                    fragmentType = 0;
                    break;
                case "TAB_KETNHIEU":
                    fragmentType = 2;
                    break;

            }

            switch (fragmentType) {
                case 0:
                    bottomNav.setSelectedItemId(R.id.nav_soket_soket);
                    break;
                case 1:
                    bottomNav.setSelectedItemId(R.id.nav_soket_loket);
                    break;
                case 2:
                    bottomNav.setSelectedItemId(R.id.nav_soket_ketnhieu);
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


    /**
     * Last text sent to LoKetFragment; it is updated only after a delayed filter has actually run.
     */
    private String keyWordCurrent = "";
    /**
     * Created along with the activity on the main thread, so it posts to the main looper. It holds
     * only the pending search runnables, which is why onQueryTextChange can clear all of its
     * callbacks at once.
     */
    final Handler handler = new Handler();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        try {
            // Only the loket tab gets a menu. For the other tabs the method reaches return false,
            // which keeps the options menu from being shown.
            if (TabSelectType.equals("TAB_LOKET")) {
                getMenuInflater().inflate(R.menu.menu_search, menu);
                MenuItem searchItem = menu.findItem(R.id.actionSearch);
                SearchView searchView =
                        (SearchView) searchItem.getActionView();
                searchView.setQueryHint("Tìm kiếm người chơi");
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        // Returning false leaves the submit to the SearchView's own default
                        // handling; filtering happens only through text changes.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(final String newText) {
                        // Each keystroke cancels the pending filter and schedules a new one 300 ms
                        // later, so only the text left after a pause is filtered. For example,
                        // typing "a", "ab" and "abc" less than 300 ms apart runs filterCustomer
                        // once, with "abc".
                        if (newText != keyWordCurrent) {
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                            // debounce the filter while the user is typing
                            handler.postDelayed(new Runnable() {
                                // Filters only while fragment is the LoKetFragment set by the
                                // loket tab, since another tab may be shown by the time this runs.
                                @Override
                                public void run() {
                                    if (!(fragment instanceof LoKetFragment)) {
                                        return;
                                    }
                                    ((LoKetFragment) fragment).filterCustomer(newText);
                                    keyWordCurrent = newText;
                                }
                            }, 300);

                        }
                        // True tells the SearchView that the text change was handled.
                        return true;
                    }
                });
                // After adding the search item, the method returns the superclass result, so the
                // default decides whether the menu is shown.
                return super.onCreateOptionsMenu(menu);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }
}
