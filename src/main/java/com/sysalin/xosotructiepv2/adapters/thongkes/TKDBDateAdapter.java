/*
 * Renders a report as a mixed list in which each TKGiaiDBNgayMaiViewModel in datas carries its own
 * row type through getTypeObj. That type alone chooses the layout in onCreateViewHolder and the
 * holder cast in onBindViewHolder, and each holder then fills itself from the model through
 * BindUI. The two switches must stay in step: a type created with one holder class must be bound
 * with a cast to the same class, or binding throws ClassCastException, which nothing here catches.
 * The list is used by reference, so changes to it only appear after the caller notifies the
 * adapter.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.RowDBDateReportCHAMHeaderViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.RowDBDateReportCHAMViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.RowDBDateReportHeaderViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.RowDBDateReportNAMViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.RowDBDateReportViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.RowDBDateReportXHHeaderViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.RowDBDateReportXHViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.RowDBDateSectionTitleViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.RowDBDateValueViewHolder;
import com.sysalin.xosotructiepv2.objects.locals.TKGiaiDBNgayMaiViewModel;

import java.util.List;

public class TKDBDateAdapter extends RecyclerView.Adapter {

    private List<TKGiaiDBNgayMaiViewModel> datas;
    private Context mContext;

    /**
     * Replaces the list reference only, so RecyclerView keeps showing the old rows until
     * notifyDataSetChanged or a similar notify call is made. A null list is accepted and shows no
     * rows.
     */
    public void setDatas(List<TKGiaiDBNgayMaiViewModel> datas) {
        this.datas = datas;
    }

    public TKDBDateAdapter(List<TKGiaiDBNgayMaiViewModel> datas, Context context){
        this.datas = datas;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Several types share a holder class but differ in layout. For example, VALUE_NUMBER and
        // VALUE_NUMBER_2 both use RowDBDateValueViewHolder, one with row_db_title2 and the other
        // with row_db_title3.
        switch (viewType){
            case TKGiaiDBNgayMaiViewModel.SECTION_TITLE:
                View viewroot1 = layoutInflater.inflate(R.layout.row_db_title1,parent,false);
                return new RowDBDateSectionTitleViewHolder(viewroot1);
            case TKGiaiDBNgayMaiViewModel.VALUE_NUMBER:
                View viewroot2 = layoutInflater.inflate(R.layout.row_db_title2,parent,false);
                return new RowDBDateValueViewHolder(viewroot2);
            case TKGiaiDBNgayMaiViewModel.HEAD_REPORT_DATE:
                View viewroot3 = layoutInflater.inflate(R.layout.row_db_2_4_color,parent,false);
                return new RowDBDateReportHeaderViewHolder(viewroot3);
            case TKGiaiDBNgayMaiViewModel.ROW_REPORT_DATE:
                View viewroot4 = layoutInflater.inflate(R.layout.row_db_4,parent,false);
                return new RowDBDateReportViewHolder(viewroot4);
            case TKGiaiDBNgayMaiViewModel.HEAD_LOTO_REPORT_XH:
                View viewroot5 = layoutInflater.inflate(R.layout.row_db_4_space_head,parent,false);
                return new RowDBDateReportXHHeaderViewHolder(viewroot5);
            case TKGiaiDBNgayMaiViewModel.ROW_LOTO_REPORT_XH:
                View viewroot6 = layoutInflater.inflate(R.layout.row_db_4_space,parent,false);
                return new RowDBDateReportXHViewHolder(viewroot6);
            case TKGiaiDBNgayMaiViewModel.HEAD_LOTO_REPORT_CHAM:
                View viewroot7 = layoutInflater.inflate(R.layout.row_db_3_head,parent,false);
                return new RowDBDateReportCHAMHeaderViewHolder(viewroot7);
            case TKGiaiDBNgayMaiViewModel.ROW_LOTO_REPORT_CHAM:
                View viewroot8 = layoutInflater.inflate(R.layout.row_db_3,parent,false);
                return new RowDBDateReportCHAMViewHolder(viewroot8);
            case TKGiaiDBNgayMaiViewModel.ROW_LOTO_REPORT_NAM:
                View viewroot9 = layoutInflater.inflate(R.layout.row_db_4_ngaynay,parent,false);
                return new RowDBDateReportNAMViewHolder(viewroot9);
            // HEAD_REPORT_DATE_2 and HEAD_REPORT_DATE_3 reuse the ROW_REPORT_DATE holder with the
            // row_db_4_2 layout instead of row_db_4. They bind the same way and differ only in how
            // the layout presents them.
            case TKGiaiDBNgayMaiViewModel.HEAD_REPORT_DATE_2:
            case TKGiaiDBNgayMaiViewModel.HEAD_REPORT_DATE_3:
                View viewroot11 = layoutInflater.inflate(R.layout.row_db_4_2,parent,false);
                return new RowDBDateReportViewHolder(viewroot11);
            case TKGiaiDBNgayMaiViewModel.VALUE_NUMBER_2:
                View viewroot = layoutInflater.inflate(R.layout.row_db_title3,parent,false);
                return new RowDBDateValueViewHolder(viewroot);
        }
        // Any type value placed in datas needs a case above, because this line is reached
        // otherwise.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The model is fetched once before the switch, so every branch binds the item at this
        // position.
        TKGiaiDBNgayMaiViewModel obj = datas.get(position);

        // The type read here matches the one the holder was created for, because RecyclerView only
        // reuses a holder for the same view type.
        switch (getItemViewType(position)){
            case TKGiaiDBNgayMaiViewModel.SECTION_TITLE:
                ((RowDBDateSectionTitleViewHolder)holder).BindUI(obj);
                break;
            case TKGiaiDBNgayMaiViewModel.VALUE_NUMBER:
            // Both value types bind through the same holder, whichever layout it was inflated
            // with.
            case TKGiaiDBNgayMaiViewModel.VALUE_NUMBER_2:
                ((RowDBDateValueViewHolder)holder).BindUI(obj);
                break;
            case TKGiaiDBNgayMaiViewModel.HEAD_REPORT_DATE:
                ((RowDBDateReportHeaderViewHolder)holder).BindUI(obj);
                break;
            case TKGiaiDBNgayMaiViewModel.ROW_REPORT_DATE:
            case TKGiaiDBNgayMaiViewModel.HEAD_REPORT_DATE_2:
            case TKGiaiDBNgayMaiViewModel.HEAD_REPORT_DATE_3:
                ((RowDBDateReportViewHolder)holder).BindUI(obj);
                break;
            case TKGiaiDBNgayMaiViewModel.HEAD_LOTO_REPORT_XH:
                ((RowDBDateReportXHHeaderViewHolder)holder).BindUI(obj);
                break;
            case TKGiaiDBNgayMaiViewModel.ROW_LOTO_REPORT_XH:
                ((RowDBDateReportXHViewHolder)holder).BindUI(obj);
                break;
            case TKGiaiDBNgayMaiViewModel.HEAD_LOTO_REPORT_CHAM:
                ((RowDBDateReportCHAMHeaderViewHolder)holder).BindUI(obj);
                break;
            case TKGiaiDBNgayMaiViewModel.ROW_LOTO_REPORT_CHAM:
                ((RowDBDateReportCHAMViewHolder)holder).BindUI(obj);
                break;
            case TKGiaiDBNgayMaiViewModel.ROW_LOTO_REPORT_NAM:
                ((RowDBDateReportNAMViewHolder)holder).BindUI(obj);
                break;

        }
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing. getItemViewType and onBindViewHolder read datas without a
        // null check, because RecyclerView only calls them for positions below this count.
        return datas == null ? 0 : datas.size() ;
    }

    @Override
    public int getItemViewType(int position) {
        // The model decides its own row type, so whoever builds datas sets the whole order and mix
        // of rows.
        return datas.get(position).getTypeObj();
    }
}
