package jalrorio;

/**
 * Task that runs the owner's update.
 */
class LfTask implements Runnable {
    /** The owner. */
    final Marker2 owner;

    /**
     * Constructor.
     * 
     * @param o the owner
     */
    LfTask(final Marker2 o) {
    	this.owner = o;
    }

    /**
     * Runs the owner's update.
     */
    public void run() {
        // Every run goes through the owner's static update entry point.
        Marker2.runUpdate(this.owner);
    }
}
