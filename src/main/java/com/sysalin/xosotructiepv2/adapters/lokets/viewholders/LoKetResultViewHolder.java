/*
 * Keeps the three TextViews of a result row, which LoKetResultAdapter fills with number, count and
 * percentage; if the layout lacks an id, findViewById leaves that field null.
 */
package com.sysalin.xosotructiepv2.adapters.lokets.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;

public class LoKetResultViewHolder extends RecyclerView.ViewHolder {
    public TextView tvSoKet, tvLuotKet, tvTyLe;

    public LoKetResultViewHolder(@NonNull View itemView) {
        super(itemView);
        tvSoKet = (TextView) itemView.findViewById(R.id.tvSoKet);
        tvLuotKet = (TextView) itemView.findViewById(R.id.tvLuotKet);
        tvTyLe = (TextView) itemView.findViewById(R.id.tvTyLe);
    }
}
