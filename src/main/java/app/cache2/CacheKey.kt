/*
 * Defines an image cache key made of an identifier string and a string metadata map, compared by
 * value and passed through a Parcel. writeToParcel and CREATOR must agree on field order: the key,
 * the entry count, then each key and value in turn.
 */
package app.cache2

import android.os.Parcel
import android.os.Parcelable

/** The cache key for images. */
class CacheKey(
    /** The string that identifies this image. */
    @JvmField val key: String,

    /** Extra metadata for this [key]. */
    @JvmField val extras: Map<String, String>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        // Writing the size before the pairs tells CREATOR how many strings to read back.
        parcel.writeInt(extras.size)
        for ((k, v) in extras.entries) {
            parcel.writeString(k)
            parcel.writeString(v)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CacheKey) {
            return key == other.key && extras == other.extras
        }
        return false
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CacheKey> = object : Parcelable.Creator<CacheKey> {
            override fun createFromParcel(parcel: Parcel): CacheKey {
                // With 2 extras the reader takes the key, the count 2, then 4 strings as two
                // pairs.
                return CacheKey(parcel.readString()!!, buildMap { repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readString()!!) } })
            }

            override fun newArray(size: Int): Array<CacheKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
