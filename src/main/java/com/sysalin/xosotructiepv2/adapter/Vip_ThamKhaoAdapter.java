/*
 * Fills a list with Loto entries, each shown as either a section title row or a head and tail row.
 * getView builds a fresh view on every call and never reuses convertView, picking the view type
 * from the entry's head.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torberel.liblotteries.object.base.Loto;
import com.sysalin.xosotructiepv2.customviews.Vip_ThamKhaoTN_Title_CustomView;
import com.sysalin.xosotructiepv2.customviews.Vip_ThamKhao_Customview;

import java.util.ArrayList;

public class Vip_ThamKhaoAdapter extends ArrayAdapter<Loto> {

    Context context;
    int resource;
    ArrayList<Loto> array;

    public Vip_ThamKhaoAdapter(Context context, int resource, ArrayList<Loto> array) {
        super(context, resource, array);
        this.context = context;
        this.resource = resource;
        this.array = array;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A null entry falls through to the plain row, whose labels then stay empty.
        Loto mLotos = array.get(position);

        View v;
        // A head of "TK_TITLE" marks a section title row; its tail holds the title text
        if(mLotos != null && mLotos.getHead().equals("TK_TITLE")){

            v = new Vip_ThamKhaoTN_Title_CustomView(getContext());

            ((Vip_ThamKhaoTN_Title_CustomView) v).lblTitle.setText(mLotos.getTail());

        }else{

            v = new Vip_ThamKhao_Customview(getContext());

            // The tail here is parsed as HTML so its markup is rendered, while a title tail is set
            // as plain text.
            if(mLotos != null){
                ((Vip_ThamKhao_Customview) v).lblHead.setText(mLotos.getHead());

                ((Vip_ThamKhao_Customview) v).lblTail.setText(Html.fromHtml(mLotos.getTail()));
            }
        }

        // Since no view is reused, title and plain rows never get mixed up.
        return v;
    }
}
