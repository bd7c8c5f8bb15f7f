package com.valrorio.meridian.locationsharing;

import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.android.volley.VolleyError;
import com.valrorio.meridian.Meridian;
import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.internal.analytics.AnalyticsEventUtils;
import com.valrorio.meridian.internal.util.Dev;
import com.valrorio.meridian.requests.MeridianRequest;
import com.valrorio.meridian.util.Strings;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ### Overview
 *
 * LocationSharing is a feature that you can use to send your friends your current
 * location, and to view the locations being shared by the friends that have
 * added you.
 *
 * User is required for most methods.
 *
 * @see User
 * @see EditorKey
 * @see Friend
 */
public class LocationSharing {
    /**
     * Stored by setMode and returned by getMode. Nothing in this class acts on the value.
     */
    public enum Mode {
        FOREGROUND,
        BACKGROUND
    }
    /**
     * Results of the asynchronous operations below. Every method that takes a Callback accepts
     * null, and then the result is dropped.
     */
    public interface Callback<T> {
        void onSuccess(T result);
        void onError(LocationSharingException error);
    }
    /**
     * Notified by notifySharingResumed, notifySharingStopped and notifyFriendsUpdated. Listeners
     * are held in a copy-on-write list, so one may remove itself while being notified, as
     * deleteProfile's listener does.
     */
    public interface Listener {
        void onPostingLocationUpdatesStarted();
        void onPostingLocationUpdatesStopped();
        void onFriendsUpdated(List<Friend> friendList);
    }

    /**
     * Serves as both the event posted to re-register the upload job and the holder of the single
     * process-wide Otto bus. The bus enforces the main thread, so every post and register must
     * happen on the main thread. The subscriber is the instance registered in initWithAppKey.
     */
    protected static class RegisterJobAgainEvent extends Bus {
        /**
         * One bus for the whole process. Every RegisterJobAgainEvent instance returns this bus,
         * never itself.
         */
        private final static Bus bus = new Bus(ThreadEnforcer.MAIN);
        private final Context context;
        private final boolean restart;

        RegisterJobAgainEvent(Context context, boolean restart) {
            this.context = context;
            this.restart = restart;
        }

        public static Bus getInstance() {
            return bus;
        }

        boolean getRestart(){
            return restart;
        }

        public Context getContext() {
            return context;
        }
    }

    private EditorKey appKey;
    private static LocationSharing instance;
    private User currentUser;
    /**
     * These are built once and reused, so every failed call of the same kind delivers the same
     * exception object.
     */
    private final LocationSharingException noUserError = new LocationSharingException(new IllegalStateException("There is no logged in user"));
    private final LocationSharingException invalidUserError = new LocationSharingException(new IllegalArgumentException("User is null or doesn't have a name"));
    private final LocationSharingException appKeyError = new LocationSharingException(new IllegalStateException("You need to set the appKey before start uploading location updates"));
    private Mode mode = Mode.FOREGROUND;
    /**
     * Iteration works on a snapshot. Adding or removing during a notification loop does not throw,
     * and the change takes effect from the next notification.
     */
    private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /**
     * Starts at 1 so isUploadingPaused is false before any friend list has been fetched. It is set
     * to the real count by getFriends and notifyFriendsUpdated.
     */
    private int friendCount = 1;
    private int inviteCount;
    /**
     * True from a successful startPostingLocationUpdates until a stop. Checked by requeueJob and
     * isUploadingServiceRunning.
     */
    private boolean posting;
    /**
     * Stops onRegisterJobAgainEvent from scheduling a second job. It is cleared by requeueJob and
     * stopPostingLocationUpdates.
     */
    private boolean jobScheduled = false;

    /**
     * Turns a request failure into a LocationSharingException. For a VolleyError with a response,
     * the HTTP status becomes the code and the body becomes the message. Any other Throwable is
     * only wrapped, with null code and message.
     */
    private LocationSharingException toSharingException(Throwable error) {
        // fall back to wrapping the error when the network response is missing
        if (error instanceof VolleyError) {
            try {
                // For example, status 404 becomes the code "404".
                String errorCode = "" + ((VolleyError) error).networkResponse.statusCode;
                // The body bytes are decoded with the platform default charset.
                String errorMessage = new String(((VolleyError) error).networkResponse.data);
                return new LocationSharingException(errorCode, errorMessage);
            } catch (Exception e) {
                return new LocationSharingException(error);
            }
        }
        return new LocationSharingException(error);
    }

