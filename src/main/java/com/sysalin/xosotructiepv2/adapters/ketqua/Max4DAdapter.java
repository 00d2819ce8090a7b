/*
 * Binds a list of VietlottMax4D draw results to RecyclerView rows, each inflated from row_max4d
 * and held by the inner Max4DViewHolder. onBindViewHolder takes the result at the row's position
 * and passes it, with that position, to bindData. bindData fills the prize numbers and the
 * lettered symbol values, and it places one of the three constructor AdViews under rows 0, 1 and
 * 2. The ad views are shared adapter state. The same instance is moved into whichever holder is
 * bound at its position, so every bind either attaches the matching ad or empties the container.
 */
package com.sysalin.xosotructiepv2.adapters.ketqua;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.LotteryPrize;
import com.sysalin.xosotructiepv2.objects.SymbolSet;
import com.sysalin.xosotructiepv2.objects.VietlottMax4D;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;

import java.util.List;

/**
 * Holds the result list and the three ads by reference. The list may be null, in which case
 * getItemCount reports zero rows.
 */
public class Max4DAdapter extends RecyclerView.Adapter {
    Context mContext;
    List<VietlottMax4D> l_VietlottMax4Ds;
    /**
     * Ads for rows 0, 1 and 2. Any of them may be null, and a null or non-visible ad leaves its
     * row without one.
     */
    AdView adView, adView2, adView3;


    public Max4DAdapter(Context context, List<VietlottMax4D> m_VietlottMax4Ds,AdView adView,AdView adView2, AdView adView3) {
        mContext = context;
        l_VietlottMax4Ds = m_VietlottMax4Ds;
        this.adView = adView;
        this.adView2 = adView2;
        this.adView3 = adView3;
    }

    public List<VietlottMax4D> getVietlottMax4Ds() {
        return l_VietlottMax4Ds;
    }

    /**
     * Only swaps the list reference. Rows already on screen keep their old data until the
     * RecyclerView is notified and rebinds them.
     */
    public void seVietlottMax4Ds(List<VietlottMax4D> m_VietlottMax4Ds) {
        l_VietlottMax4Ds = m_VietlottMax4Ds;
    }

