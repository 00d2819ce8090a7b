package com.sysalin.xosotructiepv2.activities.thongkecaus;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.activities.MainActivity;
import com.sysalin.xosotructiepv2.fragments.thongkecaus.LotoNhieuCauMienBacFragment;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

public class LotoCauLotteryActivity extends BaseAppCompatActivity {
    private Toolbar toolbar;
    private LinearLayout myAdviewContainer;

    /**
     * These fields keep their defaults (0 or "") when the matching extra is absent, because each
     * read is guarded by hasExtra.
     */
    private int mLotteryId = 0;
    private int mTypeViewCau = 0;
    private int Position = 0;
    private String mLotteryName = "";
    private String strDateView = "";

    private ActionBar actionBar = null;
    /**
     * When this is non-empty it overrides every other title choice in setupView.
     */
    private String titleActionBar = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loto_cau_lottery);
        Intent intent = getIntent();
        if (intent.hasExtra("ARG_LOTTERYID")) {
            mLotteryId = intent.getIntExtra("ARG_LOTTERYID", 0);
        }
        if (intent.hasExtra("ARG_FRAGMENT_POSITION")) {
            Position = intent.getIntExtra("ARG_FRAGMENT_POSITION", 0);
        }
        if (intent.hasExtra("ARG_LOTTERYNAME")) {
            mLotteryName = intent.getStringExtra("ARG_LOTTERYNAME");
        }
        if (intent.hasExtra("ARG_DATEVIEW")) {
            strDateView = intent.getStringExtra("ARG_DATEVIEW");
        }
        if (intent.hasExtra("ARG_TYPEVIEWCAU")) {
            mTypeViewCau = intent.getIntExtra("ARG_TYPEVIEWCAU", 0);
        }
        if (intent.hasExtra("ARG_TITLE")) {
            titleActionBar = intent.getStringExtra("ARG_TITLE");
        }
        initUI();
        setupView();
        // This is called only after setupView has committed the fragment transaction.
        UIViewHelper.showSwipeHand(this, "TAG_CAU_LOTTERY_PAGER", getSupportFragmentManager());
    }

    private void initUI() {
        // Set up the support action bar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        actionBar = getSupportActionBar();
        // Both capitalizations are replaced, so the placeholder is substituted whether it starts
        // the title or appears mid-sentence.
        String title = getString(R.string.title_soicau).replace("Vị trí", PreferenceUtility.getCacheNameCau(this)).
                replace("vị trí", PreferenceUtility.getCacheNameCau(this));
        actionBar.setTitle(title);

        // show ads
        myAdviewContainer = findViewById(R.id.myAdviewContainer);
        AdViewHelper.setupAdView(myAdviewContainer, LotoCauLotteryActivity.this, 1);
    }

    private void setupView() {
        LotoNhieuCauMienBacFragment fragment = LotoNhieuCauMienBacFragment.newInstance(mLotteryId, mTypeViewCau, mLotteryName, Position, strDateView);

        getSupportFragmentManager().beginTransaction().replace(R.id.viewLayouts, fragment).commit();
        // Title precedence runs from a non-empty ARG_TITLE, to a type-specific caption for
        // mTypeViewCau 10 or 100, to the bare lottery name. For example, with an empty ARG_TITLE
        // and type 10, the title becomes title_view_soicau with the cached name substituted.
        if (!titleActionBar.isEmpty()) {
            actionBar.setTitle(titleActionBar.replace("Vị trí", PreferenceUtility.getCacheNameCau(this)).
                    replace("vị trí", PreferenceUtility.getCacheNameCau(this)));
        } else {
            switch (mTypeViewCau) {
                case 10: {
                    String caption = getString(R.string.title_view_soicau).replace("Vị trí", PreferenceUtility.getCacheNameCau(this)).
                            replace("vị trí", PreferenceUtility.getCacheNameCau(this));
                    actionBar.setTitle(caption);
                    break;
                }
                case 100: {
                    String caption = getString(R.string.title_view_nhieucau).replace("Vị trí", PreferenceUtility.getCacheNameCau(this)).
                            replace("vị trí", PreferenceUtility.getCacheNameCau(this));
                    actionBar.setTitle(caption);
                    break;
                }
                default: {
                    // Any other type, including the default 0, shows mLotteryName. That value is
                    // "" when the extra was not supplied.
                    actionBar.setTitle(mLotteryName);
                }
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button, so the user returns to whatever opened
        // this screen. Returning true marks the event as handled.
        onBackPressed();
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_go_home, menu);
        // Returning true is what makes the inflated go-home menu appear in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.actionGoHomeTop) {
            goHome();
            return true;
        }

        // Ids other than the go-home item are passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void goHome() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK combined with CLEAR_TASK clears the current task before MainActivity
            // starts, so this screen and any activities beneath it are not left on the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
