/*
 * Feeds the keno and mega statistics screen from a list of TKKenoDataRow and maps each row's
 * numeric type id to a layout and a view holder. onCreateViewHolder and onBindViewHolder switch on
 * the same ids, so the holder built for a type is the one cast and bound for it. A case changed in
 * one switch needs the same change in the other. Rows of types 10 and 15 also receive the
 * TKKenoHandler so their holders can report clicks back. The list is held by reference and read on
 * every call.
 */
package com.sysalin.xosotructiepv2.adapters.keno;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.keno.viewholders.RowKenoDauDuoiViewHolder;
import com.sysalin.xosotructiepv2.adapters.keno.viewholders.RowKenoItNhieuViewHolder;
import com.sysalin.xosotructiepv2.adapters.keno.viewholders.RowKenoStatisticCLLNGuideViewHolder;
import com.sysalin.xosotructiepv2.adapters.keno.viewholders.RowKenoStatisticCLLNRowViewHolder;
import com.sysalin.xosotructiepv2.adapters.keno.viewholders.RowKenoStatisticCLLNViewHolder;
import com.sysalin.xosotructiepv2.adapters.keno.viewholders.RowKenoTK3ViewHolder;
import com.sysalin.xosotructiepv2.adapters.keno.viewholders.RowKenoTanSuatBoSoViewHolder;
import com.sysalin.xosotructiepv2.adapters.keno.viewholders.RowMegaItNhieuActionSortViewHolder;
import com.sysalin.xosotructiepv2.adapters.keno.viewholders.RowMegaItNhieuTitleViewHolder;
import com.sysalin.xosotructiepv2.adapters.keno.viewholders.RowMegaItNhieuViewHolder;
import com.sysalin.xosotructiepv2.adapters.keno.viewholders.RowMegaJackpotViewHolder;
import com.sysalin.xosotructiepv2.adapters.keno.viewholders.RowMessageViewHolder;
import com.sysalin.xosotructiepv2.objects.locals.TKKenoDataRow;

import java.util.List;

public class TKKenoAdapter extends RecyclerView.Adapter {
    private List<TKKenoDataRow> lTKKenoDataRows;
    private Context mContext;
    /**
     * Stays null when the two-argument constructor is used, and is then passed as null to the type
     * 10 and 15 holders.
     */
    private TKKenoHandler mTKKenoHandler;

    public List<TKKenoDataRow> getlTKKenoDataRows() {
        return lTKKenoDataRows;
    }

    /**
     * Replaces the reference only; callers must notify the adapter so the item count and the
     * bindings follow the new list.
     */
    public void setlTKKenoDataRows(List<TKKenoDataRow> lTKKenoDataRows) {
        this.lTKKenoDataRows = lTKKenoDataRows;
    }

    public TKKenoAdapter(List<TKKenoDataRow> lTKKenoDataRows, Context context) {
        this.lTKKenoDataRows = lTKKenoDataRows;
        this.mContext = context;
    }

