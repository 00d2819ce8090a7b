/*
 * Binds one row of up to 11 coloured tiles, each showing the symbol from a KenoTKLNCL carried by
 * one child row of the model. The model's getData holds a list of TKKenoDataRow children, and
 * child i feeds tile i: its getDataOther gives the symbol and colours, and its getData gives the
 * LotteryKeno passed to the handler on a tap. A tap swaps the tile's background and text colours,
 * and a CountDownTimer later restores them. BindUI and those timers share bindGeneration, so a
 * timer started before a rebind leaves a reused holder alone. Any exception, such as a bad colour
 * string or a wrong cast, is printed and stops binding the remaining tiles.
 */
package com.sysalin.xosotructiepv2.adapters.keno.viewholders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.keno.TKKenoHandler;
import com.sysalin.xosotructiepv2.objects.KenoTKLNCL;
import com.sysalin.xosotructiepv2.objects.LotteryKeno;
import com.sysalin.xosotructiepv2.objects.locals.TKKenoDataRow;

import java.util.ArrayList;
import java.util.List;

public class RowKenoStatisticCLLNRowViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    /**
     * One text view per tile, laid over the tile of the same number.
     */
    private TextView tv1, tv2, tv3, tv4, tv5;
    private TextView tv6, tv7, tv8, tv9, tv10, tv11;
    private ConstraintLayout cube1, cube2, cube3, cube4, cube5, cube6, cube7, cube8, cube9, cube10, cube11;

    /**
     * cubes and tvValues are index-aligned: index i holds c_keno_(i+1) and tv_keno_(i+1), and
     * BindUI assumes both lists hold exactly 11 entries.
     */
    private List<ConstraintLayout> cubes = new ArrayList<>();
    private List<TextView> tvValues = new ArrayList<>();

    /** Incremented on every bind so timers started under an earlier bind leave the cubes alone. */
    private int bindGeneration = 0;

    public RowKenoStatisticCLLNRowViewHolder(View itemView) {
        super(itemView);

        tv1 = itemView.findViewById(R.id.tv_keno_1);
        tv2 = itemView.findViewById(R.id.tv_keno_2);
        tv3 = itemView.findViewById(R.id.tv_keno_3);
        tv4 = itemView.findViewById(R.id.tv_keno_4);
        tv5 = itemView.findViewById(R.id.tv_keno_5);
        tv6 = itemView.findViewById(R.id.tv_keno_6);
        tv7 = itemView.findViewById(R.id.tv_keno_7);
        tv8 = itemView.findViewById(R.id.tv_keno_8);
        tv9 = itemView.findViewById(R.id.tv_keno_9);
        tv10 = itemView.findViewById(R.id.tv_keno_10);
        tv11 = itemView.findViewById(R.id.tv_keno_11);

        tvValues.add(tv1);
        tvValues.add(tv2);
        tvValues.add(tv3);
        tvValues.add(tv4);
        tvValues.add(tv5);
        tvValues.add(tv6);
        tvValues.add(tv7);
        tvValues.add(tv8);
        tvValues.add(tv9);
        tvValues.add(tv10);
        tvValues.add(tv11);

        cube1 = itemView.findViewById(R.id.c_keno_1);
        cube2 = itemView.findViewById(R.id.c_keno_2);
        cube3 = itemView.findViewById(R.id.c_keno_3);
        cube4 = itemView.findViewById(R.id.c_keno_4);
        cube5 = itemView.findViewById(R.id.c_keno_5);
        cube6 = itemView.findViewById(R.id.c_keno_6);
        cube7 = itemView.findViewById(R.id.c_keno_7);
        cube8 = itemView.findViewById(R.id.c_keno_8);
        cube9 = itemView.findViewById(R.id.c_keno_9);
        cube10 = itemView.findViewById(R.id.c_keno_10);
        cube11 = itemView.findViewById(R.id.c_keno_11);

        cubes.add(cube1);
        cubes.add(cube2);
        cubes.add(cube3);
        cubes.add(cube4);
        cubes.add(cube5);
        cubes.add(cube6);
        cubes.add(cube7);
        cubes.add(cube8);
        cubes.add(cube9);
        cubes.add(cube10);
        cubes.add(cube11);

        context = itemView.getContext();
    }

    public void BindUI(TKKenoDataRow model, TKKenoHandler handler) {
        // Each bind's timers capture this value and compare it with the field when they finish, so
        // only timers from the latest bind recolour the tiles.
        final int bindId = ++bindGeneration;
        try {
            // The cast is unchecked, so a child of another type fails only at the casts inside the
            // loop, where it is caught below.
            List<TKKenoDataRow> data = (List<TKKenoDataRow>) model.getData();
            int dataCount = data.size();

            // The tile count is fixed at 11, so children past the eleventh are ignored.
            for (int i = 0; i < 11; i++) {
                if (i < dataCount) {
                    KenoTKLNCL statisticData = (KenoTKLNCL) data.get(i).getDataOther();
                    LotteryKeno dataItem = (LotteryKeno) data.get(i).getData();

                    // The normal and focused looks swap the two colour strings: normally the tile
                    // is tinted with getBackgroundColor and the text uses getColor, and on a tap
                    // it is the reverse. For example, a white background with red text becomes a
                    // red tile with white text.
                    ColorStateList backgroundColor = ColorStateList.valueOf(Color.parseColor(statisticData.getBackgroundColor()));
                    ColorStateList focusBackgroundColor = ColorStateList.valueOf(Color.parseColor(statisticData.getColor()));
                    int colorText = Color.parseColor(statisticData.getColor());
                    int colorFocusText = Color.parseColor(statisticData.getBackgroundColor());
                    // The anonymous listener needs an effectively final copy of the loop index.
                    int indexCube = i;

                    cubes.get(i).setVisibility(View.VISIBLE);
                    cubes.get(i).setBackgroundTintList(backgroundColor);
                    tvValues.get(i).setText(statisticData.getSymbol());
                    tvValues.get(i).setTextColor(colorText);
                    cubes.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With a null handler a tap does nothing and the colours never change.
                            if (handler != null) {
                                handler.ItemCubeKeno(dataItem);
                                cubes.get(indexCube).setBackgroundTintList(focusBackgroundColor);
                                tvValues.get(indexCube).setTextColor(colorFocusText);

                                // Restores the normal colours after 3000 ms, unless the holder was
                                // bound again. The tick callback is deliberately empty. Every tap
                                // starts its own timer.
                                new CountDownTimer(3000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        if (bindId != bindGeneration) {
                                            return;
                                        }
                                        // Overlapping taps share one pair of normal colours, so
                                        // the first timer to finish ends the highlight. For
                                        // example, taps at 0 ms and 2000 ms restore the colours at
                                        // 3000 ms, so the second highlight lasts only 1000 ms.
                                        cubes.get(indexCube).setBackgroundTintList(backgroundColor);
                                        tvValues.get(indexCube).setTextColor(colorText);
                                    }
                                }.start();
                            }
                        }
                    });
                } else {
                    // INVISIBLE keeps the tile's space so the other tiles do not shift. The
                    // listener is cleared so a recycled tile cannot fire the previous item's
                    // handler.
                    cubes.get(i).setVisibility(View.INVISIBLE);
                    cubes.get(i).setOnClickListener(null);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
