package com.valrorio.meridian.internal.util;

import android.net.Uri;

import com.valrorio.meridian.util.Strings;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

import m1.d_2;
import m1.k_2;

public class MeridianGlideModelLoader extends BaseGlideUrlLoader<String> {
    /**
     * Claims every string model, so null, empty or host-less strings reach getUrl and yield a null
     * URL there.
     */
    @Override public boolean handles(String url) { return true; }

    private MeridianGlideModelLoader(final ModelLoader<d_2, InputStream> concreteLoader, k_2<String, d_2> modelCache) {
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
        private final k_2<String, d_2> cache = new k_2(500L);

        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            ModelLoader<d_2, InputStream> urlLoader = multiFactory.build(d_2.class, InputStream.class);
            return new MeridianGlideModelLoader(urlLoader, cache);
        }

        @Override
        public void teardown() {

        }
    }
}
