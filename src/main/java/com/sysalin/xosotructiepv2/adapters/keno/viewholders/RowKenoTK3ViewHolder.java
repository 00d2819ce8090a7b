/*
 * Styles and fills a row of up to three text cells according to the model's type id. Type 1 gets
 * red bold text on light grey, and type 13 gets dark grey normal text on white. Types 6, 8, 12 and
 * 17 get dark grey bold text on light grey, and every other id gets black normal text on white.
 * The getData list then fills the cells in order. Cells with no entry are removed with GONE, and
 * the row background is set last.
 */
package com.sysalin.xosotructiepv2.adapters.keno.viewholders;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.locals.TKKenoDataRow;

import java.util.ArrayList;
import java.util.List;

public class RowKenoTK3ViewHolder extends RecyclerView.ViewHolder {

    private TextView tvC1, tvC2, tvC3;
    private List<TextView> ltvCs;

    public RowKenoTK3ViewHolder(View itemView) {
        super(itemView);
        tvC1 = itemView.findViewById(R.id.tvC1);
        tvC2 = itemView.findViewById(R.id.tvC2);
        tvC3 = itemView.findViewById(R.id.tvC3);

        ltvCs = new ArrayList<>();
        ltvCs.add(tvC1);
        ltvCs.add(tvC2);
        ltvCs.add(tvC3);
    }

    public void BindUI(TKKenoDataRow model) {
        try {
            // Each branch below assigns all three values, so the loop and the background call
            // always receive a complete style.
            int textColor, backgroundColor, textStyle;

            if (model.getTypeId() == 1) {
                textColor = Color.rgb(214, 33, 33);
                backgroundColor = Color.rgb(245, 245, 245);
                textStyle = Typeface.BOLD;
            } else if (model.getTypeId() == 13) {
                textColor = Color.rgb(34, 34, 34);
                backgroundColor = Color.WHITE;
                textStyle = Typeface.NORMAL;
            } else if (model.getTypeId() == 6 ||
                    model.getTypeId() == 12 ||
                    model.getTypeId() == 8 ||
                    model.getTypeId() == 12 ||
                    model.getTypeId() == 17) {
                textColor = Color.rgb(34, 34, 34);
                backgroundColor = Color.rgb(245, 245, 245);
                textStyle = Typeface.BOLD;
            } else {
                textColor = Color.BLACK;
                backgroundColor = Color.WHITE;
                textStyle = Typeface.NORMAL;
            }

            List<CharSequence> dataC1 = (List<CharSequence>) model.getData();
            int dataCount = dataC1.size();

            for (int i = 0; i < 3; i++) {
                if (i < dataCount) {
                    ltvCs.get(i).setVisibility(View.VISIBLE);
                    ltvCs.get(i).setText(dataC1.get(i));
                    ltvCs.get(i).setTextColor(textColor);
                    // A null typeface keeps the view's default family and applies only the bold or
                    // normal style.
                    ltvCs.get(i).setTypeface(null, textStyle);
                } else {
                    // Hidden cells keep their old text and colour, and these are overwritten when
                    // a later bind shows them again.
                    ltvCs.get(i).setVisibility(View.GONE);
                }
            }

            // The background is set on every bind so a recycled row does not keep the previous
            // type's colour. If an exception is thrown earlier, this step is skipped.
            itemView.setBackgroundColor(backgroundColor);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
