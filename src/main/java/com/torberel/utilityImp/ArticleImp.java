/*
 * Fetches articles as JSON from a URL the caller supplies and maps each element onto an Article.
 * When an image URL is present, it downloads and decodes the picture into a Bitmap through
 * LoadImage, which gets its GET stream from OpenHttpConnection. getArticlesByCate and
 * getArticlesById share the same field mapping. Most failures are swallowed, so callers get an
 * empty list, a blank Article or a null image instead of an exception.
 */
package com.torberel.utilityImp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torberel.libutility.ServiceCallUtility;
import com.torberel.utilityobject.Article;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleImp {
	public static ArrayList<Article> getArticlesByCate(String url){
		ArrayList<Article> l_CategoryHome = new ArrayList<Article>();
		String jsonStr = "";
		try {
			// A failed fetch is ignored, leaving jsonStr empty, so the method returns an empty
			// list.
			jsonStr = ServiceCallUtility.getJsonStringFromService(url);
		} catch (Exception e) {
		}
		try {
			if (jsonStr != null && jsonStr.length() > 0) {
				// The answer is expected to be a bare JSON array, so it is wrapped as {"Articles":
				// ...} to be read through JSONObject.
				JSONObject jsonObj = new JSONObject("{\"Articles\":" + jsonStr
						+ "}");
				JSONArray jsonArray = jsonObj.getJSONArray("Articles");
				for (int i = 0; i < jsonArray.length(); i++) {
					String threadsJSON = jsonArray.getString(i);
					JSONObject jsonThread = new JSONObject(threadsJSON);
					Article m_Articles = new Article();
					// getString throws JSONException for any missing key, which ends the whole
					// loop; articles added before that point are still returned.
					m_Articles.setArticleId(jsonThread
							.getString("ArticleId"));
					m_Articles.setTitle(jsonThread
							.getString("Title"));
					m_Articles.setLead(jsonThread
							.getString("Lead"));
					m_Articles.setContent(jsonThread
							.getString("Content"));
					m_Articles.setPDate(jsonThread
							.getString("PDate"));
					m_Articles.setSource(jsonThread
							.getString("Source"));
					m_Articles.setCatId(jsonThread
							.getString("CatId"));
					m_Articles.setImgUrl(jsonThread
							.getString("ImgUrl"));
					// A count that is not an integer makes Integer.parseInt throw
					// NumberFormatException, which the JSONException handler below does not catch,
					// so it leaves the method.
					m_Articles.setlikeCnt(Integer.parseInt(jsonThread
							.getString("likeCnt")));
					m_Articles.setdisLikeCnt(Integer.parseInt(jsonThread
							.getString("disLikeCnt")));
                    String url_image = m_Articles.getImgUrl();
                    try {
                        if (url_image.equals("")) {
                            m_Articles.setImage(null);
                        } else {
                            // The host news-legacy.example is replaced by news.example before
                            // loading. An image failure is caught here, so the article is still
                            // added without a picture.
                            m_Articles.setImage(LoadImage(url_image.replace("news-legacy.example", "news.example")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
	            	l_CategoryHome.add(m_Articles);
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return l_CategoryHome;
	}

    /**
     * Parses the same array shape into one Article; with several elements each overwrites the
     * previous fields, so the last one wins. An empty or failed fetch makes the wrapped text
     * unparsable, and the JSONException handler then returns the blank Article.
     */
    public static Article getArticlesById(String url){
        String jsonStr = "";
        Article m_Articles = new Article();
        try {
            jsonStr = ServiceCallUtility.getJsonStringFromService(url);
        } catch (Exception e) {
        }
        try {
            JSONObject jsonObj = new JSONObject("{\"Articles\":" + jsonStr
                    + "}");
            JSONArray jsonArray = jsonObj.getJSONArray("Articles");
            for (int i = 0; i < jsonArray.length(); i++) {
                String threadsJSON = jsonArray.getString(i);
                JSONObject jsonThread = new JSONObject(threadsJSON);

                m_Articles.setArticleId(jsonThread
                        .getString("ArticleId"));
                m_Articles.setTitle(jsonThread
                        .getString("Title"));
                m_Articles.setLead(jsonThread
                        .getString("Lead"));
                m_Articles.setContent(jsonThread
                        .getString("Content"));
                m_Articles.setPDate(jsonThread
                        .getString("PDate"));
                m_Articles.setSource(jsonThread
                        .getString("Source"));
                m_Articles.setCatId(jsonThread
                        .getString("CatId"));
                m_Articles.setImgUrl(jsonThread
                        .getString("ImgUrl"));
                m_Articles.setlikeCnt(Integer.parseInt(jsonThread
                        .getString("likeCnt")));
                m_Articles.setdisLikeCnt(Integer.parseInt(jsonThread
                        .getString("disLikeCnt")));
                String url_image = m_Articles.getImgUrl();
                if (url_image.equals("")) {
                    m_Articles.setImage(null);
                } else {
                    m_Articles.setImage(LoadImage(url_image.replace("news-legacy.example", "news.example")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return m_Articles;
    }

    /**
     * Returns null for an empty URL, a non-200 response, an IOException or a stream that
     * BitmapFactory cannot decode; the stream is closed in finally once decoding is tried.
     */
    public static Bitmap LoadImage(String url) {
        Bitmap bitmap = null;
        try {
            if (!url.equals("")) {
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // Sample size 2 halves each dimension, so an 800x600 image comes back as 400x300,
                // a quarter of the pixels.
                bmOptions.inSampleSize = 2;
                InputStream in = OpenHttpConnection(url);

                if (in != null) {
                    try {
                        bitmap = BitmapFactory.decodeStream(in, null, bmOptions);
                    } finally {
                        in.close();
                    }
                }
            }
        } catch (IOException e1) {
        }
        return bitmap;
    }

    /**
     * A malformed URL or a failed openConnection throws IOException to the caller. Anything later,
     * including a non-HTTP URL failing the cast, is swallowed and null is returned, as it is for
     * any status other than 200.
     */
    public static InputStream OpenHttpConnection(String strURL) throws IOException {
        InputStream inputStream = null;
        URL url = new URL(strURL);
        URLConnection conn = url.openConnection();
        try {
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            httpConn.setRequestMethod("GET");
            httpConn.connect();
            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = httpConn.getInputStream();
            }
        } catch (Exception ex) {
        }
        return inputStream;
    }
}
