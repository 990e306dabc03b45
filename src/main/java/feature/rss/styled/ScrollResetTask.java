/*
 * Scrolls the view's scroll pane back to its top-left corner by setting both scroll bar models to
 * their minimum. It then repaints and, when the enclosing window is an UpdateContext, refreshes
 * that window's layout.
 */
package feature.rss.styled;

import java.awt.Window;

import javax.swing.BoundedRangeModel;
import javax.swing.SwingUtilities;

import jclient.UpdateContext;

class ScrollResetTask implements Runnable {

    final LayoutListener view;

    ScrollResetTask(LayoutListener layoutListener) {
        view = layoutListener;
    }

    public void run() {
        BoundedRangeModel model = LayoutListener.getScrollPane(view).getVerticalScrollBar().getModel();
        model.setValue(model.getMinimum());
        model =  LayoutListener.getScrollPane(view).getHorizontalScrollBar().getModel();
        model.setValue(model.getMinimum());
        view.repaint();
        Window wnd = SwingUtilities.getWindowAncestor(view);
        if(wnd instanceof UpdateContext) ((UpdateContext)wnd).refreshLayout();
    }
}
