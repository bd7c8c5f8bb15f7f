/*
 * Sets ARGB_8888 as the default decode format for every Glide request, which uses 4 bytes per
 * pixel. registerComponents leaves the registry unchanged.
 */
package net.dalvetor.mobile.generic.media

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.GlideModule
import com.bumptech.glide.request.RequestOptions

/**
 * Glide configuration hook for the app's image loading (named in the manifest's meta-data).
 */
class MCOGlideModule : GlideModule {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder
            .setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {

    }
}
