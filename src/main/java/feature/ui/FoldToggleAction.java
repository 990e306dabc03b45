/*
 * Toolbar action that maximizes its panel through the panel's folding manager. Triggering it again
 * on the panel that is already the exclusive one restores every panel instead.
 */
package feature.ui;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.Tags;

@SuppressWarnings("serial")
class FoldToggleAction extends TradeAction
{
    private final FoldablePanel panel;

    public FoldToggleAction(FoldablePanel panel){
        super(Tags.TOGGLE_MAXIMIZE);
        this.panel=panel;
    }

    @Override
    public void performAction(ActionEvent e){
        final boolean D=FoldablePanel.disabled;
        FoldingManager manager=panel.getManager();
        if(!D&&manager==null) return;
        // If this panel is the current exclusive one, restoring takes priority over expanding
        // again, so the same action switches between maximize and restore.
        if(!D&&manager.isCurrent(panel)){
            manager.collapseAll();
            return;
        }
        manager.expandExclusive(panel);
    }
}
