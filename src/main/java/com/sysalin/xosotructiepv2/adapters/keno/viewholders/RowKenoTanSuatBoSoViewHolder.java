/*
 * Fills a grid of 80 number cells from a list of LotteryKenoAppear entries held in the model's
 * getData. Entry i sets the text of cell i from getLotteryKenoNumber and its background from
 * getColorCode. The cell count is fixed at 80: entries past the eightieth are ignored, and cells
 * with no entry become INVISIBLE, so the visible cells keep their grid positions. BindUI only
 * changes visibility, text and background, and leaves every other property of a cell as the layout
 * or an earlier bind set it. Binding runs cell by cell inside one try block, so an exception stops
 * at the failing cell.
 */
package com.sysalin.xosotructiepv2.adapters.keno.viewholders;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.LotteryKenoAppear;
import com.sysalin.xosotructiepv2.objects.locals.TKKenoDataRow;

import java.util.ArrayList;
import java.util.List;

public class RowKenoTanSuatBoSoViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout viewContent;
    /**
     * Index i holds the view with id tv_(i+1), so list order is grid order. BindUI reads exactly
     * 80 entries, so this list must hold at least 80 views.
     */
    private List<TextView> tvNumbers;

    public RowKenoTanSuatBoSoViewHolder(View itemView) {
        super(itemView);
        // The list is created before the lookups, and views are added in id order from tv_1 to
        // tv_80. Reordering these lines would move numbers to other grid positions.
        tvNumbers = new ArrayList<>();
        viewContent = itemView.findViewById(R.id.viewContent);
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_1));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_2));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_3));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_4));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_5));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_6));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_7));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_8));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_9));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_10));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_11));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_12));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_13));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_14));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_15));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_16));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_17));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_18));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_19));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_20));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_21));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_22));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_23));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_24));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_25));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_26));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_27));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_28));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_29));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_30));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_31));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_32));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_33));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_34));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_35));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_36));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_37));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_38));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_39));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_40));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_41));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_42));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_43));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_44));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_45));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_46));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_47));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_48));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_49));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_50));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_51));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_52));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_53));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_54));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_55));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_56));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_57));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_58));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_59));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_60));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_61));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_62));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_63));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_64));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_65));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_66));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_67));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_68));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_69));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_70));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_71));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_72));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_73));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_74));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_75));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_76));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_77));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_78));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_79));
        tvNumbers.add((TextView) itemView.findViewById(R.id.tv_80));
    }

    public void BindUI(TKKenoDataRow model) {
        try {
            // The cast is unchecked, so a list of another element type fails only when an element
            // is read in the loop, where the exception is caught.
            List<LotteryKenoAppear> statistics = (List<LotteryKenoAppear>) model.getData();
            int dataCount = statistics.size();
            // For example, with 20 entries cells 0 to 19 are shown with their numbers and colours,
            // and cells 20 to 79 are made invisible.
            for (int i = 0; i < 80; i++) {
                if (i < dataCount) {
                    // Visibility is set again on every bind because a recycled holder may have had
                    // this cell hidden by a shorter list.
                    tvNumbers.get(i).setVisibility(View.VISIBLE);
                    tvNumbers.get(i).setText(statistics.get(i).getLotteryKenoNumber());
                    // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a colour name,
                    // and throws IllegalArgumentException otherwise. When it throws, this cell
                    // keeps its new text but its old background, and later cells keep their
                    // previous state.
                    tvNumbers.get(i).setBackgroundColor(Color.parseColor(statistics.get(i).getColorCode()));
                } else {
                    // INVISIBLE rather than GONE keeps the empty cell's space, so the shown
                    // numbers stay in their columns.
                    tvNumbers.get(i).setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception ex) {
            // Errors are only printed, so a failed bind shows a partly updated grid instead of
            // crashing the list.
            ex.printStackTrace();
        }
    }
}
