/*
 * Runs a timed Bluetooth LE scan alongside a paged request for the tags of a location, and reports
 * to the listener only after both have finished. The scan callback fills beacons, keyed by device
 * address, and the request fills beaconList. deliverResults intersects the two. With a target MAC
 * it returns at most that tag, and otherwise it returns every listed tag that was heard above the
 * minimum RSSI, carrying the scanned RSSI. Only one search runs at a time, and stopScan clears the
 * flags and the listener so nothing further is delivered.
 */
package com.valrorio.meridian.tags;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.internal.util.Dev;
import com.valrorio.meridian.internal.util.Sku;
import com.valrorio.meridian.log.MeridianLogger;
import com.valrorio.meridian.requests.MeridianJSONRequest;
import com.valrorio.meridian.requests.MeridianRequest;
import com.valrorio.meridian.requests.TagDetailsRequest;
import com.valrorio.meridian.util.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Scans for nearby tag beacons over Bluetooth LE and matches them against the tags
 * known for a location.
 */
public class TagScan {
    private static final MeridianLogger logger = MeridianLogger.forTag("TagScan").andFeature(MeridianLogger.Feature.TAGS);
    /**
     * Keyed by the address as the device reports it. It is cleared at the start of each
     * findNearbyTags call.
     */
    private final ConcurrentHashMap<String, TagBeacon> beacons =
        new ConcurrentHashMap<String, TagBeacon>();
    /**
     * Filled only when it is empty at the start of a search and never cleared, so later searches
     * reuse the tag list from the first completed request.
     */
    private final List<TagBeacon> beaconList = new ArrayList<TagBeacon>();
    /**
     * These one-element arrays hold mutable flags. The timer task and the request completion
     * update them inside synchronized blocks on this object.
     */
    private final boolean[] requestRunning = new boolean[1];
    private final boolean[] scanRunning = new boolean[1];
    /**
     * Stored in upper case with the colons removed, or null when every tag should be reported.
     */
    private String targetMac;
    private MeridianJSONRequest tagRequest;
    /**
     * A value of 0 disables RSSI filtering.
     */
    private int minRssi;
    private Timer scanTimer;
    private MeridianRequest.Listener<List<TagBeacon>> listener;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord record = result.getScanRecord();

