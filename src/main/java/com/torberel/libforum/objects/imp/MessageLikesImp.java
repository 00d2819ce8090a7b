/*
 * Posts one message like to the forum web service and returns the parsed JsonResponse. The request
 * time, taken to the hour as yyyyMMddHH, and the MD5 app key derived from it are placed into the
 * URL template. The MessageLikes object supplies the request body itself.
 */
package com.torberel.libforum.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonResponse;
import com.torberel.libforum.config.ForumServiceConfig;
import com.torberel.libforum.objects.base.MessageLikes;
import com.torberel.libutility.DateTimeUtility;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import org.json.JSONObject;

public class MessageLikesImp {
    public static JsonResponse MessageLikesPost(
            Context context,
            String hostDomain,
            MessageLikes mMessageLikes) {
        JsonResponse result = new JsonResponse();
        if(StringUtility.isBlank(hostDomain))
            hostDomain = ForumServiceConfig.defaultHostDomain;
        hostDomain = hostDomain + ForumServiceConfig.serviceName;
        hostDomain = !hostDomain.startsWith("http") ? "http://" + hostDomain : hostDomain;
        // The time is taken only to the hour, so the key computed from it is the same for every
        // post within that hour.
        String currentDateTime = DateTimeUtility.getCurrentDateTimeString("yyyyMMddHH");
        String appkey = StringUtility.MD5Hash(ForumServiceConfig.serviceUserName + ForumServiceConfig.servicePassword + currentDateTime);
        String url = hostDomain + ForumServiceConfig.messageLikesPostUriTemplate
                .replace("{RequestTime}", currentDateTime)
                .replace("{AppKey}", appkey);
        if (ForumServiceConfig.logServiceUrl)
            Log.i("messageLikesPost_Url", url);
        try {
            // Strips dashes from the caller's like time in place, so the passed object is changed.
            // A null like time throws here and the default response is returned.
            mMessageLikes.setLikeTime(mMessageLikes.getLikeTime().replace("-", ""));
            if (ForumServiceConfig.logServiceUrl)
                Log.i("messageLikesPost_Body", mMessageLikes.buildJsonRequestBare());
            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mMessageLikes.buildJsonRequestBare());
            if (json != null) {
                // When the service returns null, result stays as freshly constructed.
                result.parseJsonResponse(json);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
