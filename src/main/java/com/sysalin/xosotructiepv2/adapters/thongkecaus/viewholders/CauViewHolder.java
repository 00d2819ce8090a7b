/*
 * Holds a titled row whose expandable grid shows loto cells through GridViewCauAdapter. setupView
 * builds the title from one of two templates and the lifetime id, and shows the lotos with no cell
 * selected. setupViewWithViTri uses the chain length instead, and it preselects the cell that
 * matches a given LotoCau when the selected length equals this row's length. Both methods swap the
 * position label in the title for a cached name from PreferenceUtility, size the grid columns from
 * the screen width, and catch and print any exception.
 */
package com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.GridViewCauAdapter;
import com.sysalin.xosotructiepv2.customviews.ExpandableHeightGridView;
import com.sysalin.xosotructiepv2.objects.DataCau;
import com.sysalin.xosotructiepv2.objects.ItemsResponse;
import com.sysalin.xosotructiepv2.objects.LotoCau;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

public class CauViewHolder extends RecyclerView.ViewHolder {

    public TextView tvTitle;
    public ExpandableHeightGridView gViews;
    public GridViewCauAdapter adapter;
    public CauViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        gViews = itemView.findViewById(R.id.gViews);
    }

    public void setupView(Context mContext, DataCau dataCau, int typeView, int widthScreen, GridViewCauAdapter.GridLotoCauClickHandler mHandler) {
        try {
            // A typeView of 100 picks the nhieucau title template and any other value picks the
            // biendocau one; the lifetime id becomes a string to fill the placeholder.
            String title = String.format(mContext.getResources().getString(typeView == 100 ? R.string.title_cau_nhieucau : R.string.title_cau_biendocau), dataCau.getLifeTimeId() + "");
            // Both the capitalised and the lowercase label are replaced, because String.replace is
            // case-sensitive.
            title = title.replace("Vị trí", PreferenceUtility.getCacheNameCau(mContext));
            title = title.replace("vị trí", PreferenceUtility.getCacheNameCau(mContext));
            tvTitle.setText(title);

            // Passing -1 means no cell is preselected, and mode 1 with the lifetime id tells this
            // adapter apart from the one built in setupViewWithViTri.
            adapter = new GridViewCauAdapter(dataCau.getLotos(), mContext, -1, mHandler, 1, dataCau.getLifeTimeId());
            // Columns are the width left after 20 dp of margin, divided by a 45 dp cell and
            // truncated by integer division; at density 2 and a width of 1080 px this gives
            // (1080-40)/90 = 11 columns.
            int nColumn = (widthScreen - UIViewHelper.convertDPToPix(20, mContext))/ UIViewHelper.convertDPToPix(45, mContext);
            gViews.setNumColumns(nColumn);
            gViews.setAdapter(adapter);
            gViews.setExpanded(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupViewWithViTri(Context mContext, ItemsResponse item, int widthScreen, GridViewCauAdapter.GridLotoCauClickHandler mHandler, LotoCau lctEntity, int selectionCau ) {
        try {
            String title = String.format(mContext.getResources().getString(R.string.title_vitri_nhieucau), item.getDoDaiCau() + "");
            title = title.replace("Vị trí", PreferenceUtility.getCacheNameCau(mContext));
            title = title.replace("vị trí", PreferenceUtility.getCacheNameCau(mContext));
            tvTitle.setText(title);

            // The value -1 means nothing is selected. It changes only when the selected chain
            // length equals this row's length and a cell with the same two positions is found, and
            // the first match wins.
            int selectionPosition = -1;
            if(selectionCau == item.getDoDaiCau()) {
                for (int i = 0; i < item.getDanhSachCau().size(); i++) {
                    LotoCau temp = item.getDanhSachCau().get(i);
                    if (temp.getPositionOne() == lctEntity.getPositionOne() && temp.getPositionTwo() == lctEntity.getPositionTwo()) {
                        selectionPosition = i;
                        break;
                    }
                }
            }

            // Mode 2 and the chain length replace the mode 1 and lifetime id that setupView
            // passes.
            adapter = new GridViewCauAdapter(item.getDanhSachCau(), mContext, selectionPosition, mHandler, 2, item.getDoDaiCau());
            // Cells are wider here at 80 dp; at density 2 and a width of 1080 px this gives
            // (1080-40)/160 = 6 columns.
            int nColumn = (widthScreen - UIViewHelper.convertDPToPix(20, mContext))/ UIViewHelper.convertDPToPix(80, mContext);
            gViews.setNumColumns(nColumn);
            gViews.setAdapter(adapter);
            gViews.setExpanded(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
