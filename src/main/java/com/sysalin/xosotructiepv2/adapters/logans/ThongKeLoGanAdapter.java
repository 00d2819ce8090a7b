/*
 * Lays out two sections from one LotoGanList in a single RecyclerView: a title row, the
 * getListLoto entries, a second title row, then the getListCapLoto entries. getItemViewType works
 * out each row's section from the size of the first list, and onBindViewHolder turns the position
 * back into an index into the matching list. Both methods and getItemCount must agree on this
 * layout of listLoto size plus two plus listCapLoto size. The two title types share one layout and
 * holder and differ only in their first title text. Every row gets an alternating background by
 * position.
 */
package com.sysalin.xosotructiepv2.adapters.logans;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.logans.viewholders.HeadTKLoganViewHolder;
import com.sysalin.xosotructiepv2.adapters.logans.viewholders.TKLoGanViewHolder;
import com.sysalin.xosotructiepv2.objects.LotoGan;
import com.sysalin.xosotructiepv2.objects.LotoGanList;

public class ThongKeLoGanAdapter extends RecyclerView.Adapter {

    /**
     * The constant values do not follow row order: title 1, loto rows 2, second title 3, pair rows
     * 4.
     */
    private static final int TYPE_TITLE_GAN = 1;
    private static final int TYPE_TITLE_CAP = 3;
    private static final int TYPE_GAN = 2;       //Loto gan
    private static final int TYPE_CAP = 4;       //Cap loto gan
    private LotoGanList mLotoGanList;
    private Context mContext;


    public ThongKeLoGanAdapter(LotoGanList lotoGanList, Context context) {
        this.mLotoGanList = lotoGanList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_TITLE_GAN:
            // Both title kinds use the same header layout; onBindViewHolder sets the texts that
            // tell them apart.
            case TYPE_TITLE_CAP:
                view = inflater.inflate(R.layout.row_tk_loga_title, parent, false);
                viewHolder = new HeadTKLoganViewHolder(view);
                return viewHolder;
            default:
                view = inflater.inflate(R.layout.row_tk_logan, parent, false);
                viewHolder = new TKLoGanViewHolder(view);
                return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // This runs before the type switch, so header rows alternate too; even positions such
            // as the first title at 0 get the light tint, odd ones white.
            holder.itemView.setBackgroundColor((position % 2 == 0 ? Color.rgb(241, 243, 248) : Color.WHITE));
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_TITLE_GAN:
                    HeadTKLoganViewHolder headTKLoganViewHolder = (HeadTKLoganViewHolder) holder;
                    headTKLoganViewHolder.tvTitle1.setText("Loto gan");
                    headTKLoganViewHolder.tvTitle2.setText("Số lần chưa ra");
                    break;
                case TYPE_TITLE_CAP:
                    HeadTKLoganViewHolder headTKLoganViewHolder1 = (HeadTKLoganViewHolder) holder;
                    headTKLoganViewHolder1.tvTitle1.setText("Cặp Loto gan");
                    headTKLoganViewHolder1.tvTitle2.setText("Số lần chưa ra");
                    break;
                case TYPE_GAN:
                    TKLoGanViewHolder loGanViewHolder = (TKLoGanViewHolder) holder;
                    // Subtracting one skips the first title, so position 1 reads index 0 of the
                    // first list.
                    LotoGan lotoGan = mLotoGanList.getListLoto().get(position - 1);
                    loGanViewHolder.setupView(mContext, lotoGan);
                    break;
                case TYPE_CAP:
                    TKLoGanViewHolder capLoGanViewHolder = (TKLoGanViewHolder) holder;
                    // Subtracting the first list's size and both title rows gives the pair index;
                    // with 5 loto entries the second title is at 6, so position 7 reads index 0.
                    LotoGan lotoGanCap = mLotoGanList.getListCapLoto().get(position - mLotoGanList.getListLoto().size() - 2);
                    capLoGanViewHolder.setupView(mContext, lotoGanCap);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order: first title, then first-list rows, then the second title, and
        // anything later is a pair row.
        if(position == 0)
            return TYPE_TITLE_GAN;
        if(position <= mLotoGanList.getListLoto().size() && position > 0)
            return TYPE_GAN;
        if(position == mLotoGanList.getListLoto().size() + 1)
            return TYPE_TITLE_CAP;
        // Positions beyond the second title are pair rows; getItemCount keeps them within
        // getListCapLoto.
        return TYPE_CAP;
    }

    @Override
    public int getItemCount() {
        try {
            int i = 0;
            if(mLotoGanList!= null){
                // Both titles are counted even when the lists are empty, e.g. 5 and 3 entries give
                // 10 rows, and 0 and 0 give 2.
                i = mLotoGanList.getListLoto().size() + 2 +
                        mLotoGanList.getListCapLoto().size();
            }
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
