package feature.disaster;

/**
 * Listens to the region status of one account; registered with the account monitor for that
 * account.
 */
public interface DisasterListener extends RegionStatusListener {
}
