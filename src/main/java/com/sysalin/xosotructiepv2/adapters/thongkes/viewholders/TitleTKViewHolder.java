/*
 * Caches the single tvTitle label of a title row in the statistics lists; the adapter sets its
 * text through the public field.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;

public class TitleTKViewHolder extends RecyclerView.ViewHolder {
  public TextView tvTitle;

  public TitleTKViewHolder(View itemView) {
    super(itemView);
    tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
  }
}
