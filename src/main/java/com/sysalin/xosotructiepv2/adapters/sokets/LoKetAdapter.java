/*
 * Lists customer entries as comment rows, one row per CustomerLotosJson in list order, with a
 * single view type. onBindViewHolder passes each row its item, the click handler and its position,
 * and LoKetCommentViewHolder.setupView fills the row. A null list shows nothing. The setter only
 * swaps the reference and does not notify the adapter.
 */
package com.sysalin.xosotructiepv2.adapters.sokets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.sokets.viewholders.LoKetCommentViewHolder;
import com.sysalin.xosotructiepv2.objects.CustomerLotosJson;

import java.util.List;

public class LoKetAdapter extends RecyclerView.Adapter {
    private List<CustomerLotosJson> lCustomerLotosJsons;
    private Context mContext;
    /**
     * The same handler instance is given to every row.
     */
    private LoKetCustomerHandler customerHandler;

    public LoKetAdapter(List<CustomerLotosJson> lCustomerLotosJsons, Context mContext, LoKetCustomerHandler customerHandler) {
        this.lCustomerLotosJsons = lCustomerLotosJsons;
        this.mContext = mContext;
        this.customerHandler = customerHandler;
    }

    public List<CustomerLotosJson> getlCustomerLotosJsons() {
        return lCustomerLotosJsons;
    }

    public void setlCustomerLotosJsons(List<CustomerLotosJson> lCustomerLotosJsons) {
        this.lCustomerLotosJsons = lCustomerLotosJsons;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one layout is used, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment_loket, parent, false);
        return new LoKetCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            CustomerLotosJson customerLotosJson = lCustomerLotosJsons.get(position);
            LoKetCommentViewHolder viewHolder = (LoKetCommentViewHolder) holder;
            // Here position equals the list index because there is no header row.
            viewHolder.setupView(customerLotosJson, customerHandler, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (lCustomerLotosJsons == null) {
            return 0;
        } else {
            return lCustomerLotosJsons.size();
        }
    }

    /**
     * Callers implement this to receive the CustomerLotosJson of a clicked row.
     */
    public interface LoKetCustomerHandler {
        void onClickCustomerItem(CustomerLotosJson customerLotosJson);
    }
}
