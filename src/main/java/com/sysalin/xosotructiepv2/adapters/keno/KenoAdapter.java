/*
 * Feeds a RecyclerView from a list of RowListDataViewModel and uses each row's type id as its view
 * type. onCreateViewHolder inflates a layout and builds a holder for each type, and
 * onBindViewHolder casts the holder back to that same class and hands it the row. Header timer
 * rows get the timer holder, plain and filtered keno rows share the row holder, and load-more rows
 * get a loading holder. The adapter also remembers the header holder it bound last so outside code
 * can reach it. The row list is held by reference and read on every call.
 */
package com.sysalin.xosotructiepv2.adapters.keno;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.keno.viewholders.RowKenoTimerHeadValueViewHolder;
import com.sysalin.xosotructiepv2.adapters.keno.viewholders.RowKenoViewHolder;
import com.sysalin.xosotructiepv2.adapters.utils.LoadingViewHolder;
import com.sysalin.xosotructiepv2.objects.locals.RowListDataViewModel;

import java.util.List;

public class KenoAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<RowListDataViewModel> rowListDataViewModels;

    public List<RowListDataViewModel> getKenoDataViewModels() {
        return rowListDataViewModels;
    }

    /**
     * This only swaps the reference, so the caller must notify the adapter afterwards; otherwise
     * the RecyclerView keeps the counts and positions of the old list.
     */
    public void setKenoDataViewModels(List<RowListDataViewModel> rowListDataViewModels) {
        this.rowListDataViewModels = rowListDataViewModels;
    }

    public KenoAdapter(Context context, List<RowListDataViewModel> rowListDataViewModels) {
        mContext = context;
        this.rowListDataViewModels = rowListDataViewModels;
    }

    /**
     * Gives callers the timer header holder last bound so they can update it directly; it is null
     * until a type 1 row has been bound.
     */
    public RowKenoTimerHeadValueViewHolder getmRowKenoTimerHeadValueViewHolder() {
        return mRowKenoTimerHeadValueViewHolder;
    }

    /**
     * Overwritten each time a header row is bound, so with several header rows it points to
     * whichever was bound last.
     */
    private RowKenoTimerHeadValueViewHolder mRowKenoTimerHeadValueViewHolder;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = null;

        switch (viewType) {
            case RowListDataViewModel.KENO_HEAD_TIMER:
                // each request gets its own holder; onBindViewHolder keeps the one last bound
                v = layoutInflater.inflate(R.layout.row_kenno_head_timer_value, parent, false);
                viewHolder = new RowKenoTimerHeadValueViewHolder(v);
                break;

            case RowListDataViewModel.KENO_ROW:
            // Filtered rows reuse the plain row layout and holder class.
            case RowListDataViewModel.KENO_ROW_FILTER:
                v = layoutInflater.inflate(R.layout.row_kenno, parent, false);
                viewHolder = new RowKenoViewHolder(v);
                break;
            case RowListDataViewModel.KENO_ROW_LOAD_MORE:
                v = layoutInflater.inflate(R.layout.item_loading, parent, false);
                viewHolder = new LoadingViewHolder(v);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A failed cast or bind is printed and swallowed, so the row keeps whatever its recycled
        // holder showed before.
        try {
            // The type is read again from the row so that the cast below matches the holder class
            // onCreateViewHolder built for that type.
            int viewType = getItemViewType(position);
            RowListDataViewModel rowListDataViewModel = rowListDataViewModels.get(position);

            // Load-more rows have no case here, so their loading holder stays as inflated.
            switch (viewType) {
                case RowListDataViewModel.KENO_HEAD_TIMER:
                    RowKenoTimerHeadValueViewHolder rowKenoTimerHeadValueViewHolder = (RowKenoTimerHeadValueViewHolder) holder;
                    mRowKenoTimerHeadValueViewHolder = rowKenoTimerHeadValueViewHolder;
                    rowKenoTimerHeadValueViewHolder.BindUI(rowListDataViewModel);
                    break;
                case RowListDataViewModel.KENO_ROW:
                case RowListDataViewModel.KENO_ROW_FILTER:

                    RowKenoViewHolder rowKenoViewHolder = (RowKenoViewHolder) holder;
                    rowKenoViewHolder.BindUI(rowListDataViewModel);

                    break;
            }
        } catch (Exception e) {e.printStackTrace(); }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls getItemViewType or
        // onBindViewHolder on it.
        return (rowListDataViewModels == null) ? 0 : rowListDataViewModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type id is returned unchanged, so it must be one of the constants handled in
        // onCreateViewHolder.
        return rowListDataViewModels.get(position).getTypeId();
    }
}
