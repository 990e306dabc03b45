package trader.order.entry;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

import trader.common.tag.LabelTag;

/**
 * The label of a check box that stands apart from it: a click on the label clicks the box.
 */
public class CheckBoxLabel extends LabelTag {
    public CheckBoxLabel(String key, final AbstractButton box) {
        super(key);
        setLabelFor(box);
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (box.isEnabled()) {
                    box.doClick();
                }
            }
        });
    }
}
