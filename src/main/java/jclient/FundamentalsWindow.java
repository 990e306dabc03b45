package jclient;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.AbstractTableModel;

import feature.company.ratios.RatioSet;

import ji18n.Language;

import torlerel.TorleRelRegistry;

import trader.common.tag.Tags;

/**
 * The fundamentals window of a session: the contracts added to it, each once, in the order they
 * came, one row each with its fundamental ratios (one column a ratio the server gave, in the order
 * they came). The window keeps each contract's market data and its fundamentals tick subscribed,
 * and shows the ratios as they arrive. It is built when first shown.
 */
public class FundamentalsWindow implements PageSource {

    private final List contracts = new ArrayList();
    private final List tokens = new ArrayList();
    private final RatioTable model = new RatioTable();
    private JFrame frame;

    /** Adds the contract, unless it is there already or null, and shows the window. */
    public void add(Instrument2 contract) {
        if (contract != null && contract != Instrument2.NONE && !contracts.contains(contract)) {
            contracts.add(contract);
            contract.addListener(this);
            contract.getGenericTicks().subscribe(TorleRelRegistry.FUNDAMENTALS_TICK, this);
            AppContext.getInstance().flushSubscriptions();
            model.fireTableDataChanged();
        }
        show();
    }

    /** Shows the window in front of the others. */
    public void show() {
        if (frame == null) {
            frame = new JFrame(Tags.FUNDAMENTALS.getText());
            frame.getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
            frame.setSize(600, 300);
            frame.setLocationRelativeTo(AppContext.getInstance().getMainFrame());
            new Timer(1000, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    model.refresh();
                }
            }).start();
        }
        frame.setVisible(true);
        frame.toFront();
    }

    /** A row a contract: its description, then its ratios. */
    private class RatioTable extends AbstractTableModel {
        /** Takes the tokens that ratios newly came with as columns, and shows the values again. */
        void refresh() {
            int count = tokens.size();
            for (int i = 0; i < contracts.size(); i++) {
                RatioSet ratios = ((Instrument2) contracts.get(i)).getCompanyData().getRatios();
                for (Iterator it = ratios == null ? null : ratios.getTokens().iterator(); it != null && it.hasNext();) {
                    Object token = it.next();
                    if (!tokens.contains(token)) {
                        tokens.add(token);
                    }
                }
            }
            if (tokens.size() != count) {
                fireTableStructureChanged();
            } else {
                fireTableDataChanged();
            }
        }

        public int getRowCount() {
            return contracts.size();
        }

        public int getColumnCount() {
            return tokens.size() + 1;
        }

        public String getColumnName(int column) {
            return column == 0 ? Language.get("Contract") : Language.get((String) tokens.get(column - 1));
        }

        public Object getValueAt(int row, int column) {
            Instrument2 contract = (Instrument2) contracts.get(row);
            return column == 0 ? Instrument2.describe(contract) : contract.getFundamentalValue((String) tokens.get(column - 1));
        }
    }
}
