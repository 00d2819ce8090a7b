/*
 * Builds the scrolling reference screen from a list of ThamKhaoDataRow, using each row's type id
 * directly as the RecyclerView view type. onCreateViewHolder picks a layout and holder per id (1
 * to 4 loto grids, 5 HTML note, 6 ten-line tail table, 7 centred title, 8 special tai xiu summary,
 * 100 ad slot, anything else an empty spacer), and onBindViewHolder casts the holder back by the
 * same id and fills it from the row. The click handler and screen width given at construction are
 * only forwarded to the loto grid rows. A new row type needs matching cases in both switches.
 */
package com.sysalin.xosotructiepv2.adapters.thamkhaos;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thamkhaos.viewholders.TableLotoResultViewHolder;
import com.sysalin.xosotructiepv2.adapters.thamkhaos.viewholders.ThamKhaoDacBietTaiXiuViewHolder;
import com.sysalin.xosotructiepv2.adapters.thamkhaos.viewholders.ThamKhaoLotoViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders.NoteNhieuCauViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders.SpaceViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.AdViewViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.TitleTKViewHolder;
import com.sysalin.xosotructiepv2.objects.locals.TKLotoCauDataRow;
import com.sysalin.xosotructiepv2.objects.locals.ThamKhaoDataRow;

import java.util.List;

public class ThamKhaoViewLotoAdapter extends RecyclerView.Adapter {
    private List<ThamKhaoDataRow> lThamKhaoDataRows;
    private Context mContext;
    private GridViewTKLotoAdapter.TKLotoClickHandler mClickHandler;
    /**
     * Pixel width handed to ThamKhaoLotoViewHolder, which uses it to work out how many grid
     * columns fit.
     */
    private int widthScreen;

    public ThamKhaoViewLotoAdapter(List<ThamKhaoDataRow> lThamKhaoDataRows,
                                   Context mContext,
                                   GridViewTKLotoAdapter.TKLotoClickHandler mhandler,
                                   int widthScreen) {
        this.lThamKhaoDataRows = lThamKhaoDataRows;
        this.mContext = mContext;
        this.mClickHandler = mhandler;
        this.widthScreen = widthScreen;
    }

    public List<ThamKhaoDataRow> getlThamKhaoDataRows() {
        return lThamKhaoDataRows;
    }

