/*
 * Binds up to ten loto numbers to a fixed grid of ten cells, each made of a number text, a count
 * text and a star icon. The constructor finds the thirty child views once and groups them into one
 * list of cells. setupView then fills cell i from element i of the customer's choices. It colors
 * each number by its flags, shows its win total, and tints or hides the star by which of four
 * thresholds the total reaches. Any exception during binding is printed and swallowed, so cells
 * bound before it keep their new values.
 */
package com.sysalin.xosotructiepv2.adapters.sokets.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.CustomerChoiceLoto;

import java.util.ArrayList;
import java.util.List;

public class KetNhieuLotoViewHolder extends RecyclerView.ViewHolder {
    TextView tvLoto0, tvKetCount0; ImageView ivStar0;
    TextView tvLoto1, tvKetCount1; ImageView ivStar1;
    TextView tvLoto2, tvKetCount2; ImageView ivStar2;
    TextView tvLoto3, tvKetCount3; ImageView ivStar3;
    TextView tvLoto4, tvKetCount4; ImageView ivStar4;
    TextView tvLoto5, tvKetCount5; ImageView ivStar5;
    TextView tvLoto6, tvKetCount6; ImageView ivStar6;
    TextView tvLoto7, tvKetCount7; ImageView ivStar7;
    TextView tvLoto8, tvKetCount8; ImageView ivStar8;
    TextView tvLoto9, tvKetCount9; ImageView ivStar9;
    /**
     * Per-cell view groups, built once in the constructor and reused on every bind of this holder.
     */
    List<KetNhieuUIObject> lKetNhieuUIs;

    /**
     * Each id must exist in the row layout; a missing one leaves its field null, and the first
     * call on it in setupView throws there and is caught.
     */
    public KetNhieuLotoViewHolder(@NonNull View itemView) {
        super(itemView);
        tvLoto0 = itemView.findViewById(R.id.tvLoto0);
        tvKetCount0 = itemView.findViewById(R.id.tvKetCount0);
        ivStar0 = itemView.findViewById(R.id.ivStar0);

        tvLoto1 = itemView.findViewById(R.id.tvLoto1);
        tvKetCount1 = itemView.findViewById(R.id.tvKetCount1);
        ivStar1 = itemView.findViewById(R.id.ivStar1);

        tvLoto2 = itemView.findViewById(R.id.tvLoto2);
        tvKetCount2 = itemView.findViewById(R.id.tvKetCount2);
        ivStar2 = itemView.findViewById(R.id.ivStar2);

        tvLoto3 = itemView.findViewById(R.id.tvLoto3);
        tvKetCount3 = itemView.findViewById(R.id.tvKetCount3);
        ivStar3 = itemView.findViewById(R.id.ivStar3);

        tvLoto4 = itemView.findViewById(R.id.tvLoto4);
        tvKetCount4 = itemView.findViewById(R.id.tvKetCount4);
        ivStar4 = itemView.findViewById(R.id.ivStar4);

        tvLoto5 = itemView.findViewById(R.id.tvLoto5);
        tvKetCount5 = itemView.findViewById(R.id.tvKetCount5);
        ivStar5 = itemView.findViewById(R.id.ivStar5);

        tvLoto6 = itemView.findViewById(R.id.tvLoto6);
        tvKetCount6 = itemView.findViewById(R.id.tvKetCount6);
        ivStar6 = itemView.findViewById(R.id.ivStar6);

        tvLoto7 = itemView.findViewById(R.id.tvLoto7);
        tvKetCount7 = itemView.findViewById(R.id.tvKetCount7);
        ivStar7 = itemView.findViewById(R.id.ivStar7);

        tvLoto8 = itemView.findViewById(R.id.tvLoto8);
        tvKetCount8 = itemView.findViewById(R.id.tvKetCount8);
        ivStar8 = itemView.findViewById(R.id.ivStar8);

        tvLoto9 = itemView.findViewById(R.id.tvLoto9);
        tvKetCount9 = itemView.findViewById(R.id.tvKetCount9);
        ivStar9 = itemView.findViewById(R.id.ivStar9);

        // Cells are added in order 0 to 9, and setupView fills cell i from list element i, so this
        // order fixes which cell shows which number.
        lKetNhieuUIs = new ArrayList<>();
        lKetNhieuUIs.add(new KetNhieuUIObject(tvLoto0,tvKetCount0, ivStar0));
        lKetNhieuUIs.add(new KetNhieuUIObject(tvLoto1,tvKetCount1, ivStar1));
        lKetNhieuUIs.add(new KetNhieuUIObject(tvLoto2,tvKetCount2, ivStar2));
        lKetNhieuUIs.add(new KetNhieuUIObject(tvLoto3,tvKetCount3, ivStar3));
        lKetNhieuUIs.add(new KetNhieuUIObject(tvLoto4,tvKetCount4, ivStar4));
        lKetNhieuUIs.add(new KetNhieuUIObject(tvLoto5,tvKetCount5, ivStar5));
        lKetNhieuUIs.add(new KetNhieuUIObject(tvLoto6,tvKetCount6, ivStar6));
        lKetNhieuUIs.add(new KetNhieuUIObject(tvLoto7,tvKetCount7, ivStar7));
        lKetNhieuUIs.add(new KetNhieuUIObject(tvLoto8,tvKetCount8, ivStar8));
        lKetNhieuUIs.add(new KetNhieuUIObject(tvLoto9,tvKetCount9, ivStar9));
    }

