package feature.bulletin;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import jfix.BulletinRecord;

/**
 * The shared bulletin state of the client: the bulletin display and the handlers of incoming
 * bulletins. Observers are told of every bulletin that arrives.
 */
public class ChartState extends Observable {

    private final AccountCellEditor bulletin = new AccountCellEditor();
    private final List handlers = new ArrayList();
    private BulletinBlinkSourceType blinkSourceType = BulletinBlinkSourceType.TRADER;

    public AccountCellEditor getBulletin() {
        return bulletin;
    }

    public synchronized BulletinBlinkSourceType getBlinkSourceType() {
        return blinkSourceType;
    }

    public synchronized void setBlinkSourceType(BulletinBlinkSourceType type) {
        blinkSourceType = type;
    }

    /** The blink sources of the bulletins, which the windows act on. */
    public ChartState getBlinkSources() {
        return this;
    }

    /** The blink source of the trader window. */
    public BulletinBlinkSourceType getTraderSource() {
        return BulletinBlinkSourceType.TRADER;
    }

    /** The user acted on a blink source: the observers (the windows that blink) are told. */
    public void sourceActed(BulletinBlinkSourceType source) {
        setChanged();
        notifyObservers(source);
    }

    public synchronized void addHandler(BulletinHandler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public synchronized void removeHandler(BulletinHandler handler) {
        handlers.remove(handler);
    }

    /**
     * Takes a new bulletin: shows it, makes its blink source blink, and tells the handlers and
     * observers.
     */
    public void onBulletin(BulletinRecord record) {
        bulletin.add(record);
        BulletinBlinkSourceType source;
        List copy;
        synchronized (this) {
            source = blinkSourceType;
            copy = new ArrayList(handlers);
        }
        source.raise();
        Bulletin b = new Bulletin(Bulletin.NEW, record);
        for (int i = 0; i < copy.size(); i++) {
            ((BulletinHandler) copy.get(i)).onBulletin(b);
        }
        setChanged();
        notifyObservers(record);
    }
}
