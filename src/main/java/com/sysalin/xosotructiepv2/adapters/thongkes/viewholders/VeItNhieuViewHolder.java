/*
 * Binds one four-column row of a RowListDataViewModel whose data is a list of CharSequence. It
 * styles the row as a grey bold header when the type id is 4, or as a white body row with a red
 * bold first cell when it is 5.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.locals.RowListDataViewModel;

import java.util.ArrayList;
import java.util.List;

public class VeItNhieuViewHolder extends RecyclerView.ViewHolder {

  public TextView tvDB, tvDBCounter, tvLoto, tvLotoCounter;
  /**
   * Holds the four labels in column order tvDB, tvDBCounter, tvLoto, tvLotoCounter, so index i of
   * the data list lands in the i-th of them.
   */
  private List<TextView> lTextViews;

  public VeItNhieuViewHolder(View itemView) {
    super(itemView);
    tvDB = (TextView) itemView.findViewById(R.id.tvDB);
    tvDBCounter = (TextView) itemView.findViewById(R.id.tvDBCounter);
    tvLoto = (TextView) itemView.findViewById(R.id.tvLoto);
    tvLotoCounter = (TextView) itemView.findViewById(R.id.tvLotoCounter);
    lTextViews = new ArrayList<>();
    lTextViews.add(tvDB);
    lTextViews.add(tvDBCounter);
    lTextViews.add(tvLoto);
    lTextViews.add(tvLotoCounter);
  }

  public void BindView(RowListDataViewModel model) {
    try {
      // Any type id other than 4 or 5 leaves the row untouched.
      if (model.getTypeId() == 4) {
        List<CharSequence> lStrings = (List<CharSequence>) model.getData();
        // The data list needs at least four entries; a shorter one throws inside the loop and is
        // caught below with the row half filled, and entries past the fourth are ignored.
        for (int i = 0; i < 4; i++) {
          lTextViews.get(i).setText(lStrings.get(i));
          lTextViews.get(i).setTypeface(Typeface.DEFAULT_BOLD);
          lTextViews.get(i).setTextColor(Color.BLACK);
        }
        itemView.setBackgroundColor(Color.rgb(245, 245, 245));
      } else if (model.getTypeId() == 5) {
        List<CharSequence> lStrings = (List<CharSequence>) model.getData();
        for (int i = 0; i < 4; i++) {
          lTextViews.get(i).setText(lStrings.get(i));
          if (i == 0) {
            lTextViews.get(i).setTypeface(Typeface.DEFAULT_BOLD);
            lTextViews.get(i).setTextColor(Color.RED);
          } else {
            lTextViews.get(i).setTypeface(Typeface.DEFAULT);
            lTextViews.get(i).setTextColor(Color.BLACK);
          }
        }
        itemView.setBackgroundColor(Color.WHITE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
