/*
 * Holds a drawable together with its image source, scale, optional transform and key, and
 * crossfade and preview flags, and returns the source through BaseRequest's getDataSource.
 * Equality and hashing cover all seven properties, so requests built from equal values are equal
 * and hash alike.
 */
package app.data

import android.graphics.drawable.Drawable
import app.cache2.CacheKey
import app.image.ImageScale

class LoadRequest(

    val drawable: Drawable,

    private val dataSource: ImageSource,

    val scale: ImageScale,

    val transform: CacheKey?,

    val key: String?,

    val crossfade: Boolean,

    val preview: Boolean,
) : BaseRequest() {

    override fun getDataSource(): ImageSource = dataSource

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is LoadRequest &&
            drawable == other.drawable &&
            dataSource == other.dataSource &&
            scale == other.scale &&
            transform == other.transform &&
            key == other.key &&
            crossfade == other.crossfade &&
            preview == other.preview
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + scale.hashCode()
        // A null transform or key adds 0, so it still hashes consistently with equals.
        result = 31 * result + (transform?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + crossfade.hashCode()
        result = 31 * result + preview.hashCode()
        return result
    }
}
