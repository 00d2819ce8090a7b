/*
 * Feeds a RecyclerView list built around a List<DataCau>: a note header first, then one row per
 * DataCau, then a note block and a trailing space row. getItemCount and getItemViewType share the
 * same position arithmetic, and onCreateViewHolder and onBindViewHolder both switch on the type
 * codes 1 to 4. Each DataCau row goes to CauViewHolder with the shared click handler, screen width
 * and view type; the two note rows take their text from PreferenceUtility and string resources.
 */
package com.sysalin.xosotructiepv2.adapters.thongkecaus;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders.CauNoteViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders.CauViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders.NoteNhieuCauViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders.SpaceViewHolder;
import com.sysalin.xosotructiepv2.objects.DataCau;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import java.util.List;

public class CauAdapter extends RecyclerView.Adapter {
    private List<DataCau> lDataCaus;
    private final GridViewCauAdapter.GridLotoCauClickHandler mClickHandler;
    private Context mContext;
    private int widthScreen;
    /**
     * Passed unchanged to every CauViewHolder.setupView call; this adapter does not read it
     * itself.
     */
    private int mTypeViewCau;

    public CauAdapter(List<DataCau> lCaus, GridViewCauAdapter.GridLotoCauClickHandler clickHandler,
                      Context context, int width, int typeViewCau) {
        this.lDataCaus = lCaus;
        this.mClickHandler = clickHandler;
        this.mContext = context;
        this.widthScreen = width;
        this.mTypeViewCau = typeViewCau;
    }

    public List<DataCau> getlDataCaus() {
        return lDataCaus;
    }

    /**
     * Only swaps the reference; rows are not redrawn until the caller notifies the adapter of the
     * change.
     */
    public void setlDataCaus(List<DataCau> lCaus) {
        this.lDataCaus = lCaus;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Codes match getItemViewType: 1 data row, 2 header note, 3 bottom note; any other code,
        // in practice 4, gets the space row.
        if (viewType == 1) {
            View view1 = inflater.inflate(R.layout.row_cau, parent, false);
            return new CauViewHolder(view1);
        } else if (viewType == 2) {
            View view2 = inflater.inflate(R.layout.row_cau_note, parent, false);
            return new CauNoteViewHolder(view2);
        } else if (viewType == 3) {
            View view3 = inflater.inflate(R.layout.row_note_nhieucau, parent, false);
            return new NoteNhieuCauViewHolder(view3);
        }
        View view4 = inflater.inflate(R.layout.row_space, parent, false);
        return new SpaceViewHolder(view4);
    }

    @Override
    public int getItemViewType(int position) {
        // With n items, position 0 is the header, 1 to n are data rows, n+1 is the bottom note and
        // n+2 the space row; for n = 5 that is 0, 1-5, 6 and 7, matching getItemCount of 8.
        if (position == 0)
            return 2;
        else if (position <= lDataCaus.size())
            return 1;
        else if (position == lDataCaus.size() + 1)
            return 3;
        return 4;
    }

    //Method bind data to holder
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            int typeView = getItemViewType(position);
            if (typeView == 1) {
                // Data rows start at position 1 because the header holds position 0, so the list
                // index is one less than the position.
                DataCau dataCau = lDataCaus.get(position - 1);
                ((CauViewHolder) holder).setupView(mContext, dataCau, mTypeViewCau, widthScreen, mClickHandler);
            } else if (typeView == 2) {
                ((CauNoteViewHolder) holder).setupView(PreferenceUtility.getCacheNameCau(mContext),
                        mContext);
            } else if (typeView == 3) {
                NoteNhieuCauViewHolder noteViewHolder = (NoteNhieuCauViewHolder) holder;
                // From API 24 the overload taking a mode flag is used, in compact mode; older
                // releases only offer the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    noteViewHolder.tvTitle.setText(Html.fromHtml(mContext.getResources().getString(R.string.note_soicau), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    noteViewHolder.tvTitle.setText(Html.fromHtml(mContext.getResources().getString(R.string.note_soicau)));
                }
                noteViewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    noteViewHolder.tvNote.setText(Html.fromHtml(PreferenceUtility.getCauNote(mContext), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    noteViewHolder.tvNote.setText(Html.fromHtml(PreferenceUtility.getCauNote(mContext)));
                }
                noteViewHolder.tvNote.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            }
        } catch (Exception e) {
            // An exception while binding, such as a failed cast or index, is printed and the row
            // is left as it was instead of crashing the list.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows at all, not even the header and note rows, so getItemViewType
        // is never asked about positions then.
        if (lDataCaus == null)
            return 0;
        return lDataCaus.size() + 3;
    }

}
