/*
 * Declares the article endpoints as a Retrofit interface. A Retrofit instance builds its
 * implementation, and each method only returns an unsent Call that the caller must execute or
 * enqueue.
 */
package com.sysalin.xosotructiepv2.apiimps;

import com.sysalin.xosotructiepv2.objects.ArticleDetail;
import com.sysalin.xosotructiepv2.objects.Category;
import com.sysalin.xosotructiepv2.objects.ResponseObj;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Analysis articles; every call sends the Authorization value as given. Pages start at 1.
 */
public interface ArticleDataService {
    /**
     * CateId, PageIndex and PageSize each fill one path segment. The answer wraps a single
     * Category, not a list.
     */
    @GET("Article/ByCate/{CateId}/{PageIndex}/{PageSize}")
    Call<ResponseObj<Category>> getArticleByCate(@Header("Authorization") String authorization,
                                                 @Path("CateId") int cateId,
                                                 @Path("PageIndex") int pageIndex,
                                                 @Path("PageSize") int pageSize);

    /**
     * Only the article id varies; the answer is one ArticleDetail.
     */
    @GET("Article/Detail/{ArticleId}")
    Call<ResponseObj<ArticleDetail>> getArticleDetail(@Header("Authorization") String authorization,
                                                      @Path("ArticleId") int articleId);
}
