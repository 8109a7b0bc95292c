/*
 * Plain mutable holder; the mix completion callback reads only outputFilePath from it.
 */
package brimelio;

public final class AudioParams {
    public String inputPath;
    public String secondInputPath;
    public String outputFilePath;
    public float volumeLeft;
    public float volumeRight;
}
