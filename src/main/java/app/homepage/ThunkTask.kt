/*
 * Runs one of several unrelated operations on a captured payload when invoked; kind chooses the
 * operation and the type that payload is cast to. A payload of the wrong type for its kind fails
 * with ClassCastException. Kind 9 ignores the payload, and any kind outside 0 to 11, negatives
 * included, falls to the ListHolder branch. Operations with no result return Unit explicitly, so
 * invoke always yields a value. Kind 11 decodes an image stream into a drawable in two passes over
 * one buffered source: it first reads bounds and EXIF, then decodes the pixels with sampling,
 * density scaling and orientation correction.
 */
package app.homepage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import app.renrovo.NavGraphBuilder
import app.deallist.model.DealListData
import app.deallist.model.SearchDealOptions
import app.deals.CartState
import app.home.HomeViewModel
import app.list.ListHolder
import app.search.CityCatalog
import app.search.DealSearch
import app.session.SessionSource
import app.util2.AppUtils
import app.viewmodel.RefreshableViewModel
import image.decode.BitmapDecoder
import image.decode.DecodePaints
import image.decode.ExifData
import image.decode.ExifMimeTypes
import image.decode.ExifPolicy
import image.decode.ResourceMetadata
import image.loader.LazyComponents
import image.source.ExceptionCatchingSource
import androidx.exifinterface.media.ExifInterface
import coil.decode.DecodeResult
import coil.size.OriginalSize
import coil.size.PixelSize
import coil.size.Scale
import okio.buffer
import job.WorkerJob
import serial.build.DescriptorBuilders
import serial.core.PolymorphicTypeSerializer
import serial.descriptor.ContextualDescriptor
import serial.descriptor.Descriptor
import serial.descriptor.DescriptorImpl
import serial.descriptor.OpenPolymorphicKind
import serialization.support.DescriptorSupport
import state.RequestState
import kotlin.math.roundToInt

/**
 * Deferred piece of work on [payload]; [kind] selects what is done.
 */