            if (record != null) {
                TagBeacon beac = beacons.get(result.getDevice().getAddress());

                if (beac != null) {
                    beac.setRssi(result.getRssi());
                } else {
                    beac = TagBeacon.fromScanData(result.getDevice(), record.getBytes(), result.getRssi());

                    if (beac != null) {
                        beacons.put(result.getDevice().getAddress(), beac);
                    }
                }
            }
        }
    };

    private void deliverResults() {
        // Returns early until both the scan and the request are done, so whichever finishes last
        // triggers delivery. A listener cleared by stopScan also suppresses it.
        if (scanRunning[0] || requestRunning[0] || listener == null) {
            return;
        }

        ArrayList<TagBeacon> results = new ArrayList<TagBeacon>(beaconList);

        if (!Strings.isNullOrEmpty(targetMac)) {
            // The scan map is keyed by raw device addresses, while targetMac has no colons, so the
            // key is rebuilt with Dev.insertPeriodically.
            TagBeacon targetBeacon = beacons.get(Dev.insertPeriodically(targetMac, ":", 2));
            // indexOf relies on TagBeacon.equals, so the listed beacon is found through the
            // scanned beacon's MAC.
            int targetIndex = targetBeacon != null ? results.indexOf(targetBeacon) : -1;
            TagBeacon listBeacon;

            // The threshold is strict. With a minRssi of -70, a reading of -70 is rejected and -69
            // passes. The listed beacon, which carries the request's details, is sent with the
            // scanned RSSI.
            if (targetIndex >= 0 && (listBeacon = results.get(targetIndex)) != null && (minRssi == 0 || minRssi < targetBeacon.getRssi())) {
                listBeacon.setRssi(targetBeacon.getRssi());
                ArrayList<TagBeacon> onlyResult = new ArrayList<TagBeacon>();
                onlyResult.add(listBeacon);
                listener.onResponse(onlyResult);
            } else {
                // An empty list is sent when the target was not heard, not listed, or too weak.
                listener.onResponse(new ArrayList<TagBeacon>());
            }
        } else {
            // Keeps only the listed tags that equal, by MAC, some scanned beacon.
            results.retainAll(beacons.values());
            ArrayList<TagBeacon> bad = new ArrayList<TagBeacon>();

            for (TagBeacon be : results) {
                TagBeacon scanBeac = beacons.get(Dev.insertPeriodically(be.getMac(), ":", 2));

                if (scanBeac != null) {
                    // For example, with a minRssi of -80, a reading of -75 is copied onto the
                    // listed beacon, while -85 marks it for removal.
                    if (minRssi == 0 || minRssi < scanBeac.getRssi()) {
                        be.setRssi(scanBeac.getRssi());
                    } else {
                        bad.add(be);
                    }
                }
            }

            // Removal happens after the loop so the list is not changed while it is being
            // iterated.
            results.removeAll(bad);
            listener.onResponse(results);
        }
    }

    private boolean startBleScan() {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();

        // isEnabled can throw, for instance when a permission is missing, and that is treated as
        // unavailable.
        try {
            if (btAdapter == null || !btAdapter.isEnabled()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        BluetoothLeScanner scanner = btAdapter.getBluetoothLeScanner();

        if (scanner == null) {
            return false;
        }

        // Stops any earlier scan using this callback before the new one starts.
        scanner.stopScan(scanCallback);

        // Build the scan settings
        //

        final int SCAN_SETTINGS_SCAN_MODE_LOW_LATENCY = 2;

        ScanSettings.Builder builder = new ScanSettings.Builder();
        // A report delay of 0 delivers each advertisement as soon as it is heard.
        builder.setScanMode(SCAN_SETTINGS_SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0)
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT);

        // No filters: every advertisement is checked in the callback
        List<ScanFilter> scanFilters = new ArrayList<ScanFilter>();

        ScanSettings settings = builder.build();

        try {
            scanner.startScan(scanFilters, settings, scanCallback);
        } catch (Exception e) {
            // Returning false lets findNearbyTags reset scanRunning and report the error.
            logger.e("BTLE Scan failed: Is BLUETOOTH_SCAN permission enabled?");
            return false;
        }
        return true;
    }

    private void stopBleScanner() {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();

        if (btAdapter != null && btAdapter.isEnabled()) {
            BluetoothLeScanner scanner = btAdapter.getBluetoothLeScanner();

            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
        }
    }

    /**
     * Locates tags near the phone by scanning Bluetooth LE advertisements and matching them
     * against the tags of the given location.
     * @param key {@link EditorKey} used for the tag details request.
     * @param mac MAC address of a single tag to look for, or empty to report all nearby tags.
     * @param timeout scan duration in seconds; values below 1 use 12 seconds.
     * @param rssi minimum RSSI between -100 and 0; 0 reports every tag heard.
     * @param listener {@link MeridianRequest.Listener} for the tags returned.
     * @param errorListener to execute an errorListener in case of error.
     */
    public void findNearbyTags(EditorKey key, final String mac, int timeout, int rssi, final MeridianRequest.Listener<List<TagBeacon>> listener,
                               final MeridianRequest.ErrorListener errorListener) {
        // A second call while either phase runs is rejected, and the running search is left
        // intact.
        if (scanRunning[0] || requestRunning[0]) {
            if (errorListener != null) {
                errorListener.onError(new IllegalStateException("Scan in progress"));
            }
            return;
        }

        // beacons, listener and targetMac are reset before the SKU check, so a rejected call still
        // replaces them.
        this.beacons.clear();
        this.listener = listener;
        targetMac = null;
        if (!Strings.isNullOrEmpty(mac)) {
            targetMac = mac.replace(":", "").toUpperCase();
        }

        // Converts seconds to milliseconds. For example, 5 becomes 5000, and 0 or -3 becomes
        // 12000.
        if (timeout < 1) {
            timeout = 12000;
        } else {
            timeout = timeout * 1000;
        }

        // Out-of-range values such as 5 or -120 become 0, which turns filtering off.
        if (rssi > 0 || rssi < -100) {
            minRssi = 0;
        } else {
            minRssi = rssi;
        }

        if (!Sku.getShared().showTags()) {
            if (errorListener != null) {
                errorListener.onError(new IllegalStateException("You need the Asset tracking SKU to use this function"));
            }
            return;
        }

        scanRunning[0] = true;
        if (!startBleScan()) {
            if (errorListener != null) {
                errorListener.onError(new IllegalStateException("Error starting BTLE scan.  Aborting"));
            }
            scanRunning[0] = false;
            return;
        }
        // The timer fires once. It stops scanning, then clears the flag and delivers under the
        // same lock as the request's completion.
        final Timer timer = new Timer();
        scanTimer = timer;
        scanTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                timer.cancel();
                stopBleScanner();
                synchronized (TagScan.this) {
                    scanRunning[0] = false;
                    deliverResults();
                }
            }

        }, timeout);

        // When the list is already filled, no request is sent and requestRunning stays false, so
        // delivery happens when the timer fires.
        if (beaconList.size() == 0) {
            requestRunning[0] = true;
            TagDetailsRequest trg = new TagDetailsRequest.Builder()
                    .setAppKey(key)
                    .setListener(new MeridianRequest.PageListener<List<TagBeacon>>() {
                        // Pages are appended as they arrive, and onResponse routes here as well.
                        public void addPage(List<TagBeacon> data) {
                            beaconList.addAll(data);
                        }

                        @Override
                        public void onComplete() {
                            synchronized (TagScan.this) {
                                requestRunning[0] = false;
                                deliverResults();
                            }
                        }

                        @Override
                        public void onResponse(List<TagBeacon> response) {
                            addPage(response);
                        }
                    })
                    .setErrorListener(new MeridianRequest.ErrorListener() {
                        @Override
                        public void onError(Throwable error) {
                            if (errorListener!=null){
                                errorListener.onError(error);
                            }
                            // stopScan cancels the timer and clears the listener, so this call
                            // delivers no results.
                            stopScan();
                        }
                    }).build();

            tagRequest = trg;
            tagRequest.sendRequest();
        }
    }

    /**
     * Stops the locate tags method.
     */
    public void stopScan() {
        // Each step checks for null, so calling this when nothing runs is harmless. Resetting the
        // flags lets the next findNearbyTags start.
        stopBleScanner();

        if (tagRequest != null) {
            tagRequest.cancel();
        }

        if (scanTimer != null) {
            scanTimer.cancel();
        }

        listener = null;
        requestRunning[0] = false;
        scanRunning[0] = false;
    }
}
