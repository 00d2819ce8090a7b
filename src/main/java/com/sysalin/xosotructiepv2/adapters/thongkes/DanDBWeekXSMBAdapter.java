/*
 * Shows weeks of DBByDay lists in a RecyclerView, one row per week. Each bind passes that week's
 * list, the stored year and month, and the ShowNumber setting to DanDBXSMBViewHolder, which lays
 * the row out. The setters change the data or the setting without notifying the RecyclerView, so
 * the change appears only after the caller triggers a rebind.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.DanDBXSMBViewHolder;
import com.sysalin.xosotructiepv2.objects.DBByDay;

import java.util.ArrayList;
import java.util.List;

public class DanDBWeekXSMBAdapter extends RecyclerView.Adapter {

    private List<List<DBByDay>> lWeekDBByDays;
    private Context mContext;
    /**
     * This value is passed unchanged to every row's setupView on each bind.
     */
    private int ShowNumber;
    private int year, month;

    public int getShowNumber() {
        return ShowNumber;
    }

    public void setShowNumber(int showNumber) {
        ShowNumber = showNumber;
    }

    public List<List<DBByDay>> getlWeekDBByDays() {
        return lWeekDBByDays;
    }

    public void setlWeekDBByDays(List<List<DBByDay>> lWeekDBByDays) {
        this.lWeekDBByDays = lWeekDBByDays;
    }

    public DanDBWeekXSMBAdapter(int year, int month, List<List<DBByDay>> lWeekDBByDays, Context mContext, int ShowNumber) {
        // The new empty list is replaced on the next line, so a null argument leaves the field
        // null, and getItemCount treats that as zero rows.
        this.lWeekDBByDays = new ArrayList<>();
        this.lWeekDBByDays = lWeekDBByDays;
        this.mContext = mContext;
        this.ShowNumber = ShowNumber;
        this.year = year;
        this.month = month;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_dan_db, viewGroup, false);
        return new DanDBXSMBViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder recyclerViewHolder, int i) {
        try {
            DanDBXSMBViewHolder viewHolder = (DanDBXSMBViewHolder) recyclerViewHolder;
            // Any exception from the holder is caught and printed, and the recycled row keeps
            // whatever it showed before.
            viewHolder.setupView(year, month, this.ShowNumber, this.lWeekDBByDays.get(i), mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return this.lWeekDBByDays != null ? lWeekDBByDays.size() : 0;
    }
}
