package feature.rss.styled;

import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import feature.rss.Link;

/**
 * The styled news items, one below the other in a scroll pane. Each time it is laid out with
 * other items it scrolls back to the first.
 */
class LayoutListener extends JPanel {

    private final JScrollPane scrollPane;

    LayoutListener() {
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        this.scrollPane = new JScrollPane(this);
    }

    JScrollPane getScrollPane() {
        return scrollPane;
    }

    /** Shows the items, each as the column renders it, from the top. */
    void showItems(List links, StyledNewsColumn column) {
        removeAll();
        for (int i = 0; i < links.size(); i++) {
            JPanel item = new JPanel();
            item.setOpaque(false);
            column.renderCell(null, (Link) links.get(i), item, false, false);
            add(item);
        }
        revalidate();
        SwingUtilities.invokeLater(new ScrollResetTask(this));
    }

    static JScrollPane getScrollPane(LayoutListener view) {
        return view.scrollPane;
    }
}
