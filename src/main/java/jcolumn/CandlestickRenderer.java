/*
 * Holds the fixed set of ColumnOption constants that columns pass to their constructors, each with
 * its own number and label and all with TOKEN access. Column wraps a single option in a
 * ColumnOptionList, and hasOption checks membership there. Ticker columns such as the ask and bid
 * prices pass MARKET_DATA, order columns pass ORDER_COLUMN, and the average cost column passes
 * portfolio.
 */
package jcolumn;

/**
 * The rendering options a column is created with: each constant names how the column's cells are
 * drawn and which part of the row they show.
 */
public final class CandlestickRenderer
{
	/**
	 * The numbers run from 0 to 23 with no gaps or repeats, in the order the constants are
	 * declared.
	 */
	public static final ColumnOption DEFAULT = new ColumnOption(0, "Default", ColumnOptionAccess.TOKEN);
	public static final ColumnOption PLAIN = new ColumnOption(1, "Plain", ColumnOptionAccess.TOKEN);
	public static final ColumnOption NUMERIC = new ColumnOption(2, "Numeric", ColumnOptionAccess.TOKEN);
	public static final ColumnOption PRICE = new ColumnOption(3, "Price", ColumnOptionAccess.TOKEN);
	public static final ColumnOption EDITABLE = new ColumnOption(4, "Editable", ColumnOptionAccess.TOKEN);
	public static final ColumnOption COMBO = new ColumnOption(5, "Combo", ColumnOptionAccess.TOKEN);
	public static final ColumnOption ATTRIBUTE = new ColumnOption(6, "Attribute", ColumnOptionAccess.TOKEN);
	public static final ColumnOption ATTRIBUTE_COLUMN = new ColumnOption(7, "Attribute Column", ColumnOptionAccess.TOKEN);
	public static final ColumnOption ORDER = new ColumnOption(8, "Order", ColumnOptionAccess.TOKEN);
	public static final ColumnOption ORDER_COLUMN = new ColumnOption(9, "Order Column", ColumnOptionAccess.TOKEN);
	public static final ColumnOption ACCOUNT = new ColumnOption(10, "Account", ColumnOptionAccess.TOKEN);
	public static final ColumnOption ACTION = new ColumnOption(11, "Action", ColumnOptionAccess.TOKEN);
	public static final ColumnOption ASK_EXCH = new ColumnOption(12, "Ask Exch", ColumnOptionAccess.TOKEN);
	public static final ColumnOption BOND = new ColumnOption(13, "Bond", ColumnOptionAccess.TOKEN);
	public static final ColumnOption DEST_STYLE = new ColumnOption(14, "Dest Style", ColumnOptionAccess.TOKEN);
	public static final ColumnOption REF_STYLE = new ColumnOption(15, "Ref Style", ColumnOptionAccess.TOKEN);
	public static final ColumnOption MARKET_DATA = new ColumnOption(16, "Market Data", ColumnOptionAccess.TOKEN);
	public static final ColumnOption SECURITIES_LENDING = new ColumnOption(17, "Securities Lending", ColumnOptionAccess.TOKEN);
	public static final ColumnOption VOLATILITY_COLUMN = new ColumnOption(18, "Volatility Column", ColumnOptionAccess.TOKEN);
	public static final ColumnOption OPTION_VOLATILITY_COLUMN = new ColumnOption(19, "Option Volatility Column", ColumnOptionAccess.TOKEN);
	/**
	 * These lowercase constants are ordinary options like the ones above and continue the same
	 * numbering.
	 */
	public static final ColumnOption controller = new ColumnOption(20, "Controller", ColumnOptionAccess.TOKEN);
	public static final ColumnOption orderDetails = new ColumnOption(21, "Order Details", ColumnOptionAccess.TOKEN);
	public static final ColumnOption orderPrices = new ColumnOption(22, "Order Prices", ColumnOptionAccess.TOKEN);
	public static final ColumnOption portfolio = new ColumnOption(23, "Portfolio", ColumnOptionAccess.TOKEN);

	/**
	 * The private constructor means the class is never instantiated; only its static constants are
	 * used.
	 */
	private CandlestickRenderer()
	{
	}
}
