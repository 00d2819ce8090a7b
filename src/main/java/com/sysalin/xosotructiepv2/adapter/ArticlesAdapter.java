/*
 * Shows articles as CustomViewArticle rows with a title, a lead and an optional photo, reusing a
 * recycled row when the list offers one.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torberel.utilityobject.Article;
import com.sysalin.xosotructiepv2.customviews.CustomViewArticle;

import java.util.ArrayList;

public class ArticlesAdapter extends ArrayAdapter<Article> {

	Context context;	
	int resource;
	ArrayList<Article> array;
	

	public ArticlesAdapter(Context context, int textViewResourceId,
			ArrayList<Article> objects) {
		super(context, textViewResourceId, objects);
		this.context=context;
		this.resource=textViewResourceId;
		this.array=objects;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View ArticleView = convertView;
		Article m_Article;
		
		// A recycled view is assumed to be a CustomViewArticle, which holds as long as this
		// adapter is the only one creating them.
		if(ArticleView==null)ArticleView= new CustomViewArticle(getContext());
		
		m_Article = array.get(position);
		
		// For a null item a recycled row keeps showing its previous article unchanged.
		if(m_Article!=null)
		{
			TextView articleTitle=((CustomViewArticle)ArticleView).articleTitle;
			TextView articleLead=((CustomViewArticle)ArticleView).articleLead;
			ImageView articlePhoto=((CustomViewArticle)ArticleView).articlePhoto;
		
			articleTitle.setText(m_Article.getTitle());
			articleLead.setText(m_Article.getLead());
			// Visibility is set both ways because a recycled row may have had its photo hidden by
			// an earlier article without an image.
			if(m_Article.getImage()==null){
				articlePhoto.setVisibility(View.GONE);
			}
			else{
				articlePhoto.setVisibility(View.VISIBLE);
				articlePhoto.setImageBitmap(m_Article.getImage());
			}
		}
		
		return ArticleView;
	}
}
