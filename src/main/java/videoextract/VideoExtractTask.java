package videoextract;

/** An extract job: the video to read and the audio file to write (always m4a/AAC). */
public final class VideoExtractTask {
    public String inputPath;
    public String outputPath;
}
