/*
 * RecyclerView adapter for the same CustomerLotoPoints rows, inflating
 * account_topreputation_customview into a nested view holder. onCreateViewHolder builds holders,
 * onBindViewHolder fills the numbered nick, point total and HTML loto rate by position and
 * alternates row color by parity. The holder's click listener on layoutRow maps its current
 * adapter position back into array and hands that item to the click handler given to the
 * constructor. The list and the handler are shared with the inner holder class, which reads them
 * through the enclosing adapter instance.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torberel.libforum.objects.base.CustomerLotoPoints;
import com.sysalin.xosotructiepv2.R;

import java.util.ArrayList;

public class TopReputationRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    Context context;

    int resource;

    ArrayList<CustomerLotoPoints> array;

    /**
     * Set once in the constructor; every row click ends in a call to it.
     */
    final private TopReputationRecycleViewAdapterOnClickHandler mClickHandler;

    /**
     * Callback that receives the item behind the clicked row.
     */
    public interface TopReputationRecycleViewAdapterOnClickHandler
    {
        void onClick(CustomerLotoPoints m_CustomerLotoPoint);
    }

    public TopReputationRecycleViewAdapter(Context _context, int _textViewResourceId, ArrayList<CustomerLotoPoints> _objects, TopReputationRecycleViewAdapterOnClickHandler dh
    )
    {
        super();
        this.context = _context;
        this.resource = _textViewResourceId;
        this.array = _objects;
        this.mClickHandler = dh;
    }

    @Override
    public long getItemId(int position)
    {
        // The base implementation returns RecyclerView.NO_ID, so items carry no stable ids.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount()
    {
        // The count is read live from the list, so changes to array show up only after the
        // matching notify call.
        return array.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        CustomerLotoPoints m_CustomerLotoPoint = array.get(position);
        if (m_CustomerLotoPoint != null)
        {
            // These casts hold because every holder comes from onCreateViewHolder below.
            TextView lblTitle = ((TopReputationCustomview_ViewHolder)holder).lblTitle;
            TextView lblScore = ((TopReputationCustomview_ViewHolder)holder).lblScore;
            TextView lblLotoCounter = ((TopReputationCustomview_ViewHolder)holder).lblLotoCounter;

            // Same numbering as the list adapter: a non-zero id is used as is, otherwise position
            // + 1, so position 0 with id 0 reads "1. " plus the nick.
            if (m_CustomerLotoPoint.getCustomerLotoPointId() != 0)
            {
                lblTitle.setText(m_CustomerLotoPoint.getCustomerLotoPointId() + ". " + m_CustomerLotoPoint.getCustomerNick());
            }
            else
            {
                lblTitle.setText(((position + 1) + ". " + m_CustomerLotoPoint.getCustomerNick()));
            }

            lblScore.setText(m_CustomerLotoPoint.getPointTotal() + "");
            lblLotoCounter.setText(Html.fromHtml(m_CustomerLotoPoint.getLotoRate()));
        }

        //Color row
        if (position % 2 > 0)
            ((TopReputationCustomview_ViewHolder)holder).layoutRow.setBackgroundColor(context.getResources().getColor(R.color
                                                                                                                            .prize_color));
        else ((TopReputationCustomview_ViewHolder)holder).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        TopReputationCustomview_ViewHolder viewHolder;
        try
        {
            // Inflating against parent with attachToRoot false applies the parent's layout params
            // while leaving attachment to the RecyclerView.
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            viewHolder = new TopReputationCustomview_ViewHolder(inflater.inflate(R.layout.account_topreputation_customview, parent,
                                                                                 false
            ));
        }
        catch (Exception e)
        {
            // If inflation throws, the trace is printed and the returned holder is null.
            e.printStackTrace();
            viewHolder = null;
        }
        return viewHolder;
    }

    /**
     * An inner, non-static class so onClick can read array and mClickHandler of the adapter that
     * created it.
     */
    class TopReputationCustomview_ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView lblTitle, lblScore, lblLotoCounter;
        public LinearLayout layoutRow;

        public TopReputationCustomview_ViewHolder(View v)
        {
            super(v);

            lblTitle = (TextView)v.findViewById(R.id.lblTitle);
            lblScore = (TextView)v.findViewById(R.id.lblScore);
            lblLotoCounter = (TextView)v.findViewById(R.id.lblLotoCounter);
            layoutRow = (LinearLayout)v.findViewById(R.id.layoutRow);

            // Only layoutRow listens, so the clickable area is that row layout.
            layoutRow.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            int adapterPosition = getAdapterPosition();
            // NO_POSITION means the holder is detached or its item was removed; the click is
            // dropped rather than indexing array with -1.
            if (adapterPosition == RecyclerView.NO_POSITION)
            {
                return;
            }
            CustomerLotoPoints m_CustomerLotoPoint = array.get(adapterPosition);
            mClickHandler.onClick(m_CustomerLotoPoint);
        }
    }
}
