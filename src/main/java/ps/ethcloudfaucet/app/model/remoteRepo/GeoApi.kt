/*
 * Retrofit call that fetches the caller's geolocation info, with the API key sent as a query.
 */
package ps.ethcloudfaucet.app.model.remoteRepo

import ps.ethcloudfaucet.app.model.deolocation.GeoInfo

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface GeoApi {

    @GET("/json/")
    fun getUserGeo(@Query("apikey") apiKey: String
    ) : Call<GeoInfo>

}
