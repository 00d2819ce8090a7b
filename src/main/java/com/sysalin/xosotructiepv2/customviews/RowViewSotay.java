/*
 * Builds one table row by inflating its layout into this LinearLayout and binding five text labels
 * to public fields, one per column. Callers write each column's text through those fields; the
 * constructor sets no content.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class RowViewSotay extends LinearLayout
{
	 public TextView  tvid ,tvnumberloto, tvlocid, tvnumberpoint,tvnumbermoney;
	 public RowViewSotay(Context context)
    {
        super(context);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The lookups below depend on this inflate having attached the row layout as a child of
        // this view.
        li.inflate(R.layout.activity_rowtableloto, this, true);
       
        tvid = (TextView) findViewById(R.id.tvid);
        tvnumberloto = (TextView) findViewById(R.id.tvnumberloto);
        tvlocid = (TextView) findViewById(R.id.tvlocid);
        tvnumberpoint = (TextView) findViewById(R.id.tvnumberpoint);
        // Each lookup returns null when the layout lacks the id, so all five ids must exist in the
        // inflated layout.
        tvnumbermoney = (TextView) findViewById(R.id.tvnumbermoney);
        
    }

	

}
