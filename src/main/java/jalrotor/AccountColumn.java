/*
 * Base for read-only account table columns. Their header and value texts are translated once from
 * keys at construction, and their width is fixed. Subclasses render cells through getNumberFormat
 * and applyLabel, using the client's number format, font and the account foreground colour.
 */
package jalrotor;

import java.awt.Component;

import javax.swing.JLabel;

import jalrotor.base.AccountTheme;

import jclient.AppContext;

import jcolumn.DescribedColumn;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.NonEditableColumn;

import trader.common.BorderFactory2;

public abstract class AccountColumn extends NonEditableColumn implements DescribedColumn {
    /**
     * These three fields are transient, so serialization keeps neither the translated texts nor
     * the width.
     */
    private transient String headerText;
    private transient String valueText;
    private transient int width;
    /**
     * Every condition in this package that tests this flag takes its guarded branch only while it
     * is false.
     */
    public static boolean flagged;

    public String getHeaderText() {
        return headerText;
    }

    @Override
    public String getValueText(BasicTable table) {
        // The same translated text is returned for every table; the table argument is not used.
        return valueText;
    }

    @Override
    public int getColumnWidth() {
        return width;
    }

    public AccountColumn(String headerTextKey, String valueTextKey, int width) {
        this.headerText = Language.translate(headerTextKey);
        this.valueText = Language.translate(valueTextKey);
        this.width = width;
    }

    protected AccountNumberFormat getNumberFormat() {
        // Falls back to the default format when no application context exists yet.
        return AppContext.hasInstance() ? AppContext.getInstance().getProfile().getFormatSettings().getNumberFormat() : AccountNumberFormat.DEFAULT;
    }

    protected void applyLabel(int align, String text, Component comp, boolean bold) {
        // The component must be a JLabel; anything else fails this cast.
        JLabel label = (JLabel) comp;
        label.setHorizontalAlignment(align);
        label.setText(text);
        // The bold font is derived from the client font, so size and family match the plain case.
        if (bold) {
            label.setFont(BorderFactory2.boldFont(AppContext.getInstance().getFont()));
        } else {
            label.setFont(AppContext.getInstance().getFont());
        }
        label.setForeground(AccountTheme.FOREGROUND);
    }
}
