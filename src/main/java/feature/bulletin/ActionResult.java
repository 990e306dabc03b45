package feature.bulletin;

import jfix.BulletinRecord;

/**
 * Told by the bulletin display each time the bulletin it shows changes.
 */
public interface ActionResult {

    void bulletinChanged(BulletinRecord current);
}
