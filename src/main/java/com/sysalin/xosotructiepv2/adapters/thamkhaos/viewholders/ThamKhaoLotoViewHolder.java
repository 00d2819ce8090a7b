/*
 * Binds one loto row of the reference screen: a title plus an ExpandableHeightGridView of number
 * cells whose column count comes from the screen width. Each call to setupView builds a new
 * GridViewTKLotoAdapter over the row's data rows and forwards taps to the given handler.
 */
package com.sysalin.xosotructiepv2.adapters.thamkhaos.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thamkhaos.GridViewTKLotoAdapter;
import com.sysalin.xosotructiepv2.customviews.ExpandableHeightGridView;
import com.sysalin.xosotructiepv2.objects.locals.ThamKhaoDataRow;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

public class ThamKhaoLotoViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle;
    public ExpandableHeightGridView gViews;
    public com.sysalin.xosotructiepv2.adapters.thamkhaos.GridViewTKLotoAdapter adapter;

    public ThamKhaoLotoViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        gViews = (ExpandableHeightGridView) itemView.findViewById(R.id.gViews);
    }

    public void setupView(Context mContext,
                          ThamKhaoDataRow thamKhaoDataRow,
                          int widthS,
                          GridViewTKLotoAdapter.TKLotoClickHandler mClickHandler
    ) {
        // Any exception while binding is printed, leaving the row partly filled.
        try {
            tvTitle.setText(thamKhaoDataRow.getTitleRow());

            adapter = new GridViewTKLotoAdapter(thamKhaoDataRow.getDataRow(), mContext, mClickHandler, thamKhaoDataRow.getTypeId());
            // Three quarters of the width, minus 20dp, divided by a 45dp cell, all in integer
            // arithmetic: if the conversions give 60 and 135 pixels, a 1080 px width yields (810 −
            // 60) / 135 = 5 columns.
            int numColumnAvai = (widthS * 3 / 4 - UIViewHelper.convertDPToPix(20, mContext)) / UIViewHelper.convertDPToPix(45, mContext);
            gViews.setNumColumns(numColumnAvai);

            gViews.setAdapter(adapter);
            gViews.setExpanded(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
