/*
 * Feeds a RecyclerView with one header row followed by one row per CustomerLotoPoints entry.
 * getItemViewType gives position 0 type 1 and every later position type 2. onCreateViewHolder
 * inflates the title layout for any type except 2. onBindViewHolder binds only type-2 rows and
 * shifts the position down by one to index the list. Row taps reach the CustomerLotoHandler passed
 * in at construction.
 */
package com.sysalin.xosotructiepv2.adapters.uytins;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.uytins.viewholders.UyTinTitleViewHolder;
import com.sysalin.xosotructiepv2.adapters.uytins.viewholders.UyTinViewHolder;
import com.sysalin.xosotructiepv2.objects.CustomerLotoPoints;

import java.util.List;

public class UyTinAdapter extends RecyclerView.Adapter{
    /**
     * Callback that a tapped row calls with the entry it shows.
     */
    public interface CustomerLotoHandler{
        public void onClickCustomerLotoItem(CustomerLotoPoints item);
    }
    private List<CustomerLotoPoints> lCustomerLotoPoints;
    private CustomerLotoHandler actionItemHandler;
    private Context mContext;

    public UyTinAdapter(List<CustomerLotoPoints> lCustomerLotoPoints,
                        CustomerLotoHandler actionItemHandler,
                        Context mContext){
        this.lCustomerLotoPoints = lCustomerLotoPoints;
        this.actionItemHandler = actionItemHandler;
        this.mContext = mContext;
    }

    /**
     * Swaps only the list reference; the RecyclerView shows the new data only after one of the
     * adapter's notify methods is called.
     */
    public void setlCustomerLotoPoints(List<CustomerLotoPoints> lCustomerLotoPoints) {
        this.lCustomerLotoPoints = lCustomerLotoPoints;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        switch (viewType){
            // Although listed first, the default branch runs only for types other than 2, so the
            // header (type 1) is built here.
            default:
                v = inflater.inflate(R.layout.row_toptuan_title, parent, false);
                viewHolder = new UyTinTitleViewHolder(v);
                break;
            case 2:
                v = inflater.inflate(R.layout.row_toptuan_uytin, parent, false);
                viewHolder = new UyTinViewHolder(v);
                break;
        }
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            switch (getItemViewType(position)){
                case 2:
                    UyTinViewHolder uyTinViewHolder = (UyTinViewHolder) holder;
                    // The header takes position 0, so list index i sits at position i+1; position
                    // 3 binds element 2 and passes 2 as the striping index.
                    uyTinViewHolder.setupView(mContext,lCustomerLotoPoints.get(position - 1),actionItemHandler,position - 1);
                    break;
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, not even the header; an empty list shows just the header (0 +
        // 1 = 1).
        return lCustomerLotoPoints == null? 0 : lCustomerLotoPoints.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0? 1 : 2;
    }
}
