/*
 * Binds one GraphUpdate to its UpdateConfig owner so that the process call can be handed off as a
 * Runnable.
 */
package solleza.update;

class UpdateRunnable implements Runnable {
    final GraphUpdate update;
    final UpdateConfig owner;
    
    UpdateRunnable( UpdateConfig owner, GraphUpdate update) {
        this.owner = owner;
        this.update = update;
    }
    
    @Override
    public void run() {
        owner.process(update);
    }
}
