/*
 * Shows a list of DauDuoiLoto as a table with one extra header row on top. Position 0 is always
 * the header, labelled from the constructor's TypeName, and each later position p shows list item
 * p - 1, with the last position typed 3 instead of 2. Rows alternate two background colours by
 * position.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.HeadTKTongDauDuoiViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.TKTongDauDuoiViewHolder;
import com.sysalin.xosotructiepv2.objects.DauDuoiLoto;

import java.util.List;

public class TKTongDauDuoiAdapter extends RecyclerView.Adapter{

    private List<DauDuoiLoto> lDauDuoiLotos;
    /**
     * Header label; it keeps this default when TypeName matches none of the three cases below.
     */
    private String TypeNameDesc = "Tổng";

    public TKTongDauDuoiAdapter(List<DauDuoiLoto> lDauDuoiLotos, String TypeName) {
        this.lDauDuoiLotos = lDauDuoiLotos;
        switch (TypeName){
            case "Tong":
                TypeNameDesc = "Tổng";
                break;
            case "Dau":
                TypeNameDesc = "Đầu";
                break;
            case "Duoi":
                TypeNameDesc = "Đuôi";
                break;
        }
    }

    public List<DauDuoiLoto> getlDauDuoiLotos() {
        return lDauDuoiLotos;
    }

    public void setlDauDuoiLotos(List<DauDuoiLoto> lDauDuoiLotos) {
        this.lDauDuoiLotos = lDauDuoiLotos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if(viewType == 1){
            View rootview = inflater.inflate(R.layout.row_tk_tong_dau_duoi_title, parent, false);
            return new HeadTKTongDauDuoiViewHolder(rootview);
        }else{
            View rootview = inflater.inflate(R.layout.row_tk_tong_dau_duoi, parent, false);
            return new TKTongDauDuoiViewHolder(rootview);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            int rowcolor;
            // Even positions, header included, get the light tint and odd ones white, so the
            // stripes start on the header.
            if(position % 2 == 0) {
                rowcolor = Color.rgb(241, 243, 248);
            } else {
                rowcolor = Color.WHITE;
            }
            holder.itemView.setBackgroundColor(rowcolor);
            int rowType = getItemViewType(position);
            if(rowType == 1){
                ((HeadTKTongDauDuoiViewHolder) holder).tvTitle.setText(this.TypeNameDesc);
            }else{
                TKTongDauDuoiViewHolder holderItem = (TKTongDauDuoiViewHolder) holder;
                // Shifts by one for the header: with 10 items, positions 1 to 10 read indexes 0 to
                // 9.
                holderItem.setupView(rowType, lDauDuoiLotos.get(position - 1));
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return 1;
        }else{
            // Because of the header offset the last position equals size; with 10 items position
            // 10 is typed 3 and 1 to 9 are typed 2. With an empty list the position 0 check wins
            // first, so only the header appears.
            if(position == lDauDuoiLotos.size()){
                return 3;
            }else{
                return 2;
            }

        }
    }

    @Override
    public int getItemCount() {

        // One more than the list size for the header row; a null list gives 0, not a lone header.
        return lDauDuoiLotos == null ? 0 : lDauDuoiLotos.size() + 1;
    }
}
