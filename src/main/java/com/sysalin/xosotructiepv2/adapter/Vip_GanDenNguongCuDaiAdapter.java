/*
 * Binds LotoGanCucDai items into Vip_GanDenNguongCuDai_CustomView rows showing the loto as HTML, a
 * start and end date on two lines, two day counts and the latest date. The row background is
 * picked by priority from the two counts, with a fallback to alternating resource colors by
 * position.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torberel.liblotteries.vipservices.objects.base.LotoGanCucDai;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.customviews.Vip_GanDenNguongCuDai_CustomView;

import java.util.ArrayList;

public class Vip_GanDenNguongCuDaiAdapter extends ArrayAdapter<LotoGanCucDai> {
	Context context; 

	int resource;
	
	ArrayList<LotoGanCucDai> array;
	
	public Vip_GanDenNguongCuDaiAdapter(Context context, int textViewResourceId,
			ArrayList<LotoGanCucDai> objects) 
	{
		super(context, textViewResourceId, objects);
		this.context = context;
		
		this.resource = textViewResourceId;
		
		array = objects;
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View rowView = convertView;
		if (rowView == null)
		{
			rowView = new Vip_GanDenNguongCuDai_CustomView(getContext());
		}
		
		LotoGanCucDai mLotoGanCucDai = array.get(position);
		// The start and end dates are joined with "<br/>" and passed through Html.fromHtml so they
		// stack on two lines in one label.
		if (mLotoGanCucDai != null)
		{
			((Vip_GanDenNguongCuDai_CustomView)rowView).lblLoto.setText(Html.fromHtml(mLotoGanCucDai.getLoto()));
			((Vip_GanDenNguongCuDai_CustomView)rowView).lblKhoangThoiGian.setText(Html.fromHtml(mLotoGanCucDai.getNgayBatDau() + "<br/>" + mLotoGanCucDai.getNgayKetThuc()));
			((Vip_GanDenNguongCuDai_CustomView)rowView).lblNguongCucDai.setText(mLotoGanCucDai.getSoNgayGanCucDai() + "");
			((Vip_GanDenNguongCuDai_CustomView)rowView).lblSoLanChuaVe.setText(mLotoGanCucDai.getSoNgayChuaVe() + "");
			((Vip_GanDenNguongCuDai_CustomView)rowView).lblNgayVeGanNhat.setText(mLotoGanCucDai.getNgayVeGanNhat());
		}
		
		// Priority order: a SoNgayChuaVe of 0 gets the first literal color; else if
		// SoNgayGanCucDai minus SoNgayChuaVe is at most 1, for example 20 and 19, the second; a
		// gap of 5, such as 20 and 15, and null items fall to the parity colors.
		if (mLotoGanCucDai != null && mLotoGanCucDai.getSoNgayChuaVe() == 0)
		{
			((Vip_GanDenNguongCuDai_CustomView)rowView).layoutRow.setBackgroundColor(0xffeafde1); 
		} else if (mLotoGanCucDai != null && mLotoGanCucDai.getSoNgayGanCucDai() - mLotoGanCucDai.getSoNgayChuaVe() <= 1)
		{
			((Vip_GanDenNguongCuDai_CustomView)rowView).layoutRow.setBackgroundColor(0xfffda6aa); 
		}
		else {
			// Parity fallback: odd positions prize_color, even positions white.
			if (position % 2 > 0)
				((Vip_GanDenNguongCuDai_CustomView)rowView).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.prize_color)); 
			else 
				((Vip_GanDenNguongCuDai_CustomView)rowView).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.white)); 
			
		}
		
		return rowView;
	}
}
