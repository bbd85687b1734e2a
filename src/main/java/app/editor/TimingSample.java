/*
 * Mutable holder of per-run timing and count values, all public fields starting at zero.
 */
package app.editor;

/** Plain record of timing values. */
public final class TimingSample {
    public int index = 0;
    public int count = 0;
    public long startNanos = 0;
    public long elapsedNanos = 0;
    public long timestamp;
    public int triangulationCount = 0;
    public long triangulationTime = 0;
    public long deserializeTime = 0;
}
