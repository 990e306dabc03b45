/*
 * Walks a component tree and makes each refreshable border redraw its state. The work happens only
 * on entering a component, so each visited JComponent is handled once.
 */
package trader.tab;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.border.Border;

import trader.common.RefreshableBorder;
import trader.common.traverse.ComponentVisitor;

/**
 * Visitor implementation to refresh component borders
 */
class BorderRefreshVisitor implements ComponentVisitor{

    final TabFrame frame;

    BorderRefreshVisitor(TabFrame frame){
        this.frame=frame;
    }

    public void enter(Component c){
        if (c instanceof JComponent){
            Border border = ((JComponent)c).getBorder();
            // Other border kinds are skipped because only RefreshableBorder has a refresh call.
            if (border instanceof RefreshableBorder){
                ((RefreshableBorder)border).refresh();
            }
        }
    }

    public void leave(Component c){
        //do nothing
    }
}
