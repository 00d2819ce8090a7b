/*
 * Shows a list of VietlottMegaPower draw results in a RecyclerView, where row 0 uses the
 * row_mega_value layout and every other row uses row_mega. Row 0 also reads
 * next_VietlottMegaPower, the upcoming draw passed to the constructor, to show its date and
 * jackpot above the latest result. getItemViewType decides the layout and onCreateViewHolder
 * builds the matching holder. onBindViewHolder then casts the holder back using the same test
 * before calling its bindData. The four AdView fields are shared across holders: adView goes into
 * row 0, and adView3, adView6 and adView9 go into rows 2, 5 and 8.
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
import com.sysalin.xosotructiepv2.objects.VietlottMegaPower;
import com.sysalin.xosotructiepv2.objects.VietlottPrize;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;

import java.util.List;

public class MegaAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType: 1 for the first row and 0 for all the rest.
     */
    int jacpotViewType = 1, normalViewType = 0;
    Context mContext;
    List<VietlottMegaPower> l_VietlottMegaPowers;
    /**
     * Upcoming draw whose date and jackpot appear only in row 0.
     */
    VietlottMegaPower next_VietlottMegaPower;
    /**
     * adView is for row 0, and adView3, adView6 and adView9 are for rows 2, 5 and 8. Each may be
     * null, which leaves that row without an ad.
     */
    AdView adView, adView3, adView6, adView9;
    String yesterday = "";


    public MegaAdapter(Context context, List<VietlottMegaPower> m_VietlottMegaPowers, VietlottMegaPower next_VietlottMegaPower,AdView adView,AdView adView3, AdView adView6, AdView adView9) {
        mContext = context;
        l_VietlottMegaPowers = m_VietlottMegaPowers;
        this.next_VietlottMegaPower = next_VietlottMegaPower;
        this.adView = adView;
        this.adView3 = adView3;
        this.adView6 = adView6;
        this.adView9 = adView9;
    }

    public List<VietlottMegaPower> getVietlottMegaPower() {
        return l_VietlottMegaPowers;
    }

    /**
     * Only swaps the list reference. Rows already bound keep their data until the RecyclerView is
     * notified of the change.
     */
    public void seVietlottMegaPowers(List<VietlottMegaPower> m_VietlottMegaPowers) {
        l_VietlottMegaPowers = m_VietlottMegaPowers;
    }

    @Override
    public int getItemCount() {
        return l_VietlottMegaPowers != null ? l_VietlottMegaPowers.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the jackpot layout, so whichever result is first in the list is the
        // one shown alongside the upcoming draw's date and jackpot.
        if (position == 0) {
            return jacpotViewType;
        } else {
            return normalViewType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == jacpotViewType) {
            View layoutView = layoutInflater.inflate(R.layout.row_mega_value, parent, false);
            return new MegaViewJacpotHolder(layoutView);
        } else {
            View layoutView = layoutInflater.inflate(R.layout.row_mega, parent, false);
            return new MegaViewHolder(layoutView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try{
            VietlottMegaPower m_VietlottMegaPower = l_VietlottMegaPowers.get(position);
            // Repeats the position test used to choose the layout, so the cast matches the holder
            // built for this row. Any cast, index or null failure is printed and the row is left
            // as far as it got.
            if (getItemViewType(position) == jacpotViewType) {
                ((MegaViewJacpotHolder) holder).bindData(m_VietlottMegaPower);
            } else {
                ((MegaViewHolder) holder).bindData(m_VietlottMegaPower, position);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    public class MegaViewJacpotHolder extends RecyclerView.ViewHolder {
        public LinearLayout layoutPrize,advContainer;
        public TextView tvName, tvRollingNo, tvNumber_1, tvNumber_2, tvNumber_3,
                tvNumber_4, tvNumber_5, tvNumber_6,
                tvJackpotNumber, tvJackpotValue,
                tvGiaiNhatNumber, tvGiaiNhiNumber, tvGiaiBaNumber;
        public TextView tvOpenTime, tvJackpot, tvSchedule, tvMegaName;

        public MegaViewJacpotHolder(View itemView) {
            super(itemView);
            try{
                layoutPrize = itemView.findViewById(R.id.layoutPrize);

                advContainer = itemView.findViewById(R.id.advContainer);
                tvMegaName = itemView.findViewById(R.id.tvMegaName);
                tvOpenTime = itemView.findViewById(R.id.tvOpenTime);
                tvJackpot = itemView.findViewById(R.id.tvJackpot);
                tvSchedule = itemView.findViewById(R.id.tvSchedule);
                tvName = itemView.findViewById(R.id.tvName);
                tvRollingNo = itemView.findViewById(R.id.tvRollingNo);
                tvNumber_1 = itemView.findViewById(R.id.tvNumber_1);
                tvNumber_2 = itemView.findViewById(R.id.tvNumber_2);
                tvNumber_3 = itemView.findViewById(R.id.tvNumber_3);
                tvNumber_4 = itemView.findViewById(R.id.tvNumber_4);
                tvNumber_5 = itemView.findViewById(R.id.tvNumber_5);
                tvNumber_6 = itemView.findViewById(R.id.tvNumber_6);
                tvJackpotNumber = itemView.findViewById(R.id.tvJackpotNumber);
                tvJackpotValue = itemView.findViewById(R.id.tvJackpotValue);
                tvGiaiNhatNumber = itemView.findViewById(R.id.tvGiaiNhatNumber);
                tvGiaiNhiNumber = itemView.findViewById(R.id.tvGiaiNhiNumber);
                tvGiaiBaNumber = itemView.findViewById(R.id.tvGiaiBaNumber);
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }

        /**
         * Unlike MegaViewHolder.bindData, every step runs inside one try. A failure such as a null
         * next_VietlottMegaPower or a null rolling number stops the rest of this row, including
         * the ad, from being set.
         */
        public void bindData(VietlottMegaPower m_VietlottMegaPower) {

            try{
                // The date and jackpot come from next_VietlottMegaPower, not from the bound
                // result, so they describe the upcoming draw.
                tvOpenTime.setText("Mở thưởng ngày "+next_VietlottMegaPower.getNextDateOpen());
                tvJackpot.setText(next_VietlottMegaPower.getNextJackpotPrizeValue());
                String current_RollingNo = m_VietlottMegaPower.getRollingNo();
                // Left-pads the draw number with zeros to at least six characters, so "123"
                // becomes "000123" and is shown as "#000123". Numbers of six or more characters
                // are left unchanged.
                while (current_RollingNo.length() < 6){
                    current_RollingNo = "0"+current_RollingNo;
                }
                tvName.setText("Mega 6/45"+" "+m_VietlottMegaPower.getCrDateTime());
                tvRollingNo.setText("#"+current_RollingNo);
                // With no prize entry, the whole number strip is hidden instead of showing values
                // from an earlier bind.
                if(m_VietlottMegaPower.getLotPrizes()==null || m_VietlottMegaPower.getLotPrizes().size()<= 0){
                    layoutPrize.setVisibility(View.GONE);
                }else {
                    // Only the first prize entry is used, and its spaces are stripped before
                    // splitting. For example, "05 - 12 - 19 - 23 - 34 - 41" gives six parts.
                    String numberCurrent = m_VietlottMegaPower.getLotPrizes().get(0).getRange().replace(" ", "");
                    String[] arrNumber = numberCurrent.split("-");
                    // The numbers are shown only when there are exactly six parts and none of the
                    // parts is the "*" placeholder. Otherwise the strip stays hidden.
                    if (arrNumber.length == 6 && !arrNumber[0].equals("*") && !arrNumber[1].equals("*") && !arrNumber[2].equals("*") && !arrNumber[3].equals("*") && !arrNumber[4].equals("*") && !arrNumber[5].equals("*")) {
                        tvNumber_1.setText(arrNumber[0]);
                        tvNumber_2.setText(arrNumber[1]);
                        tvNumber_3.setText(arrNumber[2]);
                        tvNumber_4.setText(arrNumber[3]);
                        tvNumber_5.setText(arrNumber[4]);
                        tvNumber_6.setText(arrNumber[5]);
                        layoutPrize.setVisibility(View.VISIBLE);
                    } else {
                        layoutPrize.setVisibility(View.GONE);
                    }
                }

                // Prize values are read by index, and only when there are exactly four. Entry 0
                // gives the jackpot winner count and amount, and entries 1 to 3 give the winner
                // counts of the next three prizes.
                if(m_VietlottMegaPower.getPrizeValues()!= null && m_VietlottMegaPower.getPrizeValues().size() == 4) {
                    tvJackpotNumber.setText(m_VietlottMegaPower.getPrizeValues().get(0).getQuantity()); // jackpot
                    tvJackpotValue.setText(m_VietlottMegaPower.getPrizeValues().get(0).getValue());
                    tvGiaiNhatNumber.setText(m_VietlottMegaPower.getPrizeValues().get(1).getQuantity());
                    tvGiaiNhiNumber.setText(m_VietlottMegaPower.getPrizeValues().get(2).getQuantity());
                    tvGiaiBaNumber.setText(m_VietlottMegaPower.getPrizeValues().get(3).getQuantity());
                }

                // Only row 0 binds this holder type, so adView needs no position test. The
                // container is cleared in either branch, so a reused holder never keeps an ad it
                // held before.
                if (adView != null && adView.getVisibility() == View.VISIBLE) {
                    advContainer.removeAllViews();
                    // The shared AdView may still be attached to an earlier holder, and a view can
                    // have only one parent, so it is detached before addView.
                    AdViewHelper.detachFromParent(adView);
                    advContainer.addView(adView);
                    advContainer.setVisibility(View.VISIBLE);
                } else {
                    advContainer.removeAllViews();
                    advContainer.setVisibility(View.GONE);
                }

            }catch (Exception ex){
                ex.printStackTrace();
            }


        }
    }

    public class MegaViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout advContainer;
        public TextView tvName, tvRollingNo, tvNumber_1, tvNumber_2, tvNumber_3,
                tvNumber_4, tvNumber_5, tvNumber_6,
                tvJackpotNumber, tvJackpotValue,
                tvGiaiNhatNumber, tvGiaiNhiNumber, tvGiaiBaNumber;

        /**
         * Looks up the same result and prize views as the first-row holder, but without the
         * next-draw fields or the number-strip container.
         */
        public MegaViewHolder(View itemView) {
            super(itemView);

            advContainer = itemView.findViewById(R.id.advContainer);
            tvName = itemView.findViewById(R.id.tvName);
            tvRollingNo = itemView.findViewById(R.id.tvRollingNo);
            tvNumber_1 = itemView.findViewById(R.id.tvNumber_1);
            tvNumber_2 = itemView.findViewById(R.id.tvNumber_2);
            tvNumber_3 = itemView.findViewById(R.id.tvNumber_3);
            tvNumber_4 = itemView.findViewById(R.id.tvNumber_4);
            tvNumber_5 = itemView.findViewById(R.id.tvNumber_5);
            tvNumber_6 = itemView.findViewById(R.id.tvNumber_6);
            tvJackpotNumber = itemView.findViewById(R.id.tvJackpotNumber);
            tvJackpotValue = itemView.findViewById(R.id.tvJackpotValue);
            tvGiaiNhatNumber = itemView.findViewById(R.id.tvGiaiNhatNumber);
            tvGiaiNhiNumber = itemView.findViewById(R.id.tvGiaiNhiNumber);
            tvGiaiBaNumber = itemView.findViewById(R.id.tvGiaiBaNumber);
        }

        /**
         * Fills a row after the first. There is no try here, so failures such as a null rolling
         * number or a null prize range reach the catch in onBindViewHolder.
         */
        public void bindData(VietlottMegaPower m_VietlottMegaPower, int position) {
            tvName.setText("Mega 6/45"+" "+m_VietlottMegaPower.getCrDateTime());
            // Same zero-padding as in the first row, so a rolling number of "45" is shown as
            // "#000045".
            String current_RollingNo = m_VietlottMegaPower.getRollingNo();
            while (current_RollingNo.length() < 6){
                current_RollingNo = "0"+current_RollingNo;
            }
            tvRollingNo.setText("#"+current_RollingNo);
            // A range that does not split into exactly six parts leaves the number views unset by
            // this call. Unlike in the first row, the "*" placeholder is not filtered out here.
            if(m_VietlottMegaPower.getLotPrizes()!=null && m_VietlottMegaPower.getLotPrizes().size()>0) {
                String numberCurrent = m_VietlottMegaPower.getLotPrizes().get(0).getRange();
                String[] arrNumber = numberCurrent.replace(" ", "").split("-");
                if (arrNumber.length == 6) {
                    tvNumber_1.setText(arrNumber[0]);
                    tvNumber_2.setText(arrNumber[1]);
                    tvNumber_3.setText(arrNumber[2]);
                    tvNumber_4.setText(arrNumber[3]);
                    tvNumber_5.setText(arrNumber[4]);
                    tvNumber_6.setText(arrNumber[5]);
                }
            }

            // Same four-entry layout as in the first row: entry 0 gives the jackpot count and
            // amount, and entries 1 to 3 give the next prizes' counts.
            if(m_VietlottMegaPower.getPrizeValues()!= null && m_VietlottMegaPower.getPrizeValues().size() ==4){
                tvJackpotNumber.setText(m_VietlottMegaPower.getPrizeValues().get(0).getQuantity()); // jackpot
                tvJackpotValue.setText(m_VietlottMegaPower.getPrizeValues().get(0).getValue());
                tvGiaiNhatNumber.setText(m_VietlottMegaPower.getPrizeValues().get(1).getQuantity());
                tvGiaiNhiNumber.setText(m_VietlottMegaPower.getPrizeValues().get(2).getQuantity());
                tvGiaiBaNumber.setText(m_VietlottMegaPower.getPrizeValues().get(3).getQuantity());
            }


            // Ads go under rows 2, 5 and 8. Every other row, and any of those rows whose ad is
            // null or not visible, gets an empty, hidden container, so a reused holder drops an ad
            // it showed at another position.
            if (position == 2 && adView3!=null && adView3.getVisibility() == View.VISIBLE) {
                advContainer.removeAllViews();
                // Detached first because the shared AdView may still be attached to a holder bound
                // earlier, and a view can have only one parent.
                AdViewHelper.detachFromParent(adView3);
                advContainer.addView(adView3);
                advContainer.setVisibility(View.VISIBLE);
            } else if (position == 5 && adView6!=null && adView6.getVisibility() == View.VISIBLE) {
                advContainer.removeAllViews();
                AdViewHelper.detachFromParent(adView6);
                advContainer.addView(adView6);
                advContainer.setVisibility(View.VISIBLE);
            } else if(position == 8 && adView9!=null && adView9.getVisibility() == View.VISIBLE){
                advContainer.removeAllViews();
                AdViewHelper.detachFromParent(adView9);
                advContainer.addView(adView9);
                advContainer.setVisibility(View.VISIBLE);
            }else {
                advContainer.removeAllViews();
                advContainer.setVisibility(View.GONE);
            }
        }
    }
}
