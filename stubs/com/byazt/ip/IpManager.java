// Stand-in for the com.byazt.ip IP-lookup SDK, which no registry serves; it looks nothing up.
package com.byazt.ip;

/** The IP lookup; it looks nothing up here. */
public class IpManager {
    public static void execute(IpManager manager) {
    }

    public void update() {
    }
}
