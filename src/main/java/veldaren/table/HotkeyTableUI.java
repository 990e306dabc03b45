/*
 * Table UI delegate that replaces the default renderer pane with a ColumnRendererPane and keeps
 * the table's RowTableModel for it. The static accessors give that pane and the mouse handler the
 * table, the model and the render flag.
 */
package veldaren.table;

import javax.swing.JComponent;
import javax.swing.JTable;

import jtable.jtsrow.RowTableModel;

import veldaren.plaf.BaseTableUI;

/**
 * Table UI delegate whose renderer pane can paint label rows over several columns.
 */
public class HotkeyTableUI extends BaseTableUI {

    private RowTableModel model;
    private boolean renderFlag = false;

    public void setRenderFlag(boolean value) {
	renderFlag = value;
    }

    @Override
    public void installUI(JComponent c) {
	super.installUI(c);
	// The cast requires the table model to be a RowTableModel when the UI is installed.
	model = (RowTableModel) table.getModel();
	// The old pane is removed before the new one is added, so the table holds one renderer pane.
	table.remove(rendererPane);
	rendererPane = new ColumnRendererPane(this);
	table.add(rendererPane);
    }

    @Override
    public void uninstallUI(JComponent c) {
	super.uninstallUI(c);
	model = null;
    }

    static boolean isRenderFlag(HotkeyTableUI ui) {
	return ui.renderFlag;
    }

    static JTable getTable(HotkeyTableUI ui) {
	return ui.table;
    }

    static RowTableModel getModel(HotkeyTableUI ui) {
	return ui.model;
    }
}
