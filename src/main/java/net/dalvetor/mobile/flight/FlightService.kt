/*
 * Declares two form-encoded POST calls, one for the full flight list and one for details of chosen
 * flights, each returning an RxJava 2 Observable of a Response that wraps FlightList or
 * FlightInfo.
 */
package net.dalvetor.mobile.flight

import com.jalsanix.lunr.Response

import io.reactivex.Observable

import net.dalvetor.mobile.flight.model.FlightInfo
import net.dalvetor.mobile.flight.model.FlightList

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FlightService {

    /**
     * Every field has a default, so a call with no arguments sends version, client_version and
     * arrivals 2.
     */
    @FormUrlEncoded
    @POST("flights/get")
    fun getAllFlights(
        @Field("version") version: String = "140",
        @Field("client_version") clientVersion: String = "352.a.release",
        @Field("arrivals") arrivals: Int = 2
    ): Observable<Response<FlightList>>


    /**
     * flightIdList has no default and is sent as one string form field.
     */
    @FormUrlEncoded
    @POST("flights/info")
    fun getFlightInfo(
        @Field("version") version: String = "140",
        @Field("client_version") clientVersion: String = "352.a.release",
        @Field("flight_id_list") flightIdList: String
    ): Observable<Response<FlightInfo>>

}
