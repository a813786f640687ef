/*
 * Converts one input into a form a loader can fetch, with the conversion chosen by the type fixed
 * at construction. Each branch casts data to the type it expects, so a mismatched input throws
 * ClassCastException. Files, resource ids and named resource URIs may instead come back null when
 * they do not resolve.
 */
package app.mapping

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import app.data.RenderContext
import app.util.BitmapDefaults
import okhttp3.HttpUrl
import java.io.File
import java.nio.ByteBuffer

/**
 * Maps a data model to a fetchable object; [type] selects the mapping.
 */
class ModelMapper(val type: Int) {
    fun map(
        data: Any,
        renderContext: RenderContext
    ): Any? {
        // Type 3 accepts any Number and truncates it to Int; any type outside 0 to 4 treats data
        // as a String.
        return when (type) {
            // ByteArray
            0 -> ByteBuffer.wrap(data as ByteArray)

            // File uris
            1 -> uri(data as Uri)

            // HttpUrls
            2 -> (data as HttpUrl).toString()

            // Int (resource ids)
            3 -> resourceUri((data as Number).toInt(), renderContext.context)

            // android.resource uris with a type and a name
            4 -> resourceNameUri(data as Uri, renderContext.context)

            // Strings
            else -> Uri.parse(data as String)
        }
    }

    /**
     * Map [data] to a [File], or null when it is an asset or not an absolute file path.
     */
    private fun uri(
        data: Uri
    ): File? {
        var file: File? = null
        if (!BitmapDefaults.isAndroidAsset(data)) {
            val scheme = data.scheme
            if (scheme == null || scheme == "file") {
                val path = data.path
                if ((path ?: "").startsWith('/') && data.pathSegments.firstOrNull() != null) {
                    if (data.scheme == "file") {
                        val filePath = data.path
                        if (filePath != null) {
                            file = File(filePath)
                        }
                    } else {
                        // A schemeless URI such as /data/x.jpg prints back as its path, so the
                        // whole string becomes the file.
                        file = File(data.toString())
                    }
                }
            }
        }
        return file
    }

    /**
     * Resolve <scheme>://<package>/<type>/<name> to <scheme>://<package>/<resId>.
     */
    private fun resourceNameUri(
        data: Uri,
        context: Context
    ): Uri? {
        if (data.scheme == "android.resource") {
            val authority = data.authority
            if (authority != null && !authority.isBlank() && data.pathSegments.size == 2) {
                val packageName = data.authority ?: ""
                val resources = context.packageManager.getResourcesForApplication(packageName)
                val pathSegments = data.pathSegments
                val resType = pathSegments[0]
                val resId = resources.getIdentifier(pathSegments[1], resType, packageName)
                // getIdentifier returns 0 for an unknown name, which becomes an
                // IllegalStateException here.
                check(resId != 0) { "Invalid android.resource URI: $data" }
                return Uri.parse("android.resource://$packageName/$resId")
            }
        }
        return null
    }


    private fun resourceUri(
        data: Int,
        context: Context
    ): Any? {
        if (!data.isValidResId(context)) return null
        return Uri.parse("android.resource://${context.packageName}/$data")
    }

    private fun Int.isValidResId(context: Context): Boolean {
        return try {
            // An id that getResourceEntryName cannot find throws NotFoundException, so the id
            // counts as invalid and resourceUri returns null.
            context.resources.getResourceEntryName(this) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
