/*
 * Builds an ExecTable over an ExecSortModel holding one trade of 300 and checks what the table
 * shows and draws. The tests cover the layout's visible columns, a column removed through the
 * header popup, a column switched on in the layout list, and a layout written to XML and parsed
 * back. The view is an anonymous ExecView that hands out the model and the table's header; the
 * table is created after the view and reached through a one-element array. Each test disposes the
 * table it built, except the settings round trip, which works on the shared execution window
 * factory.
 */
package talrenex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import org.junit.Test;

import belvalio.ExecutionContent;
import feature.configure.data_holders.avgprice.AveragePriceFormater;
import jclient.AppContext;
import jcolumn.CheckBoxListRenderer;
import jcolumn.ColumnChooser;
import jfix.FieldDecoder;
import mivalia.XmlGenerator;
import mivalia.XmlParser;

public class ExecTableTest {

    /**
     * A trades table lays out the visible columns of the execution window's layout, shows each
     * trade's values under them and draws its rows.
     */
    @Test
    public void theTableShowsTheVisibleLayoutColumnsAndDrawsItsTrades() {
        ExecTable table = viewWithOneTrade().getContext().getTable();

        ExecTableColumnCollection layout = table.getColumnMgr().getColumns();
        // There is more than one visible column, and the table shows exactly the visible ones.
        assertTrue(layout.getVisibleColumnCount() > 1);
        assertEquals(layout.getVisibleColumnCount(), table.getColumnModel().getColumnCount());
        int quantity = table.getColumnModel().getColumnIndex("Quantity");
        // The single trade's quantity of 300 appears in row 0.
        assertEquals(300.0, ((Number) table.getValueAt(0, quantity)).doubleValue(), 1e-9);
        // Painting into an off-screen image exercises the row drawing without any window.
        draw(table);
        table.dispose();
    }

    /** A column removed through the header popup leaves the table, which still draws its trades. */
    @Test
    public void aColumnRemovedFromTheHeaderPopupLeavesTheTable() {
        ExecView view = viewWithOneTrade();
        ExecTable table = view.getContext().getTable();
        int shown = table.getColumnModel().getColumnCount();
        // The last shown column is the one to remove.
        ColumnInfo removed = table.getColumnMgr().getColumns().getVisibleColumn(shown - 1);
        // The popup's first component is the remove item, which is pointed at the column and then
        // clicked.
        ColumnMenuItem remove = (ColumnMenuItem) new SlbRatePopup(view, new JMenuItem()).getComponent(0);

        remove.setColumn(removed);
        remove.doClick();

        // The table has one column fewer afterwards.
        assertEquals(shown - 1, table.getColumnModel().getColumnCount());
        draw(table);
        // The column is enabled again and the table refreshed, so the layout shows it again before
        // the table is disposed.
        removed.setEnabled(true);
        table.refresh();
        table.dispose();
    }

    /**
     * The layout dialog's list draws each column checked while shown; Realized P&L, hidden by
     * default, switched on there reaches the trades tables of the layout.
     */
    @Test
    public void aColumnSwitchedOnInTheLayoutListReachesTheTable() {
        ExecTable table = viewWithOneTrade().getContext().getTable();
        ExecTableColumnMgr layout = table.getColumnMgr();
        ExecTableColumnCollection before = layout.getColumnCollection();
        ExecColumnListModel list = new ExecColumnListModel(before.getColumnList(), new ColumnChooser("Columns"));
        // Finds the position of the Realized P&L entry in the list by its column id.
        int realized = list.getColumnList().indexOf(list.getColumnList().findByColId(ExecTableColumnCollection.REALIZED_PNL_ID));
        // Rendering the entry gives the check box the layout dialog would show, and it starts
        // unchecked.
        JCheckBox item = (JCheckBox) CheckBoxListRenderer.instance.getListCellRendererComponent(new JList(), list.getElementAt(realized), realized, false, false);
        assertFalse(item.isSelected());

        // Toggling checks the entry; setting the list as the column collection passes the change
        // on to the table.
        list.toggle(realized);
        layout.setColumnCollection(list);

        assertEquals("Realized PNL", table.getColumnName(table.getColumnModel().getColumnIndex("Realized PNL")));
        // The first collection is put back so the layout stays as it was.
        layout.setColumnCollection(before);
        table.dispose();
    }

    /** The next start reads the layout back from the settings file: its trades tables show the same columns. */
    @Test
    public void aLayoutReadBackFromTheSettingsShowsTheSameColumns() throws Exception {
        AppContext context = AppContext.getInstance();
        // Records the visible column ids of the execution window's table before the round trip.
        int[] shown = context.getExecutionWindowFactory().getTable().getColumns().getVisibleColumnIds();
        ExecutionContent content = (ExecutionContent) context.getLayoutStore().getWindowLayout("Execution Window")
            .getContent(ExecutionContent.class);

        // The layout content is written to XML and parsed back into the same object.
        XmlParser.parse(content, XmlGenerator.getXml(content));

        // The same ids must come back in the same order.
        assertArrayEquals(shown, context.getExecutionWindowFactory().getTable().getColumns().getVisibleColumnIds());
    }

    private static void draw(ExecTable table) {
        // The table is sized to the image so the paint covers the whole of it.
        table.setSize(800, 100);
        table.paint(new BufferedImage(800, 100, BufferedImage.TYPE_INT_RGB).getGraphics());
    }

    private static ExecView viewWithOneTrade() {
        AppContext context = AppContext.getInstance();
        final ExecSortModel model = new ExecSortModel(context, null, true, false, null,
            ExecReportTableModel$ReportSourceEnum.EXEC_REPORT_MGR, AveragePriceFormater.TYPE.GENERIC);
        FieldDecoder f = new FieldDecoder();
        f.setField(11, "42.0");
        f.setField(17, "0000e0d5.01");
        f.setField(32, "300");
        f.setField(talrenex.Contract.ACCOUNT, "1001");
        f.setField(talrenex.Contract.LAST, "Y");
        model.addExecution(new Execution(new talrenex.Contract(f)));
        // The view's header method needs the table, which is built after the view, so the table is
        // kept in a one-element array that the anonymous class can read.
        final ExecTable[] table = new ExecTable[1];
        ExecView view = new ExecView() {
            public TableModel getModel() { return model; }
            public JTableHeader getTableHeader() { return table[0].getTableHeader(); }
            // Repainting and mouse handling do nothing here, and no column is ever found under the
            // mouse.
            public void repaint() { }
            public void handleClick(MouseEvent e) { }
            public void handleDoubleClick(MouseEvent e) { }
            public void handlePopup(MouseEvent e) { }
            public ColumnInfo columnInfoAt(MouseEvent e) { return null; }
        };
        // The table is made from the view and the shared context; the header method above works
        // only after this line runs.
        table[0] = new ExecTable(view, context);
        return view;
    }
}
