package feature.bulletin;

import jfix.BulletinRecord;

/**
 * A bulletin as handed to the bulletin handlers: its record and the type of the change.
 */
public class Bulletin {

    /** A new bulletin arrived. */
    public static final int NEW = 1;
    /** A bulletin was selected again from the list. */
    public static final int SELECTED = 2;

    private final int type;
    private final BulletinRecord record;

    public Bulletin(int type, BulletinRecord record) {
        this.type = type;
        this.record = record;
    }

    public int getType() {
        return type;
    }

    public BulletinRecord getRecord() {
        return record;
    }
}
