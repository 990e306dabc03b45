package veldaren;

import java.awt.Component;

/**
 * A component found in a window by name and index, as a window's locate returns it.
 */
public class ComponentRef {
    private final Component component;
    private final String name;
    private final int index;

    public ComponentRef(final Component component, final String name, final int index) {
        this.component = component;
        this.name = name;
        this.index = index;
    }

    public Component getComponent() {
        return component;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
