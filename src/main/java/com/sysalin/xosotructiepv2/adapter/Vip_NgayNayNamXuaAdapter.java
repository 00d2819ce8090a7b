/*
 * Fills each list row with one NgayNayNamXua entry, showing its getGiaiDacBiet, getDateFull and
 * getDateDesc texts in a Vip_NgayNayNamXua_Customview. getView reuses the row the list hands back
 * or builds a new one, writes the entry's texts and then colours the row by its position.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torberel.liblotteries.vipservices.objects.base.NgayNayNamXua;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.customviews.Vip_NgayNayNamXua_Customview;

import java.util.ArrayList;

public class Vip_NgayNayNamXuaAdapter extends ArrayAdapter<NgayNayNamXua> {

    Context context;
    int resource;
    /**
     * Same list handed to the superclass; getView reads entries from it by position.
     */
    ArrayList<NgayNayNamXua> array;

    public Vip_NgayNayNamXuaAdapter(Context context, int resource, ArrayList<NgayNayNamXua> array) {
        super(context, resource, array);
        this.context = context;
        this.resource = resource;
        this.array = array;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new custom view is built only when there is no row to recycle; the casts below expect
        // any recycled row to be this same custom view type.
        if(convertView==null){
            convertView = new Vip_NgayNayNamXua_Customview(getContext());
        }

        NgayNayNamXua mNgayNayNamXua = array.get(position);
        // A null entry clears the texts, so a recycled row never keeps its earlier texts.
        if(mNgayNayNamXua != null){

            ((Vip_NgayNayNamXua_Customview) convertView).lblGiaiDB.setText(mNgayNayNamXua.getGiaiDacBiet());

            ((Vip_NgayNayNamXua_Customview) convertView).lblDate.setText(mNgayNayNamXua.getDateFull());

            ((Vip_NgayNayNamXua_Customview) convertView).lblDateDesc.setText(mNgayNayNamXua.getDateDesc());
        }else{
            ((Vip_NgayNayNamXua_Customview) convertView).lblGiaiDB.setText("");
            ((Vip_NgayNayNamXua_Customview) convertView).lblDate.setText("");
            ((Vip_NgayNayNamXua_Customview) convertView).lblDateDesc.setText("");
        }

        // Alternate row background colours
        if(position % 2 > 0){
            ((Vip_NgayNayNamXua_Customview) convertView).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.color_account_yalow_row));
        }else{
            ((Vip_NgayNayNamXua_Customview) convertView).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // Odd positions such as 1 or 3 leave remainder 1 and get the yellow colour, while 0 and 2
        // get white; both branches set a colour, so a recycled row never keeps the wrong one.
        return convertView;
    }
}
