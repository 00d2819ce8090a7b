package com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;

/**
 * A note row (row_note_nhieucau): a title and a note text, both set by the adapters.
 */
public class NoteNhieuCauViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle;
    public TextView tvNote;

    public NoteNhieuCauViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvNote = itemView.findViewById(R.id.tvNote);
    }
}
