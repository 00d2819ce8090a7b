/*
 * Builds an article list item from the customviewarticle layout and exposes its title, lead text
 * and photo views as public fields for the caller to fill.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class CustomViewArticle extends LinearLayout{
	public TextView articleTitle;
    public TextView articleLead;
    public ImageView articlePhoto;
    public CustomViewArticle(Context context) {
		super(context);
		// @name inflate Layout
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The layout is attached to this view, so the lookups below find its children. A missing
		// id leaves that field null.
		inflater.inflate(R.layout.customviewarticle, this, true);

		articleTitle = (TextView)findViewById(R.id.lblArticleTitle);
		articleLead  = (TextView)findViewById(R.id.lblArticleLead);
		articlePhoto  = (ImageView)findViewById(R.id.imgArticlePhoto);

	}

}
