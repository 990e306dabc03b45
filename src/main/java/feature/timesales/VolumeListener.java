package feature.timesales;

/**
 * Receives the volume of a history request: the time of the last bar and the volume up to it.
 * Long.MAX_VALUE and Double.MAX_VALUE mean that no volume is available.
 */
public interface VolumeListener {

	public void onVolume(long time, double volume);
}
