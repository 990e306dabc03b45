package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import jtoolbar.Toolbar;
import jtoolbar.ToolbarButton;

/**
 * Base of the client's actions: a Swing action with a title and icon that hands out the menu
 * item, button and toolbar button bound to it. actionPerformed runs the first hook down the
 * chain performAction, perform, onAction, doAction, handleAction, a that a subclass overrides.
 */
public abstract class ToolbarAction extends AbstractAction {
    private Icon menuIcon;
    private Icon toolbarIcon;
    private boolean available = true;
    private boolean menuEnabled = true;
    private JMenuItem menuItem;
    private JButton button;

    protected ToolbarAction() {
        this((String) null, (Icon) null);
    }

    protected ToolbarAction(String title) {
        this(title, (Icon) null);
    }

    protected ToolbarAction(String title, Icon icon) {
        super(title, icon);
        this.menuIcon = icon;
        this.toolbarIcon = icon;
    }

    public void actionPerformed(ActionEvent e) {
        if (isEnabled()) {
            performAction(e);
        }
    }

    public void performAction(ActionEvent e) {
        perform(e);
    }

    public void perform(ActionEvent e) {
        onAction(e);
    }

    public void onAction(ActionEvent e) {
        doAction(e);
    }

    public void doAction(ActionEvent e) {
        handleAction(e);
    }

    public void handleAction(ActionEvent e) {
        a(e);
    }

    /** Last hook of the chain: an action that overrides none of them does nothing. */
    public void a(ActionEvent e) {
    }

    public String getName() {
        Object name = getValue(Action.NAME);
        return name == null ? "" : name.toString();
    }

    public String getTitle() {
        return getName();
    }

    public String getLabel() {
        return getName();
    }

    public String getText() {
        return getName();
    }

    public void setLabel(String label) {
        putValue(Action.NAME, label);
        if (menuItem != null) {
            menuItem.setText(label);
        }
    }

    public String getTooltip() {
        Object tip = getValue(Action.SHORT_DESCRIPTION);
        return tip == null ? getName() : tip.toString();
    }

    public void setToolTip(String tip) {
        putValue(Action.SHORT_DESCRIPTION, tip);
    }

    public Icon getIcon() {
        return (Icon) getValue(Action.SMALL_ICON);
    }

    public Icon getMenuIcon() {
        return menuIcon;
    }

    public Icon getToolbarIcon() {
        return toolbarIcon != null ? toolbarIcon : menuIcon;
    }

    public void setIcon(Icon icon) {
        menuIcon = icon;
        toolbarIcon = icon;
        putValue(Action.SMALL_ICON, icon);
    }

    public boolean isSelected() {
        return Boolean.TRUE.equals(getValue(Action.SELECTED_KEY));
    }

    public void setSelected(boolean selected) {
        putValue(Action.SELECTED_KEY, Boolean.valueOf(selected));
    }

    /** An unavailable action is disabled and its items are hidden. */
    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
        setEnabled(available);
        if (menuItem != null) {
            menuItem.setEnabled(available && menuEnabled);
            menuItem.setVisible(available);
        }
        if (button != null) {
            button.setVisible(available);
        }
    }

    public void setActive(boolean active) {
        setSelected(active);
    }

    public boolean isActive() {
        return isSelected();
    }

    /** Enables the menu item only, the action itself keeps its state. */
    public void setMenuEnabled(boolean enabled) {
        menuEnabled = enabled;
        if (menuItem != null) {
            menuItem.setEnabled(enabled && isEnabled());
        }
    }

    /** A new menu item bound to this action; a toggling action gets a check box item. */
    public JMenuItem createMenuItem() {
        JMenuItem item = getValue(Action.SELECTED_KEY) != null ? new JCheckBoxMenuItem(this) : new JMenuItem(this);
        item.setIcon(getMenuIcon());
        item.setEnabled(isEnabled() && menuEnabled);
        item.setVisible(available);
        return item;
    }

    /** A new radio button menu item bound to this action, for an action that is one choice of a group. */
    public JRadioButtonMenuItem createRadioButtonMenuItem() {
        JRadioButtonMenuItem item = new JRadioButtonMenuItem(this);
        item.setIcon(getMenuIcon());
        item.setEnabled(isEnabled() && menuEnabled);
        item.setVisible(available);
        return item;
    }

    /** The menu item of this action, created on first use and reused. */
    public JMenuItem getMenuItem() {
        if (menuItem == null) {
            menuItem = createMenuItem();
        }
        return menuItem;
    }

    public JMenuItem getItem() {
        return getMenuItem();
    }

    public JButton createButton() {
        JButton b = new JButton(this);
        b.setVisible(available);
        return b;
    }

    /** A toolbar button shows the icon alone where there is one, the title as its tooltip. */
    public JButton createToolBarButton() {
        JButton b = new JButton(this);
        Icon icon = getToolbarIcon();
        if (icon != null) {
            b.setIcon(icon);
            b.setText(null);
        }
        b.setToolTipText(getTooltip());
        b.setFocusable(false);
        b.setVisible(available);
        return b;
    }

    public JButton createToolbarButton() {
        return createToolBarButton();
    }

    /** The button of this action, created on first use and reused. */
    public JButton getButton() {
        if (button == null) {
            button = createButton();
        }
        return button;
    }

    public JComponent getComponent() {
        return getButton();
    }

    /** A toolbar with this action's toolbar button alone; actions with several buttons build their own. */
    public Toolbar createToolbar() {
        ToolbarButton[] buttons = { new ToolbarButton(this, getToolbarIcon(), getTooltip()) };
        return new Toolbar(this, getName(), buttons, true);
    }

    public String toString() {
        return getName();
    }
}
