/*
 * Shows a list of LoGanMax records in a RecyclerView as one header row at position 0, followed by
 * one row per record. getItemCount adds one row for the header, and getItemViewType marks only
 * position 0 as the title. onBindViewHolder then shifts each content position down by one to index
 * the list, so position 3 shows lLoGanMaxs.get(2).
 */
package com.sysalin.xosotructiepv2.adapters.logans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.logans.viewholders.LoGanMaxHeadViewHolder;
import com.sysalin.xosotructiepv2.adapters.logans.viewholders.LoGanMaxViewHolder;
import com.sysalin.xosotructiepv2.objects.LoGanMax;

import java.util.List;

public class LoGanMaxAdapter extends RecyclerView.Adapter {

    /**
     * Row kinds returned by getItemViewType: TYPE_TITLE for position 0 only, TYPE_CONTENT for
     * every later position.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;

    /**
     * Backs the content rows; when it is null, getItemCount is 0, so not even the header row is
     * shown.
     */
    private List<LoGanMax> lLoGanMaxs;
    private Context mContext;

    public LoGanMaxAdapter(Context context, List<LoGanMax> lLoGanMaxs) {

        this.lLoGanMaxs = lLoGanMaxs;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case TYPE_TITLE:
                view = inflater.inflate(R.layout.row_loganmax_title, parent, false);
                return new LoGanMaxHeadViewHolder(view);
            // Any view type other than TYPE_TITLE gets a content row, which covers TYPE_CONTENT.
            default:
                view = inflater.inflate(R.layout.row_loganmax, parent, false);
                return new LoGanMaxViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_TITLE:
                    // Nothing is bound to the header row, so its holder keeps its fields from the
                    // layout.
                    break;
                case TYPE_CONTENT:
                    LoGanMaxViewHolder loGanMaxViewHolder = (LoGanMaxViewHolder) holder;
                    // The adapter position, not the list index, is passed on, so the holder's
                    // alternating background counts the header row as position 0.
                    loGanMaxViewHolder.setupView(mContext,
                            lLoGanMaxs.get(position - 1),
                            position);
                    break;
            }
        } catch (Exception e) {
            // A failed cast or index is printed and the row keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, e.g. 10 records give 11 rows.
        return (lLoGanMaxs == null ? 0 : lLoGanMaxs.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0)
            return TYPE_TITLE;
        else
            return TYPE_CONTENT;
    }
}
