package jalrotor.trades;

import jutils.TradeDate;

/**
 * A trade line of a report file: the order it belongs to, its security, remark and date, and the
 * text it is written back as.
 */
interface TradeRecordInfo
{
	String getOrderId();

	String getDisplayOrderId();

	String getSecurityCode();

	String getRemark();

	String getSign();

	/** The time zone the line was written in. */
	String getExtra();

	TradeDate getParsedDate();

	String toLine();
}
