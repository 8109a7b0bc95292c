// Stand-in for GroMore's GDT-adapter internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package app.ads;

import java.util.function.Function;

/** GroMore's Baidu bidding adapter. */
public class BiddingAdAdapter {
    public Function mGMAd;
    public boolean resultNotified;
    public Ad ad;
    public Owner owner;

    public void setCpm(double cpm) {
    }

    public void setCpmLevel(String level) {
    }

    public static class Ad {
        public int getECPM() {
            return 0;
        }

        public String getECPMLevel() {
            return null;
        }
    }

    public static class Owner {
        public Loader loader;
    }

    public static class Loader {
        public boolean isClientBidding() {
            return false;
        }

        public boolean isMultiBidding() {
            return false;
        }

        public void notifyAdSuccess(BiddingAdAdapter adapter, Function ad) {
        }

        public void notifyAdFailed(int code, String message) {
        }
    }
}
