/*
 * Shows a legend of up to five guide entries taken from a list of KenoTKLNCL; each entry is made
 * of a container, a colored cube, a symbol and a title. The constructor collects the five sets of
 * views into four parallel lists in the same order, so index i in every list belongs to entry i.
 * BindUI fills one entry per list item and sets each shown container to the pixel width carried in
 * the row's extra data. It hides the containers and titles of unused entries.
 */
package com.sysalin.xosotructiepv2.adapters.keno.viewholders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.KenoTKLNCL;
import com.sysalin.xosotructiepv2.objects.locals.TKKenoDataRow;

import java.util.ArrayList;
import java.util.List;

public class RowKenoStatisticCLLNGuideViewHolder extends RecyclerView.ViewHolder {
    /**
     * The four lists are filled in step in the constructor and must keep the same length, since
     * BindUI indexes all of them together up to 5.
     */
    private List<LinearLayout> lCKenoGuides = new ArrayList<>();
    private List<TextView> lSymbols = new ArrayList<>();
    private List<ConstraintLayout> lCubes = new ArrayList<>();
    private List<TextView> lTitles = new ArrayList<>();
    private Context context;

    public RowKenoStatisticCLLNGuideViewHolder(@NonNull View itemView) {
        super(itemView);
        lCKenoGuides.add(itemView.findViewById(R.id.c_keno_guide_1));
        lCubes.add(itemView.findViewById(R.id.cl_keno_guide_1));
        lSymbols.add(itemView.findViewById(R.id.tv_keno_guide_1));
        lTitles.add(itemView.findViewById(R.id.tv_keno_guide_title_1));

        lCKenoGuides.add(itemView.findViewById(R.id.c_keno_guide_2));
        lCubes.add(itemView.findViewById(R.id.cl_keno_guide_2));
        lSymbols.add(itemView.findViewById(R.id.tv_keno_guide_2));
        lTitles.add(itemView.findViewById(R.id.tv_keno_guide_title_2));

        lCKenoGuides.add(itemView.findViewById(R.id.c_keno_guide_3));
        lCubes.add(itemView.findViewById(R.id.cl_keno_guide_3));
        lSymbols.add(itemView.findViewById(R.id.tv_keno_guide_3));
        lTitles.add(itemView.findViewById(R.id.tv_keno_guide_title_3));

        lCKenoGuides.add(itemView.findViewById(R.id.c_keno_guide_4));
        lCubes.add(itemView.findViewById(R.id.cl_keno_guide_4));
        lSymbols.add(itemView.findViewById(R.id.tv_keno_guide_4));
        lTitles.add(itemView.findViewById(R.id.tv_keno_guide_title_4));

        lCKenoGuides.add(itemView.findViewById(R.id.c_keno_guide_5));
        lCubes.add(itemView.findViewById(R.id.cl_keno_guide_5));
        lSymbols.add(itemView.findViewById(R.id.tv_keno_guide_5));
        lTitles.add(itemView.findViewById(R.id.tv_keno_guide_title_5));

        context = itemView.getContext();
    }

    public void BindUI(TKKenoDataRow tkKenoDataRow) {
        try {
            List<KenoTKLNCL> kenoTKLNCLS = (List<KenoTKLNCL>) tkKenoDataRow.getData();
            int px = (int) tkKenoDataRow.getDataOther();
            int size = kenoTKLNCLS.size();

            // With three items, entries 0 to 2 are filled and entries 3 and 4 have their container
            // and title hidden; items past the fifth are ignored.
            for (int i = 0; i < 5; i++) {
                if (i < size) {
                    KenoTKLNCL item = kenoTKLNCLS.get(i);
                    lCKenoGuides.get(i).setVisibility(View.VISIBLE);
                    lTitles.get(i).setVisibility(View.VISIBLE);

                    lSymbols.get(i).setText(item.getSymbol());
                    // Color.parseColor throws on a string it cannot read, which jumps to the catch
                    // and leaves the later entries as they were.
                    lSymbols.get(i).setTextColor(Color.parseColor(item.getColor()));

                    lTitles.get(i).setText(item.getLabel());

                    // Every shown container gets the same width px. The height constant is read
                    // through ConstraintLayout.LayoutParams but is the shared WRAP_CONTENT value.
                    lCKenoGuides.get(i).setLayoutParams(new LinearLayout.LayoutParams(px, ConstraintLayout.LayoutParams.WRAP_CONTENT));
                    // The cube's color is applied as a background tint, so the background drawable
                    // stays and only its tint changes.
                    lCubes.get(i).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.getBackgroundColor())));
                } else {
                    lCKenoGuides.get(i).setVisibility(View.GONE);
                    lTitles.get(i).setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
