package feature.details;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Follows the selected details tab: the side panel shows only with the details tab.
 */
class TabChangeHandler implements ChangeListener {

    private final DetailsTabController owner;

    TabChangeHandler(DetailsTabController owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        DetailsTabController.visibleComponentChangedOf(owner);
    }
}
