/*
 * Holds a note row and fills its TextView by putting the given note into a string resource
 * template and then rendering the result as HTML.
 */
package com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;

public class CauNoteViewHolder extends RecyclerView.ViewHolder {
    public TextView tvNote;
    public CauNoteViewHolder(View itemView) {
        super(itemView);
        tvNote = itemView.findViewById(R.id.tvNote);
    }

    public void setupView(String note, Context mContext) {
        try {
            // The resource is a format string and the note fills its placeholder, so any markup
            // inside the note is rendered as well.
            String data = String.format(mContext.getResources().getString(R.string.note_cau), note);
            Spanned sp;
            // Html.fromHtml with a flags argument exists only from API level 24, so older devices
            // use the single-argument form; any failure is caught and printed, and the text view
            // keeps its previous text.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sp = Html.fromHtml(data, Html.FROM_HTML_MODE_COMPACT);
            } else {
                sp = Html.fromHtml(data);
            }
            tvNote.setText(sp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
