package cybezo.settings;

import java.awt.Color;

/**
 * The entries a color chooser list can be given: plain and adjustable colors and the layout
 * entries between them.
 */
public interface ColorEntryActions {

    void addPlainColor(Color color);

    void addAdjustableColor(Color color);

    void addSeparator();

    void addSpacer();

    void addGap();
}
