/*
 * Shows one row of a count table: a date label and the values getNum0 through getNum9 of a
 * DauDuoiLoto, all bold or all normal depending on the caller's view type.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.DauDuoiLoto;

public class TKTongDauDuoiViewHolder extends RecyclerView.ViewHolder {
  /**
   * tvNumber0 to tvNumber9 match getNum0() to getNum9() one to one, so a column added to the
   * layout needs a field here, a lookup in the constructor and a line in each block of setupView.
   */
  public TextView tvDate, tvNumber0, tvNumber1, tvNumber2, tvNumber3, tvNumber4, tvNumber5,
      tvNumber6, tvNumber7, tvNumber8, tvNumber9;

  public TKTongDauDuoiViewHolder(View itemView) {
    super(itemView);
    tvDate = (TextView) itemView.findViewById(R.id.tvDate);
    tvNumber0 = itemView.findViewById(R.id.tvNumber0);
    tvNumber1 = itemView.findViewById(R.id.tvNumber1);
    tvNumber2 = itemView.findViewById(R.id.tvNumber2);
    tvNumber3 = itemView.findViewById(R.id.tvNumber3);
    tvNumber4 = itemView.findViewById(R.id.tvNumber4);
    tvNumber5 = itemView.findViewById(R.id.tvNumber5);
    tvNumber6 = itemView.findViewById(R.id.tvNumber6);
    tvNumber7 = itemView.findViewById(R.id.tvNumber7);
    tvNumber8 = itemView.findViewById(R.id.tvNumber8);
    tvNumber9 = itemView.findViewById(R.id.tvNumber9);
  }

  public void setupView(int typeView, DauDuoiLoto dauDuoiLoto) {
    try {
      tvDate.setText(dauDuoiLoto.getDateTimeName());

      // Appending an empty string turns the getter's value into its text form, so a count of 7
      // shows as "7".
      tvNumber0.setText(dauDuoiLoto.getNum0() + "");
      tvNumber1.setText(dauDuoiLoto.getNum1() + "");
      tvNumber2.setText(dauDuoiLoto.getNum2() + "");
      tvNumber3.setText(dauDuoiLoto.getNum3() + "");
      tvNumber4.setText(dauDuoiLoto.getNum4() + "");
      tvNumber5.setText(dauDuoiLoto.getNum5() + "");
      tvNumber6.setText(dauDuoiLoto.getNum6() + "");
      tvNumber7.setText(dauDuoiLoto.getNum7() + "");
      tvNumber8.setText(dauDuoiLoto.getNum8() + "");
      tvNumber9.setText(dauDuoiLoto.getNum9() + "");

      // Only typeView 3 makes the row bold; any other value, such as 1 or 2, sets every cell back
      // to normal, which matters because a recycled holder keeps the face from its previous row.
      tvDate.setTypeface(null, (typeView == 3) ? Typeface.BOLD : Typeface.NORMAL);
      tvNumber0.setTypeface(null, (typeView == 3) ? Typeface.BOLD : Typeface.NORMAL);
      tvNumber1.setTypeface(null, (typeView == 3) ? Typeface.BOLD : Typeface.NORMAL);
      tvNumber2.setTypeface(null, (typeView == 3) ? Typeface.BOLD : Typeface.NORMAL);
      tvNumber3.setTypeface(null, (typeView == 3) ? Typeface.BOLD : Typeface.NORMAL);
      tvNumber4.setTypeface(null, (typeView == 3) ? Typeface.BOLD : Typeface.NORMAL);
      tvNumber5.setTypeface(null, (typeView == 3) ? Typeface.BOLD : Typeface.NORMAL);
      tvNumber6.setTypeface(null, (typeView == 3) ? Typeface.BOLD : Typeface.NORMAL);
      tvNumber7.setTypeface(null, (typeView == 3) ? Typeface.BOLD : Typeface.NORMAL);
      tvNumber8.setTypeface(null, (typeView == 3) ? Typeface.BOLD : Typeface.NORMAL);
      tvNumber9.setTypeface(null, (typeView == 3) ? Typeface.BOLD : Typeface.NORMAL);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
