/*
 * Shows a list of Power 6/55 draw results in a RecyclerView: a header row and regular rows for the
 * other draws, with banner ads placed in some rows. The constructor stores the draw list, the
 * next-draw record and four AdView instances. getItemViewType picks the row kind from the
 * position, and onCreateViewHolder inflates the matching layout for that kind. onBindViewHolder
 * casts the holder back to that kind and calls its bindData. The inner holders read the adapter's
 * fields directly: the header reads the next-draw record and the first ad, and regular rows read
 * the other three ads. Each ad view is detached from its current parent before it is added to a
 * row's container.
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
import com.sysalin.xosotructiepv2.objects.LotteryPrize;
import com.sysalin.xosotructiepv2.objects.VietlottMegaPower;
import com.sysalin.xosotructiepv2.objects.VietlottPrize;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;

import java.util.List;

/**
 * The adapter is raw, not generic, so onBindViewHolder must cast each holder to the class that
 * onCreateViewHolder built for that view type.
 */
public class PowerAdapter extends RecyclerView.Adapter {
    Context mContext;
    List<VietlottMegaPower> l_VietlottMegaPowers;
    /**
     * Only the header row reads this record, to show the next draw date and the two jackpot
     * amounts; each item's own data comes from the list.
     */
    VietlottMegaPower next_VietlottMegaPower;
    /**
     * Shown only in the header row.
     */
    AdView adView;
    /**
     * adView3, adView6 and adView9 go into the regular rows at zero-based positions 2, 5 and 8,
     * which are the third, sixth and ninth rows of the list.
     */
    AdView adView3;
    AdView adView6;
    AdView adView9;
    /**
     * The two view-type codes; only position 0 gets jacpotViewType.
     */
    int jacpotViewType = 1;
    int normalViewType = 0;

    public PowerAdapter(Context mContext, List<VietlottMegaPower> l_VietlottMegaPowers, VietlottMegaPower nextRolling, AdView adView, AdView adView3, AdView adView6, AdView adView9) {
        this.mContext = mContext;
        this.l_VietlottMegaPowers = l_VietlottMegaPowers;
        this.next_VietlottMegaPower = nextRolling;
        this.adView = adView;
        this.adView3 = adView3;
        this.adView6 = adView6;
        this.adView9 = adView9;
    }

    public List<VietlottMegaPower> getVietlottMegaPower() {
        return this.l_VietlottMegaPowers;
    }

