package veldaren;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One row of an option form: a radio button or check box, its label text, and an optional field
 * after it, with space above the row. Clicking the label selects the button.
 */
public class FormRow extends JPanel {
    public FormRow(final AbstractButton button, final String label, final JComponent field, final int topGap) {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setOpaque(false);
        add(Box.createVerticalStrut(topGap));
        final JPanel line = new JPanel();
        line.setLayout(new BoxLayout(line, BoxLayout.X_AXIS));
        line.setOpaque(false);
        line.setAlignmentX(LEFT_ALIGNMENT);
        button.setOpaque(false);
        line.add(button);
        final JLabel text = new JLabel(label);
        text.setLabelFor(button);
        text.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(final java.awt.event.MouseEvent e) {
                if (button.isEnabled()) {
                    button.doClick();
                }
            }
        });
        line.add(text);
        if (field != null) {
            line.add(Box.createHorizontalStrut(5));
            line.add(field);
        }
        line.add(Box.createHorizontalGlue());
        add(line);
    }
}
