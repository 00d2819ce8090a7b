/*
 * Carries one news article's text fields, its like and dislike counts and an optional image. It
 * only stores values and does no parsing or loading.
 */
package com.torberel.utilityobject;

import android.graphics.Bitmap;

/** A news article of the news service, with its image once loaded. */
public class Article {
	/**
	 * String fields start as "", so getters return "" rather than null unless a setter was given
	 * null.
	 */
	private String ArticleId = "";
	private String CatId = "";
	private String Title = "";
	private String Lead = "";
	private String Content = "";
	private String PDate = "";
	private String Source = "";
	private String ImgUrl = "";
	/**
	 * The two counts, CatId and Source have setters only, so nothing in this class reads them
	 * back.
	 */
	private int likeCnt;
	private int disLikeCnt;
	/**
	 * Stays null until setImage is called, so callers must check it before drawing.
	 */
	private Bitmap Image;

	public String getArticleId() {
		return ArticleId;
	}

	public void setArticleId(String articleId) {
		ArticleId = articleId;
	}

	public void setCatId(String catId) {
		CatId = catId;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getLead() {
		return Lead;
	}

	public void setLead(String lead) {
		Lead = lead;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getPDate() {
		return PDate;
	}

	public void setPDate(String pDate) {
		PDate = pDate;
	}

	public void setSource(String source) {
		Source = source;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public void setlikeCnt(int likeCnt) {
		this.likeCnt = likeCnt;
	}

	public void setdisLikeCnt(int disLikeCnt) {
		this.disLikeCnt = disLikeCnt;
	}

	public Bitmap getImage() {
		return Image;
	}

	public void setImage(Bitmap image) {
		Image = image;
	}
}
