/*
 * Fills a row of up to six text cells from a list of strings, showing one cell per string and
 * hiding the rest with GONE. One BindUI takes a statistics TKKenoDataRow. The other takes a
 * RowListDataViewModel and also styles the cells: bold black on light grey for a type 1 header
 * row, and alternating styles on white for any other row.
 */
package com.sysalin.xosotructiepv2.adapters.keno.viewholders;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.locals.RowListDataViewModel;
import com.sysalin.xosotructiepv2.objects.locals.TKKenoDataRow;

import java.util.ArrayList;
import java.util.List;

public class RowKenoItNhieuViewHolder extends RecyclerView.ViewHolder {
    private TextView tvC1, tvC2, tvC3, tvC4, tvC5, tvC6;
    /**
     * Holds the six cells in order so that the bind loops can address them by index.
     */
    private List<TextView> ltvCs;

    public RowKenoItNhieuViewHolder(@NonNull View itemView) {
        super(itemView);
        tvC1 = itemView.findViewById(R.id.tvC1);
        tvC2 = itemView.findViewById(R.id.tvC2);
        tvC3 = itemView.findViewById(R.id.tvC3);
        tvC4 = itemView.findViewById(R.id.tvC4);
        tvC5 = itemView.findViewById(R.id.tvC5);
        tvC6 = itemView.findViewById(R.id.tvC6);

        ltvCs = new ArrayList<>();
        ltvCs.add(tvC1);
        ltvCs.add(tvC2);
        ltvCs.add(tvC3);
        ltvCs.add(tvC4);
        ltvCs.add(tvC5);
        ltvCs.add(tvC6);
    }

    public void BindUI(TKKenoDataRow tkKenoDataRow) {
        try {
            List<String> data = (List<String>) tkKenoDataRow.getData();
            int size = data.size();

            // With a list of four strings, cells 0 to 3 show them and cells 4 and 5 are hidden;
            // any strings past the sixth are ignored.
            for (int i = 0; i < 6; i++) {
                if (i < size) {
                    ltvCs.get(i).setText(data.get(i));
                    ltvCs.get(i).setVisibility(View.VISIBLE);
                } else {
                    ltvCs.get(i).setVisibility(View.GONE);
                }
            }
            tvC1.setText(data.get(0));
            tvC2.setText(data.get(1));
            tvC3.setText(data.get(2));
            tvC4.setText(data.get(3));
            tvC5.setText(data.get(4));
            tvC6.setText(data.get(5));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void BindUI(RowListDataViewModel tkKenoDataRow) {
        try {
            if (tkKenoDataRow.getTypeId() == 1) {
                List<String> data = (List<String>) tkKenoDataRow.getData();
                int size = data.size();

                for (int i = 0; i < 6; i++) {
                    if (i < size) {
                        ltvCs.get(i).setText(data.get(i));
                        ltvCs.get(i).setVisibility(View.VISIBLE);

                        // Typeface and color are set on every shown cell in both branches, because
                        // a recycled holder may still carry the other branch's styling.
                        ltvCs.get(i).setTypeface(Typeface.DEFAULT_BOLD);
                        ltvCs.get(i).setTextColor(Color.BLACK);

                    } else {
                        ltvCs.get(i).setVisibility(View.GONE);
                    }
                }
                itemView.setBackgroundColor(Color.rgb(245,245,245));
            } else {
                List<String> data = (List<String>) tkKenoDataRow.getData();
                int size = data.size();
                for (int i = 0; i < 6; i++) {
                    if (i < size) {
                        ltvCs.get(i).setText(data.get(i));
                        ltvCs.get(i).setVisibility(View.VISIBLE);

                        // Cells 0, 2 and 4 are bold red and cells 1, 3 and 5 plain black, so three
                        // strings show as red, black, red.
                        if (i % 2 == 0) {
                            ltvCs.get(i).setTypeface(Typeface.DEFAULT_BOLD);
                            ltvCs.get(i).setTextColor(Color.RED);
                        } else {
                            ltvCs.get(i).setTypeface(Typeface.DEFAULT);
                            ltvCs.get(i).setTextColor(Color.BLACK);

                        }
                    } else {
                        ltvCs.get(i).setVisibility(View.GONE);
                    }
                }

                itemView.setBackgroundColor(Color.WHITE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
