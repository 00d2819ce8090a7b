/*
 * Base activity for screens with ad handling: on creation it registers itself with AdViewHelper
 * using code -1, and after normal back handling it clears the saved ad state and shows an
 * interstitial, only when AdViewHelper's two checks both pass.
 */
package com.sysalin.xosotructiepv2.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sysalin.xosotructiepv2.utils.AdViewHelper;

public abstract class BaseAppCompatActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdViewHelper.saveViewActivity(this, -1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AdViewHelper.showAdvFullscreen(this) && AdViewHelper.checkShowAdvFull(this)) {
            AdViewHelper.saveShowAdv(this, null);
            AdViewHelper.showInterstitialAd(getApplication(), this);
        }
    }
}
