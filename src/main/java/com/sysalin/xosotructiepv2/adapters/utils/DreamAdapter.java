/*
 * Lists Dream entries with their names and numbers and filters them by a search text. listData
 * keeps the full set and dreamListFiltered the rows currently shown. The Filter builds a new list
 * from listData and publishResults swaps it in, while binding and item counts read only
 * dreamListFiltered. setListData replaces both, so a new list shows unfiltered until the filter
 * runs again.
 */
package com.sysalin.xosotructiepv2.adapters.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.Dream;
import com.sysalin.xosotructiepv2.utils.StringHelper;

import java.util.ArrayList;

public class DreamAdapter extends RecyclerView.Adapter implements Filterable {

  private Context context;

  public ArrayList<Dream> getListData() {
    return listData;
  }

  public void setListData(ArrayList<Dream> listData) {
    this.listData = listData;
    dreamListFiltered = listData;
  }

  /**
   * dreamListFiltered is either listData itself, when no filter applies, or a separate list of the
   * matching rows.
   */
  private ArrayList<Dream> listData, dreamListFiltered;

  /** The list starts unfiltered: every item shows. */
  public DreamAdapter(Context context, ArrayList<Dream> messagesJsons) {
    this.context = context;
    this.listData = messagesJsons;
    this.dreamListFiltered = messagesJsons;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view =
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dream, viewGroup, false);
    return new DreamViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
    try {
      DreamViewHolder dreamViewHolder = (DreamViewHolder) viewHolder;
      // Positions index the filtered list, not listData, so they agree with getItemCount.
      Dream dream = dreamListFiltered.get(i);
      dreamViewHolder.txtDreamName.setText(dream.getDreamName());
      dreamViewHolder.txtDreamNumber.setText(dream.getDreamNumbers());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty rather than failing.
    return (dreamListFiltered == null) ? 0 : dreamListFiltered.size();
  }

  @Override
  public Filter getFilter() {
    return new Filter() {
      @Override
      protected FilterResults performFiltering(CharSequence charSequence) {
        // Matching compares lowercased text with contains, so a query matches anywhere inside a
        // name.
        String textSearch = charSequence.toString().toLowerCase();
        String textSearchNoAccent =
            StringHelper.unsignVietnamese(charSequence.toString()).toLowerCase();
        ArrayList<Dream> result;
        // An empty query, checked after unsignVietnamese and lowercasing, restores the full
        // listData instead of an empty result.
        if (textSearchNoAccent.isEmpty()) {
          result = listData;
        } else {
          ArrayList<Dream> filteredList = new ArrayList<>();
          for (Dream row : listData) {
            // If unsignVietnamese leaves the lowercased query unchanged, the query is matched
            // against getDreamNameUnsigned. Otherwise the lowercased query is matched against
            // getDreamName as stored, so a query the helper alters is never compared with the
            // unsigned names.
            if (textSearch.equals(textSearchNoAccent)) {
              if (row.getDreamNameUnsigned().toLowerCase().contains(textSearchNoAccent)) {
                filteredList.add(row);
              }
            } else {
              if (row.getDreamName().toLowerCase().contains(textSearch)) {
                filteredList.add(row);
              }
            }
          }

          result = filteredList;
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = result;
        return filterResults;
      }

      @Override
      protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The result is applied and the whole list redrawn, since a filter can add or drop any
        // number of rows.
        dreamListFiltered = (ArrayList<Dream>) filterResults.values;
        notifyDataSetChanged();
      }
    };
  }

  public class DreamViewHolder extends RecyclerView.ViewHolder {
    public final TextView txtDreamName;
    public final TextView txtDreamNumber;

    public DreamViewHolder(View itemView) {
      super(itemView);
      txtDreamName = (TextView) itemView.findViewById(R.id.txtDreamName);
      txtDreamNumber = (TextView) itemView.findViewById(R.id.txtDreamNumber);
    }
  }
}
