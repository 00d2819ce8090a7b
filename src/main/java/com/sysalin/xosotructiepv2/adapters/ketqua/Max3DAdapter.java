/*
 * Lists Max3D draw results, one row_max3d row per VietlottMax3D, and places up to three banner
 * ads, one each in rows 0, 1 and 2. onBindViewHolder passes the draw and its position to
 * Max3DViewHolder.bindData. bindData copies 20 numbers and 11 prize values into fixed text cells
 * by list index, then places or clears the ad for that position. Each AdView instance is moved
 * into whichever holder is bound at its position. Binding errors are printed and swallowed, so a
 * failing row stays as it was last drawn.
 */
package com.sysalin.xosotructiepv2.adapters.ketqua;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.LotteryMax3DNumber;
import com.sysalin.xosotructiepv2.objects.LotteryMax3DPrize;
import com.sysalin.xosotructiepv2.objects.VietlottMax3D;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;

import java.util.List;

public class Max3DAdapter extends RecyclerView.Adapter {

    Context mContext;
    List<VietlottMax3D> l_VietlottMax3Ds;
    /**
     * These are the caller's ads: adView goes with position 0, adView2 with 1 and adView3 with 2.
     * Any of them may be null or not VISIBLE, and then that row shows no ad.
     */
    AdView adView, adView2, adView3;

    public Max3DAdapter(Context context, List<VietlottMax3D> vietlottMax3Ds, AdView adv1, AdView adv2, AdView adv3) {
        this.mContext = context;
        // The list is kept by reference, so changes the caller makes to it appear after a notify.
        l_VietlottMax3Ds = vietlottMax3Ds;
        adView = adv1;
        adView2 = adv2;
        adView3 = adv3;
    }

    public List<VietlottMax3D> getVietlottMax3Ds() {
        return l_VietlottMax3Ds;
    }

