/*
 * Row type for a label row. It holds a text, a background and a height, and the height doubles as
 * its id. It is grouped and flat, of kind ROW_TYPE_EIGHT, and has nothing to refresh or clear.
 * With enabled off, prepareRenderer styles the first column's JLabel as the label, and
 * compareItems can sort by an injected comparator. With enabled on, prepareRenderer only sets the
 * text for OrderData models and sorting uses the default comparison. The static enabled flag is
 * also read by the other table classes.
 */
package veldaren.table;

import java.awt.Color;
import java.awt.Component;
import java.util.Comparator;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.OrderData;
import jclient.RowType;

import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.layout.LayoutTableModel;
import jtable.row.RowSource;
import jtable.row.RowTableModel;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;

public class LabelColumn extends RowType {

    /**
     * Shared by every instance; nextSerial increments it under the class lock, so concurrent
     * callers get distinct numbers.
     */
    private static int serialCounter = 0;
    private int height;
    private String text = "some text";
    private Color background = Color.WHITE;
    private Comparator comparator;
    private int alignment = 1;

    @Override
    public int getId() {
	return height;
    }

    public int getAlignment() {
	return alignment;
    }

    public String getText() {
	return text;
    }

    public void setComparator(Comparator comparator) {
	this.comparator = comparator;
    }

    public void setAlignment(int alignment) {
	this.alignment = alignment;
    }

    public static int nextSerial() {
        synchronized (LabelColumn.class) {
	    return ++serialCounter;
	}
    }

    public LabelColumn(RowSource source, int height, String text, Color background) {
	super(source);
	this.height = height;
	this.text = text;
	this.background = background;
    }

    @Override
    public boolean isGrouped() {
	return true;
    }

    @Override
    public boolean isFlat() {
	return true;
    }

    @Override
    public int getKind() {
	return ROW_TYPE_EIGHT;
    }

    public void setText(String text) {
	this.text = text;
    }

    public void setBackground(Color background) {
	this.background = background;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void clearState() {
    }

    @Override
    public IColumn createColumn(Layout layout, int i) {
	return layout.getColumn(i);
    }

    @Override
    public int compareItems(RowType other) {
	// With the flag off and a comparator set, the comparator is called with this row first;
	// otherwise the default comparison applies.
	if (!enabled && comparator != null)
	    return comparator.compare(this, other);
	return super.compareItems(other);
    }

    @Override
    public int compareTo(Object o) {
	return compareItems((RowType) o);
    }

    @Override
    public void prepareRenderer(RowTableModel render, IColumn engineColumn, Component component, boolean isSelected, boolean isFocused) {
	// i becomes 1 only for the first column. For example, index 0 gives 1, index 3 gives 0, and a
	// column not found (-1) gives 0.
	int i = 0;
	if (!enabled) {
	    // the first column shows the label itself
	    if (render instanceof LayoutTableModel) {
		i = ((LayoutTableModel) render).getLayout().getColumns().indexOf(engineColumn);
		i = i == 0 ? 1 : 0;
	    } else if (render.getColumnOrder() != null) {
		i = render.getColumnOrder().indexOf(engineColumn);
		i = i == 0 ? 1 : 0;
	    }
	}
	// With the flag on, only the text is set and only when the model is OrderData; no styling is
	// applied.
	if (enabled) {
	    if (render instanceof OrderData) {
		((JLabel) component).setText(text);
	    }
	    return;
	}
	if (render instanceof OrderData) {
	    // For OrderData models the cell background follows the model style before any label
	    // styling overrides it.
	    component.setBackground(((OrderData) render).getStyle().getBackground());
	}
	if (component instanceof JLabel) {
	    JLabel label = (JLabel) component;
	    if (i != 0) {
		styleLabel(component);
		return;
	    }
	    // Other columns keep the default rendering but still show the label text.
	    super.prepareRenderer(render, engineColumn, component, isSelected, isFocused);
	    label.setText(text);
	}
    }

    /**
     * Makes the cell look like a label: left-aligned, opaque, black text in the configured font on
     * the row background, with no border.
     */
    public void styleLabel(Component component) {
	JLabel label = (JLabel) component;
	label.setHorizontalAlignment(SwingConstants.LEFT);
	label.setOpaque(true);
	label.setText(text);
	label.setFont(BorderFactory2.createFont(AppContext.getInstance().getFontSettings()));
	label.setForeground(Color.BLACK);
	label.setBackground(background);
	label.setBorder(null);
	if (AdjustmentSettings.switchState)
	    enabled = !enabled;
    }
    /**
     * Static switch read by the table and dialog classes; false selects the label-spanning
     * behaviour.
     */
    public static boolean enabled = false;
}
