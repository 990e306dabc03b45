/*
 * Keeps an ordered list of QuoteElement entries, capped by trimming the oldest, and links it to
 * the quote system. Entries are compared by QuoteElement.equals, which means by conid/exchange
 * pair or combo key, so contains and indexOf work on that identity. addElement, which add routes
 * to, rejects duplicates and invalid entries; putElement replaces or appends an entry built from
 * an instrument. subscribeUpdates publishes valid entries at once when the client is ready, or
 * else registers an instrument listener. Package-level static hooks let the callback and listener
 * run publishing, state updates and removal of entries that lack a contract.
 */
package trader.configuration.data;

import java.util.ArrayList;
import java.util.Iterator;

import jclient.AppContext;
import jclient.Instrument2;

import jalrorio.ConidExchangeComboKey;
import jalrorio.OrderOptions;

import jfix.ExchangePairList;

import elrelin.Contract;

import jutils.AdjustmentSettings;

import mivalia.FlexibleListOfXmlables;

import trader.common.QuotePublisher;
import trader.common.data.QuoteCallback;

/**
 * Raw ArrayList of QuoteElement, so inherited contains, indexOf and remove(Object) use
 * QuoteElement.equals.
 */
public class ArQuoteElements extends ArrayList implements FlexibleListOfXmlables
{
	/**
	 * isFull uses greater-than, so the list keeps at most 15: appending to 15 entries gives 16,
	 * which triggers removal of index 0 and leaves 15.
	 */
	private final static int MAX_ELEMENTS = 15;
	/**
	 * QuoteElement is the only type declared for this list.
	 */
	private static Class SUPPORTED_TYPES[] = { QuoteElement.class };

	//--------------------------------------------------------------------------------------------------------------------------------------------
	public Class[] getSupportedTypes() { return SUPPORTED_TYPES; }
	
	//--------------------------------------------------------------------------------------------------------------------------------------------
	public QuoteElement getElement(int i) { return (QuoteElement) get(i); }
	
	//--------------------------------------------------------------------------------------------------------------------------------------------
	public boolean isFull() { return size() > MAX_ELEMENTS; }
	
	//--------------------------------------------------------------------------------------------------------------------------------------------
	private AppContext getClient() { return AppContext.getInstance(); }
	
	//--------------------------------------------------------------------------------------------------------------------------------------------
	public void addSymbol(String symbol) { symbol = symbol.trim(); addElement(new QuoteElement(symbol)); }

