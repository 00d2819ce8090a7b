/*
 * RecyclerView version of the loto head/tail list: onCreateViewHolder inflates
 * vip_lotoheadtail_customview into a LotoHeadTail_ViewHolder, and onBindViewHolder fills head and
 * tail for the item at that position. The tail's parenthesis markers become red or blue bold HTML,
 * null items clear both labels, and rows alternate between color_account_yalow_row and white by
 * parity. The item count comes straight from the shared list.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torberel.liblotteries.object.base.Loto;
import com.sysalin.xosotructiepv2.R;

import java.util.ArrayList;

public class Vip_LotoHeadTailRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    Context context;

    int resource;

    ArrayList<Loto> array;

    public Vip_LotoHeadTailRecycleViewAdapter(Context _context, int _textViewResourceId, ArrayList<Loto> _objects)
    {
        super();
        this.context = _context;
        this.resource = _textViewResourceId;
        this.array = _objects;
    }

    @Override
    public long getItemId(int position)
    {
        // The base implementation returns RecyclerView.NO_ID, so no stable ids are reported.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount()
    {
        // Read live from array; changes to the list need a notify call before the view updates.
        return array.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Loto mLotos = array.get(position);
        if (mLotos != null)
        {
            ((LotoHeadTail_ViewHolder)holder).lblHead.setText(mLotos.getHead());

            // Same conversion as the list adapter: "((" and "))" are replaced first so single
            // parentheses only mark the blue spans.
            String tail = mLotos.getTail().replace("((", "<font color='red'><b>").replace("))", "</b></font>")
                            .replace("(", "<font color='blue' font-weight='bold'><b>").replace(")", "</b></font>");

            ((LotoHeadTail_ViewHolder)holder).lblTail.setText(Html.fromHtml(tail));
        }
        else
        {
            ((LotoHeadTail_ViewHolder)holder).lblHead.setText("");
            ((LotoHeadTail_ViewHolder)holder).lblTail.setText("");
        }

        //Color row
        if (position % 2 > 0)
            ((LotoHeadTail_ViewHolder)holder).layoutRow.setBackgroundColor(context.getResources().getColor(R.color
                                                                                                                   .color_account_yalow_row
            ));
        else ((LotoHeadTail_ViewHolder)holder).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LotoHeadTail_ViewHolder viewHolder;
        try
        {
            // Inflated with the parent for layout params but not attached, since the RecyclerView
            // attaches holder views itself.
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            viewHolder = new LotoHeadTail_ViewHolder(inflater.inflate(R.layout.vip_lotoheadtail_customview, parent,
                                                                      false
            ));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // If inflation throws, the trace is printed and null is returned as the holder.
            viewHolder = null;
        }
        return viewHolder;
    }

    /**
     * Holds the looked-up labels and row layout so binding does no view lookups; unlike the
     * reputation holder it sets no click listener.
     */
    class LotoHeadTail_ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView lblHead, lblTail;
        public RelativeLayout layoutRow;

        public LotoHeadTail_ViewHolder(View v)
        {
            super(v);

            lblHead = (TextView)v.findViewById(R.id.lblHead);
            lblTail = (TextView)v.findViewById(R.id.lblTail);
            // layoutRow must be a RelativeLayout in this layout, or the cast fails when the holder
            // is built.
            layoutRow = (RelativeLayout)v.findViewById(R.id.layoutRow);
        }
    }
}
