package app.dealdetail.ui

/**
 * The static map image of a deal's location. Its host and key are settings, the system properties
 * `app.mapsUrl` (default Google's Static Maps API) and `app.mapsKey`; the tree holds no key, and
 * without one no map image is requested.
 */
object StaticMap {
    fun url(latitude: Number, longitude: Number, size: String): String {
        val key = System.getProperty("app.mapsKey") ?: ""
        if (key.isEmpty()) return ""
        val host = System.getProperty("app.mapsUrl") ?: "https://maps.googleapis.com/"
        return "${host}maps/api/staticmap?center=$latitude,$longitude&zoom=14&size=$size&key=$key"
    }
}
