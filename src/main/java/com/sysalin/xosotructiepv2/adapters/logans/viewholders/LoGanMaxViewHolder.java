/*
 * Shows one LoGanMax record in a row of five TextViews, looked up once at creation. setupView
 * first gives the row an alternating background from the position it is passed. It then fills the
 * fields, and may override that background from the record's two counters.
 */
package com.sysalin.xosotructiepv2.adapters.logans.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.LoGanMax;

public class LoGanMaxViewHolder extends RecyclerView.ViewHolder {

    public TextView tvLoto;
    public TextView tvCucDai;
    public TextView tvKhoangTG;
    public TextView tvChuaVe;
    public TextView tvNgayGanNhat;

    public LoGanMaxViewHolder(View itemView) {
        super(itemView);
        tvLoto = itemView.findViewById(R.id.tvLoto);
        tvCucDai = itemView.findViewById(R.id.tvCucDai);
        tvKhoangTG = itemView.findViewById(R.id.tvKhoangTG);
        tvChuaVe = itemView.findViewById(R.id.tvChuaVe);
        tvNgayGanNhat = itemView.findViewById(R.id.tvNgayGanNhat);
    }

    public void setupView(Context context, LoGanMax loGanMax, int pos){
        try {
            // Even positions get light gray and odd positions white; because the adapter's header
            // sits at position 0, the first record (position 1) is white.
            itemView.setBackgroundColor((pos % 2 == 0 ? Color.rgb(245, 245, 245) : Color.WHITE));
            tvLoto.setText(loGanMax.getLotoNumber());
            // Concatenating with a string turns the value into text before it reaches setText.
            tvCucDai.setText(loGanMax.getMaxCycles() + "");
            // Shows the date range on two lines, the start above the end.
            tvKhoangTG.setText(loGanMax.getDateFrom() + "\n" + loGanMax.getDateTo());
            tvChuaVe.setText(loGanMax.getSoLanChuaVe() + "");
            tvNgayGanNhat.setText(loGanMax.getDateRecent());

            // This check comes first, so a zero count always gets the green tint. Otherwise, a max
            // within one of the current count gets the red tint, e.g. max 20 with count 19.
            if(loGanMax.getSoLanChuaVe() == 0){
                itemView.setBackgroundColor(Color.rgb(234, 254, 225));
            } else if(loGanMax.getMaxCycles() - loGanMax.getSoLanChuaVe() <= 1){
                itemView.setBackgroundColor(Color.rgb(251, 166, 169));
            }
        } catch (Exception e) {
            // If a getter throws, the row stays partly filled with the tint already set.
            e.printStackTrace();
        }
    }
}
