// Stand-in for an SDK helper that R8 merged out of sight (obfuscated); compile-only, nothing here runs.
package ranking;

import java.util.Comparator;

import app.ads.AdEventHandler;

/** Orders ranked entries. */
public class RankComparator implements Comparator {
    public RankComparator(int mode, AdEventHandler owner) {
    }

    @Override
    public int compare(Object a, Object b) {
        return 0;
    }
}
