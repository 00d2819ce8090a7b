/*
 * Builds one row of five text labels plus a RelativeLayout container, inflated into this
 * LinearLayout. The constructor only locates each widget and stores it in a public field; callers
 * supply all text and any row styling afterwards, so the row shows the layout's defaults until
 * they do.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class Vip_GanDenNguongCuDai_CustomView extends LinearLayout {
    public TextView lblLoto;
    public TextView lblNguongCucDai;
    public TextView lblNgayVeGanNhat;
    public TextView lblSoLanChuaVe;
    public TextView lblKhoangThoiGian;
    public RelativeLayout layoutRow;

    public Vip_GanDenNguongCuDai_CustomView(Context context) {

        super(context);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must happen before the lookups, because findViewById searches only the
        // children this call attaches.
        li.inflate(R.layout.vip_gandennguongcucdai_customview, this, true);

        // Each lookup yields null if the inflated layout lacks that id, and later calls on that
        // field would then fail.
        lblLoto = (TextView) findViewById(R.id.lblLoto);
        lblNguongCucDai = (TextView) findViewById(R.id.lblNguongCucDai);
        lblNgayVeGanNhat = (TextView) findViewById(R.id.lblNgayVeGanNhat);
        lblSoLanChuaVe = (TextView) findViewById(R.id.lblSoLanChuaVe);
        lblKhoangThoiGian = (TextView) findViewById(R.id.lblKhoangThoiGian);
        // Unlike the outer view, the row container is cast to RelativeLayout, so the layout must
        // declare it as one or construction throws ClassCastException.
        layoutRow = (RelativeLayout) findViewById(R.id.layoutRow);
    }
}
