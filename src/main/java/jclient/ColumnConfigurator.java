package jclient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import feature.configure.LayoutConfigurator;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.IColumn;
import jtable.row.JtsTableLayout;

/**
 * The column configuration of the session's tables: the column layouts stored by name in the
 * user's settings (the account window's layouts register under their names as the settings hand
 * them out), and the dialog that chooses which columns of a layout are shown. OK applies the
 * choice to the layout and tells the tables of the layout.
 */
public class ColumnConfigurator implements LayoutConfigurator {

    private final AppContext context;

    public ColumnConfigurator(AppContext context) {
        this.context = context;
    }

    /** The layout names the account window's tables are configured by. */
    private static final String PORTFOLIO = "Portfolio_Columns";
    private static final String FX_PORTFOLIO = "FX_Portfolio_Columns";
    private static final String MARKET_VALUE = "Market_Value_Columns";
    private static final String PORTFOLIO_MARKET_VALUE = "Portfolio_Market_Value_Columns";

    /** The layout stored under the name in the user's settings; null where none was. */
    public JtsTableLayout getLayout(String layoutName) {
        return context.getSettings().getLayout(layoutName);
    }

    /** Keeps the layout of the portfolio under its name, so that its configuration finds it. */
    public void registerPortfolioLayout(JtsTableLayout layout) {
        context.getSettings().put(PORTFOLIO, layout);
    }

    public void registerFxPortfolioLayout(JtsTableLayout layout) {
        context.getSettings().put(FX_PORTFOLIO, layout);
    }

    public void registerMarketValueLayout(JtsTableLayout layout) {
        context.getSettings().put(MARKET_VALUE, layout);
    }

    public void registerPortfolioMktValueLayout(JtsTableLayout layout) {
        context.getSettings().put(PORTFOLIO_MARKET_VALUE, layout);
    }

    /** Lets the user choose the shown columns of the layout, over the main window. */
    public void configure(JtsTableLayout layout, BasicTable model) {
        show(layout, AppContext.getMainFrame());
    }

    /** Lets the user choose the shown columns of the layout stored under the name; none stored, nothing shows. */
    public void showDialog(String layoutName, Component owner) {
        show(getLayout(layoutName), owner);
    }

    private void show(final JtsTableLayout layout, Component owner) {
        if (layout == null) {
            return;
        }
        Window window = owner instanceof Window ? (Window) owner : owner == null ? null : SwingUtilities.getWindowAncestor(owner);
        final JDialog dialog = new JDialog(window, Language.get("Configure_Columns"), JDialog.ModalityType.APPLICATION_MODAL);
        final JCheckBox[] boxes = new JCheckBox[layout.getSize()];
        JPanel list = new JPanel(new GridLayout(0, 1));
        for (int i = 0; i < boxes.length; i++) {
            IColumn column = (IColumn) layout.getElementAt(i);
            boxes[i] = new JCheckBox(column.getHeaderText(), column.shown());
            list.add(boxes[i]);
        }
        JButton ok = new JButton(Language.get("OK"));
        ok.addActionListener(e -> {
            for (int i = 0; i < boxes.length; i++) {
                layout.setColumnShown((IColumn) layout.getElementAt(i), boxes[i].isSelected());
            }
            layout.notifyListeners();
            dialog.dispose();
        });
        JButton cancel = new JButton(Language.get("Cancel"));
        cancel.addActionListener(e -> dialog.dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        JPanel content = new JPanel(new BorderLayout());
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(new JScrollPane(list), BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        dialog.setContentPane(content);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }
}
