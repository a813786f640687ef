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
) {
    /**
     * The call Java code makes for Kotlin's default arguments: bit n of [mask] set takes the
     * default of parameter n (0 dealKey, 1 info, 4 zoom, 5 staticZoom).
     */
    constructor(dealKey: String?, info: String?, latitude: Number, longitude: Number, mask: Int) : this(
        if (mask and 1 != 0) "" else dealKey!!,
        if (mask and 2 != 0) "" else info!!,
        latitude,
        longitude,
    )
}
