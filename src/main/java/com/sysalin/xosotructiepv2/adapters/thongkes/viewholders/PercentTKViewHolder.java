/*
 * Binds one row of a horizontal percentage bar list: a label, a bar whose pixel width grows with
 * an occurrence count, and a text of the form "percent% (count lượt)". The adapter calls setupView
 * for a XuatHien or setupViewLoto for a LotosItem and passes a type code that picks which fields
 * are read. A code the called method does not handle leaves the row exactly as it was.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.LotosItem;
import com.sysalin.xosotructiepv2.objects.XuatHien;

public class PercentTKViewHolder extends RecyclerView.ViewHolder {
    public TextView tvLoto;
    public TextView tvInforPercent;
    public LinearLayout vPercent;
    public PercentTKViewHolder(@NonNull View itemView) {
        super(itemView);
        tvLoto = itemView.findViewById(R.id.tvLoto);
        tvInforPercent = itemView.findViewById(R.id.tvInforPercent);
        vPercent = itemView.findViewById(R.id.vPercent);
    }
    /**
     * Type 3 reads the DB fields and type 4 reads the Loto fields. Any other code, including 5,
     * changes nothing here.
     */
    public void setupView(int type, float unitPercentWidthPx, int hPercent, XuatHien xuatHien){
        if(type == 3){
            tvLoto.setText(xuatHien.getDB());
            // Width is the count times unitPercentWidthPx, and the int cast truncates it: a count
            // of 7 at 12.5 px gives 87 px, and a count of 0 gives a zero-width bar.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) (xuatHien.getDBCounter()*unitPercentWidthPx), hPercent);
            vPercent.setLayoutParams(param);
            tvInforPercent.setText(xuatHien.getDBPercent()+"% ("+ xuatHien.getDBCounter() +" lượt)");
        }else if(type == 4){
            tvLoto.setText(xuatHien.getLoto());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) (xuatHien.getLotoCounter()*unitPercentWidthPx), hPercent);
            vPercent.setLayoutParams(param);
            tvInforPercent.setText(xuatHien.getLotoPercent()+"% ("+ xuatHien.getLotoCounter() +" lượt)");
        }
    }

    /**
     * Only type 5 is handled here. Codes 3 and 4 belong to setupView and do nothing in this
     * method.
     */
    public void setupViewLoto(int type, float unitPercentWidthPx, int hPercent, LotosItem lotosItem){
        if(type == 5){
            tvLoto.setText(lotosItem.getLotoNumber());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) (lotosItem.getCounter()*unitPercentWidthPx), hPercent);
            vPercent.setLayoutParams(param);
            tvInforPercent.setText(lotosItem.getPercent()+"% ("+ lotosItem.getCounter() +" lượt)");
        }
    }


}
