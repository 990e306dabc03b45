package veldaren;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

import veldaren.plaf.ArrowIcons;

/**
 * Opens and closes a panel from a toggle button. The button is added to the anchor; the panel is
 * held by this component, which is added to the anchor too and shown only while open. Opening
 * lets the target load its saved selection, closing (also when focus leaves the panel) lets it
 * apply the user's choice. While the target is locked the button does nothing.
 */
public class ToggleComponent extends JPanel {
    private final JComponent content;
    private final JComponent anchor;
    private final ClearingButton target;
    private final JToggleButton toggleButton = new JToggleButton(ArrowIcons.forDirection(SwingConstants.SOUTH));
    private final FocusListener focusHandler = new FocusLostHandler(this);
    private boolean expanded = false;

    /**
     * @param startExpanded whether the panel is open at first
     */
    public ToggleComponent(final JComponent content, final JComponent anchor, final boolean startExpanded,
            final ClearingButton target) {
        super(new BorderLayout());
        this.content = content;
        this.anchor = anchor;
        this.target = target;
        add(content, BorderLayout.CENTER);
        toggleButton.setFocusable(false);
        toggleButton.addActionListener(new ToggleActionListener(this));
        listenForFocus(content);
        if (anchor != null) {
            anchor.add(toggleButton);
            anchor.add(this);
        }
        setVisible(false);
        if (startExpanded) {
            expand();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Opens a closed panel and closes an open one. */
    public void toggleState() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    /** Opens the panel; the target loads its saved selection first. */
    public void expand() {
        if (expanded) {
            return;
        }
        target.applyFilter();
        expanded = true;
        toggleButton.setSelected(true);
        setVisible(true);
        revalidateAnchor();
        content.requestFocusInWindow();
    }

    /** Closes the panel and lets the target apply the choice. */
    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        toggleButton.setSelected(false);
        setVisible(false);
        revalidateAnchor();
        target.filterNow();
    }

    /** Takes the button and panel away for good, without applying anything. */
    public void close() {
        expanded = false;
        setVisible(false);
        if (anchor != null) {
            anchor.remove(toggleButton);
            anchor.remove(this);
            revalidateAnchor();
        }
    }

    private void revalidateAnchor() {
        final Container parent = anchor != null ? anchor : getParent();
        if (parent != null) {
            parent.revalidate();
            parent.repaint();
        }
    }

    private void listenForFocus(final Component component) {
        component.addFocusListener(focusHandler);
        if (component instanceof Container) {
            final Component[] children = ((Container) component).getComponents();
            for (int i = 0; i < children.length; i++) {
                listenForFocus(children[i]);
            }
        }
    }

    static Component getToggleButton(final ToggleComponent toggle) {
        return toggle.toggleButton;
    }

    static ClearingButton getTarget(final ToggleComponent toggle) {
        return toggle.target;
    }
}
