package jalrotor;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

/**
 * Dialog that asks for an amount of a delivery-versus-payment position and shows the value the
 * server computes for it. The result arrives through a {@link DataListener}.
 */
@SuppressWarnings("serial")
class AmountDialog extends JDialog {
    private final JTextField inputField = new JTextField(12);
    private final JLabel resultLabel = new JLabel(" ");

    AmountDialog(Frame parent, String title) {
        super(parent, title, true);
        JPanel input = new JPanel();
        input.add(new JLabel(Language.translate("Amount")));
        input.add(inputField);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(input, BorderLayout.CENTER);
        getContentPane().add(resultLabel, BorderLayout.SOUTH);
        pack();
    }

    /** The listener that hands the value for the given cell and amount back to this dialog. */
    DataListener createListener(int row, int column, double amount, String text) {
        return new DataListener(this, row, column, amount, text);
    }

    /** Shows the computed value, labelled with the text of the request. */
    void showValue(DataListener request, double value) {
        resultLabel.setText(request.text + ": " + NumberFormats.formatPrice(value));
    }

    static JTextField getInputField(AmountDialog dialog) {
        return dialog.inputField;
    }
}