    @Override
    public int getItemCount() {
        return l_VietlottMax4Ds != null ? l_VietlottMax4Ds.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_max4d, parent, false);
        return new Max4DViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A failure while binding is printed and swallowed, and the row stays as far as it got.
        // Such failures include a position past the list end, a null field in the result, a null
        // symbol or a holder of another type.
        try{
            VietlottMax4D m_VietlottMax4D = l_VietlottMax4Ds.get(position);
            ((Max4DViewHolder) holder).bindData(m_VietlottMax4D, position);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    public class Max4DViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout advContainer;
        public TextView tvOpenTime, tvName;
        public TextView tvGiaiNhat, tvGiaiNhi_1, tvGiaiNhi_2,
                tvGiaiBa_1, tvGiaiBa_2, tvGiaiBa_3, tvGiaiKK1, tvGiaiKK2;
        public TextView tvNumber_A, tvNumber_B,
                tvNumber_C, tvNumber_D, tvNumber_E, tvNumber_G;

        public Max4DViewHolder(View itemView) {
            super(itemView);

            advContainer = itemView.findViewById(R.id.advContainer);
            tvName = itemView.findViewById(R.id.tvName);
            tvOpenTime = itemView.findViewById(R.id.tvOpenTime);
            tvGiaiNhat = itemView.findViewById(R.id.tvGiaiNhat);
            tvGiaiNhi_1 = itemView.findViewById(R.id.tvGiaiNhi_1);
            tvGiaiNhi_2 = itemView.findViewById(R.id.tvGiaiNhi_2);
            tvGiaiBa_1 = itemView.findViewById(R.id.tvGiaiBa_1);
            tvGiaiBa_2 = itemView.findViewById(R.id.tvGiaiBa_2);
            tvGiaiBa_3 = itemView.findViewById(R.id.tvGiaiBa_3);
            tvGiaiKK1 = itemView.findViewById(R.id.tvGiaiKK1);
            tvGiaiKK2 = itemView.findViewById(R.id.tvGiaiKK2);
            tvNumber_A = itemView.findViewById(R.id.tvNumber_A);
            tvNumber_B = itemView.findViewById(R.id.tvNumber_B);
            tvNumber_C = itemView.findViewById(R.id.tvNumber_C);
            tvNumber_D = itemView.findViewById(R.id.tvNumber_D);
            tvNumber_E = itemView.findViewById(R.id.tvNumber_E);
            tvNumber_G = itemView.findViewById(R.id.tvNumber_G);
        }

        /**
         * Fills one row from a result. The position is used only to choose which ad, if any, is
         * shown in the row.
         */
        public void bindData(VietlottMax4D m_VietlottMax4D, int position) {
            tvOpenTime.setText("Mở thưởng " + m_VietlottMax4D.getCrDateTime());
            // The prize list is read by index, so at least five entries are needed. Entry 0 is the
            // first prize, 1 holds two numbers, 2 holds three, and 3 and 4 are shown as given.
            if (m_VietlottMax4D.getLotPrizes() != null && m_VietlottMax4D.getLotPrizes().size() >= 5) {
                tvGiaiNhat.setText(m_VietlottMax4D.getLotPrizes().get(0).getRange());
                // Spaces are removed before splitting on '-', so a range such as "1234 - 5678"
                // becomes ["1234", "5678"]. With any other part count, the second-prize views are
                // not set by this call.
                String[] giaiNhi = m_VietlottMax4D.getLotPrizes().get(1).getRange().replace(" ", "").split("-");
                if (giaiNhi.length == 2) {
                    tvGiaiNhi_1.setText(giaiNhi[0]);
                    tvGiaiNhi_2.setText(giaiNhi[1]);
                }
                // Same stripping and splitting as above, but exactly three parts are needed; for
                // example, "1111-2222-3333" fills all three third-prize views.
                String[] giaiBa = m_VietlottMax4D.getLotPrizes().get(2).getRange().replace(" ", "").split("-");
                if (giaiBa.length == 3) {
                    tvGiaiBa_1.setText(giaiBa[0]);
                    tvGiaiBa_2.setText(giaiBa[1]);
                    tvGiaiBa_3.setText(giaiBa[2]);
                }
                tvGiaiKK1.setText(m_VietlottMax4D.getLotPrizes().get(3).getRange());
                tvGiaiKK2.setText(m_VietlottMax4D.getLotPrizes().get(4).getRange());
            }

            // Each symbol set is matched by its letter rather than its index, so its place in the
            // list does not matter. Letters other than A to E and G are ignored, and a repeated
            // letter leaves the last value shown.
            if (m_VietlottMax4D.getSymbolSets() != null && m_VietlottMax4D.getSymbolSets().size() >= 6) {
                for(int x = 0; x<m_VietlottMax4D.getSymbolSets().size(); x++){
                    if(m_VietlottMax4D.getSymbolSets().get(x).getSymbol().equals("A")){
                        tvNumber_A.setText(m_VietlottMax4D.getSymbolSets().get(x).getValue());
                    }else if(m_VietlottMax4D.getSymbolSets().get(x).getSymbol().equals("B")){
                        tvNumber_B.setText(m_VietlottMax4D.getSymbolSets().get(x).getValue());
                    }else if(m_VietlottMax4D.getSymbolSets().get(x).getSymbol().equals("C")){
                        tvNumber_C.setText(m_VietlottMax4D.getSymbolSets().get(x).getValue());
                    }else if(m_VietlottMax4D.getSymbolSets().get(x).getSymbol().equals("D")){
                        tvNumber_D.setText(m_VietlottMax4D.getSymbolSets().get(x).getValue());
                    }else if(m_VietlottMax4D.getSymbolSets().get(x).getSymbol().equals("E")){
                        tvNumber_E.setText(m_VietlottMax4D.getSymbolSets().get(x).getValue());
                    }else if(m_VietlottMax4D.getSymbolSets().get(x).getSymbol().equals("G")){
                        tvNumber_G.setText(m_VietlottMax4D.getSymbolSets().get(x).getValue());
                    }
                }
            }

            // Rows 0, 1 and 2 each get their own ad. A holder is reused across positions, so every
            // other case clears and hides the container; otherwise an ad moved here earlier would
            // show under a different row.
            if (position == 0 && adView != null && adView.getVisibility() == View.VISIBLE) {
                advContainer.removeAllViews();
                // The same AdView object may still sit in another holder's container, and an
                // Android view can have only one parent. It therefore goes through
                // AdViewHelper.detachFromParent before addView.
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
                advContainer.removeAllViews();
                advContainer.setVisibility(View.GONE);
            }
        }
    }

}
