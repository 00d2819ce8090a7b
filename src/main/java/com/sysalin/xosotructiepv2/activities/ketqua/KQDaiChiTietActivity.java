/*
 * Shows the detailed results of a single lottery in a KqmbFragment placed in the content frame.
 * The lottery is identified by the LOTTERY_ID and LOTTERY_NAME extras. The name becomes the screen
 * title.
 */
package com.sysalin.xosotructiepv2.activities.ketqua;

import android.os.Bundle;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.fragments.ketqua.KqmbFragment;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;

public class KQDaiChiTietActivity extends BaseAppCompatActivity {

    private static final String ARG_LOTTERY_GROUP_ID = "LOTTERY_GROUP_ID";
    private static final String ARG_LOTTERY_ID = "LOTTERY_ID";
    private static final String ARG_LOTTERY_NAME = "LOTTERY_NAME";

    /**
     * These defaults stay at 0 and "" when the intent carries no extras.
     */
    private int lotteryGroupId = 0;
    private int lotteryId = 0;
    private String lotteryName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kqdai_chi_tiet);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            lotteryGroupId = extras.getInt(ARG_LOTTERY_GROUP_ID);
            lotteryId = extras.getInt(ARG_LOTTERY_ID);
            lotteryName = extras.getString(ARG_LOTTERY_NAME);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(lotteryName);

        // The group given to the fragment is looked up from lotteryId through ProvinceHelper. The
        // fragment is created and committed once, in each onCreate.
        KqmbFragment fragment = KqmbFragment.newInstance(ProvinceHelper.getGroupByLotteryId(lotteryId),lotteryId);
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();    return true;
    }
}
