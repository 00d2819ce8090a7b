/*
 * Shows a SoKetFragment for the customer id given in the ARG_CUSTOMERID extra, under a toolbar
 * with an up arrow and above an ad container. onCreate reads the id before calling initUI because
 * initUI builds the fragment from it. The toolbar menu adds a home action that restarts
 * MainActivity as the only activity in a new task.
 */
package com.sysalin.xosotructiepv2.activities.sokets;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.activities.MainActivity;
import com.sysalin.xosotructiepv2.fragments.sokets.SoKetFragment;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;

public class CustomerHistoryChoiseLotoActivity extends BaseAppCompatActivity {
    private Toolbar toolbar;
    private Fragment fragment;
    private LinearLayout myAdviewContainer;
    private ActionBar actionBar = null;
    /**
     * Customer id for the fragment; it stays 0 when the intent carries no ARG_CUSTOMERID extra.
     */
    private int mCustomerId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_history_choise_loto);
        Intent intent = getIntent();
        if (intent.hasExtra("ARG_CUSTOMERID")) {
            mCustomerId = intent.getIntExtra("ARG_CUSTOMERID", 0);
        }
        initUI();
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
            actionBar.setTitle(R.string.title_soket_soket);

            // The replace runs on every onCreate, including recreation, so any fragment restored
            // by the FragmentManager is swapped for a new one built from the same id.
            fragment = SoKetFragment.newInstance(mCustomerId);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.viewLayouts, fragment)
                    .commit();

            myAdviewContainer = (LinearLayout) findViewById(R.id.myAdviewContainer);
            AdViewHelper.setupAdView(myAdviewContainer,CustomerHistoryChoiseLotoActivity.this,1);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the actionGoHomeTop item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_go_home, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.actionGoHomeTop) {
            goHome();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    private void goHome() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK combined with CLEAR_TASK finishes every activity in the current task, this
            // one included. MainActivity starts as the only entry, so back does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
