/*
 * Binds a list of LotoBookTypesJson records to rows of five text fields: created date, loto
 * numbers, type name, bet value and day winnings. Each row view is inflated once per holder, with
 * its views cached in LotoHandBookViewHolder. onBindViewHolder fills them from the record at the
 * bound position.
 */
package com.sysalin.xosotructiepv2.adapters.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.LotoBookTypesJson;
import com.sysalin.xosotructiepv2.utils.StringHelper;

import java.util.ArrayList;

public class LotoHandBookItemAdapter extends RecyclerView.Adapter {
    private ArrayList<LotoBookTypesJson>    listData;
    private Context                         context;

    public ArrayList<LotoBookTypesJson> getListData() { return listData; }
    private int type;
    /**
     * Keeps the passed list itself, so later changes to that list show up on the next bind.
     */
    public LotoHandBookItemAdapter(Context context, ArrayList<LotoBookTypesJson> messagesJsons) {
        this.context = context;
        listData = messagesJsons;
        this.type =type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_loto_hand_book, viewGroup, false);

        return new LotoHandBookViewHolder(view);
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the RecyclerView to redraw.
     */
    public void setListData(ArrayList<LotoBookTypesJson> listData) {
        this.listData = listData;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        try{
            LotoHandBookViewHolder holder = (LotoHandBookViewHolder)viewHolder;
            LotoBookTypesJson json = listData.get(i);
            holder.date_txt.setText(json.getCreatedDate());
            holder.loto_txt.setText(json.getLotoNumberList());
            holder.type_txt.setText(json.getLotoTypeName());
            // Concatenating with an empty string passes a String to setText, whereas an int alone
            // would be read as a resource id. The cast drops any fraction, so 12.7 would show as
            // 12.
            holder.point_txt.setText((int) json.getBetLotoType()+"");
            holder.win_txt.setText(StringHelper.formatVn(json.getDayWinMoney()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return listData == null ? 0 : listData.size();
    }

    public class LotoHandBookViewHolder extends RecyclerView.ViewHolder {
        public final TextView   date_txt;
        public final TextView   type_txt;
        public final TextView   loto_txt;
        public final TextView   point_txt;
        public final TextView   win_txt;

        public LotoHandBookViewHolder(View view) {
            super(view);
            date_txt     = view.findViewById(R.id.date_txt);
            type_txt     = view.findViewById(R.id.type_txt);
            loto_txt   = view.findViewById(R.id.loto_txt);
            point_txt   = view.findViewById(R.id.point_txt);
            win_txt   = view.findViewById(R.id.win_txt);
        }
    }
}
