package com.sysalin.xosotructiepv2.objects;

import java.util.List;

/**
 * One article category with a page of its articles.
 */
public class Category {
    private String CategoryDesc;
    private List<Article> ArticleList;

    public String getCategoryDesc() {
        return CategoryDesc;
    }

    public List<Article> getArticleList() {
        return ArticleList;
    }
}
