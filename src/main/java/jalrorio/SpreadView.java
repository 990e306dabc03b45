package jalrorio;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;

import elrelin.FilterRows;

/**
 * Base of the spread filter views: a panel over a spread host, with a results pane below the
 * view's own controls. A change of the selected list item refreshes the view.
 */
@SuppressWarnings("serial")
public abstract class SpreadView extends JPanel {
    private final SpreadHost source;
    private JScrollPane resultsPane;
    private boolean built;

    protected SpreadView(SpreadHost source) {
        super(new BorderLayout());
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    /** The search behind the view. */
    public SpreadHost getController() {
        return source;
    }

    public FilterRows getSpec() {
        return source.getSpec();
    }

    /** The pane the found contracts are shown in; created on first use. */
    public JScrollPane getResultsPane() {
        if (resultsPane == null) {
            resultsPane = new JScrollPane();
        }
        return resultsPane;
    }

    /** Lays out the view's controls; runs once, on the first refresh. */
    protected abstract void buildView();

    public void refreshView() {
        if (!built) {
            built = true;
            buildView();
        }
        revalidate();
        repaint();
    }

    public void reloadView() {
        refreshView();
    }

    public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
            refreshView();
        }
    }
}
