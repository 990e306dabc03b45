package trader.common;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import veldaren.plaf.Styles;

/**
 * Titled borders in the text styles of the client.
 */
public class Borders
{
    private Borders()
    {
    }

    /** A titled border; a TITLE style shows the title in bold. */
    public static Border createTitled(String title, Styles style)
    {
        TitledBorder border = (TitledBorder) BorderFactory2.createTitledBorder(title);
        if (style == Styles.TITLE) {
            java.awt.Font font = javax.swing.UIManager.getFont("TitledBorder.font");
            if (font != null) {
                border.setTitleFont(BorderFactory2.bold(font));
            }
        }
        return border;
    }
}
