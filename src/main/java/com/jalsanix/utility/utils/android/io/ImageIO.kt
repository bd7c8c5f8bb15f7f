/*
 * Turns an image source into compressed bytes no wider than a given width, keeping its EXIF
 * orientation. loadCompressedImage opens the source three times. The first read gets the
 * orientation tag, the second reads only the bounds to choose a power-of-two sample size, and the
 * third decodes the subsampled bitmap. That bitmap is rotated or mirrored and scaled to the exact
 * width in one matrix pass, then compressed. Both bitmaps are recycled afterwards, also on
 * failure.
 */
package com.jalsanix.utility.utils.android.io

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Contains utilities to compress images
 */
object ImageIO {
    private const val TransformRotateDegrees90 = 90f
    private const val TransformRotateDegrees180 = 180f
    private const val TransformRotateDegrees270 = 270f
    private const val TransformScaleNone = 1f
    /**
     * Orientations whose matrix starts with a horizontal mirror, to which
     * getExifOrientationTransform then adds a rotation: FLIP_VERTICAL becomes mirror plus 180°,
     * TRANSPOSE mirror plus 270° and TRANSVERSE mirror plus 90°.
     */
    private val TransformShouldFlipHorizontal = listOf(
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL,
        ExifInterface.ORIENTATION_FLIP_VERTICAL,
        ExifInterface.ORIENTATION_TRANSPOSE,
        ExifInterface.ORIENTATION_TRANSVERSE,
    )
    /**
     * Scale pair (-1, 1), which negates x and keeps y, mirroring left to right.
     */
    private val TransformScaleFlipHorizontal = TransformScaleNone.let { -it to it }

    /**
     * openFile must return a fresh stream on every call, because each of the three reads consumes
     * and closes its own stream. Throws IOException when reading the bounds, decoding the pixels
     * or compressing fails.
     */
    fun loadCompressedImage(
        maxWidth: Int,
        compressFormat: Bitmap.CompressFormat,
        compressQuality: Int,
        openFile: () -> InputStream,
    ): ByteArray {
        var bitmap: Bitmap? = null
        var finalBitmap: Bitmap? = null
        try {
            val exifOrientation = openFile().use { it.getExifOrientation() }
            val inSampleSize = openFile().use { it.getImageInSampleSize(exifOrientation, maxWidth) }
            bitmap = openFile().use { it.decodeBitmapStream(inSampleSize) }
            finalBitmap = bitmap.applyExifOrientationAndDownscale(exifOrientation, maxWidth)
            return finalBitmap.compressBitmap(compressFormat, compressQuality)
        } finally {
            bitmap?.recycle()
            finalBitmap?.recycle()
        }
    }

    /**
     * Reads the inputstream to get the ExifOrientation attribute for the image.
     */
    private fun InputStream.getExifOrientation(): Int = ExifInterface(this)
        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

    /**
     * Reads the size for an given inputstream and caclulates the inSampleSize factor based on an desired width.
     * This method uses [BitmapFactory.decodeStream] with [BitmapFactory.Options.inJustDecodeBounds] set to true,
     * meaning the input will only be inputstream will only be read, not decoded into an actual bitmap.
     * The optionsj results will contain the size of the image.
     */
    private fun InputStream.getImageInSampleSize(exifOrientationAttribute: Int, desiredWidth: Int): Int {
        val decodeOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeStream(this, null, decodeOptions)
        val width = decodeOptions.outWidth
        val height = decodeOptions.outHeight
        // BitmapFactory reports -1 for both sizes when it cannot parse the image header.
        if (width == -1 || height == -1) {
            throw IOException("Unable to decode image size")
        }
        var inSampleSize = 1

        val exifWidth = width.getExifOrientationWidth(height, exifOrientationAttribute)
        // Doubles the sample size while the decoded width would still reach desiredWidth. Example:
        // exifWidth 4000 and desiredWidth 1000 give 2000/1 and 2000/2 passing, then 2000/4 = 500
        // failing, so 4 is returned and the bitmap decodes 1000 wide.
        if (exifWidth > desiredWidth) {
            @Suppress("LoopWithTooManyJumpStatements")
            while ((exifWidth / 2) / inSampleSize >= desiredWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Returns the width of the bitmap image for the given [exifOrientation].
     */
    private fun Int.getExifOrientationWidth(height: Int, exifOrientation: Int): Int = when (exifOrientation) {
        // These orientations include a quarter turn, so the displayed width is the stored height.
        ExifInterface.ORIENTATION_TRANSPOSE,
        ExifInterface.ORIENTATION_ROTATE_90,
        ExifInterface.ORIENTATION_TRANSVERSE,
        ExifInterface.ORIENTATION_ROTATE_270,
        -> height
        else -> this
    }

    private fun InputStream.decodeBitmapStream(inSampleSize: Int): Bitmap {
        val decodeOptions = BitmapFactory.Options().apply {
            this.inSampleSize = inSampleSize
        }
        return BitmapFactory.decodeStream(this, null, decodeOptions) ?: throw IOException("Unable to decode image")
    }

    /**
     * Applies the [exifOrientation] attribute and downscales the image to [desiredWidth] (if needed)
     */
    private fun Bitmap.applyExifOrientationAndDownscale(exifOrientation: Int, desiredWidth: Int): Bitmap {
        val exifWidth = width.getExifOrientationWidth(height, exifOrientation)
        val transform = exifOrientation.getExifOrientationTransform()

        // The image is only ever shrunk, so a narrower image keeps scale 1. Example: 1500 wide
        // after orientation with desiredWidth 1000 gives scale 0.667.
        val shouldScale = exifWidth > desiredWidth

        val scale = if (shouldScale) {
            desiredWidth.toFloat() / exifWidth
        } else {
            TransformScaleNone
        }
        transform.postScale(scale, scale)

        // The matrix is applied to the whole source, and filter true smooths the scaled pixels.
        return Bitmap.createBitmap(this, 0, 0, width, height, transform, true)
    }

    /**
     * Returns the [Matrix] transformation for this exif orientation attribute
     */
    private fun Int.getExifOrientationTransform(): Matrix {
        val transform = Matrix()
        // The mirror is posted before the rotation, so it is applied first. Orientations not
        // listed, such as NORMAL or UNDEFINED, leave the identity matrix.
        if (this in TransformShouldFlipHorizontal) {
            transform.postScale(TransformScaleFlipHorizontal.first, TransformScaleFlipHorizontal.second)
        }
        when (this) {
            ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> transform.postRotate(TransformRotateDegrees180)
            ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_ROTATE_270 -> transform.postRotate(TransformRotateDegrees270)
            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSVERSE -> transform.postRotate(TransformRotateDegrees90)
        }
        return transform
    }

    /**
     * The return exits from inside the inline use block, and a false result from compress becomes
     * an IOException.
     */
    private fun Bitmap.compressBitmap(compressFormat: Bitmap.CompressFormat, quality: Int): ByteArray =
        ByteArrayOutputStream().use { outputStream ->
            if (!compress(compressFormat, quality, outputStream)) {
                throw IOException("Unable to compress image")
            }
            return outputStream.toByteArray()
        }
}
