/*
 * Parses a message into CurrencyBalance records, one per tag 8001, filling each from the tags that
 * follow it. A record is kept only when its tag 6066 arrives, and callers read records by index
 * through getMessage, which stamps each with the client id from tag 8004.
 */
package jfix;

import java.util.ArrayList;

import jalrotor.CurrencyPosition;
import jutils.TimeFormat;
import jutils.Util;

public class AccountMessageParser extends ParserBase {
	private ArrayList messages = new ArrayList();
	private String clientId;
	
	public int getMessageCount() { return messages.size(); }
	/**
	 * n must be below getMessageCount(); the last 8004 value seen is written onto the stored
	 * record itself on every call.
	 */
	public CurrencyPosition getMessage(int n) {
		CurrencyPosition result = (CurrencyPosition)messages.get(n);
		result.setAccountCode(clientId);
		return  result;
	}
	
	public AccountMessageParser(String message) {
		CurrencyPosition curr = null;
		FixMessageReader fixMessageReader = new FixMessageReader(message);
		while (fixMessageReader.hasNext()) {
			FixField token = fixMessageReader.next();
			int tag = token.getTag();
			switch (tag) {
	            // Balance tags write to curr, so they must come after an 8001.
	            case 8001: curr = new jalrotor.CurrencyBalance(); break;
	            case 15: curr.setCurrency(token.getString()); break;
	            case 8002: break;
	            case 8004: clientId = token.getString(); break;
	            case 6529: break;
	            case 6288: 
                    int severity = token.getInt();
                    if (severity != 0) {
                    	Util.error("Unexpected severity received: " + severity);
                    }
                    break;
               case 9807: curr.setExchangeRate(token.getDouble()); break;
               case 9806: curr.setNetInterest(token.getDouble()); break;
               case 9808: curr.setNetLiquidation(token.getDouble()); break;
               case 9809: curr.setTotalCashBalance(token.getDouble()); break;
               case 9810: curr.setStockMarketValue(token.getDouble()); break;
               case 9818: curr.setOptionMarketValue(token.getDouble()); break;
               case 9819: curr.setFutureOptionMarketValue(token.getDouble()); break;
               case 9820: curr.setFuturePnl(token.getDouble()); break;
               case 6099: curr.setCashBalance(token.getDouble()); break;
               case 6100: curr.setFundBalance(token.getDouble()); break;
               case 6242: curr.setRealizedPnl(token.getDouble()); break;
               case 6483: curr.setUnrealizedPnl(token.getDouble()); break;
               // The raw string is set first, then replaced by TimeFormat.format of its integer
               // form; if getInt or format throws, the exception is logged and the record is not
               // added. A record without 6066 never appears, and a second 6066 adds it again.
               case 6066: curr.setTimeStamp(token.getString()); 
                          try {
                              curr.setTimeStamp(TimeFormat.format(token.getInt()));
                              if (curr.getTimeStamp() != null) messages.add(curr);
                          } catch (Exception e) {
                              Util.exception(e);
                          }
               	break;
	            default:
	            	 if (tag != 0) Util.error("Unknown message: [" + token + "]");
	            	 else Util.error("zero token : [" + token + "]");
	        }
		}
	}
}
