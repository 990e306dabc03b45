package feature.algotrader.validation;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.plaf.ColorUIResource;

import ji18n.Language;

import trader.common.BorderFactory2;
import trader.common.document.AmountDocument;

/**
 * This class contain helper methods used in several validation related classes
 */
public class ValidationUtils {

    private ValidationUtils() {}

    /**
     * Convenience method that returns a double value parsed from a given {@link trader.common.document.AmountDocument}.
     * If the value cannot be parsed properly, Double.MAX_VALUE is returned and a message is added to the
     * {@link Validator}
     */
    public static double parseNumber(Validator v, AmountDocument d) {
        try {
            // Only NumberFormatException is handled here; any other exception propagates to the
            // caller.
            return d.getDoubleValue();
        } catch (NumberFormatException nfe) {
            v.addMessage(Language.format("Warn_not_valid_number", new String[] { d.getText() }));
            v.addComponentMessage(d, Language.format("Warn_not_valid_number", new String[] { d.getText() }));
            // Callers must treat Double.MAX_VALUE as invalid. The same text is added both as a
            // general message and on the document itself, so it is counted and highlighted.
            return Double.MAX_VALUE;
        }
    }

    private static final String BACKGROUND_KEY = "validator old background";
    /**
     * Being a UIResource, this color may be replaced by the look and feel default when the
     * component's UI is updated.
     */
    private static final ColorUIResource ERROR_BACKGROUND = new ColorUIResource(BorderFactory2.invalidBackground);

    /**
     * Highlight the given {@link JComponent} with the error background. The original background
     * is stored so that {@link #clearHighlight} can reset the background to its original color.
     * Does nothing if the component is already highlighted.
     */
    public static void highlightError(JComponent c) {
        Color old = (Color)c.getClientProperty(BACKGROUND_KEY);
        // A stored value means the component is already highlighted. Returning here keeps the
        // error color from being saved as the original.
        if (old != null) return;
        c.putClientProperty(BACKGROUND_KEY, c.getBackground());
        c.setBackground(ERROR_BACKGROUND);
    }

    /**
     * Clears the error highlighting of a component performed with {@link #highlightError} by
     * restoring the original color of the component.
     */
    public static void clearHighlight(JComponent c) {
        Color old = (Color)c.getClientProperty(BACKGROUND_KEY);
        if (old != null) {
            c.setBackground(old);
            // Removing the key lets the next highlight store the current background again.
            c.putClientProperty(BACKGROUND_KEY, null);
        }
    }

    private static final String TOOLTIP_KEY = "validator old tooltip text";

    /**
     * Sets the tool tip text of a component to an HTML text listing
     * the given messages, one per line.
     * The original tool tip text is stored so it can be restored when
     * it no longer should be shown.
     */
    public static void setErrorTooltip(JComponent c, ArrayList errors) {
        StringBuilder b = new StringBuilder();
        b.append("<html>");

        // Messages go into HTML unescaped, each followed by a break. For example, "A" and "B" give
        // "<html>A<br>B<br></html>".
        for (Iterator i = errors.iterator();i.hasNext();) {
            b.append((String)i.next());
            b.append("<br>");
        }
        b.append("</html>");

        String old = (String)c.getClientProperty(TOOLTIP_KEY);
        if (old == null) {
            // A null tooltip is stored as "" because a null property value means nothing was
            // stored. restoreTooltip maps "" back to null.
            old = c.getToolTipText() == null ? "" : c.getToolTipText();
            c.putClientProperty(TOOLTIP_KEY, old);
        }
        c.setToolTipText(b.toString());
    }

    public static void restoreTooltip(JComponent c) {
        String old = (String)c.getClientProperty(TOOLTIP_KEY);
        // Nothing was stored, so the tooltip is left untouched.
        if (old == null) return;
        c.setToolTipText("".equals(old) ? null : old);
        c.putClientProperty(TOOLTIP_KEY, null);
    }
}
