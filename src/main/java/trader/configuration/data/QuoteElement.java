/*
 * Represents one quote entry made of a symbol, exchange, conid and an optional combo key. Contract
 * type, listing, pair and cached quote are transient, and the cached display text is stored too.
 * equals and hashCode use only the lazily built pair: the combo key when there is one, otherwise
 * conid plus exchange, so the symbol plays no part in identity. Constructors take
 * "symbol@exchange" text, explicit parts or an instrument. updateState later replaces contract and
 * listing and clears the cached text and quote so both are rebuilt. An entry is valid only with a
 * conid other than -1 and a non-empty symbol.
 */
package trader.configuration.data;

import jclient.AppContext;
import jclient.Instrument2;

import jalrorio.ConidExchangeComboKey;
import jalrorio.OrderOptions;

import jfix.ConidExchangePair;
import jfix.InstrumentType;

import elrelin.Contract;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

public class QuoteElement implements DontObfuscate
{
	//--------------------------------------------------------------------------------------------------------------------------------------------
	private transient Contract    securityType = Contract.UNDEFINED;
	private String                m_symbol;
	private int                   m_conid;
	private String                m_exchange;
	/**
	 * Null marks a plain entry; when set, it also becomes the identity pair.
	 */
	private ConidExchangeComboKey m_comboKey;
	/**
	 * Cached on first use by getPair; the constructors are the only code shown that writes the
	 * fields it is built from.
	 */
	private transient ConidExchangePair pair;
	private transient OrderOptions      listing;
	/**
	 * Cached display text; null means it must be rebuilt on the next toString call.
	 */
	private String                m_toString;

	//--------------------------------------------------------------------------------------------------------------------------------------------
	public String                getSymbol()       { return m_symbol;         }
	public String                getExchange()     { return m_exchange;       }
	public int                   getConid()        { return m_conid;          }
	public Contract              getSecurityType() { return securityType;     }
	public ConidExchangeComboKey getComboKey()     { return m_comboKey;       }
	public OrderOptions                getListing()   { return listing;          }
	public boolean               hasComboKey()     { return m_comboKey != null; }
	
	//--------------------------------------------------------------------------------------------------------------------------------------------
	private QuoteElement()
	{
	}

	//--------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * @param symbol_ String  Symbol[@exchange]; the exchange part is only split off when exchange_ is null
	 */
	public QuoteElement(String symbol_, String exchange_, int conid_, ConidExchangeComboKey comboKey_ )
	{
		// The split happens only when no exchange is given and is done at the first '@': "ABC@XYZ"
		// gives symbol "ABC" and exchange "XYZ", "A@B@C" gives "A" and "B@C", and "ABC" gives
		// exchange null.
		if( exchange_ == null )
		{
			int idx = symbol_.indexOf('@');
			if( idx != -1 )
			{
				m_symbol   = symbol_.substring(0,idx);
				m_exchange = symbol_.substring(idx+1);
			}
			else
			{
				m_symbol   = symbol_;
				m_exchange = null;
			}			
		}
		else
		{
			// With an explicit exchange, the symbol is kept as given, even if it contains '@'.
			m_symbol   = symbol_;
			m_exchange = exchange_;
		}
		m_conid    = conid_;
		m_comboKey = comboKey_;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------------
	public QuoteElement(String symbol_)
	{
		// A conid of -1 makes the element invalid, so this form mainly serves as a lookup key.
		this(symbol_,null,-1,null);
	}
	
	//--------------------------------------------------------------------------------------------------------------------------------------------
	public QuoteElement(Instrument2 q)
	{
		// A combo key is made only for combo instruments, so other instruments get a
		// conid/exchange identity.
		this(q.getSymbol(),
				q.getExchange(),
				q.getConid(),
				q.isCombo() ? new ConidExchangeComboKey(q) : null);
		// Runtime state is set after the main constructor because that constructor leaves contract
		// and listing at their defaults.
		securityType = q.getSecurityContract();
		listing      = q.getOrderOptions();
	}

	//--------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Links back to the client application context to find the currently
	 * valid and populated quote.  This can be null; keep that in mind.
	 * @return Instrument2
	 */
	public Instrument2 getQuote()
	{
		// The lookup uses contract and listing; a null result is not cached, so the next call
		// tries again.
		if( quote == null )
			quote = AppContext.getInstance().instrumentCache.find(securityType,listing);
		return quote;		
	}
	private transient Instrument2 quote;
	
	//--------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Updates the contract and listing of this element
	 * @param e Contract The elements Contract representation
	 * @param lst     OrderOptions
	 */
	public void updateState( Contract e, OrderOptions lst )
	{
		securityType = e;
		listing      = lst;
		// Cleared so that toString and getQuote reflect the new contract and listing; the pair is
		// not touched because identity does not change.
		m_toString   = null;
		quote        = null;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Table entries aren't always 'valid'.  Sometimes they are 
	 * just entries...
	 */
	public boolean isValid() { return m_conid != -1 && AdjustmentSettings.isNotEmpty(m_symbol); }

	//--------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public String toString()
	{
		if( m_toString == null )
		{
			// Entries without a conid show as empty text.
			if( m_conid == -1 )
			{
				m_toString = "";
			}
			else
			{
				StringBuilder sb = new StringBuilder();
				// Gives "ABC@XYZ", then a space and the type description when the contract has a
				// type name, then a space and the listing description when a listing is set; a
				// null exchange prints as "null".
				sb.append(m_symbol).append("@").append(m_exchange); 					
				if( securityType != null && AdjustmentSettings.isNotEmpty(securityType.getTypeName()) ) 
				{
					sb.append(" ");
					// The contract is initialized before InstrumentType describes it.
					securityType.initialize();
					sb.append(InstrumentType.describe(securityType));
				}
				if( listing != null )
					sb.append(" ").append(listing.getDescription());		
				m_toString = sb.toString();
			}
		}
		return m_toString;
	}
		
	//--------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public int hashCode() { return getPair().hashCode(); }
	
	//--------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean equals( Object o )
	{
		if( o == null )
			return false;
		// Exact class comparison, so an instance of a subclass never equals an instance of this
		// class.
		if( o.getClass() != this.getClass() )
			return false;
		QuoteElement new_name = (QuoteElement) o;
		return getPair().equals(new_name.getPair());
	}
	
	//--------------------------------------------------------------------------------------------------------------------------------------------
	public ConidExchangePair getPair()
	{
		if( pair == null )
			pair = m_comboKey != null ? m_comboKey : new ConidExchangePair(m_conid,m_exchange);
		return pair;
	}

} // End public class
