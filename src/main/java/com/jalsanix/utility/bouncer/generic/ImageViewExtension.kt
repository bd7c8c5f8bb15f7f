/*
 * Shows a BouncerImage in an ImageView by its variant: URLs load through Coil, and the other
 * variants use the view's own setters.
 */
package com.jalsanix.utility.bouncer.generic

import android.widget.ImageView

import coil.load

fun ImageView.setBouncerImage(image: BouncerImage) {
    when (image) {
        is BouncerImage.Url -> this.load(image.url)
        is BouncerImage.Bitmap -> setImageBitmap(image.bitmap)
        is BouncerImage.Drawable -> setImageDrawable(image.drawable)
        is BouncerImage.Provider -> {
            // The provider runs anew on every call, using the view's context.
            val drawable = image.provider(context)
            setImageDrawable(drawable)
        }
        is BouncerImage.Resource -> setImageResource(image.resId)
    }
}
