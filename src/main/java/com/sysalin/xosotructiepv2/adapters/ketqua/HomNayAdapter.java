/*
 * Shows Lottery items in row_lottery rows with a name and a time line whose wording and source
 * depend on the adapter's fixed type. Type 0 shows each lottery's open-prize time, and type 1
 * shows a yesterday date computed once when the adapter is built. Types 2 and 3 show CrDateTime
 * with different string prefixes and also set a fixed icon. A row click passes the Lottery at the
 * holder's current position to OnLotteryClickHandler. Binding errors are printed and swallowed.
 */
package com.sysalin.xosotructiepv2.adapters.ketqua;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.Lottery;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;

import java.util.Calendar;
import java.util.List;

public class HomNayAdapter extends RecyclerView.Adapter {

    Context mContext;
    List<Lottery> l_Lotteries;
    OnLotteryClickHandler mListener;
    int type;
    /**
     * Stays empty unless type is 1.
     */
    String yesterday = "";

    // type 1 shows yesterday's date instead of each lottery's own time
    public HomNayAdapter(Context context, List<Lottery> lotteries, OnLotteryClickHandler listener, int type) {
        mContext = context;
        l_Lotteries = lotteries;
        mListener = listener;
        this.type = type;
        if (type == 1) {
            // Computed once from the device clock, so an adapter kept past midnight keeps showing
            // the earlier day.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -1);
            yesterday = DateTimeHelper.getDateTimeString(cal.getTime(), "dd/MM/yyyy");
        }
    }

    public List<Lottery> getLotteries() {
        return l_Lotteries;
    }

    /**
     * The list is only replaced; the caller must notify the RecyclerView for the rows to change.
     */
    public void setLotteries(List<Lottery> lotteries) {
        l_Lotteries = lotteries;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lottery, parent, false);
        return new LotteryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            Lottery m_Lottery = l_Lotteries.get(position);
            LotteryViewHolder viewHolder = (LotteryViewHolder) holder;
            viewHolder.tvLotteryName.setText(m_Lottery.getLotteryName());
            // A type other than 0 to 3 sets only the name, leaving the time text and icon from the
            // layout or from a recycled row.
            if (type == 1) {
                viewHolder.tvOpenPrizeTime.setText(mContext.getString(R.string.mo_thuong_ngay) + " " + yesterday);
            } else if (type == 0) {
                viewHolder.tvOpenPrizeTime.setText(mContext.getString(R.string.mo_thuong_luc) + " " + m_Lottery.getOpenPrizeTime());
            } else if (type == 2) {
                // Types 2 and 3 overwrite the icon, while types 0 and 1 keep the layout's icon,
                // which holds because one adapter never changes type.
                viewHolder.tvOpenPrizeTime.setText(mContext.getString(R.string.mo_thuong_ngay) + " " + m_Lottery.getCrDateTime());
                viewHolder.imgIcon.setImageResource(R.drawable.ic_ketquadai);
            } else if (type == 3) {
                viewHolder.tvOpenPrizeTime.setText(mContext.getString(R.string.mo_thuong) + " " + m_Lottery.getCrDateTime());
                viewHolder.imgIcon.setImageResource(R.drawable.ic_ketquadai);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return l_Lotteries != null ? l_Lotteries.size() : 0;
    }


    /**
     * This is an inner class, so the click listener reads the adapter's current l_Lotteries and
     * mListener at click time, not the values present when the holder was made.
     */
    public class LotteryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imgIcon;
        public final TextView tvLotteryName, tvOpenPrizeTime;

        public LotteryViewHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.imgIcon);
            tvLotteryName = view.findViewById(R.id.tvLotteryName);
            tvOpenPrizeTime = view.findViewById(R.id.tvOpenPrizeTime);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is returned while the item is removed or the layout is pending;
                    // such clicks are ignored.
                    int position = getAdapterPosition();
                    if (mListener != null && position != RecyclerView.NO_POSITION) {
                        mListener.OnLotteryClick(l_Lotteries.get(position));
                    }
                }
            });
        }

    }

    /**
     * Receives the tapped Lottery; a null listener turns clicks into no-ops.
     */
    public interface OnLotteryClickHandler {
        void OnLotteryClick(Lottery m_Lottery);
    }

}
