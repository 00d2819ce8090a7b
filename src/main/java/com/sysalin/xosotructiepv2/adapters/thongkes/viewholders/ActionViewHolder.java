/*
 * Holds the title and icon views of one action row. setupUI fills them from an ActionItems and a
 * drawable id resolved through the given context's resources.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.locals.ActionItems;

/**
 * One action row of a menu list: the list's icon and the action's title.
 */
public class ActionViewHolder extends RecyclerView.ViewHolder {

    public TextView tvTitle;
    public ImageView imgIcon;

    public ActionViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        imgIcon = itemView.findViewById(R.id.imgIcon);
    }

    public void setupUI(ActionItems actionItems, Context mContext, int idDrawableIcon) {
        // Any failure, such as a drawable id that does not resolve, is printed and skipped. The
        // views are then left as they were, and any text already set stays.
        try {
            tvTitle.setText(actionItems.getActionName());
            imgIcon.setImageDrawable(mContext.getResources().getDrawable(idDrawableIcon, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
