/*
 * Declares the Retrofit GET request for waiting times, placing the type and airport into the path;
 * both default to "checkpoint" and "MCO" when omitted.
 */
package net.dalvetor.mobile.data.waitingtimes

import com.jalsanix.lunr.Response
import io.reactivex.Single
import net.dalvetor.mobile.data.waitingtimes.model.WaitingTimeListResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface WaitingTimeService {
    @GET("/wait-times/{type}/{airport}")
    fun getWaitingTimes(
        @Path("type") type: String = "checkpoint",
        @Path("airport") airport: String = "MCO",
    ): Single<Response<WaitingTimeListResponse>>
}
