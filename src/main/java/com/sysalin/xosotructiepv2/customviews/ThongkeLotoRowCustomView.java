/*
 * Builds one statistics row with three text labels, inflated into this LinearLayout and bound to
 * public fields once in the constructor. Callers set the labels' text themselves.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class ThongkeLotoRowCustomView extends LinearLayout
{
    public  TextView lblDate , lblBoso, lblSolan;

	public ThongkeLotoRowCustomView(Context context)
    {
        super(context);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as the attached root, so the following lookups search the row's own
        // children.
        li.inflate(R.layout.thongke_loto_row, this, true);

        lblDate = (TextView) findViewById(R.id.lbldate);
        lblBoso = (TextView) findViewById(R.id.lblboso);
        lblSolan = (TextView) findViewById(R.id.lblsolan);
    }
}