    /**
     * The list is only replaced; no notify call is made here, so the caller must trigger one for
     * the new draws to appear.
     */
    public void seVietlottMax3Ds(List<VietlottMax3D> vietlottMax3Ds) {
        l_VietlottMax3Ds = vietlottMax3Ds;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return l_VietlottMax3Ds != null ? l_VietlottMax3Ds.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout and viewType is ignored, which is why onBindViewHolder
        // can always cast to Max3DViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_max3d, parent, false);
        Max3DViewHolder viewHolder = new Max3DViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            VietlottMax3D m_VietlottMax3D = l_VietlottMax3Ds.get(position);
            Max3DViewHolder viewHolder = (Max3DViewHolder) holder;
            // The position is passed along only so bindData can decide which ad, if any, this row
            // holds.
            viewHolder.bindData(m_VietlottMax3D, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class Max3DViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds at most one ad view at a time; it is emptied on every bind before anything is
         * added.
         */
        public LinearLayout advContainer;

        public TextView tvName, tvOpenTime;
        /**
         * Filled from getNumbers by index: 0 and 1 into tvGiaiNhat, 2 to 5 into tvGiaiNhi, 6 to 11
         * into tvGiaiBa, and 12 to 19 into tvGiaiKK, for 20 cells.
         */
        public TextView tvGiaiNhat_1, tvGiaiNhat_2;
        public TextView tvGiaiNhi_1, tvGiaiNhi_2, tvGiaiNhi_3, tvGiaiNhi_4;
        public TextView tvGiaiBa_1, tvGiaiBa_2, tvGiaiBa_3, tvGiaiBa_4, tvGiaiBa_5, tvGiaiBa_6;
        public TextView tvGiaiKK_1, tvGiaiKK_2, tvGiaiKK_3, tvGiaiKK_4, tvGiaiKK_5, tvGiaiKK_6, tvGiaiKK_7, tvGiaiKK_8;

        /**
         * Filled from getPrizes: indices 0 to 3 go to the four tv3D cells and 4 to 10 to the seven
         * tv3DPlus cells, for 11 in all.
         */
        public TextView tv3D_SoGiai1, tv3D_SoGiai2, tv3D_SoGiai3, tv3D_SoGiaiKK;
        public TextView tv3DPlus_SoGiai1, tv3DPlus_SoGiai2, tv3DPlus_SoGiai3, tv3DPlus_SoGiai4, tv3DPlus_SoGiai5, tv3DPlus_SoGiai6, tv3DPlus_SoGiai7;

        public Max3DViewHolder(View view) {
            super(view);

            advContainer = view.findViewById(R.id.advContainer);

            tvName = view.findViewById(R.id.tvName);
            tvOpenTime = view.findViewById(R.id.tvOpenTime);

            tvGiaiNhat_1 = view.findViewById(R.id.tvGiaiNhat_1);
            tvGiaiNhat_2 = view.findViewById(R.id.tvGiaiNhat_2);
            tvGiaiNhi_1 = view.findViewById(R.id.tvGiaiNhi_1);
            tvGiaiNhi_2 = view.findViewById(R.id.tvGiaiNhi_2);
            tvGiaiNhi_3 = view.findViewById(R.id.tvGiaiNhi_3);
            tvGiaiNhi_4 = view.findViewById(R.id.tvGiaiNhi_4);
            tvGiaiBa_1 = view.findViewById(R.id.tvGiaiBa_1);
            tvGiaiBa_2 = view.findViewById(R.id.tvGiaiBa_2);
            tvGiaiBa_3 = view.findViewById(R.id.tvGiaiBa_3);
            tvGiaiBa_4 = view.findViewById(R.id.tvGiaiBa_4);
            tvGiaiBa_5 = view.findViewById(R.id.tvGiaiBa_5);
            tvGiaiBa_6 = view.findViewById(R.id.tvGiaiBa_6);
            tvGiaiKK_1 = view.findViewById(R.id.tvGiaiKK_1);
            tvGiaiKK_2 = view.findViewById(R.id.tvGiaiKK_2);
            tvGiaiKK_3 = view.findViewById(R.id.tvGiaiKK_3);
            tvGiaiKK_4 = view.findViewById(R.id.tvGiaiKK_4);
            tvGiaiKK_5 = view.findViewById(R.id.tvGiaiKK_5);
            tvGiaiKK_6 = view.findViewById(R.id.tvGiaiKK_6);
            tvGiaiKK_7 = view.findViewById(R.id.tvGiaiKK_7);
            tvGiaiKK_8 = view.findViewById(R.id.tvGiaiKK_8);

            tv3D_SoGiai1 = view.findViewById(R.id.tv3D_SoGiai1);
            tv3D_SoGiai2 = view.findViewById(R.id.tv3D_SoGiai2);
            tv3D_SoGiai3 = view.findViewById(R.id.tv3D_SoGiai3);
            tv3D_SoGiaiKK = view.findViewById(R.id.tv3D_SoGiaiKK);

            tv3DPlus_SoGiai1 = view.findViewById(R.id.tv3DPlus_SoGiai1);
            tv3DPlus_SoGiai2 = view.findViewById(R.id.tv3DPlus_SoGiai2);
            tv3DPlus_SoGiai3 = view.findViewById(R.id.tv3DPlus_SoGiai3);
            tv3DPlus_SoGiai4 = view.findViewById(R.id.tv3DPlus_SoGiai4);
            tv3DPlus_SoGiai5 = view.findViewById(R.id.tv3DPlus_SoGiai5);
            tv3DPlus_SoGiai6 = view.findViewById(R.id.tv3DPlus_SoGiai6);
            tv3DPlus_SoGiai7 = view.findViewById(R.id.tv3DPlus_SoGiai7);
        }

        public void bindData(VietlottMax3D m_VietlottMax3D, int position) {
            // tvName is not written here, so it keeps the text set in row_max3d.
            tvOpenTime.setText("Mở thưởng " + m_VietlottMax3D.getOpenDateTimeStr());

            // All 20 cells are written only when the list has at least 20 entries; extra entries
            // are ignored. With null or fewer entries none of them is touched, so a recycled
            // holder keeps the previous draw's numbers.
            if (m_VietlottMax3D.getNumbers() != null && m_VietlottMax3D.getNumbers().size() >= 20) {
                // getNumbers is called again for each cell, so it must return the same list each
                // time for the index mapping to hold.
                tvGiaiNhat_1.setText(m_VietlottMax3D.getNumbers().get(0).getLotteryMax3DNumber());
                tvGiaiNhat_2.setText(m_VietlottMax3D.getNumbers().get(1).getLotteryMax3DNumber());
                tvGiaiNhi_1.setText(m_VietlottMax3D.getNumbers().get(2).getLotteryMax3DNumber());
                tvGiaiNhi_2.setText(m_VietlottMax3D.getNumbers().get(3).getLotteryMax3DNumber());
                tvGiaiNhi_3.setText(m_VietlottMax3D.getNumbers().get(4).getLotteryMax3DNumber());
                tvGiaiNhi_4.setText(m_VietlottMax3D.getNumbers().get(5).getLotteryMax3DNumber());
                tvGiaiBa_1.setText(m_VietlottMax3D.getNumbers().get(6).getLotteryMax3DNumber());
                tvGiaiBa_2.setText(m_VietlottMax3D.getNumbers().get(7).getLotteryMax3DNumber());
                tvGiaiBa_3.setText(m_VietlottMax3D.getNumbers().get(8).getLotteryMax3DNumber());
                tvGiaiBa_4.setText(m_VietlottMax3D.getNumbers().get(9).getLotteryMax3DNumber());
                tvGiaiBa_5.setText(m_VietlottMax3D.getNumbers().get(10).getLotteryMax3DNumber());
                tvGiaiBa_6.setText(m_VietlottMax3D.getNumbers().get(11).getLotteryMax3DNumber());
                tvGiaiKK_1.setText(m_VietlottMax3D.getNumbers().get(12).getLotteryMax3DNumber());
                tvGiaiKK_2.setText(m_VietlottMax3D.getNumbers().get(13).getLotteryMax3DNumber());
                tvGiaiKK_3.setText(m_VietlottMax3D.getNumbers().get(14).getLotteryMax3DNumber());
                tvGiaiKK_4.setText(m_VietlottMax3D.getNumbers().get(15).getLotteryMax3DNumber());
                tvGiaiKK_5.setText(m_VietlottMax3D.getNumbers().get(16).getLotteryMax3DNumber());
                tvGiaiKK_6.setText(m_VietlottMax3D.getNumbers().get(17).getLotteryMax3DNumber());
                tvGiaiKK_7.setText(m_VietlottMax3D.getNumbers().get(18).getLotteryMax3DNumber());
                tvGiaiKK_8.setText(m_VietlottMax3D.getNumbers().get(19).getLotteryMax3DNumber());
            }

            // The same all-or-nothing rule applies with a threshold of 11. For example, a list of
            // 10 prizes leaves all eleven cells as they were, while 12 fills all eleven and skips
            // the last entry.
            if (m_VietlottMax3D.getPrizes() != null && m_VietlottMax3D.getPrizes().size() >= 11) {
                tv3D_SoGiai1.setText(m_VietlottMax3D.getPrizes().get(0).getPrizeNumber());
                tv3D_SoGiai2.setText(m_VietlottMax3D.getPrizes().get(1).getPrizeNumber());
                tv3D_SoGiai3.setText(m_VietlottMax3D.getPrizes().get(2).getPrizeNumber());
                tv3D_SoGiaiKK.setText(m_VietlottMax3D.getPrizes().get(3).getPrizeNumber());
                tv3DPlus_SoGiai1.setText(m_VietlottMax3D.getPrizes().get(4).getPrizeNumber());
                tv3DPlus_SoGiai2.setText(m_VietlottMax3D.getPrizes().get(5).getPrizeNumber());
                tv3DPlus_SoGiai3.setText(m_VietlottMax3D.getPrizes().get(6).getPrizeNumber());
                tv3DPlus_SoGiai4.setText(m_VietlottMax3D.getPrizes().get(7).getPrizeNumber());
                tv3DPlus_SoGiai5.setText(m_VietlottMax3D.getPrizes().get(8).getPrizeNumber());
                tv3DPlus_SoGiai6.setText(m_VietlottMax3D.getPrizes().get(9).getPrizeNumber());
                tv3DPlus_SoGiai7.setText(m_VietlottMax3D.getPrizes().get(10).getPrizeNumber());
            }

            // ADS
            if (position == 0 && adView != null && adView.getVisibility() == View.VISIBLE) {
                // Emptying the container first drops whatever ad a recycled holder carried.
                // addView throws IllegalStateException if the ad view is still a child of another
                // row's container, so it is detached from any parent first.
                advContainer.removeAllViews();
                AdViewHelper.detachFromParent(adView);
                advContainer.addView(adView);
                advContainer.setVisibility(View.VISIBLE);
            } else if (position == 1 && adView2 != null && adView2.getVisibility() == View.VISIBLE) {
                advContainer.removeAllViews();
                AdViewHelper.detachFromParent(adView2);
                advContainer.addView(adView2);
                advContainer.setVisibility(View.VISIBLE);
            } else if (position == 2 && adView3 != null && adView3.getVisibility() == View.VISIBLE) {
                advContainer.removeAllViews();
                AdViewHelper.detachFromParent(adView3);
                advContainer.addView(adView3);
                advContainer.setVisibility(View.VISIBLE);
            } else {
                // Any other position, or a null or hidden ad, empties the container and collapses
                // it. A recycled holder that last held an ad then shows no gap, and it gives up
                // the AdView so another row can take it.
                advContainer.removeAllViews();
                advContainer.setVisibility(View.GONE);
            }
        }
    }
}
