/*
 * Declares form-encoded POST calls to check, create and remove a news alert subscription for a
 * push endpoint. Each call returns an RxJava 1 Observable of the server Response. version,
 * client_version, type and platform have defaults in the first two calls but not in unsubscribe.
 */
package net.dalvetor.mobile.news.network

import com.jalsanix.lunr.Response

import net.dalvetor.mobile.notifications.model.SubscriptionData

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import rx.Observable

interface NewsNotificationService {

    /**
     * Returns the subscription state as SubscriptionData; with type news and platform fcm as
     * defaults, endpoint is the only required argument.
     */
    @FormUrlEncoded
    @POST("alertnotification/is_subscribed")
    fun isSubscribed(
        @Field("version") version: String = "140",
        @Field("client_version") clientVersion: String = "352.a.release",
        @Field("type") type: String = "news",
        @Field("endpoint") endpoint: String,
        @Field("platform") platform: String = "fcm"
    ): Observable<Response<SubscriptionData>>

    /**
     * Like isSubscribed, but language is also required, and the response body is typed Any rather
     * than a model.
     */
    @FormUrlEncoded
    @POST("alertnotification/subscribe")
    fun subscribe(
        @Field("version") version: String = "140",
        @Field("client_version") clientVersion: String = "352.a.release",
        @Field("type") type: String = "news",
        @Field("endpoint") endpoint: String,
        @Field("platform") platform: String = "fcm",
        @Field("language") language: String
    ): Observable<Response<Any>>

    /**
     * No field has a default here, so callers must pass all five values, including type and
     * platform.
     */
    @FormUrlEncoded
    @POST("alertnotification/unsubscribe")
    fun unsubscribe(
        @Field("version") version: String,
        @Field("client_version") clientVersion: String,
        @Field("type") type: String,
        @Field("endpoint") endpoint: String,
        @Field("platform") platform: String
    ): Observable<Response<Any>>

}
