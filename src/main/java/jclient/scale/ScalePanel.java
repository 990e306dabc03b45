/*
 * Shows scale positions in a JTable over a ScaleTableModel inside a black scroll pane. A group
 * header puts columns 1 and 2 under Position, columns 3 to 5 under Filled and columns 6 and 7
 * under current order prices, leaving column 0 ungrouped. One ScaleCellRenderer serves Object,
 * Integer and Double cells, and column 1 gets a ScaleColumnRenderer. addPosition passes orders to
 * the model, and getModel lets the cell renderer find the group count.
 */
package jclient.scale;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import jclient.Order;

import jcolumn.ColumnCodec;
import jcolumn.Layout;

import ji18n.Language;

import veldaren.ColumnGroup;
import veldaren.GroupHeader;

import trader.common.IconCatalog;
import trader.common.tag.Tags;

/**
 * Position rows by scale order.
 */
public class ScalePanel extends JPanel {

    private final ScaleTableModel model = new ScaleTableModel();

    public ScalePanel() {
        super(new BorderLayout());
        initUi();
    }

    private void initUi() {
        JTable table = new JTable(model);
        configureHeader(table);
        configureColumns(table);

        JScrollPane sp = new JScrollPane(table);
        sp.getViewport().setBackground(Color.black);
        sp.setPreferredSize(new Dimension(200, 100));

        add(sp, BorderLayout.CENTER);
    }

    private void configureColumns(JTable table) {
        Layout layout = ColumnCodec.SCALE_POSITIONS.getLayout();
        ScaleCellRenderer cr = new ScaleCellRenderer(this, layout);
        // Registering for Integer and Double as well keeps JTable's own number renderers off those
        // columns, so numeric cells get the same colors and alignment.
        table.setDefaultRenderer(Object.class, cr);
        table.setDefaultRenderer(Integer.class, cr);
        table.setDefaultRenderer(Double.class, cr);
        // This assumes the model has at least two columns; otherwise getColumn throws.
        TableColumn barCol = table.getColumnModel().getColumn(1);
        barCol.setCellRenderer(new ScaleColumnRenderer());
    }

    private void configureHeader(JTable table) {
        boolean debug = ScaleOrderTable.activeFlag != 0;
        GroupHeader dr = new GroupHeader(table.getColumnModel());
        ColumnGroup head = new ColumnGroup(Tags.POSITION.getText());
        ColumnGroup fill = new ColumnGroup(Tags.FILLED.getText());
        ColumnGroup maket = new ColumnGroup(Language.get("Current_Order_Prices"));
        int count = table.getColumnCount();
        for (int i = 0; i < count; i++) {
            TableColumn col = table.getColumnModel().getColumn(i);
            if (debug) {
                return;
            }
            // Columns past index 7 and column 0 join no group.
            switch (i) {
                case 1: {
                    head.addChild(col);
                    break;
                }
                case 2: {
                    head.addChild(col);
                    break;
                }
                case 3: {
                    fill.addChild(col);
                    break;
                }
                case 4: {
                    fill.addChild(col);
                    break;
                }
                case 5: {
                    fill.addChild(col);
                    break;
                }
                case 6: {
                    maket.addChild(col);
                    break;
                }
                case 7: {
                    maket.addChild(col);
                    break;
                }
            }
        }
        // The groups are attached only after every column is assigned, and the new header replaces
        // the table's default header.
        dr.addColumnGroup(head);
        dr.addColumnGroup(fill);
        dr.addColumnGroup(maket);
        table.setTableHeader(dr);
        head.setTitle(Language.get("Scale_position_column_tip"));
        head.setIcon(IconCatalog.POSITION_ICON.getIcon());
    }

    public void addPosition(Order o) {
        this.model.addOrder(o);
    }

    static ScaleTableModel getModel(ScalePanel panel) {
        return panel.model;
    }
}
