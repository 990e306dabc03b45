package com.ib.chart;

/**
 * A volume answer as it is cached: the time it is reported for and the volume.
 */
class VolumeCacheEntry {

	private final long time;
	private final double volume;

	VolumeCacheEntry(long time, double volume) {
		this.time = time;
		this.volume = volume;
	}

	long getTime() {
		return time;
	}

	double getVolume() {
		return volume;
	}

	@Override
	public String toString() {
		return "volume " + volume + " at " + time; //NON-NLS
	}
}
