package veldaren;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Tabbed pane delegate with a close button on the tabs that BaseTabbedPane lets close, and an
 * extra button on those it gives one. The rollover tab is the tab under the pointer. Each
 * button state is 0 (pointer elsewhere), 1 (pointer over the button) or 2 (pressed there); a
 * release over the same tab fires the button (see TabMouseHandler).
 */
public class TabbedUi extends BasicTabbedPaneUI {
    /** Width and height of a tab button. */
    static final int BUTTON_SIZE = 9;
    private static final int BUTTON_GAP = 4;

    /** The popup shown for a popup trigger over a tab. */
    final JPopupMenu tabPopup = new JPopupMenu();
    /** The component hotkeys go to while this pane's selection is current. */
    Component hotkeyComponent;

    private int rolloverTab = -1;
    private int closeState = 0;
    private int extraState = 0;
    private boolean pressedSelected = false;
    private boolean released = true;
    private boolean dragActive = false;
    private boolean dragAllowed = false;
    private boolean leaveIgnored = false;
    private TabMouseMotionListener motionListener;

    public void installUI(final JComponent c) {
        super.installUI(c);
        hotkeyComponent = c;
    }

    protected void installListeners() {
        super.installListeners();
        motionListener = new TabMouseMotionListener(this);
        tabPane.addMouseMotionListener(motionListener);
    }

    protected void uninstallListeners() {
        tabPane.removeMouseMotionListener(motionListener);
        super.uninstallListeners();
    }

    protected MouseListener createMouseListener() {
        return new TabMouseHandler(this);
    }

    protected ChangeListener createChangeListener() {
        return new TabSelectionListener(this);
    }

