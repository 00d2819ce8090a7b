/*
 * Feeds a grid of menu tiles from two parallel arrays, a title array and a drawable-id array, and
 * turns a tap on a tile into launching one of twelve screens. getCount follows the title array,
 * while getView reads both arrays at the same position. Each tile's click handler starts its
 * screen with startActivityForResult and request code 1. That call casts the context given to the
 * constructor, so the context must be an Activity.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.ketqua.DemoActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.LiveActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.KetQuaDaiActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.KetQuaActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.TraCuuActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.HomNayActivity;
import com.sysalin.xosotructiepv2.activities.sokets.MainSoKetActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.MainThongKeActivity;
import com.sysalin.xosotructiepv2.utilities.activity.NguHanhActivity;
import com.sysalin.xosotructiepv2.utilities.activity.Utilities;
import com.sysalin.xosotructiepv2.activities.utils.DreamsBookActivity;
import com.sysalin.xosotructiepv2.vipservices.activity.Lottery_Vipservices;

public class MenuItemAdapter extends BaseAdapter{

	private Context mContext;
	/**
	 * Titles shown on the tiles; the length of this array is the item count reported to the list.
	 */
	private final String[] titlemenu;	
	/**
	 * Drawable resource ids, matched to titles by index.
	 */
	private final int[] Imageid;

	public MenuItemAdapter(Context c, String[] titlemenuList, int[] imageid) {
		mContext = c;
		this.Imageid = imageid;
		this.titlemenu = titlemenuList;
	}

	@Override
	public int getCount() {
		return titlemenu.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// Inflates a menu item and opens the matching screen when it is clicked
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View grid;
		if (convertView == null) {

			grid = new View(mContext);
			grid = inflater.inflate(R.layout.menu_item, null);
			// Keeps the layout's original text colors on the freshly inflated tile, so a recycled
			// tile can get them back after it has been painted red.
			grid.setTag(((TextView) grid.findViewById(R.id.text)).getTextColors());
		} else {
			grid = convertView;
		}
		TextView textView = (TextView) grid.findViewById(R.id.text);
		ImageView imageView = (ImageView)grid.findViewById(R.id.imgmenuitem);
		// Both arrays are read at the same index, so an icon array shorter than the title array
		// throws ArrayIndexOutOfBoundsException here.
		textView.setText(titlemenu[position]);
		imageView.setImageResource(Imageid[position]);
		
		// Only the tile at index 7 is drawn in red. Every other index restores the saved colors;
		// without this, a recycled tile that once showed index 7 would stay red.
		if (position == 7) {
			textView.setTextColor(Color.RED);
		} else {
			textView.setTextColor((ColorStateList) grid.getTag());
		}
		// A new listener is attached on each bind and captures the final position, so a recycled
		// view launches the screen for the position it currently shows.
		grid.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Indexes 0 through 11 each map to one fixed screen class. Reordering the title
				// and icon arrays without changing these cases sends taps to the wrong screen.
				switch (position) {
				case 0:
					
					Intent newActivity0 = new Intent(mContext, KetQuaActivity.class);
					((Activity) mContext).startActivityForResult(newActivity0, 1);
					
					break;
				case 1:
					
					Intent newActivity4 = new Intent(mContext, HomNayActivity.class);
					((Activity) mContext).startActivityForResult(newActivity4, 1);
					
					break;
				case 2:
					
					Intent newActivity5 = new Intent(mContext, KetQuaDaiActivity.class);
					((Activity) mContext).startActivityForResult(newActivity5, 1);
					
					break;
				case 3://XSTT Trucjep
									
					Intent newActivity1 = new Intent(mContext, LiveActivity.class);
					((Activity) mContext).startActivityForResult(newActivity1, 1);
					
					break;
				case 4://Quick Stats
					
					Intent newActivity2 = new Intent(mContext, MainThongKeActivity.class);
					((Activity) mContext).startActivityForResult(newActivity2, 1);
					
					break;
				case 5://XS Demo
					
					Intent newActivity3 = new Intent(mContext, DemoActivity.class);
					((Activity) mContext).startActivityForResult(newActivity3, 1);
					
					break;
				case 6:
									
					Intent newActivity16 = new Intent(mContext, MainSoKetActivity.class);
					((Activity) mContext).startActivityForResult(newActivity16, 1);
					
					break;
				case 7://Vip services
									
					Intent newActivity18 = new Intent(mContext, Lottery_Vipservices.class);
					((Activity) mContext).startActivityForResult(newActivity18, 1);
					
					break;
				case 8://Dream
									
					Intent newActivity17 = new Intent(mContext, DreamsBookActivity.class);
					((Activity) mContext).startActivityForResult(newActivity17, 1);
					
					break;
				case 9://Ngu hanh
					
					Intent newActivity6 = new Intent(mContext, NguHanhActivity.class);
					((Activity) mContext).startActivityForResult(newActivity6, 1);
					
					break;
					
			    case 10://Search
					
					Intent newActivity7 = new Intent(mContext, TraCuuActivity.class);
					((Activity) mContext).startActivityForResult(newActivity7, 1);
					
					break;
					
			    case 11://Utilites
					
					Intent newActivity8 = new Intent(mContext, Utilities.class);
					((Activity) mContext).startActivityForResult(newActivity8, 1);
					
					break;

				// Any index outside 0 to 11, such as a thirteenth entry in the title array, only
				// shows a long toast with the invalid-choice text.
				default:
					Toast.makeText(mContext, mContext.getResources().getString(R.string.text_invalid_chosen), Toast.LENGTH_LONG).show();
					break;
				}
			}

		});
		return grid;
	}
	
	

}
