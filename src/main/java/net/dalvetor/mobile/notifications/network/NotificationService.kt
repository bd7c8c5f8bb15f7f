/*
 * Declares a single form-encoded POST that sends oldEndpoint and newEndpoint for one platform,
 * with fcm as the default, and returns an RxJava 1 Observable of the Response.
 */
package net.dalvetor.mobile.notifications.network

import com.jalsanix.lunr.Response

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import rx.Observable

interface NotificationService {

    /**
     * The leading slash resolves this path from the host root.
     */
    @FormUrlEncoded
    @POST("/notification/update_endpoint")
    fun updateToken(
        @Field("version") version: String = "140",
        @Field("client_version") clientVersion: String = "352.a.release",
        @Field("old_endpoint") oldEndpoint: String,
        @Field("new_endpoint") newEndpoint: String,
        @Field("platform") platform: String = "fcm"
    ): Observable<Response<Any>>

}
