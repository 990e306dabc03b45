package veldaren;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

/**
 * Check boxes of which at least one stays checked: while only one is checked, it cannot be
 * unchecked. update applies the rule; the boxes apply it again on every change.
 */
public class CheckBoxGroup {
    private final List boxes = new ArrayList();
    private final ItemListener changeListener = new ItemListener() {
        public void itemStateChanged(final ItemEvent e) {
            update();
        }
    };

    public void add(final JCheckBox box) {
        if (!boxes.contains(box)) {
            boxes.add(box);
            box.addItemListener(changeListener);
        }
    }

    public int size() {
        return boxes.size();
    }

    public JCheckBox get(final int index) {
        return (JCheckBox) boxes.get(index);
    }

    /** Locks the only checked box, or unlocks all when more than one is checked. */
    public void update() {
        int checked = 0;
        for (int i = 0; i < boxes.size(); i++) {
            if (get(i).isSelected()) {
                checked++;
            }
        }
        for (int i = 0; i < boxes.size(); i++) {
            final JCheckBox box = get(i);
            box.setEnabled(checked != 1 || !box.isSelected());
        }
    }
}
