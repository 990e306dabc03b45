/*
 * Builds a dialog header panel: an optional prefix label on top, and a label whose html shows the
 * title in bold followed by the detail, both escaped first.
 */
package veldaren;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The header of a dialog: a small prefix line, then the title in bold followed by its detail.
 */
public class TitledHeader extends JPanel {
    private final JLabel prefixLabel;
    private final JLabel titleLabel;

    public TitledHeader(final String prefix, final String title, final String detail) {
        super(new BorderLayout());
        prefixLabel = new JLabel(prefix);
        titleLabel = new JLabel("<html><b>" + escape(title) + "</b>" + escape(detail) + "</html>");
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.PLAIN));
        // A null or empty prefix leaves the prefix label out, so no blank row sits above the
        // title.
        if (prefix != null && prefix.length() > 0) {
            add(prefixLabel, BorderLayout.NORTH);
        }
        add(titleLabel, BorderLayout.CENTER);
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }

    private static String escape(final String text) {
        if (text == null) {
            return "";
        }
        // Ampersands are replaced first so the entities added next are not escaped twice; "a<b"
        // becomes "a&lt;b" and shows as typed.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
