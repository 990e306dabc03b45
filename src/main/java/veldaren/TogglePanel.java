package veldaren;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import veldaren.plaf.ArrowIcons;

/**
 * A table view that can be folded away under a header button. The header shows the toggle
 * model's label; the view starts folded while the model is checked, and follows the model on
 * each table change until the user folds or unfolds it.
 */
public class TogglePanel extends JPanel implements TableModelListener {
    private final JComponent view;
    private final ToggleModel toggle;
    private final TableModel model;
    private final JToggleButton header;
    private boolean userChoice = false;

    private TogglePanel(final JComponent view, final ToggleModel toggle, final TableModel model) {
        super(new BorderLayout());
        this.view = view;
        this.toggle = toggle;
        this.model = model;
        header = new JToggleButton(toggle.getLabel());
        header.setHorizontalAlignment(SwingConstants.LEFT);
        header.setBorderPainted(false);
        header.setContentAreaFilled(false);
        header.addActionListener(e -> {
            userChoice = true;
            setFolded(!header.isSelected());
        });
        add(header, BorderLayout.NORTH);
        add(view, BorderLayout.CENTER);
        model.addTableModelListener(this);
        setFolded(toggle.isChecked());
    }

    public static TogglePanel create(final JComponent view, final ToggleModel toggle, final TableModel model) {
        return new TogglePanel(view, toggle, model);
    }

    public boolean isFolded() {
        return !view.isVisible();
    }

    void setFolded(final boolean folded) {
        header.setSelected(!folded);
        header.setIcon(ArrowIcons.forDirection(folded ? SwingConstants.EAST : SwingConstants.SOUTH));
        view.setVisible(!folded);
        revalidate();
        repaint();
    }

    public void tableChanged(final TableModelEvent e) {
        header.setText(toggle.getLabel());
        if (!userChoice) {
            setFolded(toggle.isChecked());
        }
    }

    public void dispose() {
        model.removeTableModelListener(this);
    }
}
