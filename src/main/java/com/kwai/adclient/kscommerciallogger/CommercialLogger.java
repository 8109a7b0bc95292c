/*
 * Process-wide event logger: setup stores the config, reporter and flags, and log sends each
 * non-null event to the reporter as its tag plus its toString text. The instance comes from
 * InstanceHolder, which creates it lazily on first request without locking. Each event passes
 * through handleEvent first, and that step does nothing until setup has supplied a config.
 */
package com.kwai.adclient.kscommerciallogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.adclient.kscommerciallogger.api.LogReporter;
import com.kwai.adclient.kscommerciallogger.api.LoggerConfig;
import com.kwai.adclient.kscommerciallogger.model.ActionSelectListener;

import org.json.JSONObject;

public final class CommercialLogger {
    private LoggerConfig config;
    private LogReporter reporter;
    private JSONObject extraInfo = null;
    private boolean isDebug = false;
    private boolean forceUpload = false;

    public static CommercialLogger getInstance() {
        return InstanceHolder.getInstance();
    }

    public final void setup(@NonNull LoggerConfig config, @NonNull LogReporter reporter, @Nullable JSONObject extraInfo,
            boolean isDebug, boolean forceUpload) {
        this.config = config;
        this.reporter = reporter;
        this.extraInfo = extraInfo;
        this.isDebug = isDebug;
        this.forceUpload = forceUpload;
    }

    public final void log(ActionSelectListener actionSelectListener) {
        if (actionSelectListener == null) {
            return;
        }
        handleEvent(actionSelectListener);
        // Reading the field once into a local keeps the null check and the report call on the same
        // reporter, even if setup replaces it in between.
        LogReporter reporter = this.reporter;
        if (reporter != null) {
            reporter.report(actionSelectListener.getTag(), actionSelectListener.toString());
        }
    }

    public final JSONObject getExtraInfo() {
        return this.extraInfo;
    }

    public final boolean isDebug() {
        return this.isDebug;
    }

    public final boolean isForceUpload() {
        return this.forceUpload;
    }

    public static final class InstanceHolder {
        private static CommercialLogger instance;

        public static CommercialLogger getInstance() {
            // Unsynchronised lazy creation: the first caller builds the instance through the
            // byte-argument constructor, which delegates to the private no-argument one.
            if (instance == null) {
                instance = new CommercialLogger((byte) 0);
            }
            return instance;
        }
    }

    private void handleEvent(@NonNull ActionSelectListener actionSelectListener) {
        // Without a config only this step is skipped; log still hands the event to the reporter.
        if (this.config == null) {
            return;
        }
        if (actionSelectListener.getCategory() != null) {
            String value = actionSelectListener.getCategory().value;
        }
        if (actionSelectListener.getBusinessType() != null) {
            actionSelectListener.getBusinessType().getValue();
        }
        actionSelectListener.getEventId();
        LogUtils.format(actionSelectListener.getMessage());
        LogUtils.format(actionSelectListener.getExtraParams());
    }

    private CommercialLogger() {
    }

    public CommercialLogger(byte b) {
        this();
    }
}
