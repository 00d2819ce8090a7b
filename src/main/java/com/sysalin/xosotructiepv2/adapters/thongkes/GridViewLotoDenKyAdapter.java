/*
 * Feeds a grid of loto number cells from a list of LotoChuKy and reuses recycled cell views. Each
 * cell shows its number with a style chosen from its result counts. A tap passes that cell's item
 * to the LotoDenKyClickHandler given at construction.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.LotoChuKy;

import java.util.List;

public class GridViewLotoDenKyAdapter extends BaseAdapter {
    private List<LotoChuKy> lLotoChuKys;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * The handler is fixed at construction and is called directly on every cell tap.
     */
    private final LotoDenKyClickHandler mClickHandler;

    public GridViewLotoDenKyAdapter(List<LotoChuKy> dataList, Context mContext, LotoDenKyClickHandler handler) {
        this.lLotoChuKys = dataList;
        this.mContext = mContext;
        this.mClickHandler = handler;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return this.lLotoChuKys == null ? 0 : this.lLotoChuKys.size();
    }

    @Override
    public Object getItem(int i) {
        return this.lLotoChuKys.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // The item is fetched before the try block, so an out-of-range index throws to the caller
        // instead of being printed.
        final LotoChuKy info = this.lLotoChuKys.get(i);
        // A new cell is inflated only when there is no recycled view to reuse.
        if(convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.row_cell_loto_cau_tk, viewGroup, false);
        }
        try {
            String loto  = info.getLotoNumber();
            TextView tvLoto = (TextView) convertView.findViewById(R.id.tvLoto);
            tvLoto.setText(loto);

            // The normal style is set first on every bind because a recycled view may still carry
            // the highlight of an earlier cell.
            tvLoto.setTextColor(Color.BLACK);
            tvLoto.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cell_cau_normal));

            // A positive total count switches the cell to the highlight style.
            if(info.getResultTotal() > 0) {
                tvLoto.setTextColor(Color.WHITE);
                tvLoto.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cell_cau_highlight));
            }

            // This check runs after the total check, so a positive special count wins even when
            // the total is also positive.
            if(info.getResultDacBiet() > 0) {
                tvLoto.setTextColor(Color.WHITE);
                tvLoto.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cell_cau_dacbiet));
            }
            // A new listener is set on every bind, so a recycled view reports the item now at its
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClickHandler.onClickLotoDenKy(info);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public interface LotoDenKyClickHandler {
        void onClickLotoDenKy(LotoChuKy item);
    }
}
