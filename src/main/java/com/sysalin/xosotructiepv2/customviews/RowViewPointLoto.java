/*
 * Builds one points row by inflating its layout into this LinearLayout, then binds three text
 * labels and one image view to public fields. Callers fill these fields directly; the class itself
 * sets no values.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class RowViewPointLoto extends LinearLayout
{
	 public TextView tvtype,tvbeatpoint,tvtargetpoint;
	 public ImageView imgtargetpoint;
	 public RowViewPointLoto(Context context)
    {
        super(context);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this as the attached parent, so the findViewById calls that follow can
        // find the row's widgets.
        li.inflate(R.layout.activity_rowpointloto, this, true);
       
        tvtype = (TextView) findViewById(R.id.tvType);
        tvbeatpoint = (TextView) findViewById(R.id.tvbeatpoint);
        tvtargetpoint = (TextView) findViewById(R.id.tvtargetpoint);
        // If the layout has no view with this id, the field stays null and callers touching it
        // will fail.
        imgtargetpoint = (ImageView) findViewById(R.id.imgtargetpoint);
        
    }
	
}
