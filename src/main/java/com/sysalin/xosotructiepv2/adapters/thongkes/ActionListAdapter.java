/*
 * Shows a list of ActionItems in a RecyclerView using two kinds of row: section titles and
 * clickable action rows. getItemViewType picks the kind from each item's action code,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in. For action
 * rows, onBindViewHolder also forwards clicks to an ActionItemHandler. The icon id and bold flag
 * stored on the adapter apply to every action row. The setter swaps the list without calling
 * notifyDataSetChanged, so the caller must trigger the refresh.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.ActionViewHolder;
import com.sysalin.xosotructiepv2.adapters.thongkes.viewholders.SectionActionViewHolder;
import com.sysalin.xosotructiepv2.objects.locals.ActionCode;
import com.sysalin.xosotructiepv2.objects.locals.ActionItems;

import java.util.List;

public class ActionListAdapter extends RecyclerView.Adapter {
    /**
     * These values are the view types returned by getItemViewType and checked when creating and
     * binding rows.
     */
    public static final int ROW_ACTION = 1;
    public static final int ROW_SECTION_TITLE = 2;

    private List<ActionItems> lActionItems;
    private int idDrawableIcon;
    private ActionItemHandler actionItemHandler;
    private Context mContext;

    /**
     * Only the value 1 makes action titles bold and any other value gives normal weight; a change
     * shows only on rows bound after the call.
     */
    private int isBold = 0;

    public void setIsBold(int isBold) {
        this.isBold = isBold;
    }

    public List<ActionItems> getlActionItems() {
        return lActionItems;
    }

    public void setlActionItems(List<ActionItems> lActionItems) {
        this.lActionItems = lActionItems;
    }

    public ActionListAdapter(List<ActionItems> lActionItems, int idDrawableIcon, ActionItemHandler actionItemHandler, Context mContext) {
        this.lActionItems = lActionItems;
        this.idDrawableIcon = idDrawableIcon;
        this.actionItemHandler = actionItemHandler;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than ROW_ACTION gets the section layout.
        if(viewType == ROW_ACTION) {
            convertView = inflater.inflate(R.layout.row_action_list, parent, false);
            return new ActionViewHolder(convertView);
        } else {
            convertView = inflater.inflate(R.layout.row_action_list_section, parent, false);
            return new SectionActionViewHolder(convertView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
            final ActionItems actionItems = lActionItems.get(position);
            // The type is recomputed from the item, so it must match the type this holder was
            // created with, or the cast below fails and the exception is printed.
            int type = getItemViewType(position);
            if(type == ROW_ACTION) {
                ActionViewHolder viewHolder = (ActionViewHolder) holder;
                viewHolder.setupUI(actionItems, mContext, idDrawableIcon);
                // The typeface is set on every bind, so a recycled row never keeps the weight it
                // had for an earlier item.
                viewHolder.tvTitle.setTypeface(null, isBold == 1 ? Typeface.BOLD : Typeface.NORMAL);
                // The item is captured as final, so each row's listener reports its own item; with
                // a null handler a tap does nothing.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if(actionItemHandler != null) {
                                actionItemHandler.onClickActionItem(actionItems);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                SectionActionViewHolder viewHolder = (SectionActionViewHolder) holder;
                viewHolder.setupUI(actionItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return lActionItems == null ? 0 : lActionItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // action code 2025 marks a section title row
        return lActionItems.get(position).getActionCode() == ActionCode.SECTION_TITLE ? ROW_SECTION_TITLE : ROW_ACTION;
    }

    /**
     * This callback fires for taps on action rows only, because section rows get no click
     * listener.
     */
    public interface ActionItemHandler {
        void onClickActionItem(ActionItems item);
    }
}
