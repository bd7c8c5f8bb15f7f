/*
 * Declares form-encoded POST calls to check, create and remove alert subscriptions for flights
 * named in flightIdList, for one push endpoint. Each call returns an RxJava 2 Observable of the
 * server Response. The paths begin with a slash, so Retrofit resolves them from the host root and
 * drops any path in the base URL. version, client_version and platform default to fixed values in
 * all three calls.
 */
package net.dalvetor.mobile.notifications.network

import com.jalsanix.lunr.Response

import io.reactivex.Observable

import net.dalvetor.mobile.notifications.model.SubscriptionData

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FlightNotificationService {

    /**
     * Returns SubscriptionData; flightIdList and endpoint have no defaults.
     */
    @FormUrlEncoded
    @POST("/flightnotification/is_subscribed")
    fun isSubscribed(
        @Field("version") version: String = "140",
        @Field("client_version") clientVersion: String = "352.a.release",
        @Field("flight_id_list") flightIdList: String,
        @Field("endpoint") endpoint: String,
        @Field("platform") platform: String = "fcm"
    ): Observable<Response<SubscriptionData>>

    /**
     * Same fields as isSubscribed plus a required language; the response body is typed Any.
     */
    @FormUrlEncoded
    @POST("/flightnotification/subscribe")
    fun subscribe(
        @Field("version") version: String = "140",
        @Field("client_version") clientVersion: String = "352.a.release",
        @Field("flight_id_list") flightIdList: String,
        @Field("endpoint") endpoint: String,
        @Field("platform") platform: String = "fcm",
        @Field("language") language: String
    ): Observable<Response<Any>>

    /**
     * Uses the same required fields as isSubscribed; the response body is typed Any.
     */
    @FormUrlEncoded
    @POST("/flightnotification/unsubscribe")
    fun unsubscribe(
        @Field("version") version: String = "140",
        @Field("client_version") clientVersion: String = "352.a.release",
        @Field("flight_id_list") flightIdList: String,
        @Field("endpoint") endpoint: String,
        @Field("platform") platform: String = "fcm"
    ): Observable<Response<Any>>

}
