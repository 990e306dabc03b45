/*
 * Base for the market value columns. Each column's field code selects which PositionBook field it
 * renders for a CurrencyPosition row, and its alignment is passed to applyLabel. renderCell picks
 * a numeric path, which parses the field, rounds it to the row's currency and right-aligns it, or
 * a text path through getDisplayText, which subclasses override. The field code is also the
 * column's identity in a layout, which is how MarketValueLayout.arrangeColumns finds missing
 * defaults.
 */
package jalrotor.marketvalue;

import jalrotor.AccountColumn;
import jalrotor.CurrencyPosition;
import jalrotor.NumberFormats;
import jalrotor.RenderableColumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jclient.AppContext;

import jtable.basic.BasicTable;

import jutils.AdjustmentSettings;

import trader.account.PositionBook;
import trader.common.tag.Tags;

public abstract class MarketValueColumn extends AccountColumn implements RenderableColumn, jcolumn.BaseMessage {
    private transient int fieldCode;
    private transient int alignment;
    
	public int getFieldCode() {
    	return fieldCode;
    }

    /** The index of the column in the layout's scheme (JtsTableLayout.findColumnByIndex): its field code. */
    public int getColumnIndex() {
        return getFieldCode();
    }

    public boolean isApplicable() {
        return true;
    }

    MarketValueColumn(String headerText, String description, int minWidth, int fieldCode, int alignment) {
        super(headerText, description, minWidth);
        this.fieldCode = fieldCode;
        this.alignment = alignment;
    }

    /**
     * A row takes the numeric path only if the column is applicable, the row exists, and its
     * currency has a foreign unit rate, is "BASE" in any letter case, or is supported by the
     * number format.
     */
    private boolean isRowShown(CurrencyPosition rr) {        
        return isApplicable() && rr != null && (rr.isUnitRateForeign() || 
                "BASE".equalsIgnoreCase(rr.getCurrency()) ||
                getNumberFormat().supportsCurrency(rr.getCurrency()));
    }
   
    public void renderCell(BasicTable table, Object row, Component rendererComponent, boolean isSelected, boolean hasFocus) {
        CurrencyPosition rr = ((CurrencyPosition) row);
        if (isRowShown(rr))  {
            String val = PositionBook.formatField(fieldCode, rr, false);
            boolean isRightAlign = false;
            // Empty field text skips parsing and is shown as is, without right alignment.
            if (AdjustmentSettings.hasText(val)) {
                try {
                    double tmpVal = Double.parseDouble(val);
                    double currencyVal = getNumberFormat().roundToCurrency(tmpVal, rr.getCurrency());
                    val = NumberFormats.trimDecimals(currencyVal, val);
                    isRightAlign = true;
                } catch (Exception e) {
                    AdjustmentSettings.logException(e);
                }
            }
            applyLabel(alignment, val, rendererComponent, isRightAlign);
        } else {
            applyLabel(alignment, getDisplayText(rr), rendererComponent, false);
        }
    }

    /**
     * Calls formatField with its flag set to true, unlike the numeric path, and then passes the
     * result through formatParsed.
     */
    public String getDisplayText(CurrencyPosition rr) {
        String val = PositionBook.formatField(fieldCode, rr, true);
        return NumberFormats.formatParsed(val);
    }

    @Override
    public String getTooltip(BasicTable table, Object row, MouseEvent event) {
        // Rows on the numeric path get a tooltip built from the header text and the user's base
        // currency; other rows get the inherited tooltip.
        if (isApplicable() && isRowShown((CurrencyPosition) row))
            return Tags.HEADER_IN_CURRENCY.format(new String[]{getHeaderText(), AppContext.instance().getUser().getBaseCurrency()});

        return super.getTooltip(table, row, event);
    }


}
