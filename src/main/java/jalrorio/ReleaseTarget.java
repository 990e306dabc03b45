package jalrorio;

import java.awt.Component;
import java.awt.event.MouseEvent;

/**
 * Runs a task when the mouse button is released over a component, as a click-to-act area does.
 */
public class ReleaseTarget {
    private final Runnable task;

    public ReleaseTarget(Component component, Runnable task) {
        this.task = task;
        component.addMouseListener(new MouseReleaseHandler(this));
    }

    /** Only a release of the first button inside the component runs the task. */
    static void onRelease(ReleaseTarget target, MouseEvent event) {
        Component c = event.getComponent();
        if (event.getButton() == MouseEvent.BUTTON1 && (c == null || c.contains(event.getPoint()))) {
            target.task.run();
        }
    }
}
