/*
 * Shows a loto cycle statistic as a fixed list of at most four rows, all built from one
 * LotoChuKyObject: the loto grid, an HTML note, a table of loto results and a trailing spacer.
 * getItemViewType turns each position straight into a view type (position + 1). onCreateViewHolder
 * maps that type to a layout and holder, and onBindViewHolder fills the holder from the shared
 * object. The last two rows exist only when the object has a non-empty result list.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes;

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
import com.sysalin.xosotructiepv2.adapters.thamkhaos.viewholders.TableLotoResultViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders.NoteNhieuCauViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders.SpaceViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.LotoDenKyViewHolder;
import com.sysalin.xosotructiepv2.objects.LotoChuKyObject;

public class LotoDenKyAdapter extends RecyclerView.Adapter {
    private LotoChuKyObject mLotoChuKyObject;
    private Context mContext;
    /**
     * Not used here except to be handed to the loto grid holder on bind, together with
     * widthScreen.
     */
    private GridViewLotoDenKyAdapter.LotoDenKyClickHandler mClickHandler;
    private int widthScreen ;

    public LotoDenKyAdapter(LotoChuKyObject lotoChuKyObject, Context context,GridViewLotoDenKyAdapter.LotoDenKyClickHandler clickHandler, int widthScreen){
        this.mLotoChuKyObject = lotoChuKyObject;
        this.mContext = context;
        this.mClickHandler = clickHandler;
        this.widthScreen = widthScreen;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Types follow positions: 1 is the grid, 2 the note, 3 the result table, and anything else
        // (in practice 4) an empty spacer row.
        switch (viewType){
            case 1:
                View viewroot = layoutInflater.inflate(R.layout.row_loto_denky,parent,false);
                return new LotoDenKyViewHolder(viewroot);
            case 2:
                View viewroot2 = layoutInflater.inflate(R.layout.row_note_nhieucau,parent,false);
                return new NoteNhieuCauViewHolder(viewroot2);
            case 3:
                View viewroot3 = layoutInflater.inflate(R.layout.row_table_loto_result,parent,false);
                return new TableLotoResultViewHolder(viewroot3);
            default:
                View viewroot4 = layoutInflater.inflate(R.layout.row_space,parent,false);
                return new SpaceViewHolder(viewroot4);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed instead of crashing the list.
        try{
            // Type 4, the spacer, has no case because it shows no data.
            switch (getItemViewType(position)){
                case 1:
                    ((LotoDenKyViewHolder)holder).setupView(mContext, mLotoChuKyObject.getLotos(),widthScreen,mClickHandler);
                    break;
                case 2:
                    ((NoteNhieuCauViewHolder)holder).tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    // Html.FROM_HTML_MODE_COMPACT needs API 24 (N), so older devices fall back to
                    // the single-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ((NoteNhieuCauViewHolder) holder).tvTitle.setText(Html.fromHtml(mContext.getResources().getString(R.string.note_loto_denky_chukigan), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        ((NoteNhieuCauViewHolder) holder).tvTitle.setText(Html.fromHtml(mContext.getResources().getString(R.string.note_loto_denky_chukigan)));
                    }
                    break;
                case 3:
                    ((TableLotoResultViewHolder)holder).setupBindDataLotoResult(mLotoChuKyObject.getLotoResults());
                    break;
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        // With results there are 4 rows (positions 0 to 3, types 1 to 4). Without results there
        // are 2 rows, grid and note, so the table and spacer are dropped. A null object gives 0
        // rows.
        return mLotoChuKyObject != null ? mLotoChuKyObject.getLotoResults() != null && mLotoChuKyObject.getLotoResults().size() > 0 ? 4: 2 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView never reaches the 0 branch, because a null object yields a count of 0.
        return mLotoChuKyObject != null ? position + 1 : 0;
    }
}
