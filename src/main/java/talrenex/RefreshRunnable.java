/*
 * Runnable that refreshes the owning ClearingButton's model on whichever thread runs it.
 */
package talrenex;

class RefreshRunnable implements Runnable
{
    final ClearingButton owner;
    
    RefreshRunnable(final ClearingButton owner) {
        super();
        this.owner = owner;
    }
    
    public void run() {
        ClearingButton.getModel(this.owner).refresh();
    }
}
