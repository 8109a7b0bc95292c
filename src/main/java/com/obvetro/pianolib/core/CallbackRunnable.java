/*
 * Wraps one deferred call as a Runnable so it can be posted to a Handler; the constructor stores a
 * target, an argument, a long value and a kind selector, and run dispatches on the kind.
 */
package com.obvetro.pianolib.core;

import com.reyun.solar.engine.network.Request;

import java.io.File;

/**
 * 开放给外部使用的Runnable
 */
public final class CallbackRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object args;
    public final long params;

    public CallbackRunnable(Object target, Object args, long params, int kind) {
        this.kind = kind;
        this.target = target;
        this.args = args;
        this.params = params;
    }

    @Override
    public final void run() {
        // Kind 0 is what stopRecording posts to deliver a finished file and its duration; every
        // other kind hands the same three fields to Request.a.
        switch (this.kind) {
            case 0:
                PianoRecorder.notifyRecordComplete((PianoRecorder) this.target, (File) this.args, this.params);
                break;
            default:
                Request.a((Request) this.target, (String) this.args, this.params);
                break;
        }
    }
}
