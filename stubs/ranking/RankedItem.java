// Stand-in for an SDK helper that R8 merged out of sight (obfuscated); compile-only, nothing here runs.
package ranking;

/** An item that is counted and ranked. */
public class RankedItem {
}
