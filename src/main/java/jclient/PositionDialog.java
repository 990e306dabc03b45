package jclient;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ji18n.Language;

import talrenex.ContractPosition;
import talrenex.PositionListener;

import veldaren.BuildFlags;

/**
 * Non-modal dialog that shows the position an account holds in one contract: the opening
 * position, what was traded today, the total and the realized P&L, from the contract positions
 * the session keeps (talrenex.RefreshOwner). The values follow the position while the dialog is
 * open.
 */
public class PositionDialog extends BuildFlags implements PositionListener {

    private static final DecimalFormat FORMATTER = new DecimalFormat("#,##0.##");

    private final ContractPosition position;

    private final JLabel opening = new JLabel();

    private final JLabel today = new JLabel();

    private final JLabel total = new JLabel();

    private final JLabel realized = new JLabel();

    public PositionDialog(Frame owner, int conid, String account, String exchange) {
        super(owner, Language.get("Position") + " " + conid + (exchange != null ? " @ " + exchange : ""), false);
        this.position = AppContext.current().getRefreshOwner().findPosition(account, conid);

        JPanel values = new JPanel(new GridLayout(0, 2, 8, 2));
        values.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        values.add(new JLabel(Language.get("Account")));
        values.add(new JLabel(account != null ? account : ""));
        values.add(new JLabel(Language.get("Opening_Position")));
        values.add(opening);
        values.add(new JLabel(Language.get("Traded_Today")));
        values.add(today);
        values.add(new JLabel(Language.get("Position")));
        values.add(total);
        values.add(new JLabel(Language.get("Realized_PnL")));
        values.add(realized);

        JButton close = new JButton(Language.get("Close"));
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(close);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(values, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);

        if (position != null) {
            position.addListener(this);
        }
        showValues();
        pack();
        setLocationRelativeTo(owner);
    }

    /** Told by the position after a trade reached it; the labels are refreshed on the Swing thread. */
    public void onPositionChanged() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                showValues();
            }
        });
    }

    /** Without a position the account holds none in the contract: every value reads 0. */
    private void showValues() {
        if (position == null) {
            opening.setText(format(0));
            today.setText(format(0));
            total.setText(format(0));
            realized.setText(format(0));
            return;
        }
        opening.setText(format(position.getOpeningPosition()));
        today.setText(format(position.getTodaysPosition()));
        total.setText(format(position.getTotalPosition()));
        realized.setText(format(position.getRealizedPnl()));
    }

    /** Double.MAX_VALUE marks a value not known yet and is shown empty. */
    private static String format(double value) {
        return value == Double.MAX_VALUE ? "" : FORMATTER.format(value);
    }

    @Override
    public void dispose() {
        if (position != null) {
            position.removeListener(this);
        }
        super.dispose();
    }
}
