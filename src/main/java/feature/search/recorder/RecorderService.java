/*
 * Keeps a log of user actions in windows that implement RecorderWindow. The one shared instance
 * listens to action and item events once start has run. Each event whose source sits in such a
 * window becomes a "label: action" text, and only the newest 200 texts are kept. The instance's
 * lock guards all recording state; while suspended, new texts are dropped.
 */
package feature.search.recorder;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Keeps the last user actions (buttons pressed, boxes checked) done in recorder windows, so that
 * they can be searched and reported. Recording can be suspended while the program itself drives
 * components.
 */
public class RecorderService implements AWTEventListener {
    private static final int MAX_ENTRIES = 200;
    private static final RecorderService INSTANCE = new RecorderService();

    private final List<String> entries = new ArrayList<String>();
    private boolean started;
    private boolean suspended;

    public static RecorderService getInstance() {
        return INSTANCE;
    }

    /**
     * Starts listening to action and item events once; does nothing without a display.
     */
    public static void start() {
        synchronized (INSTANCE) {
            if (INSTANCE.started || GraphicsEnvironment.isHeadless()) {
                return;
            }
            // The flag is set under the lock, so concurrent callers register the listener at most
            // once.
            INSTANCE.started = true;
        }
        Toolkit.getDefaultToolkit().addAWTEventListener(INSTANCE,
                AWTEvent.ACTION_EVENT_MASK | AWTEvent.ITEM_EVENT_MASK);
    }

    public synchronized boolean isSuspended() {
        return suspended;
    }

    public synchronized void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public void eventDispatched(AWTEvent event) {
        if (!(event.getSource() instanceof Component)) {
            return;
        }
        Component source = (Component) event.getSource();
        // A component outside any window has a null ancestor, and null fails the check below.
        Window window = source instanceof Window ? (Window) source : SwingUtilities.getWindowAncestor(source);
        if (!(window instanceof RecorderWindow)) {
            return;
        }
        String action;
        if (event instanceof ActionEvent) {
            action = "action " + ((ActionEvent) event).getActionCommand();
        } else if (event instanceof ItemEvent) {
            // A checked item labelled Bold gives "select Bold"; getItem can be any object and is
            // joined through its string form.
            action = (((ItemEvent) event).getStateChange() == ItemEvent.SELECTED ? "select " : "deselect ")
                    + ((ItemEvent) event).getItem();
        } else {
            return;
        }
        record(describe(source) + ": " + action);
    }

    /**
     * The label is the component name if set, else the button text, else the class name.
     */
    private static String describe(Component source) {
        if (source.getName() != null) {
            return source.getName();
        }
        if (source instanceof AbstractButton && ((AbstractButton) source).getText() != null) {
            return ((AbstractButton) source).getText();
        }
        return source.getClass().getName();
    }

    /**
     * Adds an entry unless suspended; the oldest entries go first.
     */
    public synchronized void record(String entry) {
        if (suspended) {
            return;
        }
        entries.add(entry);
        // When a 201st entry is added, index 0 is removed, so the list stays at 200.
        while (entries.size() > MAX_ENTRIES) {
            entries.remove(0);
        }
    }

    public synchronized String[] getEntries() {
        // The copy lets callers read the entries, oldest first, without holding the lock.
        return entries.toArray(new String[entries.size()]);
    }
}