    /**
     * Unlike the callback-based methods, this throws instead of reporting appKeyError.
     */
    private void checkAppKey() {
        if (appKey == null) {
            throw new IllegalStateException("You need to set the appKey before start uploading location updates");
        }
    }

    /**
     * You can use this method to set the {@link EditorKey} for your LocationSharing instance.
     *
     * This method <b>must</b> be called before using Location Sharing in other methods below.
     *
     * @param appKey EditorKey for your LocationSharing instance.
     */
    public static void initWithAppKey(EditorKey appKey) {
        // The instance is created only on the first call. Later calls replace the key but keep the
        // user, counters, mode and listeners.
        if (instance == null) {
            instance = new LocationSharing();
        }
        instance.appKey = appKey;
        checkInitialized();
        try {
            // Repeated init calls register the same instance again. An IllegalArgumentException
            // from the bus is swallowed, so a repeated call does not fail.
            RegisterJobAgainEvent.getInstance().register(instance);
        } catch (IllegalArgumentException e) {
            // ignore error
        }

    }

    /**
     * Zeroes the counters, drops the current user and removes the stored user JSON. The
     * preferences file and key must match those written by startPostingLocationUpdates. apply()
     * writes asynchronously.
     */
    private void clearSession(Context context) {
        friendCount = 0;
        inviteCount = 0;
        shared().setCurrentUser(null);
        context.getApplicationContext()
                .getSharedPreferences(
                        "com.valrorio.meridian.services.locationsharing.SHARED_PREFS_KEY",
                        Context.MODE_PRIVATE
                )
                .edit()
                .putString("com.valrorio.meridian.services.locationsharing.USER_KEY", null)
                .apply();
    }

