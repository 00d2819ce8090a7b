/*
 * Lays out a fixed 13-row list: positions 0–9 each show a block of ten CustomerChoiceLoto entries,
 * position 10 a note built from an HTML string resource, position 11 a guide row and position 12 a
 * blank spacer. getItemViewType maps positions to types 1–4, and both onCreateViewHolder and
 * onBindViewHolder branch on those numbers. The row count does not depend on the list size, so the
 * list must hold at least 100 entries. With fewer entries, subList throws for the later blocks;
 * the exception is caught and that row is left unbound.
 */
package com.sysalin.xosotructiepv2.adapters.sokets;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.sokets.viewholders.KetNhieuGuideViewHolder;
import com.sysalin.xosotructiepv2.adapters.sokets.viewholders.KetNhieuLotoViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders.NoteNhieuCauViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders.SpaceViewHolder;
import com.sysalin.xosotructiepv2.objects.CustomerChoiceLoto;

import java.util.List;

public class KetNhieuAdapter extends RecyclerView.Adapter {
    private List<CustomerChoiceLoto> lCustomerChoiceLotos;
    private Context mContext;
    /**
     * Passed unchanged to every loto block's setupView.
     */
    private List<Integer> lTop4WinTotal;

    public KetNhieuAdapter(List<CustomerChoiceLoto> lCustomerChoiceLotos, Context mContext, List<Integer> lTop4WinTotal) {
        this.lCustomerChoiceLotos = lCustomerChoiceLotos;
        this.mContext = mContext;
        this.lTop4WinTotal = lTop4WinTotal;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 1, 2 and 3 match getItemViewType; type 4 and any other value get the spacer.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.row_ketnhieu_loto, parent, false);
            return new KetNhieuLotoViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.row_note_nhieucau, parent, false);
            return new NoteNhieuCauViewHolder(view);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.row_ketnhieu_guide, parent, false);
            return new KetNhieuGuideViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.row_space, parent, false);
            return new SpaceViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            int itemType = getItemViewType(position);
            if (itemType == 1) {
                KetNhieuLotoViewHolder viewHolder = (KetNhieuLotoViewHolder) holder;
                // subList's end is exclusive, so position 3 covers entries 30 to 39.
                int start = position * 10;
                int end = start + 10;

                // Even blocks are white and odd blocks light gray, which stripes the ten rows.
                if (position % 2 == 0) {
                    viewHolder.itemView.setBackgroundColor(Color.WHITE);
                } else {
                    viewHolder.itemView.setBackgroundColor(Color.rgb(245, 245, 245));
                }
                viewHolder.setupView(mContext, lCustomerChoiceLotos.subList(start, end), lTop4WinTotal);
            } else if (itemType == 2) {
                NoteNhieuCauViewHolder viewHolder = (NoteNhieuCauViewHolder) holder;

                // The overload that takes flags, with FROM_HTML_MODE_COMPACT, exists only from API
                // 24; older releases use the one-argument form.
                if (Build.VERSION.SDK_INT >= 24) {
                    viewHolder.tvTitle.setText(Html.fromHtml(mContext.getResources().getString(R.string.note_ketnhieu), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    viewHolder.tvTitle.setText(Html.fromHtml(mContext.getResources().getString(R.string.note_ketnhieu)));
                }

                // 16 sp overrides the text size set in the layout.
                viewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (lCustomerChoiceLotos == null) {
            return 0;
        } else {
            // Ten loto blocks plus note, guide and spacer rows; an empty but non-null list still
            // reports 13.
            return 10 + 3;       // 13
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0–9 are the loto blocks; 10, 11 and 12 are the three trailing rows.
        if (position <= 9) {    // 0,1,2,3,4,5,6,7,8,9
            return 1;
        } else if (position == 10) {
            return 2;
        } else if (position == 11) {
            return 3;
        } else {
            return 4;
        }
    }
}
