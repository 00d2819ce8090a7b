/*
 * Shows a waiting placeholder for a result value. It inflates lottery_mb_row_value_waiting and
 * starts a frame animation on its image as soon as the view is constructed.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sysalin.xosotructiepv2.R;

/**
 * đây là chế độ value lúc mới mở lên
 */

public class KQMBCustomViewValueDetailLoading extends LinearLayout {
    public ImageView imPriceValue_new_loading;

    /**
     * Kept as a field so the running animation can be reached after construction.
     */
    AnimationDrawable rocketAnimation;

    public KQMBCustomViewValueDetailLoading(Context context) {
        super(context);
        LayoutInflater inflater =
                (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.lottery_mb_row_value_waiting, this, true);
        imPriceValue_new_loading = (ImageView) findViewById(R.id.price_value_new_loading);
        // The background must come from the live_lottery_animation resource as an animation
        // drawable. Otherwise the cast below throws ClassCastException.
        imPriceValue_new_loading.setBackgroundResource(R.drawable.live_lottery_animation);
        rocketAnimation = (AnimationDrawable) imPriceValue_new_loading.getBackground();
        // The animation starts in the constructor, so it runs from the moment the view is created.
        rocketAnimation.start();


    }
}
