/*
 * Builds one row from the loto_row layout and exposes two pairs of labels, lblDau and lblDuoi,
 * which the caller fills directly.
 */
package com.sysalin.xosotructiepv2.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class LotoRowCustomView extends LinearLayout {

	public TextView lblDau1;
	public TextView lblDuoi1;
	public TextView lblDau2;
	public TextView lblDuoi2;
	
	public LotoRowCustomView(Context context) {
		super(context);
		LayoutInflater inflater = 
        (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Passing this with attachToRoot true makes the view itself the parent of the inflated
		// layout. As a result, the findViewById calls below search this row.
		inflater.inflate(R.layout.loto_row, this, true);	
		lblDau1               = (TextView)findViewById(R.id.lbldau1);		
		lblDuoi1              = (TextView)findViewById(R.id.lblduoi1);
		lblDau2               = (TextView)findViewById(R.id.lbldau2);     
		lblDuoi2              = (TextView)findViewById(R.id.lblduoi2); 
	}

}
