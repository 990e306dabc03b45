package veldaren.overlay;

import java.awt.Component;

/**
 * Chooses the components an overlay applies to.
 */
public interface ComponentFilter {
    boolean accepts(Component component);
}
