/*
 * Builds a table row by inflating its row layout straight into this LinearLayout when constructed,
 * so the row's widgets become children of this view.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class Lottery_TN_RowCustomView extends LinearLayout
{
    public TextView lblPriceLable,lblPriceValue1,lblPriceValue2;
     public Lottery_TN_RowCustomView(Context context)
    {
        super(context);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot set to true adds the inflated root under this view
        // instead of returning it detached.
        li.inflate(R.layout.lottery_tn_row_2, this, true);

    }
}
