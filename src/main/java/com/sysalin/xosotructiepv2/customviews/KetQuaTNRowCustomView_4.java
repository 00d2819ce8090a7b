/*
 * Builds a result row with one label and four value containers from the lottery_tn_row_4 layout.
 * Callers set the label and add value views into price_value1 through price_value4.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class KetQuaTNRowCustomView_4 extends LinearLayout {

	public TextView priceLable;
	public LinearLayout price_value1;
	public LinearLayout price_value2;
	public LinearLayout price_value3;
	public LinearLayout price_value4;
	public LinearLayout layout;
	public KetQuaTNRowCustomView_4(Context context) {
		super(context);
		LayoutInflater inflater = 
        (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The layout is attached to this view before the lookups, so each of the four
		// llprice_value ids must exist in lottery_tn_row_4. Otherwise its field stays null.
		inflater.inflate(R.layout.lottery_tn_row_4, this, true);	
		priceLable                = (TextView)findViewById(R.id.lblprice_lable);		
		price_value1              = (LinearLayout)findViewById(R.id.llprice_value1_tn);
		price_value2              = (LinearLayout)findViewById(R.id.llprice_value2_tn);
		price_value3              = (LinearLayout)findViewById(R.id.llprice_value3_tn);
		price_value4         	  = (LinearLayout)findViewById(R.id.llprice_value4_tn);
		layout                    = (LinearLayout)findViewById(R.id.loto_Row);      
	}

}
