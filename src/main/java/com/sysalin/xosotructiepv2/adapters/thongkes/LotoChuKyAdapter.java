/*
 * Lists LotoMBChuKy entries below a header row in a RecyclerView. Position 0 uses the header
 * layout, and onBindViewHolder leaves it unchanged. Each later position p shows entry p - 1 as its
 * cycle count and date name, on alternating backgrounds.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.HeadTKLotoChuKyViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.TKLotoChuKyViewHolder;
import com.sysalin.xosotructiepv2.objects.LotoMBChuKy;

import java.util.List;

public class LotoChuKyAdapter extends RecyclerView.Adapter {
    private List<LotoMBChuKy> lLotoMBChuKys;
    private Context mContext;

    public List<LotoMBChuKy> getlLotoMBChuKys() {
        return lLotoMBChuKys;
    }

    public void setlLotoMBChuKys(List<LotoMBChuKy> lLotoMBChuKys) {
        this.lLotoMBChuKys = lLotoMBChuKys;
    }

    public LotoChuKyAdapter(List<LotoMBChuKy> lLotoMBChuKys, Context mContext) {
        this.lLotoMBChuKys = lLotoMBChuKys;
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // View type 1 gets the header layout and every other type gets the data row layout.
        if(i == 1) {
            View convertView = inflater.inflate(R.layout.row_tk_loto_chuky_title, viewGroup, false);
            return new HeadTKLotoChuKyViewHolder(convertView);
        } else {
            View convertView = inflater.inflate(R.layout.row_tk_loto_chuky, viewGroup, false);
            return new TKLotoChuKyViewHolder(convertView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        try {
            int type = getItemViewType(i);
            if(type == 2) {
                // xử lý dữ liệu trong đây
                TKLotoChuKyViewHolder tkViewHolder = (TKLotoChuKyViewHolder)viewHolder;
                // Only data rows are tinted: even positions get light grey-blue and odd ones
                // white, so the first entry at position 1 is white.
                tkViewHolder.itemView.setBackgroundColor(i % 2 == 0 ? Color.rgb(241, 243, 248) : Color.WHITE);
                // The header takes position 0, so position 1 shows entry 0.
                LotoMBChuKy item = lLotoMBChuKys.get(i - 1);
                // The cycle count comes before the label for draws, so a count of 5 shows as "5
                // lần quay".
                tkViewHolder.tvLanQuay.setText(item.getNumCycle() + " lần quay");
                tkViewHolder.tvNgayVe.setText(item.getDateName());
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing, not even the header, while an empty list shows only the
        // header.
        return lLotoMBChuKys == null ? 0 : lLotoMBChuKys.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and type 2 is a data row, matching the checks in onCreateViewHolder
        // and onBindViewHolder.
        if(position == 0) {
            return 1;
        }
        return 2;
    }
}
