package trader.order.entry;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

/**
 * The caption of the per-leg volatility row: the volatility attribute's label, naming the info
 * label beside it, whose tooltip it shares.
 */
class LegVolatilityCaption extends JLabel {
    final VolatilityInfoLabel info;

    LegVolatilityCaption(String text, VolatilityInfoLabel info) {
        super(text);
        this.info = info;
        setLabelFor(info);
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    @Override
    public String getToolTipText() {
        return info.getToolTipText();
    }
}
