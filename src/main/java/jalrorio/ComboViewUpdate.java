package jalrorio;

/**
 * Marks a combination view for an update: ComboViewUpdateTask runs the update later, on the event thread, so
 * the view shows its combination again once the current event is done.
 */
class ComboViewUpdate {

    private final ComboView view;

    ComboViewUpdate(ComboView view) {
        this.view = view;
    }

    /** Shows the view's combination again. */
    static void runUpdate(ComboViewUpdate marker) {
        marker.view.update();
    }
}
