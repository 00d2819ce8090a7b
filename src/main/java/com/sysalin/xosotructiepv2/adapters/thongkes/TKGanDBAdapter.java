/*
 * Lists three sections from a DBGanList in one RecyclerView: the getListDau, getListDuoi and
 * getListTong entries, each under its own title row. getItemViewType maps a flat position to one
 * of six types; odd types are titles and even types are the data rows of the title before them.
 * onBindViewHolder subtracts the rows above a position to index into the right list. That
 * arithmetic depends on the cached sizes dauc and duoic, which only the constructor and
 * setmDBGanList refresh.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes;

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
import com.sysalin.xosotructiepv2.objects.DBGan;
import com.sysalin.xosotructiepv2.objects.DBGanList;

public class TKGanDBAdapter extends RecyclerView.Adapter{

    private DBGanList mDBGanList;
    private Context mContext;
    /**
     * Cached size of getListDau, used to place the second title and the rows after it. If the list
     * later changes size, call setmDBGanList again, or positions shift.
     */
    private int dauc = 0;
    /**
     * Cached size of getListDuoi. The Tong list needs no cached size because its rows run to the
     * end of the list.
     */
    private int duoic = 0;

    public TKGanDBAdapter(DBGanList gans, Context context) {
        this.mDBGanList = gans;
        this.mContext = context;
        if(gans != null){
            dauc = mDBGanList.getListDau().size();
            duoic = mDBGanList.getListDuoi().size();
        }
    }

    public DBGanList getmDBGanList() {
        return mDBGanList;
    }

    public void setmDBGanList(DBGanList mDBGanList) {
        this.mDBGanList = mDBGanList;
        // A null argument leaves dauc and duoic at their old values, but getItemCount then returns
        // 0, so those values are never used.
        if(mDBGanList != null){
            dauc = mDBGanList.getListDau().size();
            duoic = mDBGanList.getListDuoi().size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Types 1, 3 and 5 are the three section titles and share one holder. Types 2, 4 and 6,
        // and the fallback 0, use the data row holder.
        switch (viewType){
            case 1:
            case 3:
            case 5:
                View viewroot1 = layoutInflater.inflate(R.layout.row_tk_loga_title,parent,false);
                return new HeadTKLoganViewHolder(viewroot1);
            default:
                View viewroot2 = layoutInflater.inflate(R.layout.row_tk_logan,parent,false);
                return new TKLoGanViewHolder(viewroot2);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Stripes rows by position, tinting even rows and leaving odd rows white. The colour
            // is set on every bind because recycled views keep their old background, and title
            // rows are striped too.
            int color = (position % 2 == 0) ? Color.rgb(241,243,248) : Color.WHITE;
            holder.itemView.setBackgroundColor(color);

            switch (getItemViewType(position)){
                case 2:
                    TKLoGanViewHolder viewHolder = ((TKLoGanViewHolder)holder);
                    // Dau rows start at position 1, so position 1 reads index 0.
                    DBGan obj = mDBGanList.getListDau().get(position-1);
                    viewHolder.setupViewDB(mContext,obj);
                    break;
                case 4:
                    TKLoGanViewHolder viewHolder2 = ((TKLoGanViewHolder)holder);
                    // Duoi rows start after the first title, dauc rows and the second title. With
                    // dauc = 10, position 12 gives 12 - (2 + 10) = index 0.
                    DBGan obj2 = mDBGanList.getListDuoi().get(position-(2+dauc));
                    viewHolder2.setupViewDB(mContext,obj2);
                    break;
                case 6:
                    TKLoGanViewHolder viewHolder3 = ((TKLoGanViewHolder)holder);
                    // Tong rows start after three titles and both earlier lists. With dauc = 10
                    // and duoic = 10, position 23 gives 23 - (3 + 20) = index 0.
                    DBGan obj3 = mDBGanList.getListTong().get(position-(3+dauc+duoic));
                    viewHolder3.setupViewDB(mContext,obj3);
                    break;
                // Title rows set fixed texts on each bind; only tvTitle1 differs between the three
                // sections.
                case 1:
                    ((HeadTKLoganViewHolder)holder).tvTitle1.setText("Đầu 2 số cuối ĐB");
                    ((HeadTKLoganViewHolder)holder).tvTitle2.setText("Số lần chưa ra");
                    break;
                case 3:
                    ((HeadTKLoganViewHolder)holder).tvTitle1.setText("Đuôi 2 số cuối ĐB");
                    ((HeadTKLoganViewHolder)holder).tvTitle2.setText("Số lần chưa ra");
                    break;
                case 5:
                    ((HeadTKLoganViewHolder)holder).tvTitle1.setText("Tổng 2 số cuối ĐB");
                    ((HeadTKLoganViewHolder)holder).tvTitle2.setText("Số lần chưa ra");
                    break;
            }

        }catch (Exception ex){
            // An index out of range or a null list is printed instead of crashing, and binding
            // stops for that row.
            ex.printStackTrace();
        }

    }


    @Override
    public int getItemViewType(int position) {

        try {
            // Walks the layout in order. With dauc = 10 and duoic = 10: position 0 is the first
            // title, 1 to 10 are Dau rows, 11 is a title, 12 to 21 are Duoi rows, 22 is a title,
            // and 23 onward are Tong rows.
            if (position == 0) {
                return 1;
            } else if (position >= 1 && position <= dauc) {
                return 2;
            } else if (position == 1 + dauc) {
                return 3;
            } else if (position >= 2 + dauc && position <= 1 + dauc + duoic) {
                return 4;
            } else if (position == 2 + dauc + duoic) {
                return 5;
            } else if (position >= 3 + dauc + duoic) {
                return 6;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // The branches cover every non-negative position, so 0 is returned only for a negative
        // one.
        return 0;
    }

    @Override
    public int getItemCount() {
        int count = 0 ;
        try {
            // All three title rows are counted whenever any list has items, matching the positions
            // reserved by getItemViewType. Example: lists of 10, 10 and 19 give 11+11+20 = 42.
            if (mDBGanList != null) {
                if(mDBGanList.getListDau() != null)
                    count += mDBGanList.getListDau().size();
                if(mDBGanList.getListDuoi() != null)
                    count += mDBGanList.getListDuoi().size();
                if(mDBGanList.getListTong()!= null)
                    count += mDBGanList.getListTong().size();
                if(count > 0)
                    count += 3;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return count;
    }
}
