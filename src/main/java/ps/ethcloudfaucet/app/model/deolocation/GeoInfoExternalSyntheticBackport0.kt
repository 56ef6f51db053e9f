/*
 * Declares an empty class with no fields, methods or behavior.
 */
package ps.ethcloudfaucet.app.model.deolocation

class `GeoInfo$$ExternalSyntheticBackport0`
