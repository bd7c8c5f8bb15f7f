/*
 * Tracks the lifecycle of one operation with flags: started, then done, where done is reached by
 * finish, cancel or error. start may run once and finish only after start, and each throws
 * otherwise. Success means done with neither failure nor cancel.
 */
package com.valrorio.meridian.internal.util;

public class RunningStatus {
    private boolean done = false;
    private boolean started;
    private boolean canceled = false;
    private boolean failed = false;
    private Throwable error;

    public RunningStatus() {
        this(false);
    }

    public RunningStatus(boolean started) {
        this.started = started;
    }

    public void cancel() {
        // A cancel after finish or error leaves canceled false, so isSuccessful keeps its earlier
        // answer. Done is set either way.
        if (!done) canceled = true;
        done = true;
    }

    public void error(Throwable e) {
        error = e;
        failed = true;
        done = true;
    }

    public void finish() {
        if (!started) {
            throw new RuntimeException("Never Started");
        }
        done = true;
    }

    public Throwable getError() {
        return error;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isError() {
        return failed;
    }

    public boolean isRunning() {
        return started && !done;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isSuccessful() {
        return done && !failed && !canceled;
    }

    public void start() {
        if (started) {
            throw new RuntimeException("Started Twice");
        }
        started = true;
    }
}
