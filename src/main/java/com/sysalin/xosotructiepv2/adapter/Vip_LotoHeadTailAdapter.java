/*
 * Shows Loto items in Vip_LotoHeadTail_Customview rows, with the head as plain text and the tail
 * turned into colored HTML from parenthesis markers. getView reuses the recycled row when given,
 * clears both labels for a null item, and alternates the background between
 * color_account_yalow_row and white by position parity.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torberel.liblotteries.object.base.Loto;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.customviews.Vip_LotoHeadTail_Customview;

import java.util.ArrayList;

public class Vip_LotoHeadTailAdapter extends ArrayAdapter<Loto>
{
	Context	context;

	int		resource;

	ArrayList<Loto> array;
	
	public Vip_LotoHeadTailAdapter(Context context, int textViewResourceId, ArrayList<Loto> objects)
	{
		super(context, textViewResourceId, objects);

		this.context = context;
		this.resource = textViewResourceId;
		this.array = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View rowView = convertView;

		// The item is fetched before the view is made; the order does not change the result.
		Loto mLotos = array.get(position);

		if (rowView == null)
		{
			rowView = new Vip_LotoHeadTail_Customview(getContext());
		}

		if (mLotos != null)
		{
			((Vip_LotoHeadTail_Customview)rowView).lblHead.setText(mLotos.getHead());
			
            // Double parentheses must be replaced before single ones, otherwise "((" would become
            // two blue tags; for example "1 ((2)) (3)" yields 2 in red bold and 3 in blue bold.
            String tail = mLotos.getTail().replace("((", "<font color='red'><b>").replace("))", "</b></font>")
    		.replace("(", "<font color='blue' font-weight='bold'><b>").replace(")", "</b></font>");
            
            ((Vip_LotoHeadTail_Customview)rowView).lblTail.setText(Html.fromHtml(tail));
		}
		else
		{
			((Vip_LotoHeadTail_Customview)rowView).lblHead.setText("");
			((Vip_LotoHeadTail_Customview)rowView).lblTail.setText("");
		}

		//Color row
		if (position % 2 > 0)
			((Vip_LotoHeadTail_Customview)rowView).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.color_account_yalow_row)); 
		else 
			((Vip_LotoHeadTail_Customview)rowView).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.white));
		
		
		// Every row leaves with its background set by parity, including rows for null items.
		return rowView;
	}
}
