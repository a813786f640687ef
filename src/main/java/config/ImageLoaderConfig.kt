package config

import android.content.Context
import android.os.StatFs
import app.cache2.CacheConfig
import coil.ImageLoader
import coil.decode.Decoder
import coil.fetch.Fetcher
import coil.intercept.Interceptor
import coil.map.Mapper
import coil.request.DefaultRequestOptions
import java.io.File
import okhttp3.Cache
import okhttp3.Call
import okhttp3.OkHttpClient

/*
 * Maps the names that app/util2/AppUtils2.kt createConfig (a copy of Coil 2's
 * ImageLoader.Builder.build()) uses onto Coil 1.4, the Coil on the class path:
 * ConfigBuilder = the builder's state, ConfigBuilderInitializer = its default memory cache (kind 0)
 * and disk cache (kind 1), ProviderLists = ComponentRegistry, ConfigOptions = ImageLoaderOptions,
 * EmojiConfig = the image loader built from those parts.
 */

/** State of an image loader builder: the application context, request defaults and options. */
class ConfigBuilder(context: Context) {
    val context: Context = context.applicationContext
    val defaults: DefaultRequestOptions = DefaultRequestOptions()
    val options: ConfigOptions = ConfigOptions()
}

/** Loader options; Coil's defaults. */
class ConfigOptions(
    val addLastModifiedToFileCacheKey: Boolean = true,
    val networkObserverEnabled: Boolean = true,
)

/**
 * The builder's default caches: kind 0 the memory cache sizing ([CacheConfig]: 20 % of the app's
 * memory, 15 % on low-RAM devices); kind 1 the disk cache, "image_cache" in the cache directory,
 * 2 % of the disk between 10 MB and 250 MB.
 */
class ConfigBuilderInitializer(private val builder: ConfigBuilder, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> CacheConfig(builder.context)
        else -> {
            val directory = File(builder.context.cacheDir, "image_cache").apply { mkdirs() }
            val size = try {
                val stats = StatFs(directory.absolutePath)
                (0.02 * stats.blockCountLong * stats.blockSizeLong).toLong()
            } catch (e: Exception) {
                MIN_DISK_CACHE
            }
            Cache(directory, size.coerceIn(MIN_DISK_CACHE, MAX_DISK_CACHE))
        }
    }

    private companion object {
        const val MIN_DISK_CACHE = 10L * 1024 * 1024
        const val MAX_DISK_CACHE = 250L * 1024 * 1024
    }
}

/** The loader's components. Coil 1.4 has no keyers (fetchers give the cache keys), so those are kept unused. */
class ProviderLists(
    val interceptors: List<Interceptor>,
    val mappers: List<Pair<Mapper<Any, *>, Class<Any>>>,
    val keyers: List<Any>,
    val fetchers: List<Pair<Fetcher<Any>, Class<Any>>>,
    val decoders: List<Decoder>,
)

/**
 * The image loader built from a builder's parts. The memory cache sizing is read at once; the call
 * factory (given the disk cache when it is an OkHttpClient) is built on the first request.
 */
class EmojiConfig(
    context: Context,
    defaults: DefaultRequestOptions,
    memoryCache: Lazy<Any>,
    diskCache: Lazy<Any>,
    callFactory: Lazy<Call.Factory>,
    components: ProviderLists,
    options: ConfigOptions,
) : ImageLoader by buildLoader(context, defaults, memoryCache, diskCache, callFactory, components, options)

private fun buildLoader(
    context: Context,
    defaults: DefaultRequestOptions,
    memoryCache: Lazy<Any>,
    diskCache: Lazy<Any>,
    callFactory: Lazy<Call.Factory>,
    components: ProviderLists,
    options: ConfigOptions,
): ImageLoader = ImageLoader.Builder(context)
    .dispatcher(defaults.dispatcher)
    .transition(defaults.transition)
    .precision(defaults.precision)
    .bitmapConfig(defaults.bitmapConfig)
    .allowHardware(defaults.allowHardware)
    .allowRgb565(defaults.allowRgb565)
    .memoryCachePolicy(defaults.memoryCachePolicy)
    .diskCachePolicy(defaults.diskCachePolicy)
    .networkCachePolicy(defaults.networkCachePolicy)
    .availableMemoryPercentage((memoryCache.value as CacheConfig).sizeFraction)
    .callFactory {
        val factory = callFactory.value
        if (factory is OkHttpClient) factory.newBuilder().cache(diskCache.value as Cache).build() else factory
    }
    .componentRegistry {
        components.interceptors.forEach { add(it) }
        components.mappers.forEach { (mapper, type) -> add(mapper, type) }
        components.fetchers.forEach { (fetcher, type) -> add(fetcher, type) }
        components.decoders.forEach { add(it) }
    }
    .addLastModifiedToFileCacheKey(options.addLastModifiedToFileCacheKey)
    .networkObserverEnabled(options.networkObserverEnabled)
    .build()