    public TKKenoAdapter(List<TKKenoDataRow> lTKKenoDataRows, Context context, TKKenoHandler TKKenoHandler) {
        this.lTKKenoDataRows = lTKKenoDataRows;
        this.mContext = context;
        this.mTKKenoHandler = TKKenoHandler;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = null;

        // Ids 1, 6, 12 and 13 share one title layout and RowKenoTK3ViewHolder. Ids 8 and 17 also
        // use that holder, but each with its own layout, so the holder class alone does not tell
        // which layout it wraps.
        switch (viewType) {
            case 1:
            case 6:
            case 12:
            case 13:
                v = layoutInflater.inflate(R.layout.row_keno_itnhieu_title, parent, false);
                viewHolder = new RowKenoTK3ViewHolder(v);
                break;
            case 2:
                v = layoutInflater.inflate(R.layout.row_keno_itnhieu, parent, false);
                viewHolder = new RowKenoItNhieuViewHolder(v);
                break;
            case 3:
                v = layoutInflater.inflate(R.layout.row_tk_msg, parent, false);
                viewHolder = new RowMessageViewHolder(v);
                break;
            case 4:
                v = layoutInflater.inflate(R.layout.row_keno_tansuat_boso, parent, false);
                viewHolder = new RowKenoTanSuatBoSoViewHolder(v);
                break;
            // Types 5 and 7 share one layout and holder; RowKenoDauDuoiViewHolder reads the type
            // id again to pick the data class it casts to.
            case 5:
            case 7:
                v = layoutInflater.inflate(R.layout.row_keno_dauduoi, parent, false);
                viewHolder = new RowKenoDauDuoiViewHolder(v);
                break;
            case 8:
                v = layoutInflater.inflate(R.layout.row_keno_cl_ln_title, parent, false);
                viewHolder = new RowKenoTK3ViewHolder(v);
                break;
            case 9:
                v = layoutInflater.inflate(R.layout.row_keno_cl_ln, parent, false);
                viewHolder = new RowKenoStatisticCLLNViewHolder(v);
                break;
            case 10:
                v = layoutInflater.inflate(R.layout.row_keno_chanlelonnho_row, parent, false);
                viewHolder = new RowKenoStatisticCLLNRowViewHolder(v);
                break;
            case 11:
                v = layoutInflater.inflate(R.layout.row_keno_chanlelonnho_guide, parent, false);
                viewHolder = new RowKenoStatisticCLLNGuideViewHolder(v);
                break;
            case 14:
                v = layoutInflater.inflate(R.layout.row_mega_itnhieu_title, parent, false);
                viewHolder = new RowMegaItNhieuTitleViewHolder(v);
                break;
            case 15:
                v = layoutInflater.inflate(R.layout.row_mega_itnhieu_sort, parent, false);
                viewHolder = new RowMegaItNhieuActionSortViewHolder(v);
                break;
            case 16:
                v = layoutInflater.inflate(R.layout.row_mega_itnhieu, parent, false);
                viewHolder = new RowMegaItNhieuViewHolder(v);
                break;
            case 17:
                v = layoutInflater.inflate(R.layout.row_mega_jackpot_title, parent, false);
                viewHolder = new RowKenoTK3ViewHolder(v);
                break;
            case 18:
                v = layoutInflater.inflate(R.layout.row_mega_jackpot, parent, false);
                viewHolder = new RowMegaJackpotViewHolder(v);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Unlike KenoAdapter, this method catches nothing, so the casts below rely on
        // onCreateViewHolder having built the holder class that each type id expects.
        TKKenoDataRow dataRow = lTKKenoDataRows.get(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
            case 6:
            // Type 8 joins the TK3 group here because onCreateViewHolder built a
            // RowKenoTK3ViewHolder for it, even though its layout differs from the others in the
            // group.
            case 8:
            case 12:
            case 13:
                RowKenoTK3ViewHolder rowKenoTK3ViewHolder = (RowKenoTK3ViewHolder) holder;
                rowKenoTK3ViewHolder.BindUI(dataRow);
                break;
            case 2:
                RowKenoItNhieuViewHolder rowKenoItNhieuViewHolder = (RowKenoItNhieuViewHolder) holder;
                rowKenoItNhieuViewHolder.BindUI(dataRow);
                break;
            case 3:
                RowMessageViewHolder rowMessageViewHolder = (RowMessageViewHolder) holder;
                rowMessageViewHolder.BindUI(dataRow);
                break;
            case 4:
                RowKenoTanSuatBoSoViewHolder rowKenoTanSuatBoSoViewHolder = (RowKenoTanSuatBoSoViewHolder) holder;
                rowKenoTanSuatBoSoViewHolder.BindUI(dataRow);
                break;
            case 5:
            case 7:
                RowKenoDauDuoiViewHolder rowDauDuoiViewHolder = (RowKenoDauDuoiViewHolder) holder;
                rowDauDuoiViewHolder.BindUI(dataRow);
                break;
            case 9:
                RowKenoStatisticCLLNViewHolder rowKenoStatisticCLLNViewHolder = (RowKenoStatisticCLLNViewHolder) holder;
                rowKenoStatisticCLLNViewHolder.BindUI(dataRow);
                break;
            case 10:
                RowKenoStatisticCLLNRowViewHolder rowKenoStatisticCLLNRowViewHolder = (RowKenoStatisticCLLNRowViewHolder) holder;
                // Only this row and the type 15 row receive the handler; it is null when the
                // adapter was built without one.
                rowKenoStatisticCLLNRowViewHolder.BindUI(dataRow, mTKKenoHandler);
                break;
            case 11:
                RowKenoStatisticCLLNGuideViewHolder rowKenoStatisticCLLNGuideViewHolder = (RowKenoStatisticCLLNGuideViewHolder) holder;
                rowKenoStatisticCLLNGuideViewHolder.BindUI(dataRow);
                break;
            case 14:
                RowMegaItNhieuTitleViewHolder rowMegaItNhieuTitleViewHolder = (RowMegaItNhieuTitleViewHolder) holder;
                rowMegaItNhieuTitleViewHolder.BindUI(dataRow);
                break;
            case 15:
                RowMegaItNhieuActionSortViewHolder rowMegaItNhieuActionSortViewHolder = (RowMegaItNhieuActionSortViewHolder) holder;
                rowMegaItNhieuActionSortViewHolder.BindUI(dataRow, mTKKenoHandler);
                break;
            case 16:
                RowMegaItNhieuViewHolder rowMegaItNhieuViewHolder = (RowMegaItNhieuViewHolder) holder;
                rowMegaItNhieuViewHolder.BindUI(dataRow);
                break;
            case 18:
                RowMegaJackpotViewHolder rowMegaJackpotViewHolder = (RowMegaJackpotViewHolder) holder;
                rowMegaJackpotViewHolder.BindUI(dataRow);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so getItemViewType and onBindViewHolder are never called
        // on it.
        return (lTKKenoDataRows == null) ? 0:lTKKenoDataRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type id is the view type, so RecyclerView pools holders by id and rebinds a
        // holder only to rows with the id it was made for.
        return lTKKenoDataRows.get(position).getTypeId();
    }
}
