/*
 * Lists LotoFilter entries under a fixed header row, reusing the lo gan header and row view
 * holders. Position 0 is the header with two fixed titles, and each later position p shows entry p
 * - 1. Rows alternate between a light grey-blue and white by adapter position, and the header is
 * counted in that pattern.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.logans.viewholders.HeadTKLoganViewHolder;
import com.sysalin.xosotructiepv2.adapters.logans.viewholders.TKLoGanViewHolder;
import com.sysalin.xosotructiepv2.objects.LotoFilter;

import java.util.List;

public class DoSoAdapter extends RecyclerView.Adapter{
    private List<LotoFilter> lLotoFilters;

    public List<LotoFilter> getlLotoFilters() {
        return lLotoFilters;
    }

    public void setlLotoFilters(List<LotoFilter> lLotoFilters) {
        this.lLotoFilters = lLotoFilters;
    }

    public DoSoAdapter(List<LotoFilter> lLotoFilters) {
        this.lLotoFilters = lLotoFilters;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // View type 1 is the header and every other type gets the data row layout.
        if(i == 1) {
            View convertView = inflater.inflate(R.layout.row_tk_loga_title, viewGroup, false);
            return new HeadTKLoganViewHolder(convertView);
        } else {
            View convertView = inflater.inflate(R.layout.row_tk_logan, viewGroup, false);
            return new TKLoGanViewHolder(convertView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        try {
            // Even positions, including the header at 0, get the tinted colour, so the first data
            // row at position 1 is white.
            viewHolder.itemView.setBackgroundColor(i % 2 == 0 ? Color.rgb(241, 243, 248) : Color.WHITE);
            int type = getItemViewType(i);
            if(type == 1) {
                HeadTKLoganViewHolder viewHolder1 = (HeadTKLoganViewHolder)viewHolder;
                viewHolder1.tvTitle1.setText("Ngày mở thưởng");
                viewHolder1.tvTitle2.setText("Giải");
            } else if(type == 2) {
                TKLoGanViewHolder viewHolder2 = (TKLoGanViewHolder) viewHolder;
                // The index shifts by one for the header, so position 3 shows entry 2.
                viewHolder2.setupViewLoto(lLotoFilters.get(i - 1));
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the header, while an empty list gives only
        // the header.
        return lLotoFilters == null ? 0 : lLotoFilters.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The same numbers are checked in onCreateViewHolder and onBindViewHolder.
        return position == 0 ? 1 : 2;
    }
}
