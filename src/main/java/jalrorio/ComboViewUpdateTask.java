package jalrorio;

/**
 * Task that runs the owner's update.
 */
class ComboViewUpdateTask implements Runnable {
    /** The owner. */
    final ComboViewUpdate owner;

    /**
     * Constructor.
     * 
     * @param o the owner
     */
    ComboViewUpdateTask(final ComboViewUpdate o) {
    	this.owner = o;
    }

    /**
     * Runs the owner's update.
     */
    public void run() {
        // Every run goes through the owner's static update entry point.
        ComboViewUpdate.runUpdate(this.owner);
    }
}
