package trader.common.page;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.JTableHeader;

import ji18n.Language;

/**
 * The line above the column header of a compressed table: it tells how many rows are hidden,
 * and a click on it switches the table back to its normal view.
 */
public class CompressedViewHeader
{
    private final JComponent table;

    private final JLabel info = new JLabel();

    private final JPanel panel = new JPanel(new BorderLayout());

    private JScrollPane scrollPane;

    public CompressedViewHeader(JComponent table)
    {
        this.table = table;
        info.setToolTipText(Language.get("Reset_compressed_view"));
        info.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        info.addMouseListener(new ResetListener());
    }

    /** Shows the line above the table header in the scroll pane's column header. */
    public void install(JScrollPane pane, JTableHeader header)
    {
        this.scrollPane = pane;
        panel.removeAll();
        panel.add(info, BorderLayout.NORTH);
        panel.add(header, BorderLayout.CENTER);
        pane.setColumnHeaderView(panel);
    }

    public void setHiddenRowsInfo(String text)
    {
        info.setText(text);
    }

    /** Puts the plain table header back. */
    public void dispose()
    {
        if (scrollPane != null && scrollPane.getColumnHeader() != null
                && scrollPane.getColumnHeader().getView() == panel) {
            JTableHeader header = panel.getComponentCount() > 1 ? (JTableHeader) panel.getComponent(1) : null;
            panel.removeAll();
            scrollPane.setColumnHeaderView(header);
        }
        scrollPane = null;
    }

    private class ResetListener extends MouseAdapter
    {
        @Override
        public void mouseClicked(MouseEvent e)
        {
            if (table instanceof CompressibleView && ((CompressibleView) table).canSwitchToNormalView()) {
                ((CompressibleView) table).switchToNormalView();
            }
        }
    }
}
