package tordenex;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * The content of a basket trader's window: the basket controls with the trader's index controls
 * below them at the top, and under them the basket's lines to the left of the table of the
 * basket's orders. The lines keep their width when the window is resized.
 */
class BasketView extends JPanel
{
    private static final long serialVersionUID = 1L;

    /** The size the basket's lines take */
    private static final Dimension LINES_SIZE = new Dimension(220, 300);

    BasketView(AbstractBasketTrader trader, JComponent indexControls, JComponent orders)
    {
        super(new BorderLayout());
        BasketEditPanel editor = new BasketEditPanel();
        JPanel top = new JPanel(new BorderLayout());
        top.add(new BasketControlPanel(trader, editor), BorderLayout.NORTH);
        top.add(indexControls, BorderLayout.CENTER);
        FixedSizePanel lines = new FixedSizePanel(this, LINES_SIZE);
        lines.setLayout(new BorderLayout());
        lines.add(editor, BorderLayout.CENTER);
        add(top, BorderLayout.NORTH);
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, lines, orders), BorderLayout.CENTER);
    }
}
