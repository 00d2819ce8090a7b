/*
 * Binds LotoStatistics entries to rows of a date cell and ten value cells, recycling rows through
 * a ViewHolder kept in the view's tag. Unlike the other statistics adapter, it caches each value
 * cell's own starting pixel size in an array and restores each cell to its own size, and it sets
 * no text colours. On every bind the text sizes are recomputed from the lengths of the entry's
 * values, the background is chosen by position with the last row forced to white, and the texts
 * are written. The caller's list is kept by reference, so count and items follow it.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torberel.liblotteries.statistic.objects.base.LotoStatistics;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.R;

import java.util.List;

public class AdapterLotoStatistics1 extends BaseAdapter{
	
	private Context ctext;
	/**
	 * Overwritten on each getView call; it only refers to the row being bound during that call.
	 */
	ViewHolder viewHolder;
	private LayoutInflater inflater;
	private List<LotoStatistics> list;
	
	/**
	 * Stores the list reference directly; a null list would fail at the first getCount.
	 */
	public AdapterLotoStatistics1(Context context, List<LotoStatistics> list){
		this.list = list;
		this.ctext =  context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup parent) {
		final LotoStatistics lotostatis = list.get(i);
		 viewHolder = new ViewHolder();
			// Only the view lookups and default text sizes are taken at inflate time. Nothing here
			// depends on the entry.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.list_itemtitle, null);
				viewHolder.lblDate = (TextView) convertView.findViewById(
						R.id.tvdateitem);
				viewHolder.lblTong0 = (TextView) convertView.findViewById(
						R.id.tvtong0item);
				viewHolder.lblTong1 = (TextView) convertView.findViewById(
						R.id.tvtong1item);
				viewHolder.lblTong2 = (TextView) convertView.findViewById(
						R.id.tvtong2item);
				viewHolder.lblTong3 = (TextView) convertView.findViewById(
						R.id.tvtong3item);
				viewHolder.lblTong4 = (TextView) convertView.findViewById(
						R.id.tvtong4item);
				viewHolder.lblTong5 = (TextView) convertView.findViewById(
						R.id.tvtong5item);
				viewHolder.lblTong6 = (TextView) convertView.findViewById(
						R.id.tvtong6item);
				viewHolder.lblTong7 = (TextView) convertView.findViewById(
						R.id.tvtong7item);
				viewHolder.lblTong8 = (TextView) convertView.findViewById(
						R.id.tvtong8item);
				viewHolder.lblTong9 = (TextView) convertView.findViewById(
						R.id.tvtong9item);
				
				// getTextSize gives pixels; index k holds lblTongk's size, and the restore step
				// relies on that one-to-one order.
				viewHolder.defaultSizes = new float[] { viewHolder.lblTong0.getTextSize(), viewHolder.lblTong1.getTextSize(),
						viewHolder.lblTong2.getTextSize(), viewHolder.lblTong3.getTextSize(), viewHolder.lblTong4.getTextSize(),
						viewHolder.lblTong5.getTextSize(), viewHolder.lblTong6.getTextSize(), viewHolder.lblTong7.getTextSize(),
						viewHolder.lblTong8.getTextSize(), viewHolder.lblTong9.getTextSize() };
				// Without the tag a recycled row could not give its holder back, and the cast in
				// the else branch would fail.
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			// Every getNoX is dereferenced here, so a null value throws before the row is drawn.
			if(lotostatis.getNo0().length() <= 2 && lotostatis.getNo1().length() <= 2 && lotostatis.getNo2().length() <= 2 &&
					   lotostatis.getNo3().length() <= 2 && lotostatis.getNo4().length() <= 2 && lotostatis.getNo5().length() <= 2 &&
					   lotostatis.getNo6().length() <= 2 && lotostatis.getNo7().length() <= 2 && lotostatis.getNo8().length() <= 2 &&
					   lotostatis.getNo9().length() <= 2)
					{
						if(lotostatis.getNo0().length() > 3 || lotostatis.getNo1().length() > 3|| lotostatis.getNo2().length() > 3||
								lotostatis.getNo3().length() > 3 || lotostatis.getNo4().length() > 3|| lotostatis.getNo5().length() > 3||
								lotostatis.getNo6().length() > 3 || lotostatis.getNo7().length() > 3|| lotostatis.getNo8().length() > 3||
								lotostatis.getNo9().length() > 3)
						{
							viewHolder.lblTong0.setTextSize(10);
							viewHolder.lblTong1.setTextSize(10);
							viewHolder.lblTong2.setTextSize(10);
							viewHolder.lblTong3.setTextSize(10);
							viewHolder.lblTong4.setTextSize(10);
							viewHolder.lblTong5.setTextSize(10);
							viewHolder.lblTong6.setTextSize(10);
							viewHolder.lblTong7.setTextSize(10);
							viewHolder.lblTong8.setTextSize(10);
							viewHolder.lblTong9.setTextSize(10);
						}
						else
						{
							// Restores each cell to the pixel size it had when inflated, undoing a
							// 12sp set by an earlier entry on this recycled row; the PX unit
							// matches getTextSize so no density scaling is applied twice.
							viewHolder.lblTong0.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultSizes[0]);
							viewHolder.lblTong1.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultSizes[1]);
							viewHolder.lblTong2.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultSizes[2]);
							viewHolder.lblTong3.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultSizes[3]);
							viewHolder.lblTong4.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultSizes[4]);
							viewHolder.lblTong5.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultSizes[5]);
							viewHolder.lblTong6.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultSizes[6]);
							viewHolder.lblTong7.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultSizes[7]);
							viewHolder.lblTong8.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultSizes[8]);
							viewHolder.lblTong9.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultSizes[9]);
						}
					}
					else
					{
						// Any value of three or more characters switches all ten cells to 12, in
						// the sp unit setTextSize(float) uses.
						viewHolder.lblTong0.setTextSize(12);
						viewHolder.lblTong1.setTextSize(12);
						viewHolder.lblTong2.setTextSize(12);
						viewHolder.lblTong3.setTextSize(12);
						viewHolder.lblTong4.setTextSize(12);
						viewHolder.lblTong5.setTextSize(12);
						viewHolder.lblTong6.setTextSize(12);
						viewHolder.lblTong7.setTextSize(12);
						viewHolder.lblTong8.setTextSize(12);
						viewHolder.lblTong9.setTextSize(12);
					}
			
			// Reapplied on each bind since recycled views keep their old background; position 0 is
			// tinted with prize_color.
			if(i%2==0){
				convertView.setBackgroundColor(ctext.getResources().getColor(R.color.prize_color));	
			}else{
				convertView.setBackgroundColor(ctext.getResources().getColor(R.color.white));
			}
			
			// Checked after parity so it wins: in a 3-row list, index 2 would be tinted but is
			// painted white.
			if(i == getCount()-1)
			{
				convertView.setBackgroundColor(Color.WHITE);
			}
			
			// The "" prefix makes a String of whatever the conversion returns, showing "null" for
			// a null result.
			viewHolder.lblDate.setText(""+DateTimeUtility.convertDateTimeFormatforString(lotostatis.getDateTimeName(), "dd-MM-yyyy", "dd-MM-yy"));
			viewHolder.lblTong0.setText(""+lotostatis.getNo0());
			viewHolder.lblTong1.setText(""+lotostatis.getNo1());
			viewHolder.lblTong2.setText(""+lotostatis.getNo2());
			viewHolder.lblTong3.setText(""+lotostatis.getNo3());
			viewHolder.lblTong4.setText(""+lotostatis.getNo4());
			viewHolder.lblTong5.setText(""+lotostatis.getNo5());
			viewHolder.lblTong6.setText(""+lotostatis.getNo6());
			viewHolder.lblTong7.setText(""+lotostatis.getNo7());
			viewHolder.lblTong8.setText(""+lotostatis.getNo8());
			viewHolder.lblTong9.setText(""+lotostatis.getNo9());
			
			
		return convertView;
	}
	public static class ViewHolder {
		public TextView lblDate ;
		public TextView lblTong0;
		public TextView lblTong1;
		public TextView lblTong2;
		public TextView lblTong3;
		public TextView lblTong4;
		public TextView lblTong5;
		public TextView lblTong6;
		public TextView lblTong7;
		public TextView lblTong8;
		public TextView lblTong9;
		/**
		 * Ten entries, one per value cell, filled only when the row is inflated.
		 */
		public float[] defaultSizes;
	}
}
