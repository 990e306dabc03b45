package veldaren.effect;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * The one focus listener of the components that draw a focus effect (a ring or highlight): it
 * keeps track of which of them has focus and repaints a component when it gains or loses focus,
 * so the effect follows the focus.
 */
public final class FocusEffects implements FocusListener {
    private static final FocusEffects INSTANCE = new FocusEffects();

    private Component focusOwner;

    private FocusEffects() {
    }

    public static FocusEffects getInstance() {
        return INSTANCE;
    }

    /** The shared listener; the same instance on every call, so it can be removed again. */
    public static FocusListener getFocusListener() {
        return INSTANCE;
    }

    public static FocusListener focusListener() {
        return INSTANCE;
    }

    /** The component with the effect that has focus, or null. */
    public Component getFocusOwner() {
        return focusOwner;
    }

    public void focusGained(final FocusEvent e) {
        focusOwner = e.getComponent();
        if (focusOwner != null) {
            focusOwner.repaint();
        }
    }

    public void focusLost(final FocusEvent e) {
        final Component lost = e.getComponent();
        if (lost == focusOwner) {
            focusOwner = null;
        }
        if (lost != null) {
            lost.repaint();
        }
    }
}
