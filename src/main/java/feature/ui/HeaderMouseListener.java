package feature.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse on a panel header: a click folds or unfolds the panel; in a group, dragging the header
 * of an expanded panel moves the space between it and its siblings.
 */
class HeaderMouseListener extends MouseAdapter
{
    final FoldablePanel panel;
    private int startY;
    private boolean dragging;

    HeaderMouseListener(FoldablePanel panel){
        this.panel=panel;
    }

    @Override
    public void mouseClicked(MouseEvent e){
        if(SwingUtilities.isLeftMouseButton(e)&&!dragging) panel.toggle();
    }

    @Override
    public void mousePressed(MouseEvent e){
        dragging=false;
        FoldingGroup group=FoldablePanel.getGroupOf(panel);
        if(group==null||!panel.isExpanded()) return;
        startY=FoldingGroup.mouseYOf(group,e);
        group.onStart();
    }

    @Override
    public void mouseDragged(MouseEvent e){
        FoldingGroup group=FoldablePanel.getGroupOf(panel);
        if(group==null||!panel.isExpanded()) return;
        dragging=true;
        group.resizeNeighbors(FoldingGroup.mouseYOf(group,e)-startY);
    }
}
