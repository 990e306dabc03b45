package jtable.basic;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

/**
 * A component that shows tooltips; subclasses decide when a tooltip is shown.
 */
public class TooltipComponent extends JComponent {

    public TooltipComponent() {
        ToolTipManager.sharedInstance().registerComponent(this);
    }
}
