package feature.selector.menu;

import java.awt.Component;
import java.awt.Dimension;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;

import jutils.thread.ScheduledTask;

/**
 * Opens or closes a menu host smoothly: on each frame the items of its content panel grow from
 * nothing to their preferred size, or shrink back, while the host moves from its start width to
 * the width of the content. animate is called on the event thread with the time going from 0 to
 * 1; the last call gets 1.
 */
public abstract class MenuLayoutBase {

    /** Frames of one opening or closing. */
    private static final int STEPS = 8;
    /** Milliseconds between two frames. */
    private static final int INTERVAL = 25;

    /** Gives the size of an item at a time of the animation. */
    public interface Interpolator {
        Dimension interpolate(Dimension target, JComponent content, double time);
    }

    private final Component target;
    /** Each visible item of the content panel to the size it has when the menu is open. */
    private final Map targetSizes = new LinkedHashMap();
    /** Each item to the size it was given on the last frame. */
    private final Map currentSizes = new LinkedHashMap();
    private final ScheduledTask timer;
    private int step;
    private boolean closing;
    private int startWidth;

    /**
     * Heights move linearly with the time, up from nothing when opening and down to nothing when
     * closing; the width is the item's own.
     */
    private final Interpolator interpolator = new Interpolator() {
        public Dimension interpolate(Dimension size, JComponent content, double time) {
            double share = closing ? 1.0 - time : time;
            return new Dimension(size.width, (int) Math.round(size.height * share));
        }
    };

    protected MenuLayoutBase(Component target) {
        this.target = target;
        this.timer = new ScheduledTask(INTERVAL, new Runnable() {
            public void run() {
                tick();
            }
        }, true);
    }

    public Component getTarget() {
        return target;
    }

    /** The panel that holds the items of the menu. */
    public abstract JComponent getContentPanel();

    /** Lays the host out as it stands at the given time, 0 to 1. */
    protected abstract void animate(double time);

    /** Whether the item takes the shared item height rather than its own. */
    protected abstract boolean usesItemHeight(JComponent item);

    public Map getTargetSizes() {
        return targetSizes;
    }

    public Map getCurrentSizes() {
        return currentSizes;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    /** The width of the host when the animation started. */
    public int getStartWidth() {
        return startWidth;
    }

    /** The width the host has at the end: that of the content panel's preferred size. */
    protected int getTargetWidth() {
        return getContentPanel().getPreferredSize().width;
    }

    public boolean isClosing() {
        return closing;
    }

    public boolean isRunning() {
        return timer.isRunning();
    }

    public void open() {
        run(false);
    }

    public void close() {
        run(true);
    }

    private void run(boolean close) {
        timer.stop();
        closing = close;
        onStart();
        step = 0;
        animate(0);
        timer.restart();
    }

    public void stop() {
        timer.stop();
    }

    void tick() {
        step++;
        if (step >= STEPS) {
            timer.stop();
            animate(1.0);
            onFinish();
        } else {
            animate((double) step / STEPS);
        }
    }

    /** Takes the start width and the open size of each visible item. */
    protected void onStart() {
        startWidth = target.getWidth();
        targetSizes.clear();
        currentSizes.clear();
        JComponent content = getContentPanel();
        for (int i = 0; i < content.getComponentCount(); i++) {
            Component item = content.getComponent(i);
            if (item instanceof JComponent && item.isVisible()) {
                ((JComponent) item).setPreferredSize(null);
                targetSizes.put(item, item.getPreferredSize());
            }
        }
    }

    /** After opening, the items go back to sizing themselves. */
    protected void onFinish() {
        if (!closing) {
            Object[] items = targetSizes.keySet().toArray();
            for (int i = 0; i < items.length; i++) {
                ((JComponent) items[i]).setPreferredSize(null);
            }
            getContentPanel().revalidate();
        }
    }
}
