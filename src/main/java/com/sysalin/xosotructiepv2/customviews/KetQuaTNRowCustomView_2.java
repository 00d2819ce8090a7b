/*
 * Builds a result row with one label and two value containers from the lottery_tn_row_2 layout.
 * Callers set the label text and add value views into price_value1 and price_value2.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class KetQuaTNRowCustomView_2 extends LinearLayout {

	public TextView priceLable;
	public LinearLayout price_value1;
	public LinearLayout price_value2;
	public LinearLayout layout;
	public KetQuaTNRowCustomView_2(Context context) {
		super(context);
		LayoutInflater inflater = 
        (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The layout is attached to this view, so the lookups below resolve inside it. layout
		// points at the loto_Row container for styling the whole row.
		inflater.inflate(R.layout.lottery_tn_row_2, this, true);	
		priceLable                = (TextView)findViewById(R.id.lblprice_lable);		
		price_value1              = (LinearLayout)findViewById(R.id.llprice_value1_tn);
		price_value2              = (LinearLayout)findViewById(R.id.llprice_value2_tn);
		layout                    = (LinearLayout)findViewById(R.id.loto_Row);      
	}

}
