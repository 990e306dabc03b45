package jalrorio;

/**
 * Holds the view that a refresh button refreshes.
 */
public class RefreshTarget {

    /** A view that can reload what it shows. */
    public interface View {
        void refresh();
    }

    final View view;

    public RefreshTarget(View view) {
        this.view = view;
    }

    /** A button listener that refreshes the view. */
    public java.awt.event.ActionListener createListener() {
        return new RefreshActionListener(this);
    }
}
