/*
 * Background job that fetches the Firebase instance token and reports the outcome as a local
 * broadcast. startService enqueues work carrying a flag that marks it as first registration or
 * token refresh. onHandleWork blocks on getDeviceToken, then picks one of four actions from the
 * flag and the outcome. Success intents carry the token under FCM_TOKEN and failures carry the
 * exception text under FCM_FAILURE_EXCEPTION, and FcmManager listens for all four.
 */
package com.jalsanix.notifications.fcm;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.firebase.iid.FirebaseInstanceId;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class FcmRegistrationIntentService extends JobIntentService
{
    private static final String LOG_TAG = FcmRegistrationIntentService.class.getSimpleName();
    public static final String TOKEN_REFRESHED = "TOKEN_REFRESHED";
    public static final String FCM_REGISTRATION_INTENT_SUCCESS = "FCM_REGISTRATION_INTENT_SUCCESS";
    public static final String FCM_REGISTRATION_INTENT_FAILURE = "FCM_REGISTRATION_INTENT_FAILURE";
    public static final String FCM_FAILURE_EXCEPTION = "FCM_FAILURE_EXCEPTION";
    public static final String FCM_TOKEN = "FCM_TOKEN";
    public static final String FCM_TOKEN_REFRESH_SUCCESS = "FCM_TOKEN_REFRESH_SUCCESS";
    public static final String FCM_TOKEN_REFRESH_FAILURE = "FCM_TOKEN_REFRESH_FAILURE";

    /**
     * The same job id is used for every enqueue, as JobIntentService requires one fixed id per
     * service class.
     */
    private static final int JOB_ID = 11;

    private androidx.localbroadcastmanager.content.LocalBroadcastManager mBroadcastManager;

    /**
     * Adapts the Task listener callbacks to a Single: cancellation and failure become errors, and
     * success emits the token string. tryOnError is used so that an error arriving after the
     * Single has already ended is dropped instead of going to the global RxJava error handler.
     */
    private Single<String> getDeviceToken() {
        // wraps the Firebase instance id task in a reactive single value
        return Single.create(new SingleOnSubscribe<String>()
        {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception
            {
            FirebaseInstanceId.getInstance()
                              .getInstanceId()
                              .addOnCanceledListener(new OnCanceledListener()
                              {
                                  @Override
                                  public void onCanceled()
                                  {
                                      emitter.tryOnError(new Exception("Request for Firebase instance ID was cancelled"));
                                  }
                              })
                              .addOnFailureListener(new OnFailureListener()
                              {
                                  @Override
                                  public void onFailure(@NonNull Exception e)
                                  {
                                      emitter.tryOnError(e);
                                  }
                              })
                              .addOnSuccessListener(new OnSuccessListener<com.google.firebase.iid.InstanceIdResult>()
                              {
                                  @Override
                                  public void onSuccess(@NonNull com.google.firebase.iid.InstanceIdResult instanceIdResult)
                                  {
                                      emitter.onSuccess(instanceIdResult.getToken());
                                  }
                              });
            }
        });
    }

    private void sendRefreshedTokenBroadcast(String token) {
        Intent intent = new Intent(FCM_TOKEN_REFRESH_SUCCESS);
        intent.putExtra(FCM_TOKEN, token);
        mBroadcastManager.sendBroadcast(intent);
    }

    private void sendTokenBroadcast(String token) {
        Intent intent = new Intent(FCM_REGISTRATION_INTENT_SUCCESS);
        intent.putExtra(FCM_TOKEN, token);
        mBroadcastManager.sendBroadcast(intent);
    }

    private void sendTokenRefreshFailure(Throwable t) {
        Intent intent = new Intent(FCM_TOKEN_REFRESH_FAILURE);
        // toString gives the exception class name followed by its message, if any, and FcmManager
        // forwards that as the reason text.
        intent.putExtra(FCM_FAILURE_EXCEPTION, t.toString());
        mBroadcastManager.sendBroadcast(intent);
    }

    private void sendTokenRegisterFailure(Throwable t) {
        Intent intent = new Intent(FCM_REGISTRATION_INTENT_FAILURE);
        intent.putExtra(FCM_FAILURE_EXCEPTION, t.toString());
        mBroadcastManager.sendBroadcast(intent);
    }

    /**
     * isTokenRefreshed selects which broadcast pair onHandleWork sends: false for first
     * registration, true when the messaging service reports a new token.
     */
    public static void startService(Context context, boolean isTokenRefreshed)
    {
        Intent intent = new Intent(context, FcmRegistrationIntentService.class);
        intent.putExtra(TOKEN_REFRESHED, isTokenRefreshed);
        enqueueWork(context, FcmRegistrationIntentService.class, JOB_ID, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here because onHandleWork and the send helpers use it, and onCreate runs before any
        // work is handled.
        mBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // A missing flag defaults to false, so the work is treated as first registration.
        boolean isRefresh = intent.getBooleanExtra(TOKEN_REFRESHED, false);
        // onHandleWork runs off the main thread, so blocking is allowed. blockingGet rethrows the
        // Single's error, wrapping checked exceptions in a RuntimeException, and the catch below
        // turns it into the matching failure broadcast.
        try
        {
            // blocks until the token has been fetched
            String token = getDeviceToken().blockingGet();
            if (isRefresh)
            {
                sendRefreshedTokenBroadcast(token);
            }
            else
            {
                sendTokenBroadcast(token);
            }
        } catch (Exception e) {
            if (isRefresh)
            {
                sendTokenRefreshFailure(e);
            }
            else
            {
                sendTokenRegisterFailure(e);
            }
        }
    }
}
