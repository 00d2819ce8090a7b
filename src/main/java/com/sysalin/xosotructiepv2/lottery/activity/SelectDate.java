/*
 * Shows the date_picker layout with a month view and a banner ad whose visibility follows the
 * stored thamkhaoxs_ADS_FLAG preference. The home logo here calls the month view's gotoOtherMonth
 * instead of navigating anywhere.
 */
package com.sysalin.xosotructiepv2.lottery.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.lottery.objects.base.MonthView;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;

public class SelectDate extends Activity {
    MonthView monthview;
    private ICSAdsView icsAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.date_picker);
        monthview = (MonthView) findViewById(R.id.monthview);

        ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
        homeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                monthview.gotoOtherMonth();

            }
        });

        // Google ads
        icsAds = (ICSAdsView) findViewById(R.id.icsAds);
        // Flag 1, which is also the default when unset, binds Config.ads as it stands; any other
        // value turns ads off, and no default ads info is created here.
        if (PreferenceUtility.readInteger(this, "thamkhaoxs_ADS_FLAG", 1) == 1)
            icsAds.bindAds(Config.ads);
        else
            icsAds.offAds();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed after super.onDestroy, the reverse of the order LotteryByRegion
        // uses.
        super.onDestroy();
        icsAds.adsDestroy();
    }


}