	//--------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Appends the element when it is new and not invalid, then trims the
	 * oldest entry if the list is over its limit.
	 */
	public boolean addElement( QuoteElement elm )
	{
		// contains compares by pair, so an element with the same conid and exchange or combo key
		// is a duplicate even if its symbol differs; invalid means conid -1 or an empty symbol.
		if( !contains(elm) && !isInvalidElement(elm) )
		{
			super.add(elm);
			// Trimming happens only after an element is appended, and it drops the oldest entry at
			// index 0.
			if( isFull() )
				remove(0);
			// Reports true even when appending caused the oldest entry to be dropped.
			return true;
		}
		return false;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------------
	private void doPublish() 
	{
		// An empty list publishes nothing and no callback is created.
		if( isEmpty() )
			return;
			
		ExchangePairList elms = new ExchangePairList();
		for( Iterator i = iterator(); i.hasNext(); )
		{
			QuoteElement e = (QuoteElement) i.next();
			// Invalid entries are left out, so the published list can be empty even when this list
			// is not.
			if( e.isValid() )
				elms.add(e.getPair());
		}
		// The callback receives this list; the second argument is always true here.
		QuotePublisher.publish(elms, true, new PublishCallback(this));
	}
	

	//--------------------------------------------------------------------------------------------------------------------------------------------
	private void doUpdate(Instrument2 q)
	{
		// a listing that is present but not valid ends the update
		OrderOptions lst = q.getOrderOptions();
		// A missing listing lets the update go on; only a listing that is present but invalid
		// stops it.
		if( lst != null && !lst.isValid() )
			return;
		// A combo key is built only when a listing exists, so without a listing only plain entries
		// can match.
		ConidExchangeComboKey comboKey = lst != null ? new ConidExchangeComboKey(q) : null;
		
		for( Iterator i1 = iterator(); i1.hasNext(); )
		{
			QuoteElement elx = (QuoteElement) i1.next();

			// Plain entries match on conid and exchange through areEqual; they get the contract,
			// and their listing is set to null.
			if( !elx.hasComboKey() && elx.getConid() == q.getConid() && AdjustmentSettings.areEqual(q.getExchange(), elx.getExchange()) )
			{
				// conid and exchange match a plain entry
				elx.updateState(q.getSecurityContract(), null);
			}
			else if( comboKey != null && comboKey.equals(elx.getComboKey()) )
			{
				// Combo entries get both contract and listing; the loop keeps going, so every
				// matching entry is updated.
				elx.updateState(q.getSecurityContract(), q.getOrderOptions());
			}
		}
	}

	//--------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Tries to add the instrument.  If an entry for elmOrSymbol exists, it is replaced
	 * in place; otherwise the instrument is appended.
	 */
	public void putElement( Object elmOrSymbol, Instrument2 q )
	{
		// Invalid instruments are ignored and the list is left unchanged.
		if( Instrument2.isInvalid(q) )
			return;
				
		// A String is wrapped so that indexOf compares by QuoteElement identity; any other object
		// is used as given.
		Object key = elmOrSymbol instanceof String ? new QuoteElement((String) elmOrSymbol) : elmOrSymbol;
		// An empty key becomes the text "symbol@exchange"; a String never equals a QuoteElement,
		// so indexOf then gives -1 and the append path below runs.
		if( AdjustmentSettings.isEmpty(key) )
			key = q.getSymbol() + "@" + q.getExchange();
		
		int bIdx = indexOf(key);
		
		// Built from the instrument, so it carries contract and listing along with its identity.
		QuoteElement match = new QuoteElement(q);
		
		if( bIdx != -1 )
		{
			// The old entry is removed first; if the new element already exists elsewhere, the
			// method returns with nothing put back. With [A, B], key at index 0 and a match equal
			// to B, the result is [B].
			remove(bIdx);
			if( contains(match) )
				return;
			// Inserted at the old position through add(int, Object), which skips addElement's
			// validity check and trimming; the size stays the same.
			add(bIdx,match);
			return;
		}
		
		// Skips a key equal to the bare separator; the append goes through addElement, so the
		// validity check and trimming apply.
		if( key != null && !"@".equals(key) && !contains(match) )
			addElement(match);
	}
		
	//--------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Cleanup entries for which we don't have a quote state contract representation
	 */
	private void doRemoveInvalid()
	{
		// Walks backwards so that each removal only shifts entries that have already been visited.
		for( int i1 = size()-1; i1 >= 0; i1-- )
		{
			QuoteElement e1 = (QuoteElement) get(i1);
			// Combo entries need a listing and plain entries need a defined contract; the one
			// entry that passes its check reaches continue and is neither removed nor logged.
			if( e1.hasComboKey() && e1.getListing() == null )
			{
				remove(i1);
			}
			else if ( e1.hasComboKey() == false && e1.getSecurityType() == Contract.UNDEFINED )
			{
				remove(i1);
			}
			else
				continue;
			// Logged only for entries that were removed.
			AdjustmentSettings.log("remove invalid combo quote entry " + e1);
		}
	}
	
	//--------------------------------------------------------------------------------------------------------------------------------------------
	public void requestQuote( String tickerSymbol, QuoteCallback cr )
	{
		// find the quote
		QuoteElement elm = new QuoteElement(tickerSymbol);
		// The lookup element is parsed from the ticker text and matched by pair, as
		// QuoteElement.equals does.
		int idx = indexOf(elm);
		if( idx == -1 )
		{
			// The callback gets null both when no entry matches and when the match is invalid.
			cr.onQuote(null);
			return;
		}
		else
		{
			elm = getElement(idx);
			if( elm.isValid() == false )
			{
				cr.onQuote(null);
				return;
			}
			
			// ok look it up
			getClient().getQuoteService().requestQuote(elm.getConid(), elm.getExchange(), tickerSymbol, cr );
		}
	}

	//--------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * True for a QuoteElement that is not valid, or for an empty symbol string
	 */
	private boolean isInvalidElement( Object elm )
	{
		// An invalid QuoteElement is rejected, any other non-String object passes, and a String is
		// rejected only when it is empty.
		if( elm instanceof QuoteElement && !((QuoteElement)elm).isValid() )
			return true;

		if( !(elm instanceof String) )
			return false;
		return AdjustmentSettings.isEmpty(elm);
	}

	//--------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean add(Object elm)
	{
		// Casts, so a non-QuoteElement throws ClassCastException; returns false for duplicates or
		// invalid entries rather than always true.
		return addElement((QuoteElement) elm);
	}

	//--------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Publishes the elements right away when the client is ready; otherwise
	 * registers a listener for instrument updates.
	 */
	public void subscribeUpdates()
	{
		// When ready, publishes now and registers no listener; otherwise the listener handles the
		// later updates.
		if( getClient().isReady() )
		{
			doPublish();
			return;
		}
			
		getClient().getQuoteFeed().addListener(new InstrumentListener(this));
	}

	//--------------------------------------------------------------------------------------------------------------------------------------------
	static void publish(ArQuoteElements elements) { elements.doPublish(); }

	//--------------------------------------------------------------------------------------------------------------------------------------------
	static void update(ArQuoteElements elements, Instrument2 q) { elements.doUpdate(q); }

	//--------------------------------------------------------------------------------------------------------------------------------------------
	static void removeInvalid(ArQuoteElements elements) { elements.doRemoveInvalid(); }
}
