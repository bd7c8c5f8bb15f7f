package com.jalsanix.utility.bouncer.generic

import android.content.Context
import androidx.annotation.DrawableRes

/**
 * Image source accepted by Bouncer.
 *
 * Remote URLs are loaded with Coil; the other variants are set directly on the view.
 */
sealed interface BouncerImage {

    /** Image loaded from a remote URL (supported by Coil). */
    data class Url(val url: String) : BouncerImage

    /** Image from a drawable resource. */
    data class Resource(@DrawableRes val resId: Int) : BouncerImage

    /** Image already loaded as a drawable. */
    data class Drawable(val drawable: android.graphics.drawable.Drawable) : BouncerImage

    /** Image from a bitmap. */
    data class Bitmap(val bitmap: android.graphics.Bitmap) : BouncerImage

    /**
     * Dynamic image provider.
     *
     * Use this to build a drawable based on runtime conditions
     * (e.g. app state, user flags). The drawable is retrieved lazily
     * at the time the image is needed.
     *
     * Example:
     * ```kotlin
     * val image = BouncerImage.Provider { context ->
     *     if (isBouncerPaused) context.getDrawable(R.drawable.bouncer_loading)
     *     else context.getDrawable(R.drawable.bouncer)
     * }
     * ```
     */
    data class Provider(
        val provider: (Context) -> android.graphics.drawable.Drawable
    ) : BouncerImage
}
