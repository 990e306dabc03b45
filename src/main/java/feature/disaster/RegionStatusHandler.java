package feature.disaster;

/**
 * Application-wide handler of region status changes (the disaster monitor), told of every
 * region.
 */
public interface RegionStatusHandler extends RegionStatusListener {
}
