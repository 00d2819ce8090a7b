/*
 * Adapts a list of HomeMenuItem entries to grid cells that show a name and an icon, and forwards a
 * tap on a cell to the listener passed in the constructor. getView delegates to getCustomView.
 * That method inflates a cell once, caches its views in a GridViewHolder tag and rebinds the text,
 * image and click handler on every call.
 */
package com.sysalin.xosotructiepv2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.HomeMenuItem;

import java.util.List;

public class GridViewCustomAdapter extends BaseAdapter {

    private LayoutInflater          mLayoutInflater;
    private List<HomeMenuItem>      l_HomeMenuItem;
    private Context                 mContext;
    private OnHomeMenuItemSelectListener m_tListener;

    public interface OnHomeMenuItemSelectListener{
        void onHomeMenuItemSelect(HomeMenuItem m_HomeMenuItem);
    }

    public GridViewCustomAdapter(Context mContext, List<HomeMenuItem> l_HomeMenuItem, OnHomeMenuItemSelectListener listener) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.l_HomeMenuItem = l_HomeMenuItem;
        this.mContext = mContext;
        this.m_tListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return l_HomeMenuItem == null ? 0 : l_HomeMenuItem.size();
    }

    @Override
    public Object getItem(int i) {
        return l_HomeMenuItem.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns the item's own ItemId rather than its position.
        return l_HomeMenuItem.get(i).ItemId;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return getCustomView(i, view, viewGroup);
    }

    private View getCustomView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // Inflation and the findViewById lookups happen only for new cells; recycled cells reuse
        // the holder stored in their tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.custom_gridview_cell, parent, false);
            holder = new GridViewHolder();
            holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);

            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        if(l_HomeMenuItem.size() > 0) {
            final HomeMenuItem m_HomeMenuItem = l_HomeMenuItem.get(position);
            holder.txtName.setText(m_HomeMenuItem.ItemName);
            holder.imgIcon.setImageResource(m_HomeMenuItem.ItemDrawableResourceId);

            // The listener is set on each bind, so a recycled cell reports the item it currently
            // shows, not the one it first held.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_tListener.onHomeMenuItemSelect(m_HomeMenuItem);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the two child views of one cell.
     */
    private class GridViewHolder {
        private TextView txtName;
        private ImageView imgIcon;
    }
}
