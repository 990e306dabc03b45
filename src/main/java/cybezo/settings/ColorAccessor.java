package cybezo.settings;

import java.awt.Color;
import java.awt.Component;

/**
 * Reads and writes one color of a component, such as its foreground or its background.
 */
public interface ColorAccessor {

    Color getColor(Component comp);

    void setColor(Component comp, Color color);
}
