/*
 * Binds a row that shows two text values from a TKKenoDataRow next to a chart bar whose width
 * comes from the row's other data value. Any error, such as fewer than two strings or a failed
 * cast, is printed and swallowed. Fields set before the failing step keep their new values.
 */
package com.sysalin.xosotructiepv2.adapters.keno.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.locals.TKKenoDataRow;

import java.util.List;

public class RowMegaItNhieuViewHolder extends RecyclerView.ViewHolder {

    private TextView tvC1, tvC2;
    private View vChart;

    public RowMegaItNhieuViewHolder(@NonNull View itemView) {
        super(itemView);

        tvC1 = itemView.findViewById(R.id.tvC1);
        tvC2 = itemView.findViewById(R.id.tvC2);
        vChart = itemView.findViewById(R.id.vChart);
    }

    public void BindUI(TKKenoDataRow m_TKKenoDataRow) {
        try {
            // The data list needs at least two entries; with only one, tvC1 is set and the call
            // then fails at index 1, so the bar width is left unchanged.
            List<String> data = (List<String>)m_TKKenoDataRow.getData();
            tvC1.setText(data.get(0));
            tvC2.setText(data.get(1));

            int cellWidth = (int)m_TKKenoDataRow.getDataOther();
            // This cast requires vChart's parent in the layout to be a LinearLayout; its current
            // params supply only the height.
            LinearLayout.LayoutParams LayoutParams = (LinearLayout.LayoutParams)vChart.getLayoutParams();
            // The width is taken as pixels. The new params copy only the old height, so any
            // margins or weight set on vChart in the layout are not carried over.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cellWidth, LayoutParams.height);
            vChart.setLayoutParams(lp);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
