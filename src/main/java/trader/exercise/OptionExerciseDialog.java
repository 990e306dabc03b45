/*
 * Builds a non-modal dialog whose table is filled from the exercise proxy, and whose Exercise and
 * Lapse buttons send the typed count for the selected row back through the same proxy. The
 * constructor and all four buttons end in show, which clears the model and rebuilds it from an
 * ExerciseRequestMap, walking contract ids and then account ids in TreeMap key order. send reads
 * the contract and account from model columns 0 and 1, so the column order set for the model must
 * stay in step with it.
 */
package trader.exercise;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import ji18n.Language;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import trader.exercise.data.AccountMap;
import trader.exercise.data.ExerciseRequestMap;
import trader.exercise.data.OptionExerciseProxy;

/**
 * The option exercise window of the Account menu: the option contracts of the account chosen that
 * the exercise service lists (Positions) or the requests made (Status), each with its account and
 * number of contracts; a number of contracts of the row selected is exercised or let lapse
 * through the service, whose answer is shown below.
 */
public class OptionExerciseDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final OptionExerciseProxy proxy = new OptionExerciseProxy();
    /**
     * The names are copied into an array once, when the dialog is built.
     */
    private final JComboBox accounts = new JComboBox(AppContext.getInstance().getAccountNames().toArray());
    /**
     * Cells are read-only, so a click only selects a row; send takes its contract id and account
     * from this model, and an edit would change what gets sent.
     */
    private final DefaultTableModel rows = new DefaultTableModel(
            new Object[] { Language.get("Contract_ID"), Language.get("Account"), Language.get("Quantity") }, 0) {
        private static final long serialVersionUID = 1L;

        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final JTable table = new JTable(rows);
    /**
     * The count starts at "1" and is sent as trimmed text; it is neither parsed nor checked here.
     */
    private final JTextField quantity = new JTextField("1", 5);
    private final JLabel answer = new JLabel(" ");

    public OptionExerciseDialog(Frame owner) {
        super(owner, Language.get("Option_Exercise"), false);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel(Language.get("Account")));
        top.add(accounts);
        top.add(button("Positions", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Positions and Status both render through show, so the two lists share the same
                // three columns.
                show(proxy.getExerciseRequests(getAccount()));
            }
        }));
        top.add(button("Status", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                show(proxy.getRequestStatus(getAccount()));
            }
        }));
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottom.add(new JLabel(Language.get("Quantity")));
        bottom.add(quantity);
        bottom.add(button("Exercise", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                send(true);
            }
        }));
        bottom.add(button("Lapse", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                send(false);
            }
        }));
        JPanel south = new JPanel(new BorderLayout());
        south.add(bottom, BorderLayout.NORTH);
        south.add(answer, BorderLayout.SOUTH);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        setSize(520, 320);
        setLocationRelativeTo(owner);
        // The first fill uses the combo box's default selection, its first account name, or ""
        // when the list is empty.
        show(proxy.getExerciseRequests(getAccount()));
    }

    private static JButton button(String key, ActionListener listener) {
        JButton button = new JButton(Language.get(key));
        button.addActionListener(listener);
        return button;
    }

    private String getAccount() {
        Object account = accounts.getSelectedItem();
        // An empty combo box gives "" rather than null, so the proxy calls always get a string.
        return account == null ? "" : account.toString();
    }

    /** Shows a row per contract and account of the list. */
    private void show(ExerciseRequestMap requests) {
        // Clearing first stops rows piling up across reloads; for example, {C1: {A: 5, B: 2}}
        // becomes rows (C1, A, "5") and (C1, B, "2").
        rows.setRowCount(0);
        for (Iterator contracts = requests.contracts(); contracts.hasNext();) {
            String conid = (String) contracts.next();
            AccountMap byAccount = requests.get(conid);
            for (Iterator it = byAccount.accounts(); it.hasNext();) {
                String account = (String) it.next();
                rows.addRow(new Object[] { conid, account, byAccount.get(account).toString() });
            }
        }
    }

    /** Exercises, or lets lapse, the number of contracts typed of the row selected. */
    private void send(boolean exercise) {
        int row = table.getSelectedRow();
        // With no row selected, a message is shown and nothing is sent.
        if (row < 0) {
            AdjustmentSettings.showMessage(this, Language.get("Select_a_row"));
            return;
        }
        String conid = (String) rows.getValueAt(row, 0);
        String account = (String) rows.getValueAt(row, 1);
        String count = quantity.getText().trim();
        String text = exercise ? proxy.exerciseOption(conid, count, null, account) : proxy.lapseOption(conid, count, null, account);
        answer.setText(text);
        // The answer stays in the label either way, and a failure also raises an error dialog.
        if (OptionExerciseProxy.isFailureResponse(text)) {
            AdjustmentSettings.showError(this, text);
        }
        // The reload uses the row's account, which may differ from the account chosen in the combo
        // box, so the table can switch to that account's contracts.
        show(proxy.getExerciseRequests(account));
    }
}
