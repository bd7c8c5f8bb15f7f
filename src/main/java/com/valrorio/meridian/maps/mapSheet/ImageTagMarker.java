/*
 * Draws a tag beacon as a map marker whose image is loaded lazily. getBitmap returns cachedBitmap
 * once it is set. Otherwise it returns the superclass's default bitmap and schedules work on the
 * activity's UI thread to fill the cache. A valid image URL is loaded through Glide with a circle
 * crop, while at 60 dp or more a vector tag icon is rasterized instead. Each path that fills the
 * cache then calls invalidate(true) so the marker is drawn again with the new image. Small markers
 * without a URL keep the default bitmap and schedule nothing.
 */
package com.valrorio.meridian.maps.mapSheet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valrorio.meridian.ResourceIds;
import com.valrorio.meridian.internal.util.CropCircleTransformation;
import com.valrorio.meridian.internal.util.Dev;
import com.valrorio.meridian.internal.util.Misc;
import com.valrorio.meridian.tags.TagBeacon;
import com.valrorio.meridian.tags.TagMarker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

public class ImageTagMarker extends TagMarker {
    public final static int SIZE_AVATAR_DP = 40;
    public final static int LARGE_SIZE_AVATAR_DP = 60;

    private final WeakReference<Activity> activityRef;
    private Bitmap cachedBitmap;
    private final int size;

    public ImageTagMarker(Activity activity, TagBeacon tag) {
        super(activity, tag);

        // Uses 40 dp and keeps whatever weight TagMarker sets, since this constructor never calls
        // setWeight.
        this.size = SIZE_AVATAR_DP;

        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * ImageTagMarker - Create an image tag marker.
     * @param tag The {@link TagBeacon} to display on the map.
     */
    public ImageTagMarker(Activity activity, TagBeacon tag, int size) {
        super(activity, tag);
        this.size = size;
        // Only large markers change weight; a size below 60 keeps the inherited weight.
        if ( this.size >= LARGE_SIZE_AVATAR_DP) {
            setWeight(3.1f);
        }
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public boolean canBeSelected() {
        // Selectable only below 60 dp, the same rule FriendMarker uses.
        return size < LARGE_SIZE_AVATAR_DP;
    }

    @Override
    public Bitmap getBitmap() {

        //If we have a cached bitmap, return it.
        if (cachedBitmap != null) {
            return cachedBitmap;
        }

        String imageURL = super.getTagBeacon().getImageURL();

        //The default tag bitmap is returned until the image has been loaded
        if (Misc.isURLValid( imageURL )) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Glide.with(activityRef.get().getApplicationContext())
                            .asBitmap()
                            .load(Misc.getHttpsUrl (imageURL))
                            .centerCrop()
                            .transform(new CropCircleTransformation(Glide.get(activityRef.get().getApplicationContext()).getBitmapPool(), (int) Dev.get().dpToPix(2)))
                            .into(new CustomTarget<Bitmap>(Math.round(Dev.get().dpToPix(size * 4)), Math.round(Dev.get().dpToPix(size * 4))) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap2, @Nullable Transition<? super Bitmap> transition) {
                                    // Caching here makes the next getBitmap call return the photo,
                                    // and invalidate(true) starts that call.
                                    cachedBitmap = bitmap2;
                                    invalidate(true);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                }
            });
        } else {
            if (size >= LARGE_SIZE_AVATAR_DP) {
                activityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The cast requires mr_ic_tag_vector to be a VectorDrawable resource.
                        VectorDrawable vectorDrawable = (VectorDrawable) ContextCompat.getDrawable(activityRef.get().getApplicationContext(), ResourceIds.drawable.mr_ic_tag_vector);
                        // Square ARGB bitmap of size dp. At 60 dp and density 2.0 it is 120 x 120
                        // px, and the vector is stretched to fill it.
                        Bitmap bitmap = Bitmap.createBitmap(Math.round(Dev.get().dpToPix(size)), Math.round(Dev.get().dpToPix(size)), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        vectorDrawable.draw(canvas);

                        cachedBitmap = bitmap;
                        invalidate(true);
                    }
                });
            } else {
                // Small markers without a URL return the default right away and never fill the
                // cache.
                return super.getBitmap();
            }
        }

        // Returned while an image load or rasterization is still pending.
        return super.getBitmap();
    }

    @Override
    public boolean getCollision() {
        return false;
    }
}
