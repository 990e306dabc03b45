package jclient;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;

import trader.common.tag.Tags;

/**
 * The fundamentals window of a session: the contracts added to it, each once, in the order they
 * came. It is built when first shown.
 */
public class FundamentalsWindow {

    private final DefaultListModel contracts = new DefaultListModel();
    private JFrame frame;

    /** Adds the contract, unless it is there already or null, and shows the window. */
    public void add(Instrument2 contract) {
        if (contract != null && contract != Instrument2.NONE && !contracts.contains(contract)) {
            contracts.addElement(contract);
        }
        show();
    }

    /** Shows the window in front of the others. */
    public void show() {
        if (frame == null) {
            frame = new JFrame(Tags.FUNDAMENTALS.getText());
            frame.getContentPane().add(new JScrollPane(new JList(contracts)), BorderLayout.CENTER);
            frame.setSize(400, 300);
            frame.setLocationRelativeTo(AppContext.getInstance().getMainFrame());
        }
        frame.setVisible(true);
        frame.toFront();
    }
}
