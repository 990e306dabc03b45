package feature.ui;

import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows the target while its panel is expanded (or, with expandedVisible false, while it is
 * collapsed).
 */
class ComponentVisibilityListener implements ChangeListener
{
    final Component target;
    final boolean expandedVisible;
    final FoldablePanel owner;

    ComponentVisibilityListener(Component target,boolean expandedVisible,FoldablePanel owner){
        this.target=target;
        this.expandedVisible=expandedVisible;
        this.owner=owner;
    }

    @Override
    public void stateChanged(ChangeEvent e){
        target.setVisible(expandedVisible?owner.isExpanded():!owner.isExpanded());
    }
}
