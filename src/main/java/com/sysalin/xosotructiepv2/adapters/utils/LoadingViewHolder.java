/*
 * Wraps an item view with no lookups or binding logic, only passing it to RecyclerView.ViewHolder.
 */
package com.sysalin.xosotructiepv2.adapters.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
  public LoadingViewHolder(View itemView) {
    super(itemView);
  }
}