    /**
     * The local session is cleared whether the server deletion succeeds or fails, so afterwards
     * there is no current user either way. The analytics event is logged only when a callback was
     * given.
     */
    private void sendDeleteProfile(final Callback<Void> cb, final Context context) {

        new DeleteProfileRequest.Builder().setListener(new MeridianRequest.Listener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                clearSession(context);
                if (cb != null) {
                    AnalyticsEventUtils.logLocationSharingEvent("profile_deleted");
                    cb.onSuccess(null);
                }
            }
        }).setErrorListener(new MeridianRequest.ErrorListener() {
            @Override
            public void onError(Throwable error) {
                clearSession(context);
                if (cb != null) {
                    cb.onError(toSharingException(error));
                }
            }
        }).build().sendRequest();
    }

    /**
     * Every call through shared() throws until initWithAppKey has run once.
     */
    private static void checkInitialized() {
        if (instance == null) {
            throw new IllegalStateException("You need to call init() before using Location Sharing");
        }
    }

    /**
     * This method will return the singleton instance of this class.
     * @return shared singleton
     */
    public static LocationSharing shared() {
        checkInitialized();
        return instance;
    }

    /**
     * You can use this method to accept an invitation to share a friend's location.
     *
     * @param key a unique identifier for the invitation
     * @param cb a Callback to return a Friend object or a LocationSharingException if an error occurs
     *
     * @see Friend
     * @see LocationSharingException
     */
    public void acceptInvite(String key, final Callback<Friend> cb) {
        // No request is sent without a current user.
        if (shared().getCurrentUser() == null) {
            if (cb != null) {
                cb.onError(noUserError);
            }
            return;
        }
        new AcceptInviteRequest.Builder()
                .setKey(key)
                .setListener(new MeridianRequest.Listener<Friend>() {
                    @Override
                    public void onResponse(Friend response) {
                        AnalyticsEventUtils.logLocationSharingEvent("accepted_invite");
                        if (cb != null) {
                            cb.onSuccess(response);
                        }
                        // The count is raised after the callback runs, so the callback still sees
                        // the old count.
                        friendCount += 1;
                    }
                }).setErrorListener(new MeridianRequest.ErrorListener() {
            @Override
            public void onError(Throwable error) {
                if (cb != null) {
                    cb.onError(toSharingException(error));
                }
            }
        }).build().sendRequest();
    }

    /**
     * Adds a listener to be notified of changes.
     * @param listener listener
     */
    public void addListener(Listener listener) {
        // Duplicates are ignored. contains() compares with equals.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * You can use this method to create an invitation.
     *
     * @param cb a Callback to return an Invite object or a LocationSharingException if an error occurs
     *
     * @see Invite
     * @see LocationSharingException
     */
    public void createInvite(final Callback<Invite> cb) {
        // The key is checked before the user, so a missing key is reported even when there is also
        // no user.
        if (appKey == null) {
            if (cb != null) {
                cb.onError(appKeyError);
            }
            return;
        }
        if (shared().getCurrentUser() != null) {
            new CreateInviteRequest.Builder()
                    .setListener(new MeridianRequest.Listener<Invite>() {
                        @Override
                        public void onResponse(Invite response) {
                            AnalyticsEventUtils.logLocationSharingEvent("invite_created");
                            if (cb != null) {
                                cb.onSuccess(response);
                            }
                            inviteCount += 1;
                        }
                    }).setErrorListener(new MeridianRequest.ErrorListener() {
                @Override
                public void onError(Throwable error) {
                    if (cb != null) {
                        // Failures here are wrapped directly and not passed through
                        // toSharingException, so code and message are null.
                        cb.onError(new LocationSharingException(error));
                    }
                }
            }).build().sendRequest();
        } else {
            if (cb != null) {
                cb.onError(noUserError);
            }
        }
    }

    /**
     * You can use this method to create a new Location Sharing user.
     * Your User object must have a name.
     *
     * @param user User object to create
     * @param cb a Callback to return a User object or a LocationSharingException if an error occurs
     *
     * @see LocationSharingException
     * @see User
     */
    public void createUser(User user, final Callback<User> cb) {
        // The user is validated first, then the key. No current user is required, since this
        // creates one.
        if (user == null || Strings.isNullOrEmpty(user.getFullName())) {
            if (cb != null) {
                cb.onError(invalidUserError);
            }
            return;
        }
        if (appKey == null) {
            if (cb != null) {
                cb.onError(appKeyError);
            }
            return;
        }
        CreateUserRequest.Builder builder = new CreateUserRequest.Builder()
                .setLocationId(appKey.getId())
                .setFullName(user.getFullName());
        // The password is sent only when non-empty.
        if (!Strings.isNullOrEmpty(user.getPassword())) {
            builder.setPassword(user.getPassword());
        }
        builder.setListener(new MeridianRequest.Listener<User>() {
            @Override
            public void onResponse(User user) {
                // The created user becomes the current user. Through setCurrentUser this refreshes
                // inviteCount and resets friendCount to 1.
                shared().setCurrentUser(user);
                AnalyticsEventUtils.logLocationSharingEvent("user_created");
                if (cb != null) {
                    cb.onSuccess(user);
                }
            }
        }).setErrorListener(new MeridianRequest.ErrorListener() {
            @Override
            public void onError(Throwable error) {
                if (cb != null) {
                    cb.onError(new LocationSharingException(error));
                }
            }
        }).build().sendRequest();
    }

    /**
     * You can use this method to delete the current User's profile and clear the stored user.
     *
     * @param cb a Callback to return a Void object or a LocationSharingException if an error occurs
     *
     * @see LocationSharingException
     * @see User
     */
    public void deleteProfile(final Context context, final Callback<Void> cb) {
        if (shared().getCurrentUser() == null) {
            if (cb != null) {
                cb.onError(noUserError);
            }
            return;
        }
        // While uploads run, deletion waits until stopping has been reported, so the profile is
        // deleted after sharing is turned off.
        if (isUploadingServiceRunning()) {
            // The listener is added before stopping because stopPostingLocationUpdates may notify
            // synchronously. Added afterwards, it would miss that notification. It removes itself
            // after the first stop.
            addListener(new Listener() {
                @Override
                public void onPostingLocationUpdatesStarted() {
                }

                @Override
                public void onPostingLocationUpdatesStopped() {
                    sendDeleteProfile(cb, context);
                    removeListener(this);
                }

                @Override
                public void onFriendsUpdated(List friendList) {
                }
            });
            stopPostingLocationUpdates(context);
        } else {
            // Still called so any pending job is cancelled before the profile is deleted.
            stopPostingLocationUpdates(context);
            sendDeleteProfile(cb, context);
        }
    }

    /**
     * This method will return a reference to the EditorKey you currently have set.
     *
     * @return appKey
     *
     * @see #initWithAppKey(EditorKey)
     * @see EditorKey
     */
    public EditorKey getAppKey() {
        return appKey;
    }

    /**
     * This method will return a reference to the current {@link User} logged in.

     * @return currentUser
     *
     * @see User
     */
    public User getCurrentUser() {
        // Null before createUser or after deleteProfile or setCurrentUser(null).
        return currentUser;
    }

    /**
     * This method will return a list containing the friends for this user.
     * The returned List may be empty.
     *
     * @param cb a Callback to return a list of Friend objects or a LocationSharingException if an error occurs
     *
     * @see Callback#onSuccess(Object)
     * @see Friend
     * @see LocationSharingException
     */
    public void getFriends(final Callback<List<Friend>> cb) {
        if (shared().getCurrentUser() == null) {
            if (cb != null) {
                cb.onError(noUserError);
            }
            return;
        }
        new GetFriendsRequest.Builder().setListener(new MeridianRequest.Listener<List<Friend>>() {
            @Override
            public void onResponse(List<Friend> response) {
                if (cb != null) {
                    cb.onSuccess(response);
                }
                // Replaced after the callback runs, and only on success.
                friendCount = response.size();
            }
        }).setErrorListener(new MeridianRequest.ErrorListener() {
            @Override
            public void onError(Throwable error) {
                if (cb != null) {
                    cb.onError(toSharingException(error));
                }
            }
        }).build().sendRequest();
    }

    /**
     * You can use this method to get a list of the invites of the current user.
     *
     * @param cb a Callback to return a list of invitations or a LocationSharingException if an error occurs
     * @see Invite
     * @see LocationSharingException
     */
    public void getInvites(final Callback<List<Invite>> cb) {
        if (shared().getCurrentUser() == null) {
            if (cb != null) {
                cb.onError(noUserError);
            }
            return;
        }
        new GetInvitesRequest.Builder().setListener(new MeridianRequest.Listener<List<Invite>>() {
            @Override
            public void onResponse(List<Invite> response) {
                if (cb != null) {
                    cb.onSuccess(response);
                }
                // Also reached from setCurrentUser with a null callback, only to refresh this
                // count.
                inviteCount = response.size();
            }
        }).setErrorListener(new MeridianRequest.ErrorListener() {
            @Override
            public void onError(Throwable error) {
                if (cb != null) {
                    cb.onError(toSharingException(error));
                }
            }
        }).build().sendRequest();
    }

    /**
     * You can use this method to retrieve the Mode enum that indicates whether
     * your application is running in the foreground or the background.
     *
     * @return Mode enum: [foreground, background]
     */
    public Mode getMode() {
        return mode;
    }

    /**
     * Returns a PendingIntent that stops the location upload service.
     *
     * @param context Context
     * @return PendingIntent
     */
    public PendingIntent getStopPendingIntent(Context context) {
        // Request code 0 and the same action, so every call yields a matching PendingIntent.
        Intent stop = new Intent(context, UploadLocationService.class);
        stop.setAction("com.valrorio.meridian.services.locationsharing.STOP_ACTION");
        // From API 31 a mutability flag must be given explicitly. Older versions pass 0.
        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getService(context, 0, stop, PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getService(context, 0, stop, 0);
    }

    /**
     * You can use this method to check if the app is uploading location updates or not
     *
     * @return Boolean value to determine whether the app is uploading (false) or not (true)
     */
    public boolean isUploadingPaused() {
        // True when friends plus invites is zero or less. For example, 0 friends and 0 invites
        // give true; 0 friends and 1 invite give false. Using <= also covers a count that has gone
        // negative.
        return friendCount + inviteCount <= 0;
    }

    /**
     * You can use this method to check if the foreground or background service is uploading
     * location updates.
     *
     * @return Boolean value to determine whether the Location Sharing service is uploading location updates (true) or not (false)
     */
    public boolean isUploadingServiceRunning() {
        // True if either the service reports running or posting is set, even when the other is
        // not.
        return UploadLocationService.isRunning() || posting;
    }

    /**
     * Clears the guard so the next event can schedule again. An event with restart false is
     * re-posted only while still posting and only when this was not a restart.
     */
    void requeueJob(Context context, boolean restart) {
        jobScheduled = false;
        if (posting && !restart) {
            LocationSharing.RegisterJobAgainEvent.getInstance().post(new LocationSharing.RegisterJobAgainEvent(context, false));
        }
    }

    void notifyFriendsUpdated(List<Friend> friendList) {
        for (Listener listener : (CopyOnWriteArrayList<Listener>) listeners) {
            listener.onFriendsUpdated(friendList);
        }
        // The count is updated after all listeners have run.
        friendCount = friendList.size();
    }

    void notifySharingResumed() {
        for (Listener listener : (CopyOnWriteArrayList<Listener>) listeners) {
            listener.onPostingLocationUpdatesStarted();
        }
        AnalyticsEventUtils.logLocationSharingEvent("sharing_resumed");
    }

    @Subscribe
    public void onRegisterJobAgainEvent(RegisterJobAgainEvent event) {
        // At most one job is scheduled until the guard is cleared. With no key, scheduler or user,
        // nothing is scheduled and the guard stays false.
        if(!jobScheduled) {
            JobScheduler jobScheduler = (JobScheduler) event.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (appKey != null && jobScheduler != null && shared().getCurrentUser() != null) {
                JobInfo job = UploadLocationJob.buildJob(event.getContext(), shared().getCurrentUser(), appKey, event.getRestart());
                jobScheduler.schedule(job);
                jobScheduled = true;
            }
        }
        // Logged whether or not a job was scheduled.
        AnalyticsEventUtils.logLocationSharingEvent("sharing_resumed");
    }

    void notifySharingStopped() {
        // Cleared before listeners run, so they see posting as false.
        posting = false;
        for (Listener listener : (CopyOnWriteArrayList<Listener>) listeners) {
            listener.onPostingLocationUpdatesStopped();
        }
        AnalyticsEventUtils.logLocationSharingEvent("sharing_paused");
    }

    /**
     * Removes a previously added listener.
     * @param listener listener
     */
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * You can use this method to remove a friend that you are currently sharing your location with.
     *
     * @param friendKey unique identifier of the {@link Friend} to remove.
     * @param cb a Callback to return an Void object or a LocationSharingException if an error occurs
     *
     * @see    LocationSharingException
     */
    public void removeFriend(String friendKey, final Callback<Void> cb) {
        if (shared().getCurrentUser() == null) {
            if (cb != null) {
                cb.onError(noUserError);
            }
            return;
        }
        new RemoveFriendRequest.Builder()
                .setFriendKey(friendKey)
                .setListener(new MeridianRequest.Listener<Boolean>() {
                    @Override
                    public void onResponse(Boolean response) {
                        AnalyticsEventUtils.logLocationSharingEvent("friend_removed");
                        if (cb != null) {
                            // A false response is reported as onError with a null exception.
                            if (response) {
                                cb.onSuccess(null);
                            } else {
                                cb.onError(null);
                            }
                        }
                        // Decremented whatever the response value.
                        friendCount -= 1;
                    }
                }).setErrorListener(new MeridianRequest.ErrorListener() {
                    @Override
                    public void onError(Throwable error) {
                        if (cb != null) {
                            cb.onError(toSharingException(error));
                        }
                    }
                }).build().sendRequest();
    }

    /**
     * You can use this method to delete the current user's photo.
     *
     * @param cb a Callback to return an User object or a LocationSharingException if an error occurs
     *
     * @see    LocationSharingException
     * @see    User
     */
    public void removeUserPhoto(final Callback<User> cb) {
        if (shared().getCurrentUser() == null) {
            if (cb != null) {
                cb.onError(noUserError);
            }
            return;
        }
        new RemovePhotoRequest.Builder()
                .setListener(new MeridianRequest.Listener<Boolean>() {
                    @Override
                    public void onResponse(Boolean response) {
                        new GetUserRequest.Builder().setListener(new MeridianRequest.Listener<User>() {
                            @Override
                            public void onResponse(User response) {
                                // The stored password is carried over to the fetched user before
                                // it replaces the current one.
                                response.setPassword(shared().getCurrentUser().getPassword());
                                shared().setCurrentUser(response);
                                if (cb != null) {
                                    cb.onSuccess(response);
                                }
                            }
                        }).setErrorListener(new MeridianRequest.ErrorListener() {
                            @Override
                            public void onError(Throwable error) {
                                if (cb != null) {
                                    cb.onError(new LocationSharingException(error));
                                }
                            }
                        }).build().sendRequest();
                    }
                }).setErrorListener(new MeridianRequest.ErrorListener() {
                    @Override
                    public void onError(Throwable error) {
                        if (cb != null) {
                            cb.onError(toSharingException(error));
                        }
                    }
                }).build().sendRequest();
    }

    /**
     * You can use this method to revoke all invitations that have been sent by the current user.
     *
     * @param cb a Callback notified on success or with a LocationSharingException if an error occurs
     * @see    LocationSharingException
     */
    public void revokeAllInvites(final Callback<Void> cb) {
        if (shared().getCurrentUser() == null) {
            if (cb != null) {
                cb.onError(noUserError);
            }
            return;
        }
        new RevokeAllInvitesRequest.Builder()
                .setListener(new MeridianRequest.Listener<Boolean>() {
                    @Override
                    public void onResponse(Boolean response) {
                        AnalyticsEventUtils.logLocationSharingEvent("invite_revoked");
                        // Zeroed whatever the response value. A false response invokes neither
                        // callback method.
                        inviteCount = 0;
                        if (cb != null && response) {
                            cb.onSuccess(null);
                        }
                    }
                }).setErrorListener(new MeridianRequest.ErrorListener() {
                    @Override
                    public void onError(Throwable error) {
                        if (cb != null) {
                            cb.onError(toSharingException(error));
                        }
                    }
                }).build().sendRequest();
    }

    /**
     * Use this method to set the EditorKey (by itself) in cases where the EditorKey changes.

     * See initWithAppKey for EditorKey details.
     *
     * @param appKey that identifies your app and LocationSharing instance
     *
     * @see #initWithAppKey(EditorKey)
     */
    public void setAppKey(EditorKey appKey) {
        // Unlike initWithAppKey, this neither creates the instance nor registers it on the bus.
        this.appKey = appKey;
    }

    /**
     * This method will set the currentUser to the User object you pass to it.
     *
     * @param currentUser User object.
     *
     * @see User
     */
    public void setCurrentUser(User currentUser) {
        // The field is set first because getInvites checks for a current user. A non-null user
        // refreshes inviteCount and resets friendCount to 1, so uploading is not paused until a
        // real friend list arrives.
        this.currentUser = currentUser;
        if (currentUser == null) {
            friendCount = 0;
            inviteCount = 0;
        } else {
            getInvites(null);
            friendCount = 1;
        }
    }

    /**
     * Sets the mode.
     * @param mode mode
     * @see #getMode()
     */

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Starts posting location updates for the current user and stores the user.
     * Returns false when Bluetooth is required but disabled.
     *
     * @param context context
     *
     * @see com.valrorio.meridian.Meridian Meridian
     *
     *
     * @return posting location updates
     */

    public boolean startPostingLocationUpdates(Context context) {
        // Throws without a key. Returns false with no state change when there is no current user,
        // or when Bluetooth is off, unless Meridian is GPS-only.
        checkAppKey();
        if (LocationSharing.shared().getCurrentUser() == null) {
            return false;
        }
        if (!Meridian.getShared().isGPSOnly() && !Dev.isBluetoothEnabled(context)) {
            return false;
        }
        posting = true;
        // Posted with restart true, which the subscriber passes to UploadLocationJob.buildJob.
        LocationSharing.RegisterJobAgainEvent.getInstance().post(new LocationSharing.RegisterJobAgainEvent(context, true));
        // Requires a current user. Its JSON is stored under the key that clearSession removes.
        context.getApplicationContext()
                .getSharedPreferences(
                        "com.valrorio.meridian.services.locationsharing.SHARED_PREFS_KEY",
                        Context.MODE_PRIVATE
                )
                .edit()
                .putString(
                        "com.valrorio.meridian.services.locationsharing.USER_KEY",
                        LocationSharing.shared().getCurrentUser().toJSON()
                )
                .apply();
        return true;
    }

    /**
     * Stops the location upload service.
     * @param context context
     */
    public void stopPostingLocationUpdates(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Acts when posting, or when the job with id 1001 is still pending. Otherwise nothing
        // happens and listeners are not notified.
        if (posting || (jobScheduler != null && jobScheduler.getPendingJob(1001) != null)) {
            posting = false;
            if (jobScheduler != null) {
                jobScheduler.cancel(1001);
                jobScheduled = false;
            }
            if (shared().getCurrentUser() != null) {
                // A final upload with sharing off is sent without any listener.
                new UploadLocationRequest.Builder()
                        .setUser(shared().getCurrentUser())
                        .setSharing(false)
                        .build()
                        .sendRequest();
            }
            notifySharingStopped();
        }
    }

    /**
     * You can use this method to update the User associated with your Location Sharing instance.
     *
     * @param user User object to update.
     * @param cb a Callback to return a User object or a LocationSharingException if an error occurs
     */
    public void updateUser(User user, final Callback<User> cb) {
        // Neither a current user nor a key is checked here. The server response replaces the
        // current user.
        if (user == null || Strings.isNullOrEmpty(user.getFullName())) {
            if (cb != null) {
                cb.onError(invalidUserError);
            }
            return;
        }
        new UpdateUserRequest.Builder().setUser(user)
                .setListener(new MeridianRequest.Listener<User>() {
                    @Override
                    public void onResponse(User response) {
                        shared().setCurrentUser(response);
                        if (cb != null) {
                            cb.onSuccess(response);
                        }
                    }
                }).setErrorListener(new MeridianRequest.ErrorListener() {
            @Override
            public void onError(Throwable error) {
                if (cb != null) {
                    cb.onError(toSharingException(error));
                }
            }
        }).build().sendRequest();
    }

    /**
     * You can use this method to set the photo image for a user.
     *
     * @param context application Context object.
     * @param photoUri Uri object that points to the photo to use.
     * @param cb a Callback to return a User object or a LocationSharingException if an error occurs
     */
    public void uploadUserPhoto(Context context, Uri photoUri, final Callback<User> cb) {
        if (shared().getCurrentUser() == null) {
            if (cb != null) {
                cb.onError(noUserError);
            }
            return;
        }
        // The application context is passed so the request holds no short-lived context.
        new UploadPhotoRequest.Builder()
                .setContext(context.getApplicationContext())
                .setPhotoUri(photoUri)
                .setListener(new MeridianRequest.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // After the upload, the user is fetched again so the current user reflects
                        // the new photo.
                        new GetUserRequest.Builder().setListener(new MeridianRequest.Listener<User>() {
                            @Override
                            public void onResponse(User response) {
                                shared().setCurrentUser(response);
                                if (cb != null) {
                                    cb.onSuccess(response);
                                }
                            }
                        }).setErrorListener(new MeridianRequest.ErrorListener() {
                            @Override
                            public void onError(Throwable error) {
                                if (cb != null) {
                                    cb.onError(new LocationSharingException(error));
                                }
                            }
                        }).build().sendRequest();
                    }
                }).setErrorListener(new MeridianRequest.ErrorListener() {
            @Override
            public void onError(Throwable error) {
                if (cb != null) {
                    cb.onError(new LocationSharingException(error));
                }
            }
        })
        .build().sendPhotoRequest();
    }
}
