/*
 * Shows a list of RowListDataViewModel rows, where each row's getTypeId picks one of three row
 * kinds. Types 1 and 2 use the keno layout and holder, types 4 and 5 use row_gan_tong_dau_duoi_db
 * with VeItNhieuViewHolder, and type 3 is a message row. The adapter treats each pair alike; any
 * difference between them is left to the holder, which receives the whole model.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.keno.viewholders.RowKenoItNhieuViewHolder;
import com.sysalin.xosotructiepv2.adapters.keno.viewholders.RowMessageViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.VeItNhieuViewHolder;
import com.sysalin.xosotructiepv2.objects.locals.RowListDataViewModel;

import java.util.ArrayList;
import java.util.List;

public class TKDauDuoiTongDBAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this empty default with its argument, which may be null.
     */
    private List<RowListDataViewModel> listDataViewModels = new ArrayList<>();
    private Context context ;

    public TKDauDuoiTongDBAdapter(List<RowListDataViewModel> listData, Context context){

        this.listDataViewModels = listData;
        this.context = context;
    }

    /**
     * Swaps the reference only, so the caller must notify the adapter before the list redraws.
     */
    public void setListDataViewModels(List<RowListDataViewModel> listDataViewModels) {
        this.listDataViewModels = listDataViewModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType){
            case 1:
            case 2:
                View view1 = layoutInflater.inflate(R.layout.row_keno_itnhieu,parent,false);
                return new RowKenoItNhieuViewHolder(view1);
            case 4:
            case 5:
                View view2 = layoutInflater.inflate(R.layout.row_gan_tong_dau_duoi_db,parent,false);
                return new VeItNhieuViewHolder(view2);
            case 3:
                View view3 = layoutInflater.inflate(R.layout.row_tk_msg,parent,false);
                return new RowMessageViewHolder(view3);
            // Type ids outside 1 to 5 have no layout here.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // These cases mirror onCreateViewHolder so that each cast matches the holder created for
        // that type. The type 4 and 5 holder binds through BindView; the others bind through
        // BindUI.
        switch (getItemViewType(position)){
            case 1:
            case 2:
                ((RowKenoItNhieuViewHolder)holder).BindUI(listDataViewModels.get(position));
                break;
            case 4:
            case 5:
                ((VeItNhieuViewHolder)holder).BindView(listDataViewModels.get(position));
                break;
            case 3:
                ((RowMessageViewHolder)holder).BindUI(listDataViewModels.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so getItemViewType is never asked about a position in a null
        // list.
        return listDataViewModels == null ? 0 : listDataViewModels.size();
    }

    @Override
    public int getItemViewType(int position) {

        return listDataViewModels.get(position).getTypeId();
    }
}
