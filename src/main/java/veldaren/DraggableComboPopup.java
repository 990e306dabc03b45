package veldaren;

import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.MutableComboBoxModel;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Combo popup whose entries can be dragged to another place in the list when the combo's model
 * can be changed. The dragged entry stays selected.
 */
class DraggableComboPopup extends BasicComboPopup {
    final DraggableComboUI ui;
    private int dragIndex = -1;

    DraggableComboPopup(final DraggableComboUI ui, final JComboBox comboBox) {
        super(comboBox);
        this.ui = ui;
        final MouseInputAdapter dragHandler = new MouseInputAdapter() {
            public void mousePressed(final MouseEvent e) {
                dragIndex = list.locationToIndex(e.getPoint());
            }

            public void mouseDragged(final MouseEvent e) {
                moveTo(list.locationToIndex(e.getPoint()));
            }

            public void mouseReleased(final MouseEvent e) {
                dragIndex = -1;
            }
        };
        list.addMouseListener(dragHandler);
        list.addMouseMotionListener(dragHandler);
    }

    /** Moves the dragged entry to the index; without a drag or a changeable model nothing moves. */
    void moveTo(final int index) {
        if (dragIndex < 0 || index < 0 || index == dragIndex
                || !(comboBox.getModel() instanceof MutableComboBoxModel)) {
            return;
        }
        final MutableComboBoxModel model = (MutableComboBoxModel) comboBox.getModel();
        final Object item = model.getElementAt(dragIndex);
        model.removeElementAt(dragIndex);
        model.insertElementAt(item, index);
        model.setSelectedItem(item);
        dragIndex = index;
        list.setSelectedIndex(index);
    }
}
