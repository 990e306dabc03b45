package feature.bulletin;

/**
 * Told of each bulletin that arrives or is selected.
 */
public interface BulletinHandler {

    void onBulletin(Bulletin bulletin);
}
