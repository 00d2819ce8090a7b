/*
 * Wraps an ExpandableHeightGridView and fills it with LotoChuKy items through a new
 * GridViewLotoDenKyAdapter on each setupView call, setting the column count from the width passed
 * in.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thongkes.GridViewLotoDenKyAdapter;
import com.sysalin.xosotructiepv2.customviews.ExpandableHeightGridView;
import com.sysalin.xosotructiepv2.objects.LotoChuKy;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.List;

public class LotoDenKyViewHolder extends RecyclerView.ViewHolder {

    public ExpandableHeightGridView gViews;
    public GridViewLotoDenKyAdapter adapter;

    public LotoDenKyViewHolder(View itemView) {
        super(itemView);
        gViews = itemView.findViewById(R.id.gViews);
    }

    public void setupView(Context mContext, List<LotoChuKy> lotoChuKies, int wS, GridViewLotoDenKyAdapter.LotoDenKyClickHandler mClickHandler) {
        try {
            adapter = new GridViewLotoDenKyAdapter(lotoChuKies, mContext, mClickHandler);
            // Columns are (width - 20dp) / 45dp in pixels, rounded down by integer division; if
            // 20dp is 60 px and 45dp is 135 px, a width of 1080 gives 1020 / 135 = 7.
            int wi = (wS - UIViewHelper.convertDPToPix(20, mContext)) / UIViewHelper.convertDPToPix(45, mContext);
            gViews.setNumColumns(wi);
            gViews.setAdapter(adapter);
            gViews.setExpanded(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
