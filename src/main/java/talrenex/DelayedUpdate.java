/*
 * Runnable that, when run, recalculates its position through Position2.recalculateOf.
 */
package talrenex;

class DelayedUpdate implements
Runnable {
    final Position2 owner;

    DelayedUpdate(Position2 owner) {
        this.owner = owner;
    }

    public void run() {
        Position2.recalculateOf(owner);
    }
}
