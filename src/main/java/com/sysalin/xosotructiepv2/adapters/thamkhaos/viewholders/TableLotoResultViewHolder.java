/*
 * Shows the ten tail lines of a loto table, one TextView per tail digit 0 to 9, filled either from
 * LotoTK entries or from LotoResult entries. The constructor collects the views into ltvTails in
 * digit order, and both binding methods walk that list so that data entry i always lands in view
 * i. Text is rendered as HTML when StringHelper.isStringHtml reports markup, otherwise as plain
 * text.
 */
package com.sysalin.xosotructiepv2.adapters.thamkhaos.viewholders;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.LotoResult;
import com.sysalin.xosotructiepv2.objects.LotoTK;
import com.sysalin.xosotructiepv2.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class TableLotoResultViewHolder extends RecyclerView.ViewHolder {

    public TextView tvTail0, tvTail1;
    public TextView tvTail2, tvTail3;
    public TextView tvTail4, tvTail5;
    public TextView tvTail6, tvTail7;
    public TextView tvTail8, tvTail9;

    /**
     * Index i holds tvTail i; both binding loops rely on this order.
     */
    public List<TextView> ltvTails;

    public TableLotoResultViewHolder(@NonNull View itemView) {
        super(itemView);

        tvTail0 = itemView.findViewById(R.id.tvTail0);
        tvTail1 = itemView.findViewById(R.id.tvTail1);

        tvTail2 = itemView.findViewById(R.id.tvTail2);
        tvTail3 = itemView.findViewById(R.id.tvTail3);

        tvTail4 = itemView.findViewById(R.id.tvTail4);
        tvTail5 = itemView.findViewById(R.id.tvTail5);

        tvTail6 = itemView.findViewById(R.id.tvTail6);
        tvTail7 = itemView.findViewById(R.id.tvTail7);

        tvTail8 = itemView.findViewById(R.id.tvTail8);
        tvTail9 = itemView.findViewById(R.id.tvTail9);

        ltvTails = new ArrayList<>();
        ltvTails.add(tvTail0);
        ltvTails.add(tvTail1);

        ltvTails.add(tvTail2);
        ltvTails.add(tvTail3);

        ltvTails.add(tvTail4);
        ltvTails.add(tvTail5);

        ltvTails.add(tvTail6);
        ltvTails.add(tvTail7);

        ltvTails.add(tvTail8);
        ltvTails.add(tvTail9);
    }

    public void setupBindData(List<LotoTK> lLotoTKs) {
        try {
            // The loop runs over the ten views, not the data: with 3 entries views 0 to 2 get text
            // and 3 to 9 are blanked, entries past the tenth are ignored, and a null list blanks
            // all ten.
            for (int i = 0; i < ltvTails.size(); i++) {
                if (lLotoTKs != null && i < lLotoTKs.size()) {
                    String strL = lLotoTKs.get(i).getLTail();
                    if (StringHelper.isStringHtml(strL)) {
                        // Html.fromHtml with a flags argument exists from API 24; older systems
                        // use the one-argument form.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            ltvTails.get(i).setText(Html.fromHtml(strL, Html.FROM_HTML_MODE_COMPACT));
                        } else {

                            ltvTails.get(i).setText(Html.fromHtml(strL));
                        }
                    } else {
                        ltvTails.get(i).setText(strL);
                    }

                } else {
                    // Blanking matters because the holder is recycled and would otherwise keep the
                    // previous table's lines.
                    ltvTails.get(i).setText("");
                }
            }
        } catch (Exception e) {
            // An exception on one view stops the loop, so later views keep whatever text they had.
            e.printStackTrace();
        }
    }

    /**
     * Same filling rules as setupBindData, but each line is read from getDataValue of a LotoResult
     * instead of the tail text of a LotoTK.
     */
    public void setupBindDataLotoResult(List<LotoResult> lLotoTKs) {
        try {
            for (int i = 0; i < ltvTails.size(); i++) {
                if (lLotoTKs != null && i < lLotoTKs.size()) {
                    String strL = lLotoTKs.get(i).getDataValue();
                    if (StringHelper.isStringHtml(strL)) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            ltvTails.get(i).setText(Html.fromHtml(strL, Html.FROM_HTML_MODE_COMPACT));
                        } else {

                            ltvTails.get(i).setText(Html.fromHtml(strL));
                        }
                    } else {
                        ltvTails.get(i).setText(strL);
                    }
                } else {
                    ltvTails.get(i).setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
