/*
 * Binds one three-column statistics row from a TKGiaiDBNgayMaiViewModel: each column gets plain
 * text or a styled fallback, then bold, italic or default faces are chosen from the model's type.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.locals.TKGiaiDBNgayMaiViewModel;

public class RowDBDateValueViewHolder extends RecyclerView.ViewHolder {

  private TextView tv1, tv2, tv3;

  public RowDBDateValueViewHolder(View itemView) {
    super(itemView);
    tv1 = (TextView) itemView.findViewById(R.id.tv1);
    tv2 = (TextView) itemView.findViewById(R.id.tv2);
    tv3 = (TextView) itemView.findViewById(R.id.tv3);
  }

  public void BindUI(TKGiaiDBNgayMaiViewModel model) {
    try {
      // Each column uses the plain title first. It falls back to the spanned version only when its
      // attributed string is non-empty, and it keeps its earlier text when both are empty.
      if (model.getTitle1().length() > 0) {
        tv1.setText(model.getTitle1());
      } else if (model.getAttributedStringTitle1().length() > 0) {
        tv1.setText(model.get_spannedTitle1());
      }
      if (model.getTitle2().length() > 0) {
        tv2.setText(model.getTitle2());
      } else if (model.getAttributedStringTitle2().length() > 0) {
        tv2.setText(model.get_spannedTitle2());
      }
      tv2.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
      if (model.getTitle3().length() > 0) {
        tv3.setText(model.getTitle3());
      } else if (model.getAttributedStringTitle3().length() > 0) {
        tv3.setText(model.get_spannedTitle3());
      }
      tv3.setTypeface(Typeface.DEFAULT_BOLD);
      // The faces set just above are the defaults. VALUE_NUMBER keeps them and also bolds tv1,
      // VALUE_NUMBER_2 inverts them so only tv2 is bold, and any other type leaves tv1 with its
      // previous face.
      if (model.getTypeObj() == TKGiaiDBNgayMaiViewModel.VALUE_NUMBER) {
        tv1.setTypeface(Typeface.DEFAULT_BOLD);
        tv2.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        tv3.setTypeface(Typeface.DEFAULT_BOLD);
      } else if (model.getTypeObj() == TKGiaiDBNgayMaiViewModel.VALUE_NUMBER_2) {
        tv1.setTypeface(Typeface.DEFAULT);
        tv2.setTypeface(Typeface.DEFAULT_BOLD);
        tv3.setTypeface(Typeface.DEFAULT);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
