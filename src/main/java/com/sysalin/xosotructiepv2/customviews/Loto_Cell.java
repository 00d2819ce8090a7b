/*
 * Builds one loto cell by inflating a layout into this LinearLayout and exposing its value label
 * and two image views as public fields for callers to fill.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class Loto_Cell extends LinearLayout
{
    public TextView value_Loto;
    public ImageView n_img, x_img;

    public Loto_Cell(Context context)
    {
        super(context);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come first, because the findViewById lookups below search this view's
        // children and would find nothing before the layout is attached.
        li.inflate(R.layout.cell_loto_double, this, true);
        n_img = (ImageView) findViewById(R.id.n_img);
        x_img = (ImageView) findViewById(R.id.x_img);
        value_Loto = (TextView) findViewById(R.id.value_Loto);
    }
}