    /**
     * Replacing the list does not refresh the view, so the RecyclerView shows the new data only
     * after one of the adapter's notify methods is called.
     */
    public void seVietlottMegaPowers(List<VietlottMegaPower> l_VietlottMegaPowers) {
        this.l_VietlottMegaPowers = l_VietlottMegaPowers;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with a null list.
        return l_VietlottMegaPowers != null ? l_VietlottMegaPowers.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The first item always gets the header layout, whatever its data; a one-item list shows
        // only the header.
        if (position == 0) {
            return jacpotViewType;
        }
        return normalViewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // Each view type maps to one holder class here, and that mapping is what keeps the cast in
        // onBindViewHolder valid.
        if (viewType == jacpotViewType) {
            view = inflater.inflate(R.layout.row_power_value, parent, false);
            return new PowerViewJacpotHolder(view);
        } else {
            view = inflater.inflate(R.layout.row_power, parent, false);
            return new PowerViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // A failing get or cast is caught below and only printed, so a recycled row can keep
            // the text from its previous binding.
            VietlottMegaPower m_VietlottMegaPower = l_VietlottMegaPowers.get(position);
            // The type is worked out again from the position, with the same rule
            // onCreateViewHolder used, so it agrees with the holder class.
            int viewType = getItemViewType(position);
            if (viewType == jacpotViewType) {
                ((PowerViewJacpotHolder) holder).bindData(m_VietlottMegaPower);
            } else {
                ((PowerViewHolder) holder).bindData(m_VietlottMegaPower, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder for the header row: the latest draw plus the next-draw panel and an ad slot.
     */
    public class PowerViewJacpotHolder extends RecyclerView.ViewHolder {
        public TextView tvName, tvRollingNo;
        public TextView tvNumber_1, tvNumber_2, tvNumber_3, tvNumber_4, tvNumber_5, tvNumber_6, tvNumber_Bonus;
        public LinearLayout advContainer, layoutPrize;
        public TextView tvJackpot1Number, tvJackpot1Value;
        public TextView tvJackpot2Number, tvJackpot2Value;
        public TextView tvGiaiNhatNumber, tvGiaiNhiNumber, tvGiaiBaNumber;
        public TextView tvPowerName;
        public TextView tvOpenTime;
        public TextView tvJackpot1;
        public TextView tvJackpot2;
        public TextView tvSchedule;

        public PowerViewJacpotHolder(View itemView) {
            super(itemView);
            // If a cast or lookup throws, the exception is caught, and the fields not yet assigned
            // stay null; later calls on them throw inside bindData's own try.
            try {
                layoutPrize = (LinearLayout) itemView.findViewById(R.id.layoutPrize);
                advContainer = (LinearLayout) itemView.findViewById(R.id.advContainer);
                tvPowerName = itemView.findViewById(R.id.tvPowerName);
                tvOpenTime = itemView.findViewById(R.id.tvOpenTime);
                tvJackpot1 = itemView.findViewById(R.id.tvJackpot1);
                tvJackpot2 = itemView.findViewById(R.id.tvJackpot2);
                tvSchedule = itemView.findViewById(R.id.tvSchedule);
                tvName = itemView.findViewById(R.id.tvName);
                tvRollingNo = itemView.findViewById(R.id.tvRollingNo);
                tvNumber_1 = itemView.findViewById(R.id.tvNumber_1);
                tvNumber_2 = itemView.findViewById(R.id.tvNumber_2);
                tvNumber_3 = itemView.findViewById(R.id.tvNumber_3);
                tvNumber_4 = itemView.findViewById(R.id.tvNumber_4);
                tvNumber_5 = itemView.findViewById(R.id.tvNumber_5);
                tvNumber_6 = itemView.findViewById(R.id.tvNumber_6);
                tvNumber_Bonus = itemView.findViewById(R.id.tvNumber_Bonus);
                tvJackpot1Number = itemView.findViewById(R.id.tvJackpot1Number);
                tvJackpot1Value = itemView.findViewById(R.id.tvJackpot1Value);
                tvJackpot2Number = itemView.findViewById(R.id.tvJackpot2Number);
                tvJackpot2Value = itemView.findViewById(R.id.tvJackpot2Value);
                tvGiaiNhatNumber = itemView.findViewById(R.id.tvGiaiNhatNumber);
                tvGiaiNhiNumber = itemView.findViewById(R.id.tvGiaiNhiNumber);
                tvGiaiBaNumber = itemView.findViewById(R.id.tvGiaiBaNumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void bindData(VietlottMegaPower m_VietlottMegaPower) {
            try {
                // These three texts come from next_VietlottMegaPower and not from the bound item.
                tvOpenTime.setText("Mở thưởng ngày " + next_VietlottMegaPower.getNextDateOpen());
                tvJackpot1.setText(next_VietlottMegaPower.getNextJackpotPrizeValue());
                tvJackpot2.setText(next_VietlottMegaPower.getNextJackpotPrizeValue2());
                tvName.setText("Power 6/55 " + m_VietlottMegaPower.getCrDateTime());
                // The draw number is left-padded with zeros to six characters, so "123" becomes
                // "000123". A longer value is kept as is.
                String crRollingNo = m_VietlottMegaPower.getRollingNo();
                while (crRollingNo.length() < 6) {
                    crRollingNo = "0" + crRollingNo;
                }
                tvRollingNo.setText("#" + crRollingNo);
                if (m_VietlottMegaPower.getLotPrizes() != null && m_VietlottMegaPower.getLotPrizes().size() > 0) {
                    String range = m_VietlottMegaPower.getLotPrizes().get(0).getRange();
                    // Spaces are removed and the text is split on '-', so "05 - 12 - 23 - 34 - 41
                    // - 50 - 07" gives seven parts: six main numbers followed by the bonus number.
                    String[] rangeArr = range.replace(" ", "").split("-");
                    // The numbers are shown only when there are exactly seven parts and none of
                    // the parts is "*". Otherwise, or when there is no prize entry, the
                    // whole number strip is hidden.
                    if (rangeArr.length == 7 && !rangeArr[0].equals("*") && !rangeArr[1].equals("*") && !rangeArr[2].equals("*") && !rangeArr[3].equals("*")
                            && !rangeArr[4].equals("*") && !rangeArr[5].equals("*") && !rangeArr[6].equals("*")) {
                        tvNumber_1.setText(rangeArr[0]);
                        tvNumber_2.setText(rangeArr[1]);
                        tvNumber_3.setText(rangeArr[2]);
                        tvNumber_4.setText(rangeArr[3]);
                        tvNumber_5.setText(rangeArr[4]);
                        tvNumber_6.setText(rangeArr[5]);
                        tvNumber_Bonus.setText(rangeArr[6]);
                        layoutPrize.setVisibility(View.VISIBLE);
                    } else {
                        layoutPrize.setVisibility(View.GONE);
                    }
                } else {
                    layoutPrize.setVisibility(View.GONE);
                }
                // Prize entries are read by index: entries 0 and 1 fill a count and a value each,
                // and entries 2 to 4 fill only a count. A shorter list leaves the later views with
                // whatever text they held before.
                if (m_VietlottMegaPower.getPrizeValues() != null) {
                    if (m_VietlottMegaPower.getPrizeValues().size() > 0) {
                        tvJackpot1Number.setText(m_VietlottMegaPower.getPrizeValues().get(0).getQuantity());
                        tvJackpot1Value.setText(m_VietlottMegaPower.getPrizeValues().get(0).getValue());
                    }
                    if (m_VietlottMegaPower.getPrizeValues().size() > 1) {
                        tvJackpot2Number.setText(m_VietlottMegaPower.getPrizeValues().get(1).getQuantity());
                        tvJackpot2Value.setText(m_VietlottMegaPower.getPrizeValues().get(1).getValue());
                    }
                    if (m_VietlottMegaPower.getPrizeValues().size() > 2) {
                        tvGiaiNhatNumber.setText(m_VietlottMegaPower.getPrizeValues().get(2).getQuantity());
                    }
                    if (m_VietlottMegaPower.getPrizeValues().size() > 3) {
                        tvGiaiNhiNumber.setText(m_VietlottMegaPower.getPrizeValues().get(3).getQuantity());
                    }
                    if (m_VietlottMegaPower.getPrizeValues().size() > 4) {
                        tvGiaiBaNumber.setText(m_VietlottMegaPower.getPrizeValues().get(4).getQuantity());
                    }
                }
                // The ad is placed only while it is visible. It is detached first because Android
                // refuses to add a view that already has a parent. The container is not cleared
                // before the add, unlike in the regular rows.
                if (adView != null && adView.getVisibility() == View.VISIBLE) {
                    AdViewHelper.detachFromParent(adView);
                    advContainer.addView(adView);
                    advContainer.setVisibility(View.VISIBLE);
                } else {
                    // With no visible ad, the slot is emptied and collapsed so it takes no space.
                    advContainer.removeAllViews();
                    advContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for every row after the first. It has no number-strip layout to hide, and it can show
     * one of three ads depending on the position.
     */
    public class PowerViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName, tvRollingNo;
        public TextView tvNumber_1, tvNumber_2, tvNumber_3, tvNumber_4, tvNumber_5, tvNumber_6, tvNumber_Bonus;
        public LinearLayout advContainer;
        public TextView tvJackpot1Number, tvJackpot1Value;
        public TextView tvJackpot2Number, tvJackpot2Value;
        public TextView tvGiaiNhatNumber, tvGiaiNhiNumber, tvGiaiBaNumber;

        public PowerViewHolder(View itemView) {
            super(itemView);
            advContainer = (LinearLayout) itemView.findViewById(R.id.advContainer);
            tvName = itemView.findViewById(R.id.tvName);
            tvRollingNo = itemView.findViewById(R.id.tvRollingNo);
            tvNumber_1 = itemView.findViewById(R.id.tvNumber_1);
            tvNumber_2 = itemView.findViewById(R.id.tvNumber_2);
            tvNumber_3 = itemView.findViewById(R.id.tvNumber_3);
            tvNumber_4 = itemView.findViewById(R.id.tvNumber_4);
            tvNumber_5 = itemView.findViewById(R.id.tvNumber_5);
            tvNumber_6 = itemView.findViewById(R.id.tvNumber_6);
            tvNumber_Bonus = itemView.findViewById(R.id.tvNumber_Bonus);
            tvJackpot1Number = itemView.findViewById(R.id.tvJackpot1Number);
            tvJackpot1Value = itemView.findViewById(R.id.tvJackpot1Value);
            tvJackpot2Number = itemView.findViewById(R.id.tvJackpot2Number);
            tvJackpot2Value = itemView.findViewById(R.id.tvJackpot2Value);
            tvGiaiNhatNumber = itemView.findViewById(R.id.tvGiaiNhatNumber);
            tvGiaiNhiNumber = itemView.findViewById(R.id.tvGiaiNhiNumber);
            tvGiaiBaNumber = itemView.findViewById(R.id.tvGiaiBaNumber);
        }

        /**
         * Unlike the header, this method has no try block of its own; any exception, such as a
         * null draw number, reaches the catch in onBindViewHolder.
         */
        public void bindData(VietlottMegaPower m_VietlottMegaPower, int position) {
            tvName.setText("Power 6/55 " + m_VietlottMegaPower.getCrDateTime());
            String crRollingNo = m_VietlottMegaPower.getRollingNo();
            // The same six-character zero padding as in the header: "45" becomes "000045".
            while (crRollingNo.length() < 6) {
                crRollingNo = "0" + crRollingNo;
            }
            tvRollingNo.setText("#" + crRollingNo);
            if (m_VietlottMegaPower.getLotPrizes() != null && m_VietlottMegaPower.getLotPrizes().size() > 0) {
                String range = m_VietlottMegaPower.getLotPrizes().get(0).getRange();
                String[] rangeArr = range.replace(" ", "").split("-");
                // Only the part count is checked here, with no "*" test and nothing hidden. When
                // the count is not seven, the number views keep their earlier text.
                if (rangeArr.length == 7) {
                    tvNumber_1.setText(rangeArr[0]);
                    tvNumber_2.setText(rangeArr[1]);
                    tvNumber_3.setText(rangeArr[2]);
                    tvNumber_4.setText(rangeArr[3]);
                    tvNumber_5.setText(rangeArr[4]);
                    tvNumber_6.setText(rangeArr[5]);
                    tvNumber_Bonus.setText(rangeArr[6]);
                }
            }
            // The same index mapping as in the header: entries 0 and 1 give a count and a value,
            // and entries 2 to 4 give only a count.
            if (m_VietlottMegaPower.getPrizeValues() != null) {
                if (m_VietlottMegaPower.getPrizeValues().size() > 0) {
                    tvJackpot1Number.setText(m_VietlottMegaPower.getPrizeValues().get(0).getQuantity());
                    tvJackpot1Value.setText(m_VietlottMegaPower.getPrizeValues().get(0).getValue());
                }
                if (m_VietlottMegaPower.getPrizeValues().size() > 1) {
                    tvJackpot2Number.setText(m_VietlottMegaPower.getPrizeValues().get(1).getQuantity());
                    tvJackpot2Value.setText(m_VietlottMegaPower.getPrizeValues().get(1).getValue());
                }
                if (m_VietlottMegaPower.getPrizeValues().size() > 2) {
                    tvGiaiNhatNumber.setText(m_VietlottMegaPower.getPrizeValues().get(2).getQuantity());
                }
                if (m_VietlottMegaPower.getPrizeValues().size() > 3) {
                    tvGiaiNhiNumber.setText(m_VietlottMegaPower.getPrizeValues().get(3).getQuantity());
                }
                if (m_VietlottMegaPower.getPrizeValues().size() > 4) {
                    tvGiaiBaNumber.setText(m_VietlottMegaPower.getPrizeValues().get(4).getQuantity());
                }
            }

            // Positions 2, 5 and 8 each own one ad view. The container is cleared first because
            // this holder may have been recycled from a row that showed a different ad. Detaching
            // then takes the ad out of whichever row held it last.
            if (position == 2 && adView3 != null && adView3.getVisibility() == View.VISIBLE) {
                advContainer.removeAllViews();
                AdViewHelper.detachFromParent(adView3);
                advContainer.addView(adView3);
                advContainer.setVisibility(View.VISIBLE);
            } else if (position == 5 && adView6 != null && adView6.getVisibility() == View.VISIBLE) {
                advContainer.removeAllViews();
                AdViewHelper.detachFromParent(adView6);
                advContainer.addView(adView6);
                advContainer.setVisibility(View.VISIBLE);
            } else if (position == 8 && adView9 != null && adView9.getVisibility() == View.VISIBLE) {
                advContainer.removeAllViews();
                AdViewHelper.detachFromParent(adView9);
                advContainer.addView(adView9);
                advContainer.setVisibility(View.VISIBLE);
            } else {
                // Any other position, or a missing or non-visible ad, empties and hides the slot,
                // so a recycled holder does not keep an ad it showed at an earlier position.
                advContainer.removeAllViews();
                advContainer.setVisibility(View.GONE);
            }
        }
    }
}
