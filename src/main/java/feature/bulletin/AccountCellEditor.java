package feature.bulletin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.Timer;

import jfix.BulletinRecord;

/**
 * The bulletin display: shows one bulletin at a time and, while started, steps to the next one
 * every few seconds. Listeners are told each time the shown bulletin changes.
 */
public class AccountCellEditor extends JLabel {

    /** Time each bulletin stays shown while cycling, in milliseconds. */
    public static final int CYCLE_DELAY = 5000;

    private final List bulletins = new ArrayList();
    private final List listeners = new ArrayList();
    private final Timer timer;
    private int current = -1;

    public AccountCellEditor() {
        timer = new Timer(CYCLE_DELAY, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                next();
            }
        });
    }

    /** Adds a bulletin and shows it. */
    public void add(BulletinRecord record) {
        int index;
        synchronized (this) {
            bulletins.add(record);
            index = bulletins.size() - 1;
        }
        select(index);
    }

    public synchronized int getCount() {
        return bulletins.size();
    }

    /** The bulletin shown, or null while there is none. */
    public synchronized BulletinRecord getCurrent() {
        return current < 0 ? null : (BulletinRecord) bulletins.get(current);
    }

    /** Shows the bulletin at the index; an index out of range is ignored. */
    public void select(int index) {
        BulletinRecord record;
        synchronized (this) {
            if (index < 0 || index >= bulletins.size()) {
                return;
            }
            current = index;
            record = (BulletinRecord) bulletins.get(index);
        }
        setText(record.getText());
        fireChanged(record);
    }

    /** Shows the next bulletin, back to the first after the last. */
    public void next() {
        int index;
        synchronized (this) {
            if (bulletins.isEmpty()) {
                return;
            }
            index = (current + 1) % bulletins.size();
        }
        select(index);
    }

    public void start() {
        timer.start();
    }

    public void stop() {
        timer.stop();
    }

    public boolean isRunning() {
        return timer.isRunning();
    }

    public synchronized void addListener(ActionResult listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(ActionResult listener) {
        listeners.remove(listener);
    }

    private void fireChanged(BulletinRecord record) {
        List copy;
        synchronized (this) {
            copy = new ArrayList(listeners);
        }
        for (int i = 0; i < copy.size(); i++) {
            ((ActionResult) copy.get(i)).bulletinChanged(record);
        }
    }
}
