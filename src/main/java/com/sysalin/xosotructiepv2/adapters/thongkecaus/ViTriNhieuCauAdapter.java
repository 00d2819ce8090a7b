/*
 * Feeds a RecyclerView with one row per ItemsResponse, followed by a note row and a row holding a
 * web view of detail HTML. The adapter keeps the current selection, a LotoCau plus a life-time
 * value, and the detail HTML; these are handed to rows on bind, so after changing them through the
 * setters the caller must notify the adapter for rows to show it. Type codes from getItemViewType
 * drive both onCreateViewHolder and onBindViewHolder.
 */
package com.sysalin.xosotructiepv2.adapters.thongkecaus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders.CauDetailViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders.CauViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders.NoteNhieuCauViewHolder;
import com.sysalin.xosotructiepv2.objects.ItemsResponse;
import com.sysalin.xosotructiepv2.objects.LotoCau;

import java.util.List;

public class ViTriNhieuCauAdapter extends RecyclerView.Adapter {
    private List<ItemsResponse> lItemsResponses;
    private final GridViewCauAdapter.GridLotoCauClickHandler mClickHandler;
    private Context mContext;
    private int widthScreen;
    //item selected
    private LotoCau lotoCauSelected = null;
    /**
     * Stays -1, and lotoCauSelected stays null, when the list starts empty.
     */
    private int lifeTimeSelected = -1;
    private String strHtmlCauDetail = "";


    public ViTriNhieuCauAdapter(List<ItemsResponse> lItemsResponses, GridViewCauAdapter.GridLotoCauClickHandler clickHandler,
                                Context context, int width) {
        this.lItemsResponses = lItemsResponses;
        this.mClickHandler = clickHandler;
        this.mContext = context;
        this.widthScreen = width;
        // Preselects the first LotoCau of the first item and that item's getDoDaiCau as the
        // life-time, so the first bind already shows a selection.
        if (lItemsResponses.size() > 0) {
            lotoCauSelected = lItemsResponses.get(0).getDanhSachCau().get(0);
            lifeTimeSelected = lItemsResponses.get(0).getDoDaiCau();
        }
    }


    public String getStrHtmlCauDetail() {
        return strHtmlCauDetail;
    }

    public void setStrHtmlCauDetail(String strHtmlCauDetail) {
        this.strHtmlCauDetail = strHtmlCauDetail;
    }

    public LotoCau getLotoCauSelected() {
        return lotoCauSelected;
    }

    public void setLotoCauSelected(LotoCau lotoCauSelected) {
        this.lotoCauSelected = lotoCauSelected;
    }

    public int getLifeTimeSelected() {
        return lifeTimeSelected;
    }

    public void setLifeTimeSelected(int lifeTimeSelected) {
        this.lifeTimeSelected = lifeTimeSelected;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 3 is the detail web view and type 1 an item row; everything else, namely type 2,
        // gets the note layout.
        if (viewType == 3) {
            View view3 = inflater.inflate(R.layout.row_cau_detail, parent, false);
            return new CauDetailViewHolder(view3);
        } else if (viewType == 1) {
            View view1 = inflater.inflate(R.layout.row_cau_vitri, parent, false);
            return new CauViewHolder(view1);
        } else {
            View view4 = inflater.inflate(R.layout.row_note_nhieucau, parent, false);
            return new NoteNhieuCauViewHolder(view4);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // With n items, positions 0 to n-1 are item rows, n is the note row and n+1 the detail
        // row; for n = 3 those are positions 3 and 4.
        if (position < lItemsResponses.size()) {
            return 1;
        }
        if (position == lItemsResponses.size()) {
            return 2;
        }
        return 3;
    }

    //Method bind data to holder
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Type 3 loads strHtmlCauDetail into the web view with a null base URL, UTF-8 encoding
            // and an empty history URL; type 2, the note row, has no branch here and keeps its
            // inflated content.
            int typeView = getItemViewType(position);
            if (typeView == 1) {
                // Item rows start at position 0, so the position is the list index; each row gets
                // the shared selection so it can mark the matching cell.
                ItemsResponse dataCau = lItemsResponses.get(position);
                ((CauViewHolder) holder).setupViewWithViTri(mContext, dataCau,
                        widthScreen, mClickHandler, lotoCauSelected, lifeTimeSelected);
            } else if (typeView == 3) {
                ((CauDetailViewHolder) holder).wvDataCau.loadDataWithBaseURL(null, strHtmlCauDetail,
                        "text/html", "UTF-8", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (lItemsResponses == null)
            return 0;
        return lItemsResponses.size() + 2;//CauDetail + NoteNhieuCau
    }
}
