/*
 * Shows a title row followed by one row per DBNamXua, with alternating row backgrounds. Position 0
 * is always the title, so each data row reads the list at position - 1. Its date description, full
 * date and getGiaiDB text go straight into the holder's views.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.HeadTKGiaiDBViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.TKGiaiDBViewHolder;
import com.sysalin.xosotructiepv2.objects.DBNamXua;

import java.util.List;

public class TKGiaiDBAdapter extends RecyclerView.Adapter {

    private List<DBNamXua> lDBNamXuas;

    public TKGiaiDBAdapter(List<DBNamXua> lstDBNamXuas){
        this.lDBNamXuas = lstDBNamXuas;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType){
            case 1:
                View viewroot1 = layoutInflater.inflate(R.layout.row_tk_giai_db_title,parent,false);
                return new HeadTKGiaiDBViewHolder(viewroot1);
            default:
                View viewroot2 = layoutInflater.inflate(R.layout.row_tk_giai_db,parent,false);
                return new TKGiaiDBViewHolder(viewroot2);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Even positions, including the title, get the tint and odd ones are white. The colour
            // is set on every bind because recycled views keep their old background.
            int color = (position % 2 == 0) ? Color.rgb(241,243,248) : Color.WHITE;
            holder.itemView.setBackgroundColor(color);

            switch (getItemViewType(position)){
                case 2:
                    TKGiaiDBViewHolder viewHolder = ((TKGiaiDBViewHolder)holder);
                    // Position 1 reads index 0.
                    DBNamXua obj = lDBNamXuas.get(position-1);

                    viewHolder.tvNamXua.setText(obj.getDescDate());
                    viewHolder.tvNgay.setText(obj.getFullDate());
                    viewHolder.tvGiaiDB.setText(obj.getGiaiDB());
                    break;
            }

        }catch (Exception ex){
            // A failure while binding is printed instead of crashing the list.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, while an empty list still shows the title row alone.
        return lDBNamXuas == null ? 0 :lDBNamXuas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the title; every other position is a data row.
        return position == 0 ? 1 : 2;
    }
}
