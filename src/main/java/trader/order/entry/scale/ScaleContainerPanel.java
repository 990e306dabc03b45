package trader.order.entry.scale;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import trader.common.composite.ContainerElement;

/**
 * The panel of the scale order layout, which holds the scale parts top to bottom. It and the
 * container element that lays it out refer to each other, so the element is set once it exists.
 */
public class ScaleContainerPanel extends JPanel {
    private ContainerElement element;

    public ScaleContainerPanel(String name) {
        setName(name);
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    }

    public ContainerElement getElement() {
        return element;
    }

    public void setElement(ContainerElement element) {
        this.element = element;
    }
}
