/*
 * Supplies grid cells for a list of LotoCau through the BaseAdapter contract, reusing recycled
 * cell views. getView routes TypeCell 1 and 2 to getViewCau, which picks the layout, text and
 * colours for each cell and marks the one at posSelect. Tapping a cell calls the
 * GridLotoCauClickHandler with that cell's LotoCau and the DoDaiCau fixed at construction; the
 * list adapters in this package pass the same handler type through.
 */
package com.sysalin.xosotructiepv2.adapters.thongkecaus;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.LotoCau;

import java.util.List;

public class GridViewCauAdapter extends BaseAdapter {
    private List<LotoCau> lLotoCaus;
    private Context mContext;
    /**
     * Index of the cell drawn in the highlight style; changing it through setPosSelect takes
     * effect only when the grid redraws its cells.
     */
    private int posSelect;
    private final GridLotoCauClickHandler mClickHandler;
    private int TypeCell;//=1: kq la so loto, 2: kq la vi tri loto
    private int DoDaiCau;
    private LayoutInflater mLayoutInflater;

    /**
     * Callback for a tapped cell; receives the tapped LotoCau and the DoDaiCau value of the
     * adapter that drew it.
     */
    public interface GridLotoCauClickHandler {
        void onClickCauLoto(LotoCau lotoCauSelect, int DoDaiCau);
    }

    public GridViewCauAdapter(List<LotoCau> lLotoCaus, Context context, int posSelect,
                              GridLotoCauClickHandler lotoCauClickHandler,
                              int typeCell, int doDaiCau) {
        this.lLotoCaus = lLotoCaus;
        this.mContext = context;
        this.posSelect = posSelect;
        this.mClickHandler = lotoCauClickHandler;
        TypeCell = typeCell;
        DoDaiCau = doDaiCau;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public List<LotoCau> getlLotoCaus() {
        return lLotoCaus;
    }

    public void setlLotoCaus(List<LotoCau> lLotoCaus) {
        this.lLotoCaus = lLotoCaus;
    }

    public int getPosSelect() {
        return posSelect;
    }

    public void setPosSelect(int posSelect) {
        this.posSelect = posSelect;
    }

    @Override
    public int getCount() {
        if (lLotoCaus == null) {
            return 0;
        }
        return lLotoCaus.size();
    }

    @Override
    public Object getItem(int position) {
        return lLotoCaus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (TypeCell == 1 || TypeCell == 2) {
            return getViewCau(position, convertView, parent);
        }
        // For any TypeCell other than 1 or 2 the recycled view is returned as given, which is null
        // when nothing was recycled.
        return convertView;
    }

    private View getViewCau(int position, View convertView, ViewGroup parent) {
        final LotoCau lotoCau = lLotoCaus.get(position);
        String strText = lotoCau.getCouplevalue();
        if (TypeCell == 1) {
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.row_cell_loto_cau, parent, false);
            }
            TextView tvLoto = convertView.findViewById(R.id.tvLoto);
            tvLoto.setText(strText);
            // Selection wins over everything. Otherwise colours are first reset to black on the
            // normal background, because a recycled view may still carry another cell's style; a
            // positive getResultTotal then switches to the highlight style, and a positive
            // getResultDacBiet, checked last, overrides both with its own background.
            if (position == posSelect) {
                tvLoto.setTextColor(Color.WHITE);
                tvLoto.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cell_cau_highlight));
            } else {
                tvLoto.setTextColor(Color.BLACK);
                tvLoto.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cell_cau_normal));
                if (lotoCau.getResultTotal() > 0) {
                    tvLoto.setTextColor(Color.WHITE);
                    tvLoto.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cell_cau_highlight));
                }
                if (lotoCau.getResultDacBiet() > 0) {
                    tvLoto.setTextColor(Color.WHITE);
                    tvLoto.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cell_cau_dacbiet));
                }

            }

        } else {
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.row_cell_vitri_cau, parent, false);
            }
            // TypeCell 2 replaces the couple value with the title_vitri_desc pattern filled with
            // the one-based position as text, so the cell at position 0 shows 1.
            strText = String.format(mContext.getResources().getString(R.string.title_vitri_desc),
                    (position + 1) + "");
            TextView tvLoto = convertView.findViewById(R.id.tvLoto);
            tvLoto.setText(strText);
            if (position == posSelect) {
                tvLoto.setTextColor(Color.WHITE);
                tvLoto.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cell_cau_highlight));
            } else {
                tvLoto.setTextColor(Color.BLACK);
                tvLoto.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cell_cau_normal));
            }
        }
        //Add Event
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickHandler.onClickCauLoto(lotoCau, DoDaiCau);
            }
        });
        return convertView;
    }
}
