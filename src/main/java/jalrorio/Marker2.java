package jalrorio;

/**
 * Marks a combination view for an update: LfTask runs the update later, on the event thread, so
 * the view shows its combination again once the current event is done.
 */
class Marker2 {

    private final ComboView view;

    Marker2(ComboView view) {
        this.view = view;
    }

    /** Shows the view's combination again. */
    static void runUpdate(Marker2 marker) {
        marker.view.update();
    }
}
