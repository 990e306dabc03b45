/*
 * Builds a non-modal dialog for one Position2, with three text labels on top, a table of fills in
 * the middle and Print and Close buttons below. ProviderModel adapts the position's children, or
 * the position's own contract details when it has none, to four table columns. The same model
 * instance serves the on-screen table and getProviderModel, so the print dialog, which receives
 * this frame, can read the same rows and the position.
 */
package talrenex;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import ji18n.Language;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * The details of one execution row, in a window owned by the execution window: the contract, the
 * size with route and source, the time of the last fill, and the liquidity providers of its fills.
 * Print prints the same text and table.
 */
public class ExecFrame extends JDialog {

    private final Position2 position;

    private final ProviderModel providerModel;

    public ExecFrame(JFrame owner, Position2 position) {
        // The false argument makes the dialog non-modal, so the owner window stays usable while it
        // is open.
        super(owner, Tags.EXEC_DETAILS.getText(), false);
        this.position = position;
        this.providerModel = new ProviderModel(position);

        JPanel text = new JPanel();
        text.setLayout(new BoxLayout(text, BoxLayout.Y_AXIS));
        text.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        text.add(new JLabel(position.getContractDetails().getDescription()));
        // Joins the integer value, the details, the exec route and the report source with spaces
        // and " @ " into one label line.
        text.add(new JLabel(position.getIntValue() + " " + position.getDetails() + " "
            + position.getContractDetails().getExecRoute() + " @ " + position.getContractDetails().getReportSource()));
        text.add(new JLabel(position.getMaxName()));
        text.add(Box.createVerticalStrut(5));

        JButton print = new JButton(Tags.PRINT.getText());
        print.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Each click makes a fresh print dialog and passes this frame, from which it can
                // reach getPosition and getProviderModel.
                new ExecPrintDialog(ExecFrame.this).setVisible(true);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(print);
        buttons.add(new JButton(new CloseAction(this, new MenuTag("Close"))));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(text, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(new JTable(this.providerModel)), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // pack sets the final size before setLocationRelativeTo centres the dialog over the owner,
        // so the placement uses the real size.
        pack();
        setLocationRelativeTo(owner);
    }

    public Position2 getPosition() {
        return this.position;
    }

    /**
     * The liquidity providers: one row per fill of the execution row (the row itself when it has
     * no children), with the exchange, quantity, price and liquidity of the fill.
     */
    public TableModel getProviderModel() {
        return this.providerModel;
    }

    /**
     * Static, so it holds no reference to the frame; it reads the position's children on every
     * call instead of copying them.
     */
    static class ProviderModel extends AbstractTableModel {

        private final Position2 position;

        ProviderModel(Position2 position) {
            this.position = position;
        }

        private Execution getFill(int row) {
            ExecReportList children = this.position.getChildren();
            // With no children the row index is ignored and the contract details stand in as the
            // single fill that getRowCount reports.
            return children.isEmpty() ? this.position.getContractDetails() : children.getExecution(row);
        }

        public int getRowCount() {
            int count = this.position.getChildren().size();
            // Never returns 0: no children still give one row, while three children give three
            // rows.
            return count == 0 ? 1 : count;
        }

        public int getColumnCount() {
            // Four columns, matching the switches in getColumnName and getValueAt, where index 3
            // falls to the default case.
            return 4;
        }

        public String getColumnName(int column) {
            switch (column) {
                case 0:
                    return Tags.EXCHANGE.getText();
                case 1:
                    return Tags.QUANTITY.getText();
                case 2:
                    return Tags.PRICE.getText();
                default:
                    return Language.get("Liquidity");
            }
        }

        public Object getValueAt(int row, int column) {
            Execution fill = getFill(row);
            switch (column) {
                case 0:
                    return fill.getExchange();
                case 1:
                    return Integer.valueOf(fill.getLastShares());
                case 2:
                    return Double.valueOf(fill.getLastPrice());
                default:
                    return fill.getLiquidity();
            }
        }
    }
}