    /**
     * Only swaps the reference; RecyclerView redraws nothing until one of the adapter's notify
     * methods is called.
     */
    public void setlThamKhaoDataRows(List<ThamKhaoDataRow> lThamKhaoDataRows) {
        this.lThamKhaoDataRows = lThamKhaoDataRows;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The default branch catches any id not listed, for example 0 or 9, with a spacer;
        // onBindViewHolder has no case for such ids, so spacers are never bound.
        switch (viewType) {
            default:
                View viewSpace = inflater.inflate(R.layout.row_space, parent, false);
                holder = new SpaceViewHolder(viewSpace);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                View v = inflater.inflate(R.layout.row_thamkhao_loto, parent, false);
                holder = new ThamKhaoLotoViewHolder(v);
                break;
            case 100:
                View viewAd = inflater.inflate(R.layout.row_adview, parent, false);
                holder = new AdViewViewHolder(viewAd);
                break;
            case 8:
                View viewTaiXiu = inflater.inflate(R.layout.row_thamkhao_db_taixiu, parent, false);
                holder = new ThamKhaoDacBietTaiXiuViewHolder(viewTaiXiu);
                break;
            case 7:
                View v1 = inflater.inflate(R.layout.row_thamkhao_lotteryname, parent, false);
                holder = new TitleTKViewHolder(v1);
                break;
            case 6:
                View v2 = inflater.inflate(R.layout.row_table_loto_result, parent, false);
                holder = new TableLotoResultViewHolder(v2);
                break;
            case 5:
                View v3 = inflater.inflate(R.layout.row_note_nhieucau, parent, false);
                holder = new NoteNhieuCauViewHolder(v3);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any failure while casting or binding, such as a holder whose class does not match the
        // id, is printed and leaves that item as it was.
        try {
            int type = getItemViewType(position);
            ThamKhaoDataRow dr = lThamKhaoDataRows.get(position);
            switch (type) {
                case 1:
                case 2:
                case 3:
                case 4:
                    ThamKhaoLotoViewHolder vHolder = (ThamKhaoLotoViewHolder) holder;
                    // Each bind rebuilds the inner grid from the row's own TKLotoCauDataRow list.
                    vHolder.setupView(mContext, dr, widthScreen, mClickHandler);
                    break;
                case 100:
                    AdViewViewHolder adViewViewHolder = (AdViewViewHolder) holder;
                    // The AdView object itself travels in the row's extra data and is moved into
                    // this holder, so the same ad view is reused rather than created on each bind.
                    if (dr.getDataOther() != null) {
                        AdView adViewCra = (AdView) dr.getDataOther();
                        if (adViewCra.getVisibility() == View.VISIBLE) {
                            // A View can belong to only one parent, so the ad is first detached
                            // from wherever it was last shown; otherwise addView would throw.
                            ViewGroup parent = (ViewGroup) adViewCra.getParent() != null ? (ViewGroup) adViewCra.getParent() : null;
                            if (parent != null) {
                                parent.removeView(adViewCra);
                            }
                            adViewViewHolder.viewContent.addView(adViewCra);
                            adViewViewHolder.viewContent.setVisibility(View.VISIBLE);
                        } else {
                            // A hidden or missing ad collapses the slot; removing the children
                            // also clears an ad left by an earlier bind of this holder.
                            adViewViewHolder.viewContent.removeAllViews();
                            adViewViewHolder.viewContent.setVisibility(View.GONE);
                        }
                    } else {
                        adViewViewHolder.viewContent.removeAllViews();
                        adViewViewHolder.viewContent.setVisibility(View.GONE);
                    }
                    break;
                case 8:
                    ThamKhaoDacBietTaiXiuViewHolder taiXiuViewHolder = (ThamKhaoDacBietTaiXiuViewHolder) holder;
                    taiXiuViewHolder.tvTitle.setText(dr.getTitleRow());
                    // The description comes from the first entry of the row's data list, so a type
                    // 8 row needs at least one entry; an empty list ends in the catch block.
                    taiXiuViewHolder.tvDesc.setText(dr.getDataRow().get(0).getValueLoto());
                    break;
                case 7:
                    TitleTKViewHolder titleTKViewHolder = (TitleTKViewHolder) holder;
                    titleTKViewHolder.tvTitle.setText(dr.getTitleRow());
                    titleTKViewHolder.tvTitle.setGravity(Gravity.CENTER);
                    break;
                case 6:
                    // load thamkhao mb table
                    TableLotoResultViewHolder tableLotoResultViewHolder = (TableLotoResultViewHolder) holder;
                    // Without table data the holder is left untouched, so a recycled holder keeps
                    // the text of the table it showed before.
                    if (dr.getThamKhaoMBData() != null) {
                        tableLotoResultViewHolder.setupBindData(dr.getThamKhaoMBData().getListLotoHT());
                    }

                    break;
                case 5:

                    NoteNhieuCauViewHolder noteNhieuCauViewH = (NoteNhieuCauViewHolder) holder;
                    // The two-argument Html.fromHtml exists from API 24; older devices fall back
                    // to the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        noteNhieuCauViewH.tvTitle.setText(Html.fromHtml(dr.getTitleRow(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        noteNhieuCauViewH.tvTitle.setText(Html.fromHtml(dr.getTitleRow()));
                    }

                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return lThamKhaoDataRows != null ? lThamKhaoDataRows.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // No mapping is applied: the type id is the view type, so ids 1 to 4 still get separate
        // recycle pools even though they use the same holder class.
        return lThamKhaoDataRows.get(position).getTypeId();
    }
}