    protected void installKeyboardActions() {
        super.installKeyboardActions();
        final ActionMap actions = SwingUtilities.getUIActionMap(tabPane);
        if (actions == null) {
            return;
        }
        actions.put("previousTab", new TabCommandAction(null));
        actions.put("backTab", new TabPlacementAction(TabPlacementAccess.UI));
        actions.put("refreshTabs", new TabRefreshAction());
        actions.put("focusTabs", new TabFocusAction());
        final InputMap keys = tabPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        keys.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK), "previousTab");
    }

    /** Whether a popup trigger over a tab shows the tab popup: only when it has items. */
    public boolean isPopupEnabled() {
        return tabPopup.getComponentCount() > 0;
    }

    /** Allows or forbids flagging mouse drags as tab drags. */
    public void setDragAllowed(final boolean allowed) {
        dragAllowed = allowed;
    }

    /** With true, leaving the pane keeps the rollover and button states. */
    public void setLeaveIgnored(final boolean ignored) {
        leaveIgnored = ignored;
    }

    public boolean isDragActive() {
        return dragActive;
    }

    /** Repaints the tab area. */
    public void refreshTabs() {
        if (tabPane != null) {
            tabPane.repaint();
        }
    }

    /** Scrolls the tab at index into view. */
    public void ensureVisible(final int index) {
        if (index >= 0 && index < tabPane.getTabCount()) {
            final Rectangle bounds = getTabBounds(tabPane, index);
            tabPane.scrollRectToVisible(bounds);
        }
    }

    /** Updates the rollover tab and the button states for a pointer at x, y. */
    public void updateRollover(final int x, final int y) {
        final int tab = tabForCoordinate(tabPane, x, y);
        rolloverTab = tab;
        setRolloverTab(tab);
        final int newClose = tab >= 0 && closeBounds(tab).contains(x, y) ? (closeState == 2 ? 2 : 1) : 0;
        final int newExtra = tab >= 0 && extraBounds(tab).contains(x, y) ? (extraState == 2 ? 2 : 1) : 0;
        if (newClose != closeState || newExtra != extraState) {
            closeState = newClose;
            extraState = newExtra;
            refreshTabs();
        }
    }

    /** Follows the pointer: rollover tab and button states; a pressed button is released off it. */
    public void trackMouse(final int x, final int y) {
        final int before = rolloverTab;
        updateRollover(x, y);
        if (before != rolloverTab) {
            refreshTabs();
        }
    }

    /** The area of the close button of the tab, empty when the tab has none. */
    Rectangle closeBounds(final int tab) {
        if (!(tabPane instanceof BaseTabbedPane) || !((BaseTabbedPane) tabPane).isCloseDelegateEnabled(tab)) {
            return new Rectangle();
        }
        final Rectangle r = rects[tab];
        return new Rectangle(r.x + r.width - BUTTON_SIZE - BUTTON_GAP, r.y + (r.height - BUTTON_SIZE) / 2,
                BUTTON_SIZE, BUTTON_SIZE);
    }

    /** The area of the extra button of the tab, left of the close button; empty without one. */
    Rectangle extraBounds(final int tab) {
        if (!(tabPane instanceof BaseTabbedPane) || !((BaseTabbedPane) tabPane).hasExtraButton(tab)) {
            return new Rectangle();
        }
        final Rectangle r = rects[tab];
        final int right = closeBounds(tab).isEmpty() ? r.x + r.width - BUTTON_GAP : closeBounds(tab).x - BUTTON_GAP;
        return new Rectangle(right - BUTTON_SIZE, r.y + (r.height - BUTTON_SIZE) / 2, BUTTON_SIZE, BUTTON_SIZE);
    }

    protected int calculateTabWidth(final int tabPlacement, final int tabIndex, final java.awt.FontMetrics metrics) {
        int width = super.calculateTabWidth(tabPlacement, tabIndex, metrics);
        if (tabPane instanceof BaseTabbedPane) {
            final BaseTabbedPane pane = (BaseTabbedPane) tabPane;
            if (pane.isCloseDelegateEnabled(tabIndex)) {
                width += BUTTON_SIZE + BUTTON_GAP;
            }
            if (pane.hasExtraButton(tabIndex)) {
                width += BUTTON_SIZE + BUTTON_GAP;
            }
        }
        return width;
    }

    protected void paintTab(final Graphics g, final int tabPlacement, final Rectangle[] rects, final int tabIndex,
            final Rectangle iconRect, final Rectangle textRect) {
        super.paintTab(g, tabPlacement, rects, tabIndex, iconRect, textRect);
        paintButton(g, closeBounds(tabIndex), tabIndex == rolloverTab ? closeState : 0, true);
        paintButton(g, extraBounds(tabIndex), tabIndex == rolloverTab ? extraState : 0, false);
    }

    /** A cross for close, a down arrow for the extra button; darker while hovered or pressed. */
    private void paintButton(final Graphics g, final Rectangle b, final int state, final boolean close) {
        if (b.isEmpty()) {
            return;
        }
        final Color old = g.getColor();
        g.setColor(state == 2 ? Color.BLACK : state == 1 ? Color.DARK_GRAY : Color.GRAY);
        if (close) {
            g.drawLine(b.x + 1, b.y + 1, b.x + b.width - 2, b.y + b.height - 2);
            g.drawLine(b.x + 1, b.y + b.height - 2, b.x + b.width - 2, b.y + 1);
        } else {
            final int[] xs = { b.x + 1, b.x + b.width - 1, b.x + b.width / 2 };
            final int[] ys = { b.y + 2, b.y + 2, b.y + b.height - 2 };
            g.fillPolygon(xs, ys, 3);
        }
        g.setColor(old);
    }

    // state access for the handlers of this package

    static int getCloseState(final TabbedUi ui) {
        return ui.closeState;
    }

    static void setCloseState(final TabbedUi ui, final int state) {
        ui.closeState = state;
    }

    static int getExtraState(final TabbedUi ui) {
        return ui.extraState;
    }

    static void setExtraState(final TabbedUi ui, final int state) {
        ui.extraState = state;
    }

    static int getRolloverTab(final TabbedUi ui) {
        return ui.rolloverTab;
    }

    static void setRolloverTab(final TabbedUi ui, final int tab) {
        ui.rolloverTab = tab;
        ui.setRolloverTab(tab);
    }

    static void setPressedSelected(final TabbedUi ui, final boolean pressedSelected) {
        ui.pressedSelected = pressedSelected;
    }

    static boolean isPressedSelected(final TabbedUi ui) {
        return ui.pressedSelected;
    }

    static void setReleased(final TabbedUi ui, final boolean released) {
        ui.released = released;
    }

    static boolean isReleased(final TabbedUi ui) {
        return ui.released;
    }

    static boolean isLeaveIgnored(final TabbedUi ui) {
        return ui.leaveIgnored;
    }

    static void setDragActive(final TabbedUi ui, final boolean active) {
        ui.dragActive = active;
    }

    static boolean isDragAllowed(final TabbedUi ui) {
        return ui.dragAllowed;
    }

    static int tabAt(final TabbedUi ui, final int x, final int y) {
        return ui.tabForCoordinate(ui.tabPane, x, y);
    }

    /** The index the selection moved to, to scroll into view. */
    static int selectionTarget(final TabbedUi ui) {
        return ui.tabPane.getSelectedIndex();
    }

    static JTabbedPane getTabPane(final TabbedUi ui) {
        return ui.tabPane;
    }

    static JTabbedPane enabledCheckPane(final TabbedUi ui) {
        return ui.tabPane;
    }

    static JTabbedPane selectedIndexPane(final TabbedUi ui) {
        return ui.tabPane;
    }

    static JTabbedPane selectionPane(final TabbedUi ui) {
        return ui.tabPane;
    }

    static JTabbedPane typeCheckPane(final TabbedUi ui) {
        return ui.tabPane;
    }

    static JTabbedPane actionPane(final TabbedUi ui) {
        return ui.tabPane;
    }

    static JTabbedPane clickCheckPane(final TabbedUi ui) {
        return ui.tabPane;
    }

    static JTabbedPane clickTargetPane(final TabbedUi ui) {
        return ui.tabPane;
    }

    static JTabbedPane extraTargetPane(final TabbedUi ui) {
        return ui.tabPane;
    }

    static JTabbedPane closeTargetPane(final TabbedUi ui) {
        return ui.tabPane;
    }

    static JTabbedPane popupCheckPane(final TabbedUi ui) {
        return ui.tabPane;
    }

    static JTabbedPane popupTargetPane(final TabbedUi ui) {
        return ui.tabPane;
    }

    static Component popupInvoker(final TabbedUi ui) {
        return ui.tabPane;
    }

    static void navigateSelectedTab(final TabbedUi ui, final int direction) {
        ui.navigateSelectedTab(direction);
    }

    static void navigateHorizontally(final TabbedUi ui, final int direction) {
        ui.navigateSelectedTab(direction);
    }

    static void navigateVertically(final TabbedUi ui, final int direction) {
        ui.navigateSelectedTab(direction);
    }
}
