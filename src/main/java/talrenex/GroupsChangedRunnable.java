/*
 * Refreshes the button's model and then tells its view's controller that groups changed, in that
 * order, on the thread that runs it.
 */
package talrenex;

class GroupsChangedRunnable implements Runnable
{
    final ClearingButton owner;
    
    GroupsChangedRunnable(final ClearingButton owner) {
        super();
        this.owner = owner;
    }
    
    public void run() {
        ClearingButton.getModel(this.owner).refresh();
        ClearingButton.getView(this.owner).getController().onGroupsChanged();
    }
}
