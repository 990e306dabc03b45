/*
 * Builds a dialog of check boxes, one per contract, and reports the user's choice to a
 * PortfolioListener. The constructor only stores the contracts and listener and sizes the box
 * array; open must run before the boxes exist. OK reads the checked contracts, disposes the
 * dialog, then calls onStart followed by one onClose. Cancel only disposes, so the listener hears
 * nothing.
 */
package portfolio;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

import jclient.ClosePosition;
import jclient.Instrument2;

import ji18n.Language;

import trader.common.tag.MenuTag;

/**
 * Lists the positions of an account that are about to be closed, each with a check box. On OK the
 * listener is told to close the checked ones: as a single position when only one is checked.
 */
public class ClosePositionsDialog extends JDialog {
    /**
     * Its text is the title, with the account added after " - " when one is given.
     */
    private static final MenuTag closeTag = new MenuTag("Close_Positions");

    private final Instrument2[] contracts;
    private final PortfolioListener listener;
    /**
     * boxes[i] belongs to contracts[i]; every entry stays null until open fills it.
     */
    private final JCheckBox[] boxes;

    public ClosePositionsDialog(Frame owner, Instrument2[] contracts, PortfolioListener listener) {
        super(owner);
        this.contracts = contracts;
        this.listener = listener;
        this.boxes = new JCheckBox[contracts.length];
    }

    /**
     * Shows the positions, all checked, titled with the account.
     */
    public void open(String account, boolean modal) {
        setTitle(account == null ? closeTag.getText() : closeTag.getText() + " - " + account);
        setModal(modal);
        JPanel list = new JPanel();
        list.setLayout(new BoxLayout(list, BoxLayout.Y_AXIS));
        for (int i = 0; i < contracts.length; i++) {
            String symbol = contracts[i].getSymbol();
            // When a contract has no symbol, its string form labels the box.
            boxes[i] = new JCheckBox(symbol == null ? String.valueOf(contracts[i]) : symbol, true);
            list.add(boxes[i]);
        }
        list.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        JButton ok = new JButton(Language.get("OK"));
        JButton cancel = new JButton(Language.get("Cancel"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeChecked();
            }
        });
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel();
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.LINE_AXIS));
        buttons.add(Box.createHorizontalGlue());
        buttons.add(ok);
        buttons.add(Box.createHorizontalStrut(5));
        buttons.add(cancel);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(list, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Pressing Enter acts as OK.
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(getOwner());
        // When modal, this call blocks until OK or Cancel disposes the dialog.
        setVisible(true);
    }

    /**
     * The contracts whose boxes are checked, in list order.
     */
    Instrument2[] getChecked() {
        List checked = new ArrayList();
        for (int i = 0; i < contracts.length; i++) {
            // The null check makes getChecked return an empty array if open was never called.
            if (boxes[i] != null && boxes[i].isSelected()) {
                checked.add(contracts[i]);
            }
        }
        return (Instrument2[]) checked.toArray(new Instrument2[checked.size()]);
    }

    private void closeChecked() {
        Instrument2[] checked = getChecked();
        // The dialog is disposed before the listener runs; with nothing checked, OK acts like
        // Cancel.
        dispose();
        if (checked.length == 0) {
            return;
        }
        listener.onStart();
        // For example, with three contracts and only the second checked, the single-instrument
        // overload gets it with CLOSE_SINGLE_POSITION; with two checked, the array overload gets
        // both with CLOSE_MULTI_POSITIONS.
        if (checked.length == 1) {
            listener.onClose(checked[0], ClosePosition.CLOSE_SINGLE_POSITION);
        }
        else {
            listener.onClose(checked, ClosePosition.CLOSE_MULTI_POSITIONS);
        }
    }
}
