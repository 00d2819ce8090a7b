package com.sysalin.xosotructiepv2.objects;

/**
 * One article of a category. Type is set on the device only: 1 shows the article as the list's
 * header, 2 (the default) as a plain row.
 */
public class Article {
    private int ArticleId;
    private String ArticleTitle = "";
    private String ArticleLead = "";
    private String ArticleContent = "";
    private String PhotoPath = "";
    private String PublishTimeFormat = "";
    private transient int Type = 2;

    public int getArticleId() {
        return ArticleId;
    }

    public String getArticleTitle() {
        return ArticleTitle;
    }

    public String getArticleLead() {
        return ArticleLead;
    }

    public String getArticleContent() {
        return ArticleContent;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public String getPublishTimeFormat() {
        return PublishTimeFormat;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
