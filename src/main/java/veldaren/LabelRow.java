package veldaren;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A row that holds one label at the left.
 */
public class LabelRow extends JPanel {
    public LabelRow(final JLabel label) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        setOpaque(false);
        setAlignmentX(LEFT_ALIGNMENT);
        add(label);
    }
}
