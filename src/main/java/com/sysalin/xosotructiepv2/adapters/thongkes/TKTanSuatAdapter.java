/*
 * Feeds a RecyclerView from a list of TKTanSuatDataRow, where each row carries an integer type and
 * an untyped payload. getItemViewType reads that type, onCreateViewHolder turns it into a layout
 * and holder, and onBindViewHolder casts the payload to the class that type expects before filling
 * the holder. Types 3, 4 and 5 share one percent layout and all get a bar height computed once in
 * the constructor. The list reference is stored, not copied, so the caller and the adapter share
 * it.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders.SpaceViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.ChuaVeViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.HeadTKViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.HeadVeItNhieuViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.PercentTKViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.TitleTKViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.VeItNhieuViewHolder;
import com.sysalin.xosotructiepv2.objects.ListChuaVe;
import com.sysalin.xosotructiepv2.objects.LotoItNhieu;
import com.sysalin.xosotructiepv2.objects.LotosItem;
import com.sysalin.xosotructiepv2.objects.XuatHien;
import com.sysalin.xosotructiepv2.objects.locals.TKTanSuatDataRow;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.List;

public class TKTanSuatAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<TKTanSuatDataRow> lTKTanSuatDataRows;
    /**
     * Height in pixels handed to the percent holders; the initial 30 is replaced in the
     * constructor by the value UIViewHelper gives for 20dp on this context.
     */
    private int hPercent = 30;

    public TKTanSuatAdapter(Context mContext, List<TKTanSuatDataRow> lTKTanSuatDataRows) {
        this.mContext = mContext;
        this.lTKTanSuatDataRows = lTKTanSuatDataRows;
        this.hPercent = UIViewHelper.convertDPToPix(20, mContext);
    }

    public List<TKTanSuatDataRow> getlTKTanSuatDataRows() {
        return lTKTanSuatDataRows;
    }

    /**
     * Swaps the backing list without notifying RecyclerView, so the caller has to call a notify
     * method afterwards for the change to be drawn.
     */
    public void setlTKTanSuatDataRows(List<TKTanSuatDataRow> lTKTanSuatDataRows) {
        this.lTKTanSuatDataRows = lTKTanSuatDataRows;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root_view;

        // These numbers must match the getTypeRow values in the data; 3, 4 and 5 share one layout,
        // and any other type, such as 0, falls to a blank spacer row.
        switch (viewType) {
            case 1:
                root_view = inflater.inflate(R.layout.row_tk_header, parent, false);
                return new HeadTKViewHolder(root_view);

            case 2:
                root_view = inflater.inflate(R.layout.row_tk_title, parent, false);
                return new TitleTKViewHolder(root_view);

            case 3:
            case 4:
            case 5:
                root_view = inflater.inflate(R.layout.row_tk_percent, parent, false);
                return new PercentTKViewHolder(root_view);

            case 6:
                root_view = inflater.inflate(R.layout.row_tk_itnhieu_title, parent, false);
                return new HeadVeItNhieuViewHolder(root_view);

            case 7:
                root_view = inflater.inflate(R.layout.row_tk_itnhieu, parent, false);
                return new VeItNhieuViewHolder(root_view);

            case 8:
                root_view = inflater.inflate(R.layout.row_tk_chuave, parent, false);
                return new ChuaVeViewHolder(root_view);

            default:
                root_view = inflater.inflate(R.layout.row_space, parent, false);
                return new SpaceViewHolder(root_view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any failure, such as a payload whose class does not fit its row type, is only logged, so
        // a recycled holder keeps whatever it showed before.
        try {
            int rowType = getItemViewType(position);
            TKTanSuatDataRow dataRow = lTKTanSuatDataRows.get(position);
            // Type 6 and spacer rows have no case here, so their layouts stay as inflated.
            switch (rowType) {
                // Header and title rows expect a String payload.
                case 1:
                    ((HeadTKViewHolder) holder).tvTitle.setText((String) dataRow.getDataRow());
                    break;

                case 2:
                    ((TitleTKViewHolder) holder).tvTitle.setText((String) dataRow.getDataRow());
                    break;

                // Types 3 and 4 carry a XuatHien and go through setupView, with rowType passed
                // along as well.
                case 3:
                case 4:
                    PercentTKViewHolder holderPercent = (PercentTKViewHolder) holder;
                    holderPercent.setupView(rowType, dataRow.getUnitPercent(),
                            this.hPercent,
                            (XuatHien) dataRow.getDataRow());
                    break;

                // Type 5 carries a LotosItem instead and uses setupViewLoto.
                case 5:
                    PercentTKViewHolder holderLotoPercent = (PercentTKViewHolder) holder;
                    holderLotoPercent.setupViewLoto(rowType, dataRow.getUnitPercent(),
                            this.hPercent,
                            (LotosItem) dataRow.getDataRow());
                    break;

                // Fills two value and count pairs from a LotoItNhieu, appending the same unit text
                // to each count.
                case 7:
                    VeItNhieuViewHolder holderVeItNhieu = (VeItNhieuViewHolder) holder;
                    LotoItNhieu itNhieu = (LotoItNhieu) dataRow.getDataRow();
                    holderVeItNhieu.tvDB.setText(itNhieu.getDB());
                    holderVeItNhieu.tvDBCounter.setText(itNhieu.getDBCounter() + " lượt");

                    holderVeItNhieu.tvLoto.setText(itNhieu.getLoto());
                    holderVeItNhieu.tvLotoCounter.setText(itNhieu.getLotoCounter() + " lượt");
                    break;

                // Copies the two strings of a ListChuaVe into the row.
                case 8:
                    ChuaVeViewHolder holderChuaVe = (ChuaVeViewHolder) holder;
                    ListChuaVe chuaVe = (ListChuaVe) dataRow.getDataRow();
                    holderChuaVe.tvDBChuaVe.setText(chuaVe.getDBChuaVe());
                    holderChuaVe.tvLotoChuaVe.setText(chuaVe.getLotoChuaVe());
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type straight from the row, so it needs a non-null list; RecyclerView only
        // asks for positions below getItemCount.
        return this.lTKTanSuatDataRows.get(position).getTypeRow();
    }


    @Override
    public int getItemCount() {

        // A null list counts as empty, so no bind or type lookup happens before a list is set.
        return lTKTanSuatDataRows == null ? 0 : lTKTanSuatDataRows.size();
    }
}