class ThunkTask(val payload: Any?, val kind: Int) : kotlin.jvm.functions.Function0<Any?> {
    override operator fun invoke(): Any? {
        val p = payload
        return when (kind) {
            0 -> (p as Map<*, *>).size
            1 -> { (p as WorkerJob).finish(); Unit }
            2 -> (p as SessionSource).current()
            // The captured value is handed back as is.
            3 -> p
            4 -> {
                val serializer = p as PolymorphicTypeSerializer
                // Builds an open-polymorphic descriptor with no type parameter descriptors and
                // passes NavGraphBuilder(serializer, 7) as the builder argument. The result is
                // then wrapped with the serializer's baseClass.
                val descriptor = DescriptorBuilders.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    OpenPolymorphicKind,
                    arrayOf<Descriptor>(),
                    NavGraphBuilder(serializer, 7)
                )
                ContextualDescriptor(descriptor, serializer.baseClass)
            }
            5 -> {
                val descriptor = p as DescriptorImpl
                // The hash combines the descriptor with its own typeParameterDescriptors.
                DescriptorSupport.hashCodeOf(descriptor, descriptor.typeParameterDescriptors)
            }
            6 -> {
                (p as RefreshableViewModel).refresh()
                Unit
            }
            7 -> {
                val viewModel = p as HomeViewModel
                val stateHolder = viewModel.stateHolder
                // Reset the request state atomically, then reload.
                while (true) {
                    val old = stateHolder.value
                    val newState = old.copy(request = RequestState())
                    if (stateHolder.compareAndSet(old, newState)) break
                }
                viewModel.reload()
                Unit
            }
            8 -> {
                val cartState = p as CartState
                val currentCities = CityCatalog.cities
                val defaultCity = currentCities.firstOrNull { it.kind == 1 }
                val firstCity = currentCities.getOrNull(0)
                // The place is the first city with kind 1, otherwise the first city in the list,
                // or null when CityCatalog.cities is empty.
                val selectedPlace = defaultCity ?: firstCity
                // Null request data gives an empty originalItems. Non-null data of any other type
                // fails the cast.
                val filterItems = (cartState.request.data as DealListData?)?.items
                val originalItems = filterItems ?: emptyList()
                val query = cartState.query
                // Searching starts at three characters.
                if (query.isNotEmpty() && query.length >= 3) {
                    val items = (cartState.request.data as DealListData?)?.allItems ?: emptyList()
                    val searchOptions = SearchDealOptions(
                        query = query,
                        location = selectedPlace
                    )
                    DealSearch.filterDeals(originalItems, items, searchOptions)
                } else {
                    originalItems
                }
            }
            9 -> AppUtils.getDrawableById(100)
            10 -> (p as LazyComponents).instance.value
            11 -> {
                val options = BitmapFactory.Options()
                val decoder = p as BitmapDecoder
                val decodeSource = decoder.source
                val catchingSource = ExceptionCatchingSource(decodeSource.source())
                val bufferedSource = catchingSource.buffer()

                // First pass only reads the image bounds and mime type.
                options.inJustDecodeBounds = true
                // peek() reads ahead without consuming bufferedSource, so the EXIF read and the
                // final decode still start at the first byte. This pass fills outWidth, outHeight,
                // outMimeType and outConfig.
                BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
                // Read errors recorded by catchingSource are rethrown after each pass, so a failed
                // read surfaces as its own exception rather than only as a bad decode.
                catchingSource.exception?.let { throw it }
                options.inJustDecodeBounds = false

                val outMimeType = options.outMimeType
                // RESPECT_PERFORMANCE reads EXIF only for mime types in ExifMimeTypes.supported,
                // and never when the mime type is unknown. IGNORE never reads EXIF, and
                // RESPECT_ALL always does.
                val readExif = when (decoder.exifPolicy) {
                    ExifPolicy.RESPECT_PERFORMANCE -> outMimeType != null && ExifMimeTypes.supported.contains(outMimeType)
                    ExifPolicy.IGNORE -> false
                    ExifPolicy.RESPECT_ALL -> true
                }
                val exifData = if (readExif) {
                    val exif = ExifInterface(bufferedSource.peek().inputStream())
                    val flipAttribute = exif.getAttribute("Orientation")
                    // A missing or non-numeric Orientation value counts as 1, which gives neither
                    // a flip nor a rotation.
                    val flipOrientation = if (flipAttribute != null) {
                        try {
                            flipAttribute.toInt()
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // Values 2, 4, 5 and 7 mark the image as flipped. Combined with the mapping
                    // below, 7 means flipped and turned 90 degrees, and 4 means flipped and turned
                    // 180 degrees.
                    val isFlipped = flipOrientation == 2 || flipOrientation == 7 || flipOrientation == 4 || flipOrientation == 5
                    val rotationAttribute = exif.getAttribute("Orientation")
                    val rotationOrientation = if (rotationAttribute != null) {
                        try {
                            rotationAttribute.toInt()
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    val rotationDegrees = when (rotationOrientation) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifData(isFlipped, rotationDegrees)
                } else {
                    ExifData.NONE
                }
                catchingSource.exception?.let { throw it }

                options.inMutable = false
                val decodeOptions = decoder.options
                val colorSpace = decodeOptions.colorSpace
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = decodeOptions.premultipliedAlpha
                val rotationDegrees = exifData.rotationDegrees
                var config = decodeOptions.config
                val isFlipped = exifData.isFlipped
                // Transforming needs a software bitmap.
                if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // This check runs after the software override above, so a flipped or rotated JPEG
                // can still end up as RGB_565 when allowRgb565 is set. Other mime types keep
                // ARGB_8888.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                // If the first pass reports RGBA_F16, that config is kept unless HARDWARE was
                // chosen. Otherwise the config chosen above is used, which may be null.
                options.inPreferredConfig =
                    if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config

                val metadata = decodeSource.metadata()
                val context = decodeOptions.context
                val size = decodeOptions.size
                // Resource images requested at original size are not sampled. Instead they are
                // scaled from the resource's density to the screen's densityDpi.
                if (metadata is ResourceMetadata && size == OriginalSize) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else if (options.outWidth > 0 && options.outHeight > 0) {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    // For 90 and 270 degree turns, width and height are swapped, so the sample
                    // size is measured against the image as it will look after rotation.
                    val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                    val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                    val scale = decodeOptions.scale
                    val dstWidth = if (size == OriginalSize) srcWidth else (size as PixelSize).width
                    val dstHeight = if (size == OriginalSize) srcHeight else (size as PixelSize).height
                    // Example: for a 4000x3000 source and a 1000x1000 PixelSize, widthSampleSize
                    // is highestOneBit(4) = 4 and heightSampleSize is highestOneBit(3) = 2. FILL
                    // therefore picks 2 and FIT picks 4. A source smaller than the target gives 0,
                    // which coerceAtLeast raises to 1.
                    val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                    val sampleSize = when (scale) {
                        Scale.FILL -> Math.min(widthSampleSize, heightSampleSize)
                        Scale.FIT -> Math.max(widthSampleSize, heightSampleSize)
                    }
                    options.inSampleSize = sampleSize.coerceAtLeast(1)
                    val inSampleSize = options.inSampleSize.toDouble()
                    // Continuing the example with sample size 2, the sampled image is 2000x1500,
                    // so widthPercent is 0.5 and heightPercent is about 0.667, and FILL takes
                    // 0.667. FIT, with sample size 4, sees 1000x750, takes min(1.0, 1.333) = 1.0
                    // and needs no scaling.
                    val widthPercent = dstWidth / (srcWidth / inSampleSize)
                    val heightPercent = dstHeight / (srcHeight / inSampleSize)
                    var scaleFactor = when (scale) {
                        Scale.FILL -> Math.max(widthPercent, heightPercent)
                        Scale.FIT -> Math.min(widthPercent, heightPercent)
                    }
                    // With allowInexactSize, the factor is capped at 1.0, so the image is never
                    // scaled up.
                    if (decodeOptions.allowInexactSize) {
                        scaleFactor = scaleFactor.coerceAtMost(1.0)
                    }
                    options.inScaled = scaleFactor != 1.0
                    if (options.inScaled) {
                        if (scaleFactor > 1.0) {
                            // BitmapFactory scales by inTargetDensity / inDensity. This pair
                            // expresses scaleFactor as that ratio, with Int.MAX_VALUE on the
                            // larger side to keep rounding error small. For 0.667, the target
                            // density is about two thirds of Int.MAX_VALUE.
                            options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                        }
                    }
                } else {
                    // Unknown bounds, meaning a width or height that is not positive, fall back to
                    // a full-size decode with no scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // use closes bufferedSource, and with it catchingSource, once the second pass
                // returns or throws.
                val decodedBitmap = bufferedSource.use {
                    BitmapFactory.decodeStream(bufferedSource.inputStream(), null, options)
                }
                catchingSource.exception?.let { throw it }
                // A null result fails with IllegalStateException and this message, but only after
                // any read error has already been rethrown.
                var bitmap: Bitmap = checkNotNull(decodedBitmap) {
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                }
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Apply the EXIF flip and rotation.
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        // The flip is a horizontal mirror about the center, applied before the
                        // rotation, which also turns about the center.
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    // mapRect replaces rect with the bounds of the transformed image. For example,
                    // a 400x300 bitmap turned 90 degrees about (200, 150) maps to left 50 and top
                    // -50, so translating by (-50, 50) places it at the origin of a 300x400
                    // output.
                    matrix.mapRect(rect)
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    // The output swaps width and height only for 90 and 270 degree turns. A null
                    // bitmap config falls back to ARGB_8888.
                    val outputBitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(outputBitmap).drawBitmap(bitmap, matrix, DecodePaints.paint)
                    // The decoded bitmap is recycled once it has been drawn, so only outputBitmap
                    // stays in use.
                    bitmap.recycle()
                    bitmap = outputBitmap
                }

                val drawable = BitmapDrawable(context.resources, bitmap)
                // The second argument is true whenever inSampleSize is above 1 or inScaled was
                // turned on, and that includes every resource decoded at original size.
                DecodeResult(drawable, options.inSampleSize > 1 || options.inScaled)
            }
            else -> (p as ListHolder).entries.size
        }
    }
}
