/*
 * Coordinates sibling foldable panels and up to three body panels that share one container's
 * height. FoldablePanel calls restoreSizes before collapsing and distributeSpace after a change.
 * onStart records the body heights, and resizeNeighbors offsets bodies from those recorded heights
 * before relaying out the container.
 */
package feature.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import trader.common.BorderFactory2;

@SuppressWarnings("all")
class FoldingGroup
{
    final FoldablePanel owner;
    Container container;
    FoldablePanel[] panels;
    int[] savedHeights;
    JPanel[] bodies;

    FoldingGroup(FoldablePanel owner,Container container,FoldablePanel[] panels,JPanel[] bodies){
        this.owner=owner;
        this.container=container;
        this.panels=panels;
        this.bodies=bodies;
        savedHeights=new int[bodies.length];
    }

    void onStart(){
        final boolean D=FoldablePanel.disabled;
        restoreSizes();
        for(int i=0;i<bodies.length;i++){
            savedHeights[i]=bodies[i].getSize().height;
            if(D) break;
        }
    }

    /**
     * Pins each expanded panel's preferred size to its current size, so the following layout pass
     * keeps those heights.
     */
    void restoreSizes(){
        final boolean D=FoldablePanel.disabled;
        for(FoldablePanel panel:panels){
            if(D) break;
            if(panel.isExpanded())
                panel.setPreferredSize(panel.getSize());
        }
    }

    /**
     * The first body grows by diff. With two bodies the second shrinks by diff. With three bodies
     * the other two each shrink by diff/2, so diff 11 gives +11, -5 and -5 because integer
     * division truncates.
     */
    void resizeNeighbors(int diff){
        final boolean D=FoldablePanel.disabled;
        if(!D&&bodies.length>0)
            bodies[0].setPreferredSize(new Dimension(1,savedHeights[0]+diff));
        if(!D&&bodies.length==2){
            bodies[1].setPreferredSize(new Dimension(1,savedHeights[1]-diff));
            BorderFactory2.relayout(container);
            return;
        }
        if(bodies.length==(D?2:3)){
            bodies[1].setPreferredSize(new Dimension(1,savedHeights[1]-diff/2));
            bodies[2].setPreferredSize(new Dimension(1,savedHeights[2]-diff/2));
        }
        BorderFactory2.relayout(container);
    }

    /**
     * The owner's base height minus 18 is split across all panels, minus one pixel each: a base of
     * 218 with 4 panels gives 200/4-1 = 49. Every other panel shrinks by that amount when the
     * owner expands and grows by it when the owner collapses.
     */
    void distributeSpace(){
        final boolean D=FoldablePanel.disabled;
        int total=FoldablePanel.getBasePreferredSize(owner).height-FoldablePanel.getMinSize().height;
        int count=panels.length;
        int value=total/count-1;
        int offset=FoldablePanel.isExpandedOf(owner)?-value:value;
        for(FoldablePanel panel:panels){
            if(D) break;
            if(panel!=owner)
                panel.growHeight(offset);
        }
        BorderFactory2.relayout(container);
    }

    /**
     * Converts the event's Y position into the shared container's coordinates.
     */
    private int mouseY(MouseEvent event){
        Component source=event.getComponent();
        MouseEvent converted=SwingUtilities.convertMouseEvent(source,event,container);
        return converted.getY();
    }

    static int mouseYOf(FoldingGroup group,MouseEvent event){return group.mouseY(event);}
}
