// Stand-in for an SDK helper that R8 merged out of sight (obfuscated); compile-only, nothing here runs.
package ranking;

/** One recorded item. */
public class RankedEntry {
    public RankedItem item;
}
