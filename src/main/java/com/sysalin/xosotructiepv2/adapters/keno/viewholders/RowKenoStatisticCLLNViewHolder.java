/*
 * Binds a row with two fixed cells and up to five middle cells. The first two entries of the
 * model's getData list go to tvC1 and tvC3, and the getDataOther list fills tvC2_1 to tvC2_5 in
 * order. Extra statistics past five are ignored, and missing ones are hidden with GONE so the
 * shown cells close up. Any exception, for example a getData list with fewer than two entries, is
 * printed and leaves the middle cells as the previous bind set them.
 */
package com.sysalin.xosotructiepv2.adapters.keno.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.locals.TKKenoDataRow;

import java.util.ArrayList;
import java.util.List;

public class RowKenoStatisticCLLNViewHolder extends RecyclerView.ViewHolder {

    private TextView tvC1, tvC2_1, tvC2_2, tvC2_3, tvC2_4, tvC2_5, tvC3;
    private List<TextView> ltvC2s = new ArrayList<>();

    public RowKenoStatisticCLLNViewHolder(View itemView) {
        super(itemView);

        tvC1 = itemView.findViewById(R.id.tvC1);
        tvC2_1 = itemView.findViewById(R.id.tvC2_1);
        tvC2_2 = itemView.findViewById(R.id.tvC2_2);
        tvC2_3 = itemView.findViewById(R.id.tvC2_3);
        tvC2_4 = itemView.findViewById(R.id.tvC2_4);
        tvC2_5 = itemView.findViewById(R.id.tvC2_5);
        tvC3 = itemView.findViewById(R.id.tvC3);

        // The list order matches the tvC2 suffixes, so statistic i goes to tvC2_(i+1).
        ltvC2s = new ArrayList<>();
        ltvC2s.add(tvC2_1);
        ltvC2s.add(tvC2_2);
        ltvC2s.add(tvC2_3);
        ltvC2s.add(tvC2_4);
        ltvC2s.add(tvC2_5);
    }

    public void BindUI(TKKenoDataRow model) {
        try {
            List<CharSequence> dataC1 = (List<CharSequence>) model.getData();
            List<CharSequence> statistics = (List<CharSequence>) model.getDataOther();

            tvC1.setText(dataC1.get(0));
            tvC3.setText(dataC1.get(1));

            int dataCount = statistics.size();
            for (int i = 0; i < 5; i++) {
                if (i < dataCount) {
                    ltvC2s.get(i).setVisibility(View.VISIBLE);
                    ltvC2s.get(i).setText(statistics.get(i));
                } else {
                    ltvC2s.get(i).setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
