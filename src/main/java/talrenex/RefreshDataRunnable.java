/*
 * Runnable that reloads the GroupDataSource held by its GroupDataListener; that listener posts it
 * to the Swing event thread.
 */
package talrenex;

class RefreshDataRunnable implements Runnable
{
    final GroupDataListener owner;
    
    RefreshDataRunnable(final GroupDataListener owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void run() {
        this.owner.owner.reload();
    }
}
