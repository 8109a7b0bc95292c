// Stand-in for the Kuaishou ad SDK (com.kwad / com.kwai / com.ksad), which no registry serves; compile-only.
package com.kwai.adclient.kscommerciallogger.model;

/** A commercial log event. */
public class ActionSelectListener {
    public String getTag() {
        return null;
    }

    public Category getCategory() {
        return null;
    }

    public BusinessType getBusinessType() {
        return null;
    }

    public String getEventId() {
        return null;
    }

    public String getMessage() {
        return null;
    }

    public String getExtraParams() {
        return null;
    }

    public static class Category {
        public String value;
    }

    public static class BusinessType {
        public String getValue() {
            return null;
        }
    }
}
