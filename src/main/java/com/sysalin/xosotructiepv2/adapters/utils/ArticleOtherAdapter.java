package com.sysalin.xosotructiepv2.adapters.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.objects.Article;

import java.util.List;

/**
 * Titles of other articles, one row each, for the lists under an article. The row layout must be a
 * single TextView, such as android.R.layout.simple_list_item_1.
 */
public class ArticleOtherAdapter extends ArrayAdapter<Article> {

    public ArticleOtherAdapter(Context context, int resource, List<Article> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getArticleTitle());
        return view;
    }
}
