/*
 * Holds geolocation details for one IP address as immutable values, with equality and copy
 * generated by the data class.
 */
package ps.ethcloudfaucet.app.model.deolocation

data class GeoInfo(
    val city: String,
    val country_code: String,
    val country_name: String,
    val ip: String,
    val latitude: Double,
    val longitude: Double,
    val metro_code: Int,
    val region_code: String,
    val region_name: String,
    val time_zone: String,
    val zip_code: String
)
