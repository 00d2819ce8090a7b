package com.sysalin.xosotructiepv2.objects;

import java.util.List;

/**
 * One article with its category, other articles of the same category and the newest articles.
 */
public class ArticleDetail {
    private Article Article;
    private Category Category;
    private List<Article> LArticleSameCate;
    private List<Article> LArticleNewest;

    public Article getArticle() {
        return Article;
    }

    public Category getCategory() {
        return Category;
    }

    public List<Article> getLArticleSameCate() {
        return LArticleSameCate;
    }

    public List<Article> getLArticleNewest() {
        return LArticleNewest;
    }
}
