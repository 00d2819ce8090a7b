/*
 * Binds a row that shows three text values from a TKKenoDataRow and sizes a chart bar to the width
 * held in the row's other data value. Exceptions are printed and swallowed, so a short data list
 * or a failed cast leaves the rest of the row as it was.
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

public class RowMegaJackpotViewHolder extends RecyclerView.ViewHolder {

    private TextView tvC1, tvC2, tvC3;
    private View vChart;

    public RowMegaJackpotViewHolder(@NonNull View itemView) {
        super(itemView);

        tvC1 = itemView.findViewById(R.id.tvC1);
        tvC2 = itemView.findViewById(R.id.tvC2);
        tvC3 = itemView.findViewById(R.id.tvC3);
        vChart = itemView.findViewById(R.id.vChart);
    }

    public void BindUI(TKKenoDataRow m_TKKenoDataRow) {
        try {
            // At least three strings are needed. With fewer, the first cells are set and the bar
            // width is not updated because the exception skips the remaining steps.
            List<String> data = (List<String>)m_TKKenoDataRow.getData();
            tvC1.setText(data.get(0));
            tvC2.setText(data.get(1));
            tvC3.setText(data.get(2));

            int cellWidth = (int) m_TKKenoDataRow.getDataOther();
            // vChart must sit in a LinearLayout for this cast to succeed; only its height is
            // reused.
            LinearLayout.LayoutParams LayoutParams = (LinearLayout.LayoutParams)vChart.getLayoutParams();
            // The cell width is used as pixels. Margins and weight from the layout are replaced by
            // defaults because fresh params are built.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cellWidth, LayoutParams.height);
            vChart.setLayoutParams(lp);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
