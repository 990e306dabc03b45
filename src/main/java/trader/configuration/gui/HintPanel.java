package trader.configuration.gui;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Part of the status area that shows hints to the user: the hint shown last is on view, and the
 * one before comes back when it is hidden. The panel is hidden while there is no hint.
 */
public class HintPanel extends JPanel {
    private final List<String> hints = new ArrayList<String>();
    private final JLabel label = new JLabel();

    public HintPanel() {
        super(new BorderLayout());
        add(label, BorderLayout.CENTER);
        setVisible(false);
    }

    public void showHint(String hint) {
        hints.remove(hint);
        hints.add(hint);
        refresh();
    }

    public void hideHint(String hint) {
        if (hints.remove(hint)) {
            refresh();
        }
    }

    public String getHint() {
        return hints.isEmpty() ? null : hints.get(hints.size() - 1);
    }

    private void refresh() {
        label.setText(getHint());
        setVisible(!hints.isEmpty());
        revalidate();
        repaint();
    }
}
