package veldaren;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jutils.AdjustmentSettings;

/**
 * A strip that shows where the visible window of a range lies within the whole, and lets the
 * user move it. A press inside the window drags it along; a press left or right of it scrolls
 * that way (onPress with direction -1 or 1) until the release (onRelease); dragging after such a
 * press moves the range by the dragged distance instead. Positions map onto the full extent
 * across the width. Action listeners are told when a press ends in a change or a click.
 */
public class PressableComponent extends JComponent {
    /** Pixels the pointer may move before a press is no longer a click. */
    private static final int CLICK_SLOP = 3;

    /** Room above the content for an axis style. */
    private static final int AXIS_MARGIN = 3;

    private final int fullExtent;
    private final BoundedRangeModel model;

    private boolean pressed;
    private boolean drag;
    private boolean numericDrag;
    private boolean click;
    private boolean rollover;
    private int dragAxis;
    private int dragStartX;
    private int dragStartY;
    private int dragEndX;
    private int dragEndY;
    private int startValue;
    private int lastExtent;

    /** A strip over a plain range of 0 to 100. */
    public PressableComponent() {
        this(100, new javax.swing.DefaultBoundedRangeModel(0, 10, 0, 100));
    }

    /**
     * @param fullExtent the length of the whole range in the model's units
     * @param model the range whose window this component shows and moves
     */
    public PressableComponent(final int fullExtent, final BoundedRangeModel model) {
        this.fullExtent = fullExtent;
        this.model = model;
        this.lastExtent = model.getExtent();
        // dark, as its paint falls back to, so that the white labels of a time axis strip show
        setBackground(Color.DARK_GRAY);
        addMouseListener(new PressMouseAdapter(this));
        addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(final MouseEvent e) {
                if (pressed) {
                    trackMouse(PressableComponent.this, e, true);
                }
            }
        });
        model.addChangeListener(new ChangeListener() {
            public void stateChanged(final ChangeEvent e) {
                modelChanged();
            }
        });
    }

    public BoundedRangeModel getRangeSource() {
        return model;
    }

    public int getFullExtent() {
        return fullExtent;
    }

    public int getValue() {
        return model.getValue();
    }

    public int getExtent() {
        return model.getExtent();
    }

    /** The length of the visible window, in the model's units. */
    public int getVisibleLength() {
        return model.getExtent();
    }

    /** How far one scroll step moves the window: a tenth of it, at least 1. */
    public int getScrollStep() {
        return Math.max(1, getVisibleLength() / 10);
    }

    /** The model position at x pixels, with the full extent spread over the width. */
    public int positionToIndex(final int x) {
        final int width = Math.max(1, getWidth());
        return model.getMinimum() + (int) ((long) x * fullExtent / width);
    }

    /** The x pixel of a model position. */
    public int indexToPosition(final int index) {
        return (int) ((long) (index - model.getMinimum()) * Math.max(1, getWidth()) / Math.max(1, fullExtent));
    }

    /** Whether a press at the x pixel is taken; every position is, unless a subclass says no. */
    protected boolean acceptsPosition(final int x) {
        return true;
    }

    /** The height of what the strip draws. */
    protected int getContentHeight() {
        return getFontMetrics(getFont() != null ? getFont() : new java.awt.Font(java.awt.Font.DIALOG, java.awt.Font.PLAIN, 11))
                .getHeight() + 4;
    }

    /** The room above the content that an axis style needs: none without a style. */
    protected int getAxisMargin(final Object axisStyle) {
        return axisStyle == null ? 0 : AXIS_MARGIN;
    }

    public Dimension getPreferredSize() {
        return isPreferredSizeSet() ? super.getPreferredSize() : new Dimension(100, getContentHeight());
    }

    /** A press outside the window: moves the window one step in the direction (-1 or 1). */
    public void onPress(final int position, final int direction) {
        if (direction != 0) {
            moveBy(direction * getScrollStep());
        }
    }

    /** The press that scrolled has ended. */
    public void onRelease() {
    }

    /** The press was given up, the pointer having left the strip. */
    public void onCancel() {
    }

    /** Called when the window changed size, with the new extent and the model's maximum. */
    public void onResized(final int extent, final int maxValue) {
    }

    /** Called when the window moved. */
    public void onMoved() {
    }

    /** Called when the window reached the start of the range. */
    public void onTouchedLeftEdge() {
    }

    /** Writes the state to the log. */
    public void printState() {
        AdjustmentSettings.log("range value=" + getValue() + " extent=" + getExtent());
    }

    public void print() {
        printState();
    }

    public void addActionListener(final ActionListener listener) {
        listenerList.add(ActionListener.class, listener);
    }

    public void removeActionListener(final ActionListener listener) {
        listenerList.remove(ActionListener.class, listener);
    }

    /** Ends the press and tells the action listeners. */
    public void fireAction() {
        onRelease();
        final ActionListener[] listeners = listenerList.getListeners(ActionListener.class);
        final ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null);
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].actionPerformed(event);
        }
    }

    /**
     * Ends the press by moving the window by the distance dragged along the axis (1 is x),
     * against the drag as panning does: dragging right shows earlier positions.
     */
    public void applyDrag(final int axis, final int distance) {
        onRelease();
        if (axis == 1) {
            moveBy(-(positionToIndex(Math.abs(distance)) - model.getMinimum()) * Integer.signum(distance));
        }
    }

    /** Rollover follows the pointer; leaving during a scrolling press gives the press up. */
    public void updateRollover(final MouseEvent e) {
        rollover = e.getID() == MouseEvent.MOUSE_ENTERED;
        if (!rollover && pressed && numericDrag && dragAxis == 0) {
            pressed = false;
            numericDrag = false;
            onCancel();
        }
        repaint();
    }

    public boolean isRollover() {
        return rollover;
    }

    /** Moves the window by the amount, inside the model's bounds. */
    void moveBy(final int amount) {
        final int max = model.getMaximum() - model.getExtent();
        model.setValue(Math.max(model.getMinimum(), Math.min(max, model.getValue() + amount)));
    }

    private void modelChanged() {
        if (model.getExtent() != lastExtent) {
            lastExtent = model.getExtent();
            onResized(lastExtent, model.getMaximum());
        } else {
            onMoved();
        }
        if (model.getValue() == model.getMinimum()) {
            onTouchedLeftEdge();
        }
        repaint();
    }

    public void paint(final Graphics g) {
        g.setColor(getBackground() != null ? getBackground() : Color.DARK_GRAY);
        g.fillRect(0, 0, getWidth(), getHeight());
        final int x1 = indexToPosition(model.getValue());
        final int x2 = indexToPosition(model.getValue() + model.getExtent());
        // the window shows in grey, under the white labels of a time axis strip
        g.setColor(pressed && drag ? Color.LIGHT_GRAY : Color.GRAY);
        g.fillRect(x1, 0, Math.max(1, x2 - x1), getHeight());
    }

    // press state for PressMouseAdapter

    static void setPressed(final PressableComponent c, final boolean pressed) {
        c.pressed = pressed;
    }

    static boolean isPressed(final PressableComponent c) {
        return c.pressed;
    }

    /** Starts a press: inside the window it drags the window, outside it scrolls that way. */
    static void startPress(final PressableComponent c, final MouseEvent e) {
        c.dragStartX = c.dragEndX = e.getX();
        c.dragStartY = c.dragEndY = e.getY();
        c.startValue = c.model.getValue();
        c.click = true;
        c.dragAxis = 0;
        if (!c.acceptsPosition(e.getX())) {
            c.drag = false;
            c.numericDrag = false;
            return;
        }
        final int x1 = c.indexToPosition(c.model.getValue());
        final int x2 = c.indexToPosition(c.model.getValue() + c.model.getExtent());
        c.drag = e.getX() >= x1 && e.getX() <= x2;
        c.numericDrag = !c.drag;
        if (c.numericDrag) {
            c.onPress(e.getX(), e.getX() < x1 ? -1 : 1);
        }
    }

    /** Follows the pointer during a press; dragging the window moves it with the pointer. */
    static void trackMouse(final PressableComponent c, final MouseEvent e, final boolean dragging) {
        c.dragEndX = e.getX();
        c.dragEndY = e.getY();
        final int dx = c.dragEndX - c.dragStartX;
        final int dy = c.dragEndY - c.dragStartY;
        if (Math.abs(dx) > CLICK_SLOP || Math.abs(dy) > CLICK_SLOP) {
            c.click = false;
        }
        if (!dragging) {
            return;
        }
        if (c.drag) {
            final int moved = c.positionToIndex(Math.abs(dx)) - c.model.getMinimum();
            c.model.setValue(c.startValue + Integer.signum(dx) * moved);
        } else if (c.numericDrag && !c.click && c.dragAxis == 0) {
            c.dragAxis = Math.abs(dx) >= Math.abs(dy) ? 1 : 2;
        }
    }

    static boolean isDrag(final PressableComponent c) {
        return c.drag;
    }

    static void setDrag(final PressableComponent c, final boolean drag) {
        c.drag = drag;
    }

    static boolean isNumericDrag(final PressableComponent c) {
        return c.numericDrag;
    }

    static void setNumericDrag(final PressableComponent c, final boolean numericDrag) {
        c.numericDrag = numericDrag;
    }

    /** Whether the window moved since the press. */
    static boolean significantChange(final PressableComponent c) {
        return c.model.getValue() != c.startValue;
    }

    static int dragAxis(final PressableComponent c) {
        return c.dragAxis;
    }

    static boolean isClick(final PressableComponent c) {
        return c.click;
    }

    static int dragStartX(final PressableComponent c) {
        return c.dragStartX;
    }

    static int dragStartY(final PressableComponent c) {
        return c.dragStartY;
    }

    static int dragEndX(final PressableComponent c) {
        return c.dragEndX;
    }

    static int dragEndY(final PressableComponent c) {
        return c.dragEndY;
    }
}
