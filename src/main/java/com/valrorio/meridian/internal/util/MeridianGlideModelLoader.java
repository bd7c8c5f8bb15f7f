package com.valrorio.meridian.internal.util;

import android.net.Uri;

import com.valrorio.meridian.util.Strings;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;

public class MeridianGlideModelLoader extends BaseGlideUrlLoader<String> {
    /**
     * Claims every string model, so null, empty or host-less strings reach getUrl and yield a null
     * URL there.
     */
    @Override public boolean handles(String url) { return true; }

    private MeridianGlideModelLoader(final ModelLoader<GlideUrl, InputStream> concreteLoader, ModelCache<String, GlideUrl> modelCache) {
        super(concreteLoader, modelCache);
    }

    @Override protected String getUrl(String model, int width, int height, Options options) {
        if (Strings.isNullOrEmpty(model)) return null;
        Uri uri = Uri.parse(model);
        if (uri.getHost() == null) return null;
        // Hosts that serve resizable images get a size suffix
        if (uri.getHost().contains("googleusercontent") || uri.getHost().contains("imagehost.example")) {
            // The size suffix uses the larger requested side: a 300 by 200 request gives model +
            // "=s300", then the scheme is upgraded.
            return Misc.getHttpsUrl(model + "=s" + Math.max(width, height));
        }
        else {
            return Misc.getHttpsUrl(model);
        }
    }


    public static class Factory implements ModelLoaderFactory<String, InputStream> {
        /**
         * One cache per factory, shared by every loader that build creates.
         */
        private final ModelCache<String, GlideUrl> cache = new ModelCache(500L);

        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            ModelLoader<GlideUrl, InputStream> urlLoader = multiFactory.build(GlideUrl.class, InputStream.class);
            return new MeridianGlideModelLoader(urlLoader, cache);
        }

        @Override
        public void teardown() {

        }
    }
}
