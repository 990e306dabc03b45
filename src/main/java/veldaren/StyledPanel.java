package veldaren;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import veldaren.plaf.Theme;

/**
 * A panel in the theme's panel colour. Without a layout it lays its children out in a row;
 * applyStyle gives it the theme's colour and a small margin once its children are in.
 */
public class StyledPanel extends JPanel {
    public StyledPanel() {
        super();
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }

    public StyledPanel(final LayoutManager layout) {
        super(layout);
    }

    public void applyStyle() {
        setBackground(Theme.current().getPanelBackground());
        setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
    }
}
