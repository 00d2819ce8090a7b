/*
 * Binds one bar row of a frequency chart: a label, and an appearance count followed by the suffix
 * " lần". It also sets the width of a bar view to the pixel value carried in the row's extra data.
 * Type 5 rows carry a LotteryKenoAppear and type 7 rows a KenoDauDuoiAppear.
 */
package com.sysalin.xosotructiepv2.adapters.keno.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.KenoDauDuoiAppear;
import com.sysalin.xosotructiepv2.objects.LotteryKenoAppear;
import com.sysalin.xosotructiepv2.objects.locals.TKKenoDataRow;

public class RowKenoDauDuoiViewHolder extends RecyclerView.ViewHolder {
    private TextView tvC1, tvC2;
    private View vChart;

    public RowKenoDauDuoiViewHolder(@NonNull View itemView) {
        super(itemView);
        tvC1 = itemView.findViewById(R.id.tvC1);
        tvC2 = itemView.findViewById(R.id.tvC2);
        vChart = itemView.findViewById(R.id.vChart);
    }

    public void BindUI(TKKenoDataRow tkKenoDataRow) {
        try {
            // For any other type id the texts keep their previous values, but the bar width below
            // is still applied.
            if (tkKenoDataRow.getTypeId() == 5) {
                LotteryKenoAppear item = (LotteryKenoAppear) tkKenoDataRow.getData();

                tvC1.setText(item.getLotteryKenoNumber());
                tvC2.setText(item.getAppearCounter() + " lần");
            } else if (tkKenoDataRow.getTypeId() == 7) {
                KenoDauDuoiAppear item = (KenoDauDuoiAppear) tkKenoDataRow.getData();

                tvC1.setText(item.getLabel());
                tvC2.setText(item.getAppearCount() + " lần");
            }

            // bar width in pixels
            int px = (int) tkKenoDataRow.getDataOther();

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vChart.getLayoutParams();
            // A fresh LinearLayout.LayoutParams keeps only the old height. For example, an extra
            // value of 120 gives a bar 120 px wide at the layout's height, and any weight or
            // margins set in the layout are not carried over.
            layoutParams = new LinearLayout.LayoutParams(px, layoutParams.height);
            vChart.setLayoutParams(layoutParams);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
