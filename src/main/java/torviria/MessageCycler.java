/*
 * Builds bulletin test messages as tag=value fields joined by ParserBase.SEPARATOR, keeps six
 * samples in a list and feeds them into AppContext.processMessage. Each message is formatted with
 * an empty 6143 field, which withTimestamp fills with an id just before sending. sendNext walks
 * the list as a ring, and currentIndex is shared with withTimestamp.
 */
package torviria;

import java.util.LinkedList;
import java.util.List;

import jclient.AppContext;

import jfix.ParserBase;

public class MessageCycler
{
	private final List messages = new LinkedList();

	private AppContext getClient ()
	{
		return AppContext.getInstance();
	}

	private int sequence;

	MessageCycler ()
	{
		loadMessages();
	}

	private void loadMessages ()
	{
		messages.add(formatMessage("Simple test message", "", '1'));
		messages.add(formatMessage("NYSE warning message", "NYSE", '1'));
		messages.add(formatMessage("NYSE Resolution message", "NYSE", '1'));
		// The fourth sample puts long HTML markup into the text field; formatMessage inserts the
		// text exactly as given.
		messages
			.add
			(
				formatMessage
				(
					"<font face=\"Arial\">You recently attempted to enter one or more short sale orders in securities which were not available for shorting at that time. We have located shares on your behalf so you may be able to enter short sale orders for these titles within the next minute(s).<center><table cellspacing=1 cellpadding=3 border=0 bgcolor=#000000><tr bgcolor=#ffffff><th><font size=-1>Stock</th><th><font size=-1>Symbol</th><th><font size=-1>Exchange</th><th><font size=-1>CostToBorrow</th></tr><tr bgcolor=#ffffff><td><font size=-1><strong>BOEING CO</strong></td><td><font size=-1>BA</td><td><font size=-1>NYSE</td><td align=\"right\"><font size=-1>0.00%</td></tr><tr bgcolor=#ffffff><td><font size=-1><strong>BED BATH & BEYOND INC</strong></td><td><font size=-1>BBBY</td><td><font size=-1>NASDAQ</td><td align=\"right\"><font size=-1>0.00%</td></tr><tr bgcolor=#ffffff><td><font size=-1><strong>BLACK & DECKER CORP</strong></td><td><font size=-1>BDK</td><td><font size=-1>NYSE</td><td align=\"right\"><font size=-1>0.00%</td></tr><tr bgcolor=#ffffff><td><font size=-1><strong>PEABODY ENERGY CORP</strong></td><td><font size=-1>BTU</td><td><font size=-1>NYSE</td><td align=\"right\"><font size=-1>0.00%</td></tr></table></center>The rates shown are the <i>indicative additional costs</i> to borrow these securities above the normal borrow rates. The effective cost to borrow will be determined at the time the borrow is actually established.Please note that the above stocks are generally deemed hard to borrow and may not be shortable again in the future. Additionally, certain borrowed positions have a higher likelihood of being recalled by the lender.  In the event of a recall you may be required to repurchase positions on short notice or, if the lender initiates the repurchase, Northwind Trading may pass on the transaction costs to you. <br> <a href=\"http://www.northwind.example\"/> Northwind Trading </a>",
					"",
					'1'
				)
			);
		messages.add(formatMessage("POPUP Bulletin 6", "", '6'));
		messages.add(formatMessage("POPUP Bulletin 7", "", '7'));
	}

	private String formatMessage (
		final String text,
		final String exchange,
		final char severity)
	{
		// Tag 61 takes the severity character, 148 the text and 207 the exchange. 6143 is left
		// empty for withTimestamp to fill.
		final StringBuffer buffer = new StringBuffer();
		buffer.append("61=" + severity + ParserBase.SEPARATOR);
		buffer.append("148=" + text + ParserBase.SEPARATOR);
		buffer.append("207=" + exchange + ParserBase.SEPARATOR);
		buffer.append("6143=" + ParserBase.SEPARATOR);

		return buffer.toString();
	}

	private String withTimestamp (final String s, final boolean newMsgIdToAllBulletins)
	{
		long msgId = 0;
		if (NotificationGuard.guard == 0)
		{
			if (!newMsgIdToAllBulletins)
			{
				// Epoch seconds plus the ever-rising sequence keeps ids apart for sends within one
				// second. At second 1000, sequence 4 then 5 yields 1004 and 1005.
				msgId = System.currentTimeMillis() / 1000 + sequence;
			}
			else
			{
				// Ties the id to the list position, so a sample gets the same id on every pass;
				// currentIndex 2 gives 3.
				msgId = currentIndex + 1;
			}
		}
		else
		{
			msgId = newMsgIdToAllBulletins ? 1 : 0;
		}

		// The sequence advances on every send, whichever branch ran.
		sequence++;
		// replaceFirst reads "6143=" as a regular expression, which here matches literally. A
		// string without that field is sent unchanged.
		return s.replaceFirst("6143=", "6143=" + msgId);
	}

	public void send (
		final String s,
		final boolean newMsgIdToAllBulletins)
	{
		getClient().processMessage(withTimestamp(s, newMsgIdToAllBulletins));
	}

	public void sendMessage (
		final String message,
		final String exchange,
		final char severity,
		final boolean newMsgIdToAllBulletins)
	{
		getClient()
			.processMessage(withTimestamp(formatMessage(message, exchange, severity), newMsgIdToAllBulletins));
	}

	public void sendNext (final boolean newMsgIdToAllBulletins)
	{
		// currentIndex starts at -1, so the first call sends index 0. With six samples, index 5
		// wraps back to 0.
		currentIndex = (currentIndex == (messages.size() - 1)) ? (0) : (currentIndex + 1);
		send((String) messages.get(currentIndex), newMsgIdToAllBulletins);
	}

	private int currentIndex = -1;

	public void reset ()
	{
		// After reset, the next sendNext advances to index 1.
		currentIndex = 0;
	}
}
