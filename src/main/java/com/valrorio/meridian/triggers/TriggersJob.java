/*
 * Runs a scheduled background job that scans for BLE beacons for about a minute and passes each
 * sighting to the stored trigger caches. It also keeps, in shared preferences, the flags and
 * pending subscription changes that other code uses to steer the job. onStartJob reads the editor
 * key from the job extras and starts BeaconScanTask on the thread pool. The task loads the caches,
 * starts a filtered low-power scan and blocks on a latch until a 20-second timer decides to stop,
 * then saves the caches if triggers are still enabled. onPostExecute then calls finishJob, which
 * reports completion to JobScheduler and TriggersService. Pending new and removed subscriptions
 * are merged under one shared lock, and setting the updated flag makes a running scan stop at its
 * next check.
 */
package com.valrorio.meridian.triggers;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.PersistableBundle;

import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.location.Beacon;
import com.valrorio.meridian.log.MeridianLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class TriggersJob extends JobService {

    /**
     * Milliseconds: the normal minimum delay before the job runs and, with 1500 added, its
     * override deadline of 16500 ms.
     */
    protected static final int INTERVAL = 15000;
    /**
     * A fixed id, so scheduling a new JobInfo from buildJob replaces any pending one instead of
     * adding a second job.
     */
    protected static final int JOB_ID = 687890;
    /**
     * 60 seconds in nanoseconds, compared by the timer task against differences of
     * System.nanoTime.
     */
    final long scanTimeoutNanos = 1000000000L * 60L;
    /**
     * Period and initial delay of the stop check. With the 60-second timeout, the checks at 20 and
     * 40 seconds can stop the scan only for disabled triggers or updated subscriptions, so an
     * undisturbed scan ends at the check near 60 seconds.
     */
    final long checkIntervalMillis = 20000;
    private static final MeridianLogger logger =
            MeridianLogger.forTag("TriggersJob").andFeature(MeridianLogger.Feature.TRIGGERS);

    /**
     * The running scan task. The scan callback also checks it, so results stop being forwarded
     * once onStopJob or finishJob clears it.
     */
    private BeaconScanTask scanTask;
    /**
     * Parsed from the job extras. Its id selects which cache to reset, and it is passed to
     * TriggersService when the job ends.
     */
    private EditorKey editorKey;
    /**
     * Kept so finishJob can hand the same parameters back to jobFinished.
     */
    private JobParameters jobParameters;

    public TriggersJob() {
    }

    private static boolean checkEnabled(Context context) {
        return TriggersJob.isEnabled(context);
    }

    private static MeridianLogger getLogger() {
        return logger;
    }

    /**
     * Starts a scan whose results go to callback, plus a timer that later stops the scan and
     * counts down latch. Returns false without scanning if there is no adapter, Bluetooth is off,
     * the caches yield no filters, or startScan throws; nothing then counts down latch.
     */
    private boolean startBleScan(final BluetoothAdapter.LeScanCallback callback, final CountDownLatch latch, final Timer timer, final HashMap<String, TriggersCache> cache, final AtomicLong startTime) {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        final ScanCallback scanCallback = new ScanCallback() {
            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                // Results without a raw record are dropped, as are all results once the task field
                // has been cleared.
                if (result.getScanRecord() != null && result.getScanRecord().getBytes() != null && TriggersJob.this.scanTask != null) {
                    callback.onLeScan(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                }
            }
        };
        ScanSettings.Builder builder = new ScanSettings.Builder();
        // A report delay of 0 delivers each result at once instead of in batches.
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).setReportDelay(0);
        builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE).setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES).setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT);
        List<ScanFilter> filters = new ArrayList<>();
        // Scanning is limited to the union of every cache's filters.
        for (TriggersCache cachedRegion : cache.values()) {
            List<ScanFilter> scanFilters = cachedRegion.getScanFilters();
            filters.addAll(scanFilters);
        }
        // With no filters there is nothing to watch for, so no scan is started.
        if (filters.isEmpty()) {
            return false;
        }
        ScanSettings settings = builder.build();
        try {
            // Any exception here, such as one caused by a missing scan permission, is logged and
            // treated as no scan.
            adapter.getBluetoothLeScanner().startScan(filters, settings, scanCallback);
        } catch (Exception e) {
            logger.e("BTLE Scan failed: Is BLUETOOTH_SCAN permission enabled?");
            return false;
        }
        // Stops the scan on timeout, when triggers get disabled or subscriptions change; also applies pending resets
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Elapsed time is measured from startTime, which the task set before loading the
                // caches.
                if (System.nanoTime() - startTime.get() >= scanTimeoutNanos || !checkEnabled(TriggersJob.this.getApplicationContext()) || areSubscriptionsUpdated(TriggersJob.this.getApplicationContext())) {
                    // Cancelling this timer task ends the periodic checks; the reset check below
                    // still runs once in this same call.
                    cancel();
                    BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                    if (scanner != null) {
                        scanner.stopScan(scanCallback);
                    }
                    // Releases the scan thread blocked in scanBeacons.
                    latch.countDown();
                }
                // A pending reset clears only the cache stored under this job's editor key id. The
                // flag is cleared only when that cache exists, so a missing cache leaves the reset
                // pending for later checks.
                if (isResetNeeded(TriggersJob.this.getApplicationContext())) {
                    TriggersCache triggersCache = (TriggersCache) cache.get(TriggersJob.this.editorKey.getId());
                    if (triggersCache != null) {
                        triggersCache.reset();
                        clearReset(TriggersJob.this.getApplicationContext());
                    } else {
                        getLogger().d("No cache for %s", TriggersJob.this.editorKey.getId());
                    }
                }
            }
        }, checkIntervalMillis, checkIntervalMillis);
        return true;
    }

    private static final String SETTINGS_SHARED_PREFS_KEY = "com.valrorio.meridian.campaigns.TriggersService.SHARED_PREFS_KEY";
    private static final String SETTINGS_ENABLED_KEY = "com.valrorio.meridian.campaigns.TriggersService.ENABLED_KEY";
    private static final String SUBSCRIPTIONS_UPDATED_KEY = "com.valrorio.meridian.triggers.TriggersService.SUBSCRIPTIONS_UPDATED_KEY";
    private static final String NEW_SUBSCRIPTIONS_KEY = "com.valrorio.meridian.triggers.TriggersService.NEW_SUBSCRIPTIONS_KEY";
    private static final String DELETE_SUBSCRIPTIONS_KEY = "com.valrorio.meridian.triggers.TriggersService.DELETE_SUBSCRIPTIONS_KEY";
    private static final String SETTINGS_RESET_NEEDED_KEY = "com.valrorio.meridian.campaigns.TriggersService.RESET_NEEDED_KEY";

    private static boolean isResetNeeded(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; every accessor here uses this same preference file.
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_SHARED_PREFS_KEY, 0);
        return settings.getBoolean(SETTINGS_RESET_NEEDED_KEY, false);
    }

    /**
     * Writes false on a separate thread, so the flag may still read true for a short time after
     * this returns.
     */
    private static void clearResetNeeded(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences settings = context.getSharedPreferences(SETTINGS_SHARED_PREFS_KEY, 0);
                settings.edit().putBoolean(SETTINGS_RESET_NEEDED_KEY, false).apply();
            }
        }).start();
    }

    /**
     * Triggers count as disabled until the enabled flag has been stored as true.
     */
    private static boolean isEnabled(Context context) {
        SharedPreferences settings = context.getSharedPreferences(SETTINGS_SHARED_PREFS_KEY, 0);
        return settings.getBoolean(SETTINGS_ENABLED_KEY, false);
    }

    private static void finishJobFromTask(TriggersJob service) {
        service.finishJob();
    }

    /**
     * Tells JobScheduler the work is done without asking for a retry, notifies TriggersService
     * with the editor key, and drops the task reference.
     */
    private void finishJob() {
        jobFinished(this.jobParameters, false);
        TriggersService.jobFinished(getApplicationContext(), this.editorKey);
        this.scanTask = null;
    }

    /**
     * Returning true tells the system the work continues on another thread, and the job stays
     * active until jobFinished is called.
     */
    @Override
    public boolean onStartJob(JobParameters jobParameters2) {
        try {
            this.jobParameters = jobParameters2;
            // This extras key must match the one buildJob writes.
            this.editorKey = EditorKey.fromJSON(jobParameters2.getExtras().getString("com.valrorio.meridian.services.triggers.APP_KEY"));
            this.scanTask = (BeaconScanTask) new BeaconScanTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } catch (Exception e) {
            getLogger().e("Error parsing our own JSON", e);
        }
        return true;
    }

    /**
     * Cancelling with interruption wakes the scan thread from latch.await, and clearing scanTask
     * stops the scan callback from forwarding results. Returning false asks the system not to
     * reschedule this run.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters2) {
        if (this.scanTask != null) {
            this.scanTask.cancel(true);
        }
        this.scanTask = null;
        return false;
    }

    /**
     * Builds the job for editorKey2. A rescan may start after 10 ms and any other run after
     * INTERVAL, but either way it must run by 16500 ms. The job persists across reboots and
     * carries the editor key as JSON in its extras.
     */
    public static JobInfo buildJob(Context context, EditorKey editorKey2, boolean rescan) {
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context, TriggersJob.class)).setMinimumLatency(rescan ? 10 : INTERVAL).setOverrideDeadline(INTERVAL + 1500).setRequiresDeviceIdle(false).setPersisted(true);
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putString("com.valrorio.meridian.services.triggers.APP_KEY", editorKey2.toJSON().toString());
        builder.setExtras(persistableBundle);
        return builder.build();
    }

    private class BeaconScanTask extends AsyncTask<Void, Void, Void> {
        private BeaconScanTask() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return scanBeacons(voids);
        }

        /**
         * AsyncTask runs this on the main thread only if the task was not cancelled, so a job
         * stopped through onStopJob does not reach finishJob here.
         */
        @Override
        protected void onPostExecute(final Void ignore) {
            onScanFinished(ignore);
        }

        /**
         * Runs on a pool thread: loads the caches, scans until the timer counts down the latch,
         * then saves the caches while triggers remain enabled. With no caches it returns at once,
         * and the job still finishes through onPostExecute.
         */
        protected Void scanBeacons(Void... voids) {
            final AtomicLong startTime = new AtomicLong(System.nanoTime());
            final CountDownLatch latch = new CountDownLatch(1);
            // A daemon timer, so its thread does not keep the process alive; both exit paths below
            // cancel it.
            final Timer timer = new Timer(true);
            final HashMap<String, TriggersCache> cache = TriggersCache.loadCache(TriggersJob.this.getApplicationContext());
            if (cache.size() <= 0) {
                getLogger().d("No triggers!");
                timer.cancel();
                return null;
            }
            final BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    // Each parsed beacon goes to every cache along with its signal strength;
                    // records that do not parse are ignored.
                    final Beacon beacon = Beacon.fromScanData(device, scanRecord, rssi);
                    if (beacon != null) {
                        for (TriggersCache triggersCache : cache.values()) {
                            triggersCache.onBeaconScanned(TriggersJob.this.getApplicationContext(), beacon, rssi);
                        }
                    }
                }
            };
            // Waits only when a scan started, because otherwise no timer exists to count down the
            // latch.
            if (startBleScan(callback, latch, timer, cache, startTime)) {
                try {
                    // An interrupt from onStopJob ends the wait early, and execution continues on
                    // to saving the caches.
                    latch.await();
                } catch (InterruptedException ignore) {
                }
            }
            timer.cancel();
            // Caches are not saved if triggers were disabled during the scan.
            if (TriggersJob.checkEnabled(TriggersJob.this.getApplicationContext())) {
                TriggersCache.saveCache(TriggersJob.this.getApplicationContext(), cache);
            }
            return null;
        }

        protected void onScanFinished(Void ignore) {
            TriggersJob.finishJobFromTask(TriggersJob.this);
        }
    }

    /**
     * Set when subscriptions change; a running scan's timer stops the scan once it reads true.
     */
    public static boolean areSubscriptionsUpdated(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SETTINGS_SHARED_PREFS_KEY, 0);
        return prefs.getBoolean(SUBSCRIPTIONS_UPDATED_KEY, false);
    }

    public static void setSubscriptionsUpdated(Context context, Boolean checkBoolean) {
        SharedPreferences prefs = context.getSharedPreferences(SETTINGS_SHARED_PREFS_KEY, 0);
        prefs.edit().putBoolean(SUBSCRIPTIONS_UPDATED_KEY, checkBoolean).apply();
    }

    /**
     * Guards the read-merge-write of both pending subscription lists. Java locks are reentrant, so
     * putNewSubscriptions can call getNewSubscriptions while holding it.
     */
    private static final Object subscriptionLock = new Object();

    /**
     * Stores pending subscriptions as a JSON object that maps each name to that subscription's
     * JSON text. Stored entries are kept, and each given subscription not equal to a stored one is
     * put under its name, so one with a known name but different content replaces the stored
     * entry. For example, stored {A} and given [A, B] store {A, B}.
     */
    public static void putNewSubscriptions(final Context context, ArrayList<TriggersService.TriggerSubscription> triggers) {
        synchronized (subscriptionLock) {
        ArrayList<TriggersService.TriggerSubscription> oldSubscriptions = TriggersJob.getNewSubscriptions(context);
        Map<String, String> newSubscriptions = new ConcurrentHashMap<>();
        String name;
        for (TriggersService.TriggerSubscription subscription : oldSubscriptions) {
            name = subscription.name;
            newSubscriptions.put(name, subscription.toJsonObject().toString());
        }
        for (TriggersService.TriggerSubscription subscription : triggers) {
            if (!oldSubscriptions.contains(subscription)) {
                name = subscription.name;
                newSubscriptions.put(name, subscription.toJsonObject().toString());
            }
        }
            SharedPreferences prefs = context.getSharedPreferences(SETTINGS_SHARED_PREFS_KEY, 0);
            prefs.edit().putString(NEW_SUBSCRIPTIONS_KEY, new JSONObject(newSubscriptions).toString()).apply();
        }
    }

    /**
     * Stores the union of the stored and given names as a string set, so a name given twice is
     * kept once.
     */
    public static void putRemovedSubscriptions(Context context, ArrayList<String> unSubscribeNames) {
        synchronized (subscriptionLock) {
            ArrayList<String> oldUnsubscribes = getRemovedSubscriptions(context);
            oldUnsubscribes.addAll(unSubscribeNames);
            Set<String> unSubscriptions = new HashSet<>(oldUnsubscribes);
            SharedPreferences prefs = context.getSharedPreferences(SETTINGS_SHARED_PREFS_KEY, 0);
            prefs.edit().putStringSet(DELETE_SUBSCRIPTIONS_KEY, unSubscriptions).apply();
        }
    }

    /**
     * Rebuilds subscriptions from the JSON object that putNewSubscriptions writes, parsing each
     * value as its own JSON object. Any failure is logged and returns the subscriptions parsed
     * before it.
     */
    public static ArrayList<TriggersService.TriggerSubscription> getNewSubscriptions(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        ArrayList<TriggersService.TriggerSubscription> newSubscriptions = new ArrayList<>();
        try {
            JSONObject object;
            synchronized (subscriptionLock) {
                SharedPreferences prefs = context.getSharedPreferences(SETTINGS_SHARED_PREFS_KEY, 0);
                String json = prefs.getString(NEW_SUBSCRIPTIONS_KEY, "");
                object = new JSONObject(json);
            }
            Iterator<String> iter = object.keys();
            if (iter != null) {
                while (iter.hasNext()) {
                    String key = iter.next();
                    JSONObject subscriptionJSON = new JSONObject(object.getString(key));
                    TriggersService.TriggerSubscription s = TriggersService.TriggerSubscription.fromJsonObject(subscriptionJSON);
                    newSubscriptions.add(s);
                }
                return newSubscriptions;
            } else {
                return newSubscriptions;
            }
        } catch (Exception ignore) {
            logger.e("getNewSubscriptions failed");
        }
        return newSubscriptions;
    }

    /**
     * Returns a new list of the stored names, or an empty one when none are stored, so the caller
     * can add to it freely.
     */
    public static ArrayList<String> getRemovedSubscriptions(Context context) {
        Set<String> removedSubscriptions;
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        synchronized (subscriptionLock) {
            SharedPreferences prefs = context.getSharedPreferences(SETTINGS_SHARED_PREFS_KEY, 0);
            removedSubscriptions = prefs.getStringSet(DELETE_SUBSCRIPTIONS_KEY, null);
        }
        if (removedSubscriptions != null && !removedSubscriptions.isEmpty()) {
            return new ArrayList<>(removedSubscriptions);
        }
        return new ArrayList<>();
    }

    /**
     * Empties the pending new subscriptions by storing an empty JSON object.
     */
    public static void clearNewSubscriptions(Context context) {
        synchronized (subscriptionLock) {
            SharedPreferences prefs = context.getSharedPreferences(SETTINGS_SHARED_PREFS_KEY, 0);
            prefs.edit().putString(NEW_SUBSCRIPTIONS_KEY, new JSONObject().toString()).apply();
        }
    }

    public static void clearRemovedSubscriptions(Context context) {
        synchronized (subscriptionLock) {
            Set<String> emptySet = new HashSet<>();
            SharedPreferences prefs = context.getSharedPreferences(SETTINGS_SHARED_PREFS_KEY, 0);
            prefs.edit().putStringSet(DELETE_SUBSCRIPTIONS_KEY, emptySet).apply();
        }
    }

    /**
     * On a background thread, stores the updated flag. When the flag is true, it merges any given
     * subscriptions and removed names into the pending lists; when it is false, it clears both
     * lists. Subscriptions equal to a stored one are logged and skipped.
     */
    public static void setSubscriptionsUpdated(final Context context, final boolean update, final ArrayList<TriggersService.TriggerSubscription> subscriptions, final ArrayList<String> unsubscribes) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                TriggersJob.setSubscriptionsUpdated(context, update);
                if (update) {
                    if (subscriptions != null && !subscriptions.isEmpty()) {
                        ArrayList<TriggersService.TriggerSubscription> oldSubs = getNewSubscriptions(context);
                        // With nothing stored yet, the given list goes straight to
                        // putNewSubscriptions, where entries that share a name collapse to the
                        // last one.
                        if (oldSubs.isEmpty()) {
                            putNewSubscriptions(context, subscriptions);
                        } else {
                            for (TriggersService.TriggerSubscription subscription : subscriptions) {
                                if (!oldSubs.contains(subscription)) {
                                    oldSubs.add(subscription);
                                } else {
                                    logger.w("Duplicate subscription %s, new subscription ignored", subscription.name);
                                }
                            }
                            putNewSubscriptions(context, oldSubs);
                        }
                    }
                    if (unsubscribes != null && !unsubscribes.isEmpty()) {
                        ArrayList<String> unsubscribeNames = getRemovedSubscriptions(context);
                        unsubscribeNames.addAll(unsubscribes);
                        // The list already holds the stored names; putRemovedSubscriptions merges
                        // them again, and its set removes the repeats.
                        putRemovedSubscriptions(context, unsubscribeNames);
                    }
                } else {
                    clearNewSubscriptions(context);
                    clearRemovedSubscriptions(context);
                }
            }
        }).start();
    }

    private static void clearReset(Context context) {
        TriggersJob.clearResetNeeded(context);
    }
}
