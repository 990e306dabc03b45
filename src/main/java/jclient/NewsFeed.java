/*
 * Takes incoming news messages, acts on each by its type code, and keeps the messages received on
 * the current day. Types 6 and 7 post their text to message flags. Types 1 and 8 trigger a
 * refresh. Types 2 and 3 mark lists of contracts dead or alive. Every non-null message with text
 * is then stored and reported to observers with its type code. Storage happens even for unknown
 * types.
 */
package jclient;

import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

import feature.messages.MessageFlags;
import jfix.InstrumentType;
import jfix.NewsMessage;
import jutils.AdjustmentSettings;

public class NewsFeed extends java.util.Observable {
	
	private Vector messages = new Vector();
	private GregorianCalendar lastReceived;
	private boolean dirty;
	private AppContext core;

	public boolean hasMessages() {
		return messages.size() > 0;
	}
	
	public NewsMessage getMessageAt(int ix) {
		// An empty feed returns null for any index. A non-empty feed passes an out-of-range index
		// to Vector.get, which throws.
		return hasMessages() ? (NewsMessage) messages.get(ix) : null;
	}
	
	public NewsMessage getLatestMessage() {
		// Returns null when the feed is empty, through the empty check in getMessageAt.
		return getMessageAt(messages.size() - 1);
	}
	
	public Vector getMessages() {
		return messages;
	}
		
	public int getMessageCount() {
		return messages.size();
	}
	
	NewsFeed(AppContext core) {
		this.core = core;
	}
	
	public void handleMessage(final NewsMessage msg) {
		// A null message or null text is dropped before any action, storage or notification.
		if (msg == null || msg.getText() == null) {
			return;
		}
		
		switch (msg.getType()) {
			case '7':
				MessageFlags.TYPE_7_NEWS.post(msg.getText());
				break;
				
			case '6':
				MessageFlags.TYPE_6_NEWS.post(msg.getText());
				break;

			case '8':
			case '1':
				core.getRefreshHandler().refresh();
				break;
				
			case '2':
			case '3':
				// each token is exchange/symbol/type/expiry, missing parts default to "*"
				for (StringTokenizer tokens = new StringTokenizer(msg.getText(), ","); tokens.hasMoreTokens(); ) {
                                        String token = tokens.nextToken();
					final StringTokenizer contract = new StringTokenizer(token, "/");
					final String exc = contract.nextToken();
					final String sym = contract.hasMoreTokens() ? contract.nextToken() : "*";
					final String type = contract.hasMoreTokens() ? contract.nextToken() : "*";
					final String exp = contract.hasMoreTokens() ? contract.nextToken() : "*";
					final InstrumentType typeEnum = InstrumentType.parse(type);
					
					// Type 2 marks each contract dead and type 3 marks it alive. Each one is
					// logged first.
					if (msg.getType() == '2') {
						AdjustmentSettings.logInfo("Dead:  exch="+exc+"  sym="+sym+"  type="+typeEnum+"  exp="+exp);
						core.getContractStatus().markDead(exc, sym, typeEnum, exp);
					}
					else {
						AdjustmentSettings.logInfo("Alive:  exch="+exc+"  sym="+sym+"  type="+typeEnum+"  exp="+exp);
						core.getContractStatus().markAlive(exc, sym, typeEnum, exp);
					}
				}
				break;
			
			case '0':
				break;
				
			case '4':
				break;
				
			default:
				AdjustmentSettings.logError("Error: invalid news msg type "+msg.getType());
		}

		// When today differs from the day of the last stored message, the list is cleared before
		// the new message is added, so it only holds the current day's messages.
		if (!AdjustmentSettings.isSameDay( (new GregorianCalendar()), lastReceived)) {
			messages.removeAllElements();
		}
		
		lastReceived = new GregorianCalendar();
		messages.add(msg);
		
		setChanged();
		// Observers receive the type code as a Character, so they can react by type without
		// reading the message.
		notifyObservers( new Character(msg.getType()) );
	}
	
}
