package app.imagecache

import app.data.RenderContext

/** Gives the memory-cache key of an image model under the options it is loaded with. */
interface CacheKeyFactory {
    fun cacheKey(model: Any, renderContext: RenderContext): String
}
