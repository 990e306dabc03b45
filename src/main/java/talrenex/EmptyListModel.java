/*
 * List model with no rows and no selection, shared as ExecListModel.EMPTY. Its size is zero,
 * element and selected value are null, and no index is selected or enabled. Listeners are dropped,
 * since the contents never change.
 */
package talrenex;

import javax.swing.event.ListDataListener;

class EmptyListModel implements ExecListModel {
    
    public Object getSelectedValue() {
        return null;
    }
    
    
    public void clearIndex(int index) {
    }
    
    public boolean isIndexSelected(int index) {
        return false;
    }
    
    public boolean isIndexEnabled(int index) {
        return false;
    }
    
    public int getSize() {
        return 0;
    }
    
    
    public Object getElementAt(int Index) {
        return null;
    }
    
    public void addListDataListener(ListDataListener l) {
    }
    
    
    public void removeListDataListener(ListDataListener l) {
    }
    
}
