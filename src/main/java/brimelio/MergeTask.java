/*
 * Mutable description of a merge job; completion reads outputPath to verify the result.
 */
package brimelio;

import java.util.List;

public final class MergeTask {
    public List inputs;
    public String outputPath;
    public boolean normalize;
}
