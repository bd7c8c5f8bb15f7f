package net.dalvetor.mobile.generic.media

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.g_2
import com.bumptech.glide.load.DecodeFormat
import w1.a_2

/**
 * Glide configuration hook for the app's image loading.
 */
class MCOGlideModule : a_2 {

    override fun a(context: Context, builder: g_2) {
        // Prefer ARGB_8888 decoding: four bytes per pixel, more memory than lower-quality formats.
        builder
            .b(DecodeFormat.PREFER_ARGB_8888)
    }

    override fun b(context: Context, glide: Glide) {

    }
}
