/*
 * Binds one TKKenoDataRow's string list into two text cells and hides any cell the data doesn't
 * reach. A row whose type id is 14 gets bold #222222 text on a light grey background, and every
 * other row gets normal black text on white. Any exception while binding, such as getData not
 * returning a List, is printed and swallowed.
 */
package com.sysalin.xosotructiepv2.adapters.keno.viewholders;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.locals.TKKenoDataRow;

import java.util.ArrayList;
import java.util.List;

public class RowMegaItNhieuTitleViewHolder extends RecyclerView.ViewHolder {

    private TextView tvC1, tvC2;
    /**
     * The two cells in column order, so BindUI can match data index 0 to tvC1 and index 1 to tvC2
     * in one loop.
     */
    private List<TextView> ltvCs;

    public RowMegaItNhieuTitleViewHolder(@NonNull View itemView) {
        super(itemView);

        tvC1 = itemView.findViewById(R.id.tvC1);
        tvC2 = itemView.findViewById(R.id.tvC2);
        ltvCs = new ArrayList<>();
        ltvCs.add(tvC1);
        ltvCs.add(tvC2);
    }

    public void BindUI(TKKenoDataRow m_TKKenoDataRow) {
        try {
            // The defaults are reassigned on every bind, so a recycled row that last showed a type
            // 14 row returns to black on white.
            int txtColor = Color.BLACK;
            int bgColor = Color.WHITE;
            int txtStyle = Typeface.NORMAL;

            if (m_TKKenoDataRow.getTypeId() == 14) {
                txtColor = Color.rgb(34, 34, 34);// #222222
                bgColor = Color.rgb(245, 245, 245);
                txtStyle = Typeface.BOLD;
            }

            List<String> data = (List<String>)m_TKKenoDataRow.getData();
            int iCells = data.size();
            // With one data string, tvC1 shows it and tvC2 is set to GONE; with three or more
            // strings, only the first two are shown. A hidden cell keeps its old text and style,
            // and they are rewritten when it next becomes visible.
            for (int ic = 0; ic < ltvCs.size(); ic++) {
                if (ic < iCells) {
                    ltvCs.get(ic).setVisibility(View.VISIBLE);
                    ltvCs.get(ic).setText(data.get(ic));
                    ltvCs.get(ic).setTextColor(txtColor);
                    ltvCs.get(ic).setTypeface(null, txtStyle);
                } else {
                    ltvCs.get(ic).setVisibility(View.GONE);
                }
            }

            // The background is set on the whole row, not on each cell, so it also covers the
            // space left by a GONE cell.
            itemView.setBackgroundColor(bgColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
