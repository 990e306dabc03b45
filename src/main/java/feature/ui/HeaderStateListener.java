/*
 * Change listener that keeps a FoldingSection in step with one foldable panel. On collapse it
 * clears the panel's and the section's selection and refreshes the section's header and body; in
 * every case it copies the expanded state into the section.
 */
package feature.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("all")
class HeaderStateListener implements ChangeListener
{
    final FoldablePanel panel;
    final FoldingSection owner;

    HeaderStateListener(FoldingSection owner,FoldablePanel panel){
        this.owner=owner;
        this.panel=panel;
    }

    @Override
    public void stateChanged(ChangeEvent e){
        final boolean D=FoldablePanel.disabled;
        if(!D&&!panel.isExpanded()){
            panel.setSelected(false);
            FoldingSection.setSelectionOf(owner,false);
            FoldingSection.updateHeaderOf(owner);
            FoldingSection.updateBodyOf(owner);
        }
        FoldingSection.setExpandedOf(owner,
                panel.isExpanded());
    }
}
