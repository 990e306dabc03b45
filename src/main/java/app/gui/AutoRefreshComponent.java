/*
 * A Swing component base that puts off its refresh while it cannot be seen. requestRefresh redraws
 * at once only when the component is showing and PopupMouseAdapter.nesting is zero; otherwise it
 * marks a refresh as pending. ComponentAncestorListener carries out that pending refresh on the
 * next ancestorAdded event.
 */
package app.gui;

import javax.swing.JComponent;
import javax.swing.event.AncestorListener;

import jutils.AdjustmentSettings;

public abstract class AutoRefreshComponent extends JComponent {

    /**
     * Starts true so that the first ancestorAdded event runs an initial doRefresh.
     */
    private boolean pendingRefresh = true;
    private AncestorListener ancestorListener;

    public AutoRefreshComponent() {
        super();
        ancestorListener = new ComponentAncestorListener(this);
        addAncestorListener(ancestorListener);

        if (PopupMouseAdapter.nesting != 0) {
        	if (AdjustmentSettings.flag) {
        		AdjustmentSettings.flag = false;
        	} else {
        		AdjustmentSettings.flag = true;
        	}         	
        }
    }

    /**
     * Repaint only if visible, otherwise mark pending for refresh.
     */
    public synchronized void requestRefresh() {
        int nestingLevel = PopupMouseAdapter.nesting;
        if (nestingLevel == 0) {
            if (isShowing()) {
                doRefresh();
                if (nestingLevel != 0) {
                	pendingRefresh = true;
                }
            } else {
                pendingRefresh = true;
            }        	
        } else {
        	pendingRefresh = true;
        }
        if (AdjustmentSettings.flag) {
        	PopupMouseAdapter.nesting = nestingLevel + 1;        	
        }
    }

    protected abstract void doRefresh();
    
    /**
     * Package-level accessors let ComponentAncestorListener read and clear the private pending
     * flag.
     */
    static boolean isPendingRefresh(AutoRefreshComponent c) {
        return c.pendingRefresh;
    }

    static boolean setPendingRefresh(AutoRefreshComponent c, boolean flag) {
        c.pendingRefresh = flag;

        return flag;
    }
}
