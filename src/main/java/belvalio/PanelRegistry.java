package belvalio;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The foldable panels of one content provider, in the order they were registered. A panel is held
 * once, however often it registers.
 */
public class PanelRegistry {
    private final List m_panels = new ArrayList();

    public synchronized void register(Component panel) {
        if (!m_panels.contains(panel)) {
            m_panels.add(panel);
        }
    }

    public synchronized void unregister(Component panel) {
        m_panels.remove(panel);
    }

    /**
     * Registers the panel and, when includeSubPanels is set, every panel of the same class nested
     * inside it.
     */
    public synchronized void add(Component panel, boolean includeSubPanels) {
        register(panel);
        if (includeSubPanels && panel instanceof Container) {
            addNested((Container) panel, panel.getClass());
        }
    }

    private void addNested(Container parent, Class panelClass) {
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (panelClass.isInstance(children[i])) {
                register(children[i]);
            }
            if (children[i] instanceof Container) {
                addNested((Container) children[i], panelClass);
            }
        }
    }

    public synchronized boolean contains(Component panel) {
        return m_panels.contains(panel);
    }

    /** @return a copy of the registered panels */
    public synchronized List getPanels() {
        return Collections.unmodifiableList(new ArrayList(m_panels));
    }
}
