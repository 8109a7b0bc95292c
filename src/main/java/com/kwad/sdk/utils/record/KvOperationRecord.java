/*
 * Serialisable model holding three operation counters, each -1 until assigned, with a toString
 * that prints all three.
 */
package com.kwad.sdk.utils.record;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.model.BaseModel;

@KsJson
public class KvOperationRecord extends BaseModel {
    public int putCount = -1;
    public int getFailedCount = -1;
    public int getSuccessCount = -1;

    @Override public String toString() {
        return "KvOperationRecord{"
                + "putCount=" + putCount
                + ", getFailedCount=" + getFailedCount
                + ", getSuccessCount=" + getSuccessCount
                + '}';
    }
}
