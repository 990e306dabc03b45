package veldaren;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * A table view with a message over it while the table has no rows: the message and whether to
 * show it come from an EmptyTableMessage and are read again on each change of the model.
 * dispose stops listening to the model.
 */
public class TablePane extends JPanel implements TableModelListener {
    private final JComponent view;
    private final Object message;
    private final TableModel model;
    private final JLabel messageLabel = new JLabel("", SwingConstants.CENTER);

    protected TablePane(final JComponent view, final Object message, final TableModel model) {
        this.view = view;
        this.message = message;
        this.model = model;
        setLayout(new OverlayLayout(this));
        messageLabel.setAlignmentX(0.5f);
        messageLabel.setAlignmentY(0.5f);
        messageLabel.setFont(messageLabel.getFont().deriveFont(Font.ITALIC));
        messageLabel.setOpaque(false);
        view.setAlignmentX(0.5f);
        view.setAlignmentY(0.5f);
        add(messageLabel);
        add(view);
        model.addTableModelListener(this);
        updateMessage();
    }

    /**
     * @param message an EmptyTableMessage; anything else shows no message
     */
    public static TablePane create(final JComponent view, final Object message, final TableModel model) {
        return new TablePane(view, message, model);
    }

    public JComponent getView() {
        return view;
    }

    public boolean isOptimizedDrawingEnabled() {
        return false;
    }

    public void tableChanged(final TableModelEvent e) {
        updateMessage();
    }

    /** Shows the message while the table is empty and the message wants to be seen. */
    void updateMessage() {
        final boolean show = model.getRowCount() == 0 && message instanceof EmptyTableMessage
                && ((EmptyTableMessage) message).isVisible();
        messageLabel.setText(show ? ((EmptyTableMessage) message).getMessage() : "");
        messageLabel.setVisible(show);
        repaint();
    }

    public boolean isMessageShown() {
        return messageLabel.isVisible();
    }

    public void dispose() {
        model.removeTableModelListener(this);
    }
}
