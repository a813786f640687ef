package scaling

/** Maps the scale mode of app/util2/AppUtils3.kt scaleFactor (FILL, FIT) to Coil's [coil.size.Scale]. */
typealias ScaleType = coil.size.Scale
