/*
 * Shows a list of Article objects in two layouts, a header style for type 1 and a content style
 * for type 2, each filled with title, lead and an image loaded by Picasso. getItemViewType maps
 * the article type to a view type, and onCreateViewHolder inflates the matching layout into the
 * shared ArticleViewHolder. onBindViewHolder repeats the same mapping to fill that holder. Tapping
 * a row opens ArticleDetailActivity with that article's id.
 */
package com.sysalin.xosotructiepv2.adapters.utils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.utils.ArticleDetailActivity;
import com.sysalin.xosotructiepv2.objects.Article;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ArticleCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type constants returned by getItemViewType; they equal the article type values 1 and 2
     * they are mapped from.
     */
    public static final int HEADER = 1;
    public static final int CONTENT = 2;

    private Context mContext;
    private List<Article> mObjects;

    private AppCompatActivity myAppCompatActivity;

    public ArticleCustomAdapter(Context context, List<Article> objects) {
        this.mContext = context;
        this.mObjects = objects;
    }

    @Override
    public int getItemViewType(int position) {
        // Article type 1 maps to HEADER and 2 to CONTENT; any other type yields -1, which matches
        // no case in the two switches below.
        if (mObjects.get(position).getType() == 1) {
            return HEADER;
        } else if (mObjects.get(position).getType() == 2) {
            return CONTENT;
        }

        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        switch (viewType) {
            case HEADER:
                view = inflater.inflate(R.layout.item_article_header, parent, false);
                return new ArticleViewHolder(view);
            case CONTENT:
                // Both view types use ArticleViewHolder, so each of the two layouts must contain
                // the title, lead and image ids the holder looks up.
                view = inflater.inflate(R.layout.item_article_has_title_lead_image, parent, false);
                return new ArticleViewHolder(view);
            default:
                break;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEADER:
                ArticleViewHolder header = (ArticleViewHolder) holder;
                header.txtTitle.setText(mObjects.get(position).getArticleTitle());
                header.txtLead.setText(mObjects.get(position).getArticleLead());
                // The image is requested only when the photo path is non-empty; with an empty path
                // the ImageView keeps whatever it showed before.
                if (!mObjects.get(position).getPhotoPath().equals("")) {
                    Picasso.get()
                            .load(mObjects.get(position).getPhotoPath())
                            .into(header.imgArticle);
                }
                break;
            case CONTENT:
                ArticleViewHolder content = (ArticleViewHolder) holder;
                content.txtTitle.setText(mObjects.get(position).getArticleTitle());
                content.txtLead.setText(mObjects.get(position).getArticleLead());
                if (!mObjects.get(position).getPhotoPath().equals("")) {
                    Picasso.get()
                            .load(mObjects.get(position).getPhotoPath())
                            .into(content.imgArticle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle, txtLead;
        private ImageView imgArticle;

        public ArticleViewHolder(View itemView) {
            super(itemView);

            txtTitle = (TextView) itemView.findViewById(R.id.txtArticleByCateTitle);
            txtLead = (TextView) itemView.findViewById(R.id.txtArticleByCateLead);
            imgArticle = (ImageView) itemView.findViewById(R.id.imgArticleByCateImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time.
                    // NO_POSITION, which RecyclerView reports while the item is being removed or
                    // is not yet laid out, is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Article article = mObjects.get(position);
                    Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                    // The article is passed only by its id, under the extra key "ArticleId".
                    intent.putExtra("ArticleId", article.getArticleId());
                    mContext.startActivity(intent);
                }
            });
        }

    }

    public void setMyAppCompatActivity(AppCompatActivity myAppCompatActivity) {
        this.myAppCompatActivity = myAppCompatActivity;
    }
}
