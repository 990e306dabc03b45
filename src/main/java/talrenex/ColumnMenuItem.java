/*
 * Popup menu entry bound to one ColumnInfo. It shows the column's translated name and is disabled
 * for required columns. When clicked, it disables that column, refreshes the owner's table and
 * then reloads its model.
 */
package talrenex;

import javax.swing.JMenuItem;

class ColumnMenuItem extends JMenuItem
{
    private ColumnInfo column;
    final SlbRatePopup owner;
    
    ColumnMenuItem(final SlbRatePopup owner) {
        super();
        this.owner = owner;
        this.addActionListener(new RemoveColumnListener(this));
    }
    
    public void setColumn(final ColumnInfo column) {
        this.column = column;
        this.refresh();
    }
    
    /**
     * A null column hides the entry; otherwise a required column stays visible but cannot be
     * clicked.
     */
    private void refresh() {
        if (Execution.flag || this.column != null) {
            this.setVisible(true);
            this.setEnabled(!this.column.isRequired());
            this.setText(SlbRatePopup.translateText(this.column.getName()));
        }
        else {
            this.setVisible(false);
        }
    }
    
    /**
     * The listener added in the constructor reaches the private delete step through this method.
     */
    void triggerDelete() {
        this.onDelete();
    }
    
    private void onDelete() {
        if (Execution.flag || this.column != null) {
            this.column.setEnabled(false);
            SlbRatePopup.getOwner(this.owner).getContext().getTable().refresh();
            SlbRatePopup.getOwner(this.owner).getContext().getModel().reload();
        }
    }
}