    /**
     * When top4WinTotal has four entries, the checks below act as tiers only if they run from
     * highest to lowest. A null or empty choice list leaves all ten cells unchanged. Cells past
     * the end of the list are not touched either, so a recycled holder keeps whatever they showed
     * before.
     */
    public void setupView(Context context,List<CustomerChoiceLoto> lCustomerChoiceLotos, List<Integer> top4WinTotal) {
        try {
            if(lCustomerChoiceLotos != null && lCustomerChoiceLotos.size() > 0) {
                for (int i = 0; i < lKetNhieuUIs.size(); i++) {
                    // Only the first size() cells are written; elements past the tenth have no
                    // cell and are ignored.
                    if (i < lCustomerChoiceLotos.size()) {
                        lKetNhieuUIs.get(i).tvLoto.setText(lCustomerChoiceLotos.get(i).getLotoNumber());

                        // Special prize wins over matched: a number with both flags at 1 is shown
                        // red, not blue.
                        if (lCustomerChoiceLotos.get(i).getIsSpecialPrize() == 1) {
                            lKetNhieuUIs.get(i).tvLoto.setTextColor(Color.argb(255, 204, 0, 0));
                        } else if (lCustomerChoiceLotos.get(i).getIsMatched() == 1) {
                            lKetNhieuUIs.get(i).tvLoto.setTextColor(Color.argb(255, 0, 0, 204));
                        } else {
                            lKetNhieuUIs.get(i).tvLoto.setTextColor(Color.BLACK);
                        }

                        lKetNhieuUIs.get(i).tvKetCount.setText("" + lCustomerChoiceLotos.get(i).getWinTotal());

                        //Top 4 ket nhieu
                        if(top4WinTotal.size() == 4) {
                            // The star is set visible first because a recycled holder may have
                            // hidden it for an earlier row.
                            lKetNhieuUIs.get(i).ivStar.setVisibility(View.VISIBLE);
                            // The first threshold the total reaches picks the tint. For example,
                            // with thresholds 12, 9, 7, 5, a total of 8 fails 12 and 9, passes 7
                            // and gets yellow. A total of 4 reaches none of them, so its star is
                            // hidden.
                            if (lCustomerChoiceLotos.get(i).getWinTotal() >= top4WinTotal.get(0)) {
                                lKetNhieuUIs.get(i).ivStar.setColorFilter(Color.argb(255,204, 0,0));
                            } else if (lCustomerChoiceLotos.get(i).getWinTotal() >= top4WinTotal.get(1)) {
                                lKetNhieuUIs.get(i).ivStar.setColorFilter(Color.argb(255,255,136,0));
                            } else if (lCustomerChoiceLotos.get(i).getWinTotal() >= top4WinTotal.get(2)) {
                                lKetNhieuUIs.get(i).ivStar.setColorFilter(Color.argb(255,255,235,59));
                            } else if (lCustomerChoiceLotos.get(i).getWinTotal() >= top4WinTotal.get(3)) {
                                lKetNhieuUIs.get(i).ivStar.setColorFilter(Color.argb(255,141,141,141));
                            }else{
                                lKetNhieuUIs.get(i).ivStar.setVisibility(View.GONE);
                            }
                        }else{
                            lKetNhieuUIs.get(i).ivStar.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Groups one cell's three views so setupView can address a cell by list index instead of by
     * thirty separate fields.
     */
    private class KetNhieuUIObject{
        public TextView tvLoto, tvKetCount;
        public ImageView ivStar;
        public KetNhieuUIObject(TextView tvLoto, TextView tvKetCount, ImageView ivStar){
            this.tvLoto = tvLoto;
            this.tvKetCount = tvKetCount;
            this.ivStar = ivStar;
        }
    }
}
