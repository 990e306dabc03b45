package jalrorio;

/**
 * The shown state of a combination view: a change of any control it follows (StateChangeListener)
 * shows the view's combination again.
 */
class ComboState {

    private final ComboView view;

    ComboState(ComboView view) {
        this.view = view;
    }

    /** Shows the view's combination again. */
    static void update(ComboState state) {
        state.view.update();
    }
}
