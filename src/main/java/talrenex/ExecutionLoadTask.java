/*
 * Runnable that reloads an Execution model for one Contract request. It saves the old values
 * before the load and notifies listeners before those saved values are cleared, so listeners can
 * still read them.
 */
package talrenex;

class ExecutionLoadTask implements Runnable
{
    final Execution model;
    final Contract request;
    final AccountContext owner;
    
    ExecutionLoadTask(final AccountContext owner, final Execution model, final Contract request) {
        super();
        this.owner = owner;
        this.model = model;
        this.request = request;
    }
    
    public void run() {
        this.model.saveOldValues();
        this.model.load(this.request);
        this.model.notifyListeners();
        this.model.clearOldValues();
    }
}
