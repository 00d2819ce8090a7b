/*
 * Shows a static title row followed by one row per CustomerLotosJson. getItemViewType makes
 * position 0 type 1 (title) and every other position type 2. Only type-2 rows are bound, from the
 * list index at position minus one. A null list gives no rows, while an empty list still shows the
 * title alone. The setter replaces the list without notifying the adapter.
 */
package com.sysalin.xosotructiepv2.adapters.sokets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.sokets.viewholders.SoKetTitleViewHolder;
import com.sysalin.xosotructiepv2.adapters.sokets.viewholders.SoKetViewHolder;
import com.sysalin.xosotructiepv2.objects.CustomerLotosJson;

import java.util.List;

public class SoKetAdapter extends RecyclerView.Adapter {
    private List<CustomerLotosJson> lCustomerLotosJsons;
    private Context mContext;
    /**
     * Handed to every data row in setupView.
     */
    private CustomerHandler customerHandler;

    public interface CustomerHandler {
        void onClickCustomerItem(CustomerLotosJson customerLotosJson);
    }

    public SoKetAdapter(List<CustomerLotosJson> lCustomerLotosJsons, Context mContext, CustomerHandler customerHandler) {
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

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 1 is produced only for position 0.
        if (viewType == 1){
            View view = inflater.inflate(R.layout.row_soket_title, parent, false);
            return new SoKetTitleViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.row_soket_loto, parent, false);
            return new SoKetViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // The title row's content comes from its layout, so it is never bound.
            if (getItemViewType(position) == 2){
                // The title takes position 0, so position 1 reads list index 0.
                CustomerLotosJson customerLotosJson = lCustomerLotosJsons.get(position - 1);
                SoKetViewHolder viewHolder = (SoKetViewHolder) holder;
                // The adapter position, not the list index, is passed on, so it is one higher than
                // the index used above.
                viewHolder.setupView(customerLotosJson, customerHandler, position);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (lCustomerLotosJsons == null){
            return 0;
        }else {
            // An empty list gives 1, so the title shows even without data.
            return lCustomerLotosJsons.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return 1;
        }else {
            return 2;
        }
    }
}
