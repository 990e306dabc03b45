package feature.disaster;

/**
 * Told when the status of a region changes. The old status is null the first time a region is
 * reported.
 */
public interface RegionStatusListener {

    public void onStatusChanged(String region, RegionStatus oldStatus, RegionStatus newStatus);
}
