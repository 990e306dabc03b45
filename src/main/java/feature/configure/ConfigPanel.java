package feature.configure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jcolumn.Column;
import jcolumn.Columns;

import ji18n.Language;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMgr;
import pelbetec.HotkeyMouseEvent;

/**
 * The hotkeys of a table, shown in a window of their own beside the table: each key stroke or
 * click with the column it is bound on and the action it runs. A binding can be removed. The
 * window is made once and shown again, with the bindings of the table asked for, on later calls.
 */
public class ConfigPanel extends JPanel {

    private final DefaultListModel model = new DefaultListModel();
    private final JList list = new JList(model);
    private final JButton removeButton = new JButton(Language.get("Remove"));
    private final JButton closeButton = new JButton(Language.get("Close"));
    private JDialog dialog;
    private HotkeyMgr hotkeys;
    private Columns columns;

    public ConfigPanel() {
        super(new BorderLayout());
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                removeButton.setEnabled(list.getSelectedIndex() >= 0);
            }
        });
        removeButton.setEnabled(false);
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeSelected();
            }
        });
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(removeButton);
        buttons.add(closeButton);
        add(new JScrollPane(list), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    /**
     * Shows the bindings of the hotkeys in a window beside the table; the columns name the cells
     * that clicks are bound on.
     */
    public void show(Component table, HotkeyMgr hotkeys, Columns columns) {
        this.hotkeys = hotkeys;
        this.columns = columns;
        fill();
        if (dialog == null) {
            Window owner = table == null ? null : SwingUtilities.getWindowAncestor(table);
            dialog = new JDialog(owner, Language.get("Hotkeys"));
            dialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
            dialog.getContentPane().add(this);
            dialog.pack();
        }
        dialog.setLocationRelativeTo(table);
        dialog.setVisible(true);
        dialog.toFront();
    }

    /** Hides the window; the next show brings it back. */
    public void close() {
        if (dialog != null) {
            dialog.setVisible(false);
        }
    }

    private void fill() {
        model.clear();
        if (hotkeys == null) {
            return;
        }
        HotkeyEvent[] events = hotkeys.getEvents();
        for (int i = 0; i < events.length; i++) {
            model.addElement(new Binding(events[i], hotkeys.findAction(events[i]), columns));
        }
        removeButton.setEnabled(false);
    }

    private void removeSelected() {
        Object selected = list.getSelectedValue();
        if (!(selected instanceof Binding) || hotkeys == null) {
            return;
        }
        hotkeys.unbind(((Binding) selected).event);
        fill();
    }

    /** One line of the list: the key stroke or click, its column, and the action. */
    private static final class Binding {
        final HotkeyEvent event;
        private final String text;

        Binding(HotkeyEvent event, HotkeyAction action, Columns columns) {
            this.event = event;
            StringBuilder sb = new StringBuilder(event.toString());
            if (event instanceof HotkeyMouseEvent && columns != null) {
                Column column = columns.findById(((HotkeyMouseEvent) event).getColumnId());
                if (column != null) {
                    sb.append(" (").append(column.getHeaderText()).append(')');
                }
            }
            sb.append(": ").append(action == null ? "" : action.getDisplayName());
            this.text = sb.toString();
        }

        public String toString() {
            return text;
        }
    }
}
