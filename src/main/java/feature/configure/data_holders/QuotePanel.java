/*
 * Keeps a Swing list model as a working copy of the ArQuoteElements entries: load copies the
 * entries in, the buttons reorder or remove entries only in that copy, and save replaces the
 * list's contents with the copy's order. updateState sets which buttons are enabled from the
 * selected row, and runs after every selection change and every load.
 */
package feature.configure.data_holders;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ji18n.Language;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

/**
 * The quotes tab of a layout section: the quote entries of the layout in their order, which the
 * user can move up and down or remove. load shows the entries of the list; save writes the entries
 * kept, in the order shown, back into it.
 */
public class QuotePanel extends JPanel {

    private final ArQuoteElements m_quotes;
    private final DefaultListModel m_model = new DefaultListModel();
    private final JList m_list = new JList(m_model);
    private final JButton m_upButton = new JButton(Language.get("Move_Up"));
    private final JButton m_downButton = new JButton(Language.get("Move_Down"));
    private final JButton m_removeButton = new JButton(Language.get("Remove"));

    public QuotePanel(ArQuoteElements quotes) {
        super(new BorderLayout());
        m_quotes = quotes;
        m_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                updateState();
            }
        });
        m_upButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                move(-1);
            }
        });
        m_downButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                move(1);
            }
        });
        m_removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int index = m_list.getSelectedIndex();
                if (index >= 0) {
                    m_model.remove(index);
                    m_list.setSelectedIndex(Math.min(index, m_model.size() - 1));
                }
            }
        });

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(m_upButton);
        buttons.add(m_downButton);
        buttons.add(m_removeButton);
        add(new JScrollPane(m_list), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        // load runs after the listeners are set up, so its updateState call sets the first button
        // states for the entries shown.
        load();
    }

    /** Shows the entries of the quote list. */
    public void load() {
        m_model.clear();
        for (int i = 0; i < m_quotes.size(); i++) {
            m_model.addElement(m_quotes.getElement(i));
        }
        updateState();
    }

    /** Writes the entries shown, in their order, back into the quote list. */
    public void save() {
        // The list is cleared and refilled, so entries removed in the panel are dropped and the
        // order shown becomes the list's order; nothing reaches the list before save.
        m_quotes.clear();
        for (int i = 0; i < m_model.size(); i++) {
            m_quotes.addElement((QuoteElement) m_model.get(i));
        }
    }

    private void move(int step) {
        int index = m_list.getSelectedIndex();
        int target = index + step;
        // With no selection, or when the move would pass either end, nothing happens; Up on the
        // first entry or Down on the last is ignored.
        if (index < 0 || target < 0 || target >= m_model.size()) {
            return;
        }
        // Remove, then insert at the target. For A,B,C with B selected (index 1), step -1 gives
        // target 0, so the list becomes B,A,C and B stays selected.
        Object element = m_model.remove(index);
        m_model.add(target, element);
        m_list.setSelectedIndex(target);
    }

    private void updateState() {
        int index = m_list.getSelectedIndex();
        m_upButton.setEnabled(index > 0);
        // Down needs a selected entry that is not the last one; with 3 entries it is enabled at
        // index 0 and 1.
        m_downButton.setEnabled(index >= 0 && index < m_model.size() - 1);
        m_removeButton.setEnabled(index >= 0);
    }
}
