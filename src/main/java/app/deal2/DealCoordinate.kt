package app.deal2

/**
 * Latitude and longitude have no default and must always be given.
 */
data class DealCoordinate(
    val dealKey: String = "",
    val info:String = "",
    val latitude :Number,
    val longitude :Number,
    val zoom: Int = 8,
    val staticZoom: Int = 12
)
