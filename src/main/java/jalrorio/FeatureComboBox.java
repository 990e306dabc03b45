package jalrorio;

import javax.swing.JComboBox;
import javax.swing.Timer;

/**
 * A combo box that can step through its items by itself: each tick selects the next item, after
 * the last one the first again.
 */
@SuppressWarnings("serial")
public class FeatureComboBox extends JComboBox {
    private final Timer timer;

    public FeatureComboBox(Object[] items, int intervalMillis) {
        super(items);
        timer = new Timer(intervalMillis, new TickActionListener(this));
    }

    public void start() {
        timer.start();
    }

    public void stop() {
        timer.stop();
    }

    /** Selects the next item, wrapping round; nothing for an empty box. */
    public void tick() {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        setSelectedIndex((getSelectedIndex() + 1) % count);
    }
}
