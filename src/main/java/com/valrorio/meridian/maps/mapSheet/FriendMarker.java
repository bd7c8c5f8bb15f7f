/*
 * Draws a Friend as a map marker placed at the friend's location, with the friend's full name as
 * its label. The size in dp sets its weight and whether it can be selected: markers at 60 dp or
 * more are heavier and cannot be selected. getBitmap returns cachedBitmap when it is set.
 * Otherwise it asks Glide, on the activity's UI thread, to load either the friend's photo URL or a
 * PNG of the friend's initials bitmap, and returns null right away. The activity is held weakly,
 * and every load goes through activityRef.get().
 */
package com.valrorio.meridian.maps.mapSheet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valrorio.meridian.ResourceIds;
import com.valrorio.meridian.internal.util.CropCircleTransformation;
import com.valrorio.meridian.internal.util.Dev;
import com.valrorio.meridian.internal.util.Misc;
import com.valrorio.meridian.locationsharing.Friend;
import com.valrorio.meridian.maps.Marker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

/**
 * Friend marker that displays as a "pin" on the map
 */
public class FriendMarker extends Marker {

    public final static int DEFAULT_SIZE_AVATAR_DP = 40;
    public final static int DEFAULT_LARGE_SIZE_AVATAR_DP = 60;

    private final Friend friend;
    private final WeakReference<Activity> activityRef;
    /**
     * Returned unchanged by getBitmap whenever it is non-null.
     */
    private Bitmap cachedBitmap;
    private final int size;

    /**
     * FriendMarker - friends are represented as a marker on the map.
     * @param friend The {@link Friend} friend that this marker represents.
     * default size is 40dp
     */
    public FriendMarker(Activity activity,
                        Friend friend) {
        this(activity, friend, DEFAULT_SIZE_AVATAR_DP);
    }

    /**
     * FriendMarker - friends are represented as a marker on the map.
     * @param friend The {@link Friend} friend that this marker represents.
     * @param size size of the marker
     */
    public FriendMarker(Activity activity,
                        Friend friend,
                        int size) {
        // The constructor needs a friend with a location. Its x and y doubles are cast to int,
        // which truncates toward zero, so 12.9 becomes 12.
        super((int) friend.getLocation().getX().doubleValue(),
                (int) friend.getLocation().getY().doubleValue());
        this.friend = friend;
        this.size = size;
        this.activityRef = new WeakReference<>(activity);

        // With the default 40 dp the weight is 1.1; at 60 dp or more it is 3.1.
        if (size >= DEFAULT_LARGE_SIZE_AVATAR_DP) {
            setWeight(3.1f);
        } else {
            setWeight(1.1f);
        }

        setName(friend.getFullName());
    }

    @Override
    public boolean canBeSelected() {
        // Selectable only below 60 dp, so the default 40 dp marker is selectable and a 60 dp one
        // is not.
        return size < DEFAULT_LARGE_SIZE_AVATAR_DP;
    }

    @Override
    public Bitmap getBitmap() {

        //If we have a cached bitmap, return it.
        if (cachedBitmap != null) {
            return cachedBitmap;
        }

        //The image is loaded asynchronously; null is returned meanwhile.
        if (Misc.isURLValid( friend.getPhotoUrl() )) {
            // Both Glide requests are built inside runOnUiThread, so getBitmap itself can be
            // called from any thread.
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Glide.with(activityRef.get().getApplicationContext())
                            .asBitmap()
                            .load(Misc.getHttpsUrl (friend.getPhotoUrl()))
                            .centerCrop()
                            .transform(new CropCircleTransformation(Glide.get(activityRef.get().getApplicationContext()).getBitmapPool(), (int) Dev.get().dpToPix(2)))
                            .into(new CustomTarget<Bitmap>(Math.round(Dev.get().dpToPix(size * 4)), Math.round(Dev.get().dpToPix(size * 4))) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap2, @Nullable Transition<? super Bitmap> transition) {
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                }
            });
        } else {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The initials bitmap is made size dp square in pixels, and 24 dp and the
                    // primary color are also passed in.
                    Bitmap imageBitmap = friend.getInitialsBitmap(Dev.get().dpToPix(size), Dev.get().dpToPix(size), Dev.get().dpToPix(24), ContextCompat.getColor( activityRef.get().getApplicationContext(), ResourceIds.color.mr_color_primary ));

                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // The bitmap is encoded as PNG bytes so Glide can load it as a byte array and
                    // apply the circle-crop transform. PNG is lossless, so the quality of 100 has
                    // no effect.
                    imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

                    Glide.with(activityRef.get().getApplicationContext())
                            .asBitmap()
                            .load(outputStream.toByteArray())
                            .transform(new CropCircleTransformation(Glide.get(activityRef.get().getApplicationContext()).getBitmapPool(), (int) Dev.get().dpToPix(2)))
                            .into(new CustomTarget<Bitmap>((int)Dev.get().dpToPix(size), (int)Dev.get().dpToPix(size)) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap2, @Nullable Transition<? super Bitmap> transition) {

                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                }
            });
        }

        // Every call reaches this point unless cachedBitmap was already set.
        return null;
    }

    @Override
    public boolean getCollision() {
        return false;
    }

    public Friend getFriend() {
        return friend;
    }

    public String getFriendId() {
        return this.friend.getKey();
    }
}
