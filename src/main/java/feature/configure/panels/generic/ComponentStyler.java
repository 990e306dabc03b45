package feature.configure.panels.generic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.UIManager;

/**
 * Gives a component the look of the configuration pages' text: the label font and colour of the
 * current look and feel.
 */
public class ComponentStyler {

    private ComponentStyler() {
    }

    public static void apply(Component component) {
        Font font = UIManager.getFont("Label.font");
        if (font != null) {
            component.setFont(font);
        }
        Color foreground = UIManager.getColor("Label.foreground");
        if (foreground != null) {
            component.setForeground(foreground);
        }
    }
}
