/*
 * Supplies the cells of one grid inside a reference loto row: each TKLotoCauDataRow becomes either
 * a tappable number cell (type ids 1 to 4) or a plain title cell (type id 5). The grid asks
 * getItemViewType so that a recycled view is only handed back to a row of the same layout, and
 * getView then refills every visual property of the reused cell. Taps on a number cell are
 * forwarded to the TKLotoClickHandler given at construction, together with the row's type id and
 * its LotoCau.
 */
package com.sysalin.xosotructiepv2.adapters.thamkhaos;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.LotoCau;
import com.sysalin.xosotructiepv2.objects.locals.TKLotoCauDataRow;

import java.util.List;

public class GridViewTKLotoAdapter extends BaseAdapter {
    private List<TKLotoCauDataRow> lTKLotoCauDataRows;
    private Context mContext;
    /**
     * Receives every number-cell tap; it is invoked from the click listener that getView attaches
     * to each number cell.
     */
    private final TKLotoClickHandler mClickHandler;
    private LayoutInflater mLayoutInflater;

    public GridViewTKLotoAdapter(List<TKLotoCauDataRow> lTKLotoCauDataRows,
                                 Context mContext,
                                 TKLotoClickHandler clickHandler,
                                 int widthScreen) {
        this.lTKLotoCauDataRows = lTKLotoCauDataRows;
        this.mContext = mContext;
        this.mClickHandler = clickHandler;
        mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty grid instead of failing.
        return lTKLotoCauDataRows == null ? 0 : lTKLotoCauDataRows.size();
    }

    @Override
    public Object getItem(int position) {
        return lTKLotoCauDataRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // View types must lie in 0 to getViewTypeCount() minus 1, so type id 5 maps to 1 (title
        // layout) and every other id to 0 (number layout); rows with ids 2 and 4 share recycled
        // views, while a type 5 row is never handed a number cell.
        return lTKLotoCauDataRows.get(position).getTypeId() == 5 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TKLotoCauDataRow tkLotoCauDataRow = lTKLotoCauDataRows.get(position);
        switch (tkLotoCauDataRow.getTypeId()) {
            case 1:
            case 2:
            case 3:
            case 4:
                if (convertView == null) {
                    convertView = mLayoutInflater.inflate(R.layout.row_cell_loto_cau_tk, parent, false);
                }
                try {
                    String sValue = tkLotoCauDataRow.getValueLoto();
                    TextView tvLoto = (TextView) convertView.findViewById(R.id.tvLoto);
                    tvLoto.setText(sValue);
                    // Background, typeface and text colour are all set on each bind because a
                    // recycled cell still carries the styling of the row it last showed.
                    tvLoto.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cell_cau_normal));
                    tvLoto.setTypeface(tvLoto.getTypeface(), Typeface.NORMAL);
                    LotoCau lotoCau = tkLotoCauDataRow.getLotoCau();
                    if (lotoCau != null) {
                        // The special-prize check comes first, so a LotoCau with resultDacBiet 1
                        // and resultTotal 3 is red, resultDacBiet 0 with resultTotal 2 is blue,
                        // and both at 0, or no LotoCau at all, gives black.
                        if (lotoCau.getResultDacBiet() >= 1) {
                            tvLoto.setTextColor(Color.RED);
                        } else {
                            if (lotoCau.getResultTotal() >= 1) {
                                tvLoto.setTextColor(Color.BLUE);
                            } else {
                                tvLoto.setTextColor(Color.BLACK);
                            }
                        }
                    } else {
                        tvLoto.setTextColor(Color.BLACK);
                    }
                    // A fresh listener is attached on each bind so that a recycled cell reports
                    // the row it now shows, not the row it was first created for.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mClickHandler.onClickCauLoto(tkLotoCauDataRow.getTypeId(), tkLotoCauDataRow.getLotoCau());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Title cells only receive their text; no click listener is set on them here.
            case 5:
                if (convertView == null) {
                    convertView = mLayoutInflater.inflate(R.layout.row_cell_taixiu, parent, false);
                }
                try {
                    TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                    tvTitle.setText(tkLotoCauDataRow.getValueLoto());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        return convertView;
    }

    /**
     * Implemented by the screen that hosts the grids; ThamKhaoViewLotoAdapter passes a single
     * instance down to every grid it builds.
     */
    public interface TKLotoClickHandler {
        void onClickCauLoto(int typeId, LotoCau lotoCau);
    }
}
