package feature.clicker;

import java.awt.Component;

/**
 * Told which component the user clicked.
 */
public interface ClickHandler {

    public void onClick(Component component);
}
