/*
 * Keeps a tree of order defaults whose root link holds the general default, whose children hold
 * one default per security type, and whose grandchildren hold defaults per symbol. restore builds
 * the tree either from the node tree in the saved settings (through fromNode and fillLink) or from
 * createDefaultSet, then fills in cash sizes, extra type defaults and strategy presets. toNode
 * turns the tree back into nodes, and findLinkByKey, with the find methods built on it, looks up
 * the closest link for a security type and symbol. Change listeners are held in a shared set and
 * are called by notifyListeners. Most methods read Settings.s_state once into a local and take
 * their main path only when it is zero.
 */
package belvalio;

import feature.namedef.NamedDefaultValidator;
import feature.selector.SelectorFeature;

import norrivio.Attributes;
import norrivio.attribs.orderdef.ScaleInitialComponentSizeType;
import norrivio.attribs.orderdef.ScalePriceIncrementDefault;
import norrivio.attribs.orderdef.ScalePriceIncrementUnit;
import norrivio.attribs.orderdef.ScaleStartingPriceOffset;
import norrivio.attribs.orderdef.ScaleStartingPriceType;
import norrivio.attribs.orderdef.ScaleStartingPriceUnit;
import norrivio.attribs.orderdef.ScaleSubsequentComponentSizeType;
import norrivio.attribs.scale.ScaleInitialComponentSize;
import norrivio.attribs.scale.ScaleSubsequentComponentSize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import app.marketdata.Currencies;

import jclient.PriceType;
import jclient.AppContext;
import jclient.Instrument2;

import jfix.FixCommissionPolicy;
import jfix.FixTriggerMethod;
import jfix.OCAType;
import jfix.LogonMessage;
import jfix.InstrumentType;

import pelbetec.AutoStop;
import pelbetec.order.SizeType;

import jutils.AdjustmentSettings;

import trader.common.RowFilter;
import trader.order.OrderDefaultListener;

public class OrderDefaultSet implements Serializable {
	/**
	 * Security type string that createDefaultSet gives the COMBO default in place of that type's
	 * own text.
	 */
	public static final String  COMB = "COMB";
	/**
	 * Root of the tree, and null until fromNode or createDefaultSet assigns it. Its children are
	 * matched by security type and its grandchildren by symbol.
	 */
	private OrderDefaultLink  m_orderDefaultRoot;
	/**
	 * Transient, so it is not serialized. The synchronized wrapper lets addChangeListener, its
	 * dispose handle and notifyListeners use the set from different threads.
	 */
	private transient Set m_changeListeners = Collections.synchronizedSet( new HashSet());

	public OrderDefaultSet() {	
	}
	
	public OrderDefaultLink getOrderDefaultRoot() {
		return m_orderDefaultRoot;
	}

	private static AppContext mainClient() {
		return AppContext.instance();
	}

	/**
	 * The root must already be set, because copyLinkToNode reads it without a null check.
	 */
	public OrderDefaultNode toNode() {
		OrderDefaultNode out = new OrderDefaultNode();

		copyLinkToNode( out, m_orderDefaultRoot);
		return out;
	}
	
	/**
	 * Builds the same node tree as toNode, reaching the root through its getter, and returns it
	 * typed as Object.
	 */
	public Object onCorrectObfuscated() {
		OrderDefaultNode out = new OrderDefaultNode();

		copyLinkToNode( out, getOrderDefaultRoot() );
		return out;
	}

	/**
	 * Copies depth-first. Each child node is added to the list before it is filled, so the node
	 * order matches the link order. A link without a subtree leaves out's subtree unset rather
	 * than empty.
	 */
	private static void copyLinkToNode( OrderDefaultNode out, OrderDefaultLink link) {
		int state;
		state = Settings.s_state;	
		out.setOrderDefault( link.getOrderDefault() );
		if ( link.getSubTree() != null) {
			ListOfOrderDefaultNode subTree = new ListOfOrderDefaultNode();
			for (int i = 0; i < link.getSubTree().size(); i += 1) {
				OrderDefaultNode node = new OrderDefaultNode();
				subTree.add( node);
				copyLinkToNode( node, (OrderDefaultLink) link.getSubTree().get( i) );
				if (state != 0) return;
				if (state != 0) break;
			}
			out.setSubTree( subTree);
		}
	}

	public void notifyListeners() {
		int state;
		OrderDefaultListener[] listeners;
		int sn = 0;
		state = Settings.s_state;

		synchronized ( m_changeListeners)
		{
			// Listeners are called from an array snapshot, so a listener can add or dispose
			// registrations inside changed() without disturbing the loop. The lock is not held
			// while the callbacks run, and the call order follows the hash set, not the order of
			// registration.
			listeners = (OrderDefaultListener[]) m_changeListeners.toArray(new OrderDefaultListener[0]);
		}

		while (sn < listeners.length) {
			listeners[sn].changed();
			sn = sn + 1;
			if (state != 0) break;
		}
	}

	/**
	 * Returns false when the root, its subtree or def is null, when the subtree is empty, or when
	 * root.findLink finds no link for def's security type. Otherwise def is added as a preset
	 * under that link and the result is true.
	 */
	public boolean updateDefault(OrderDefault def)
	{
		int state;
		state = Settings.s_state;	
		OrderDefaultLink rootNode = m_orderDefaultRoot;
		if (state == 0)
		{
			if ( rootNode == null) {
				return false;
			}
			rootNode = m_orderDefaultRoot;
		}
		
		List sub = rootNode.getSubTree();
		if (state == 0)
		{
			if( sub == null) {
				return false;
			}
			sub = m_orderDefaultRoot.getSubTree();
		}
		
		int size = sub.size();
		// With a nonzero state, the result depends only on whether the subtree size is odd: a size
		// of 3 gives true.
		if (state != 0) return (size & 1) != 0;
		
		if ( size != 0 && def != null) {
		
			OrderDefaultLink result = m_orderDefaultRoot.findLink( def.getSecType(), null);
			if (state == 0)
			{
				if (result == null) {
					return false;
				}
			}
	
			result.addPreset( def);
			return true;
		}

		return false;
	}

	public OrderDefault findDefault(Instrument2 instr) {
		return findDefaultFor(instr.getSecType(), instr.getSymbol() );
	}

	/**
	 * A null type becomes a null secType and goes straight to findLinkByKey. The result is null
	 * only when no link is found.
	 */
	public OrderDefault findDefaultFor(InstrumentType type, String symbol) {
		int state;
		state = Settings.s_state;
		String stype;
		if (state == 0)
		{
			if (type == null)
				stype = null;
			else
				stype = type.toString();
		}
		else {
			stype = type.toString();
		}
	
		OrderDefaultLink preset = findLinkByKey( stype, symbol);
		if (state == 0) 
		{
			if (preset == null) {
				return null;
			}
		}
	
		return preset.getOrderDefault(); 
	}

	/** Same as findDefaultFor, with the symbol first. */
	public OrderDefault find(String symbol, InstrumentType type) {
		return findDefaultFor(type, symbol);
	}

	/**
	 * Uses the local symbol, while findDefault uses getSymbol, so the two can match different
	 * links for the same instrument.
	 */
	public OrderDefaultLink findLink(Instrument2 ins) {
		return findLinkByKey( ins.getSecType().toString(), ins.getLocalSymbol() );
	}

	/**
	 * Returns null only when there is no root. The root itself comes back when the normalized type
	 * is null, when the root has no subtree, or when that subtree is empty. Otherwise the first
	 * child whose default has this type is chosen. A grandchild whose symbol equals the given one
	 * is returned as it is; failing that, the chosen child goes through pickLink. Example: with
	 * ("CASH", "EUR") the EUR link is returned, while ("CASH", "XYZ") returns pickLink of the cash
	 * link.
	 */
	public OrderDefaultLink findLinkByKey(String secType, String symbol) {
		int state;
		state = Settings.s_state;
		if (m_orderDefaultRoot == null) {
			return null;
		}
		
		secType = NamedDefaultValidator.normalize( secType); 
		if (secType != null && m_orderDefaultRoot != null && m_orderDefaultRoot.getSubTree() != null) {
	
			if (state == 0 && m_orderDefaultRoot.getSubTree().size() == 0)		{
				return m_orderDefaultRoot; 
			}

			OrderDefaultLink result = m_orderDefaultRoot;
			for( int i = 0; i < m_orderDefaultRoot.getSubTree().size(); i += 1)
			{
				OrderDefaultLink child = (OrderDefaultLink) m_orderDefaultRoot.getSubTree().get( i);
				if (state == 0)
				{
					if ( child.getOrderDefault() == null) {
						continue;
					}
					
					if( secType.equals( child.getOrderDefault().getSecType() ) )
					{
						result = child;
						if (state == 0)
						{
							if ( symbol != null && result.getSubTree() != null && result.getSubTree().size() != 0)
							{
								for( int j = 0; j < child.getSubTree().size(); j += 1)
								{
									OrderDefaultLink jchild = (OrderDefaultLink) child.getSubTree().get( j);
									if ( jchild != null && symbol.equals( jchild.getOrderDefault().getSymbol() ))
										return jchild;
									if (state != 0) break;
								}
							}
							// No symbol matched, or no symbol was given, so the type-level link is
							// returned.
							return pickLink( result);
						}
						else 
						{
							return result;
						}
					}
					if (state != 0) break;
				}
				else
				{
					return pickLink( result); 
				}
			}
			// No child has this security type, so the lookup falls back to the root, again through
			// pickLink.
			return pickLink( result);
		}
		else {
			return m_orderDefaultRoot; 
		}
	}
	
	/**
	 * Returns link.getActiveLink() instead of the link itself when the ACTIVE_ORDER_DEFAULT
	 * feature is enabled.
	 */
	private OrderDefaultLink pickLink(OrderDefaultLink  link) 
	{
		if ( mainClient().featureSelector().isEnabled( SelectorFeature.ACTIVE_ORDER_DEFAULT) ) { 
			return link.getActiveLink();  
		}
		else {
			return link; 
		}
	}

	public static OrderDefaultSet restore(LogonMessage ev)
	{
		int state;
		OrderDefaultSet res;
		state = Settings.s_state;

		// Rebuilds from scratch when the settings hold no saved tree.
		OrderDefaultNode node = mainClient().getSettings().getOrderDefaultRoot();
		if (state == 0)
		{
			if ( node == null) {
				res = createDefaultSet();
			}
			else {
				node = mainClient().getSettings().getOrderDefaultRoot();
				res = fromNode( node);
			}
		}
		else {
			res = fromNode( node);
		}
			
		if (state == 0)
		{
			if ( res.getOrderDefaultRoot() != null )
			{
				// A restored root with no children, such as a saved tree holding only the root
				// node, is thrown away and replaced by the built-in defaults.
				boolean hasChildren = res.getOrderDefaultRoot().getChildCount() != 0;
				if (state == 0)
				{
					if ( ! hasChildren)
					{
						AdjustmentSettings.warn( "Order defaults cannot be restored, using default settings instead");
						res = createDefaultSet();
					}
				}
			}
			else 
			{
				AdjustmentSettings.warn( "Order defaults cannot be restored, using default settings instead");
				res = createDefaultSet();
			}
			// Sorting happens before the bond, warrant, fund, CFD and strategy defaults are added,
			// so those come after it.
			res.getOrderDefaultRoot().sortPresets();
			// Cash sizes are filled from the logon message only where a currency default still has
			// size 0, so sizes already stored are kept.
			res.applyCashSizes( ev);
			
			addDefaultFor( res, InstrumentType.BOND);
			addDefaultFor( res, InstrumentType.WARRANT);
			addDefaultFor( res, InstrumentType.FUND);
			
			boolean cfdEnabled;
			if (state != 0) return res;
			cfdEnabled = mainClient().isCfdEnabled();
	
			if ( cfdEnabled) 
			{
				addDefaultFor( res, InstrumentType.CFD);
			}
		}
		
		addMissingDefaults( res);
		return res;
	}

	/**
	 * Does nothing in restricted mode, or when the settings flag says the strategy presets were
	 * added before. A preset with a security type goes under the link that findLinkByKey(type, "")
	 * returns: the type link when one exists, otherwise the root. A preset whose type fails
	 * isNotEmpty goes directly under the root.
	 */
	private static void addMissingDefaults(OrderDefaultSet set)
	{
		boolean skip;
		OrderDefaultLink link;
		OrderDefault dvalue;
		String type;
		int state;
		state = Settings.s_state;
		
		skip = mainClient().isRestrictedMode();
		if (state == 0)
		{
			if (skip)
				return;
			
			skip = mainClient().getSettings().getOrderSettings().isStrategiesAdded();
		}
	
		if ( !skip)
		{
			List<OrderDefault> defaults = createDefaults();
			for( int i = 0; i < defaults.size(); i += 1)
			{
				if (state == 0)
				{
					dvalue = defaults.get( i);
					type = dvalue.getSecType();
				}
				else
				{
					break;
				}
				
				if (state == 0)
				{
					if ( AdjustmentSettings.isNotEmpty( type)) {
						
						link = set.findLinkByKey( type, "");
					}
					else {
						link = set.getOrderDefaultRoot();
					}
				}
				else
				{
					break;
				}
				
				addIfAbsent( (OrderDefault) defaults.get( i), link);
			}
			
			// The flag is set once the loop ends, so a later restore will not add the presets
			// again, even after the user deletes them.
			mainClient().getSettings().getOrderSettings().setStrategiesAdded( true);
		}
	}

	/**
	 * Builds four strategy presets: a general trailing stop with trailing amount 0.75, a stock
	 * scale strategy, a futures bracket (stop -3.0 and profit +6.0 from the parent price), and an
	 * FX bracket (-0.0002 and +0.0004, size 30000 in steps of 1000).
	 */
	private static List createDefaults() {
		ArrayList<OrderDefault> res = new ArrayList<OrderDefault>();
		
		OrderDefault odefault = createDefault( null, "Trail-Stop");
		odefault.setDefSize( 1);
		odefault.setRfqSize( 100);
		AutoStopRecordAttr astopAttr = odefault.getAttachedOrder(); 
		astopAttr.setAutoStop( AutoStop.AUTO_TRAILING_STOP);
		astopAttr.setTrailingAmount( 0.75);
		res.add( odefault);

		odefault = createDefault(InstrumentType.STOCK.toString(), "Stk-Scl-Strat");
		odefault.setDefSize( 200);
		odefault.setRfqSize( 1000);
		odefault.setUseCumulativeSizeForMarketDepth( false);
		odefault.getAttribs().setOpenClose('O');
		astopAttr = odefault.getAttachedOrder();
		astopAttr.setAutoStop( AutoStop.AUTO_STOP_STOP);	
		astopAttr.setStopPriceType( PriceType.PARENT_ORDER_PRICE);
		astopAttr.setStopOffset( -1.5);
		ScaleOrderSettings scaleAttr = astopAttr.getScaleSettings();
		scaleAttr.setValue( ScaleInitialComponentSize.class, 100);
		scaleAttr.setValue( ScaleSubsequentComponentSize.class, 100);
		scaleAttr.setValue( ScaleStartingPriceUnit.class, 2);
		scaleAttr.setValue( ScaleStartingPriceOffset.class, 2.);
		scaleAttr.setValue( ScalePriceIncrementDefault.class, 0.1);
		scaleAttr.setValue( ScaleStartingPriceType.class, 10);
		scaleAttr.setValue( ScalePriceIncrementUnit.class, 1);
		scaleAttr.setValue( ScaleSubsequentComponentSizeType.class, 1);
		scaleAttr.setValue( ScaleInitialComponentSizeType.class, 1);
		res.add( odefault); 
		
		odefault = createDefault(InstrumentType.FUTURE.toString(), "Fut-Brk-Strat");
		odefault.setDefSize( 1);
		odefault.setRfqSize( 100);
		odefault.getAttribs().setOpenClose('C');
		astopAttr = odefault.getAttachedOrder();							 
		astopAttr.setAutoStop( AutoStop.BRACKET_STOP);		
		astopAttr.setStopPriceType( PriceType.PARENT_ORDER_PRICE);
		astopAttr.setStopOffset( -3.0);						
		astopAttr.setProfitPriceType( PriceType.PARENT_ORDER_PRICE);
		astopAttr.setProfitOffset( 6.0);						
		astopAttr.setSizeType( SizeType.SAME_AS_PARENT);
		astopAttr.setSize( 0);
		res.add( odefault);	
		
		odefault = createDefault( InstrumentType.CASH.toString(), "FX-Brk-Strat");
		odefault.setDefSize( 30000);
		odefault.setSizeInc( 1000);	
		odefault.setRfqSize( 0); 
		astopAttr = odefault.getAttachedOrder();						  
		astopAttr.setAutoStop( AutoStop.BRACKET_STOP);		
		astopAttr.setStopPriceType( PriceType.PARENT_ORDER_PRICE);
		astopAttr.setStopOffset( -0.0002);				  
		astopAttr.setProfitPriceType( PriceType.PARENT_ORDER_PRICE);
		astopAttr.setProfitOffset( 0.0004);					  
		astopAttr.setSizeType( SizeType.SAME_AS_PARENT);
		astopAttr.setSize( 0);
		res.add( odefault);
		
		return res;
	}
	
	/**
	 * Shared base for the strategy presets: origin 0, size increment 0, the default OCA type,
	 * default commission and trigger method, and the strategy flag on.
	 */
	private static OrderDefault createDefault(String secType, String symbol)
	{
		OrderDefault odefault;
		odefault = new OrderDefault( secType, symbol, Attributes.DEFAULT);
		odefault.setOrderOrigin( 0);	
		odefault.setSizeInc( 0);	
		odefault.setOcaType( OCAType.defaultType );
		odefault.getAttribs().setCommissionPolicy(FixCommissionPolicy.DEFAULT);
		odefault.getAttribs().setTriggerMethod(FixTriggerMethod.DEFAULT);
		odefault.setStrategy( true);
		return odefault;
	}
	
	/**
	 * Compares only symbols, through isEqual, against the parent's direct children, and ignores
	 * security type. On the first match it logs and skips the add. Example: if the future link
	 * already has a child "Fut-Brk-Strat", nothing is added; a parent with no children always gets
	 * def.
	 */
	private static void addIfAbsent( OrderDefault def, OrderDefaultLink parent)
	{
		boolean boxed_absent = false;
		OrderDefaultLink link;
		boolean sameSymbol;
		int state;
		state = Settings.s_state;
		
		int j = 0;
		while ( j < parent.getChildCount() )
		{
			if (state == 0)
			{
				link = (OrderDefaultLink) parent.getChildAt( j);
				sameSymbol = AdjustmentSettings.isEqual( def.getSymbol(), link.getOrderDefault().getSymbol() );
			}
			else
			{
				break;
			}
			
			if (state == 0)
			{
				if (sameSymbol)
				{
					AdjustmentSettings.info( "Order default: " + def.getSecTypeEnum() + "/" + def.getSymbol() + " already exists");
					boxed_absent = true;
				}
				else
				{
					boxed_absent = false;
				}
				
				if (state == 0)
				{
					if (boxed_absent) break;
					j = j + 1;
				}
			}
			else {
				boxed_absent = sameSymbol;
				break;
			}
		}
		 if( ! boxed_absent) {
			 parent.addPreset( def );
		 }
	}
	
	/**
	 * When a default is missing, the new one gets origin 0 for customers and 1 otherwise.
	 * upgradeVersion fills its defaults only after it is attached to the root.
	 */
	private static void addDefaultFor(OrderDefaultSet set, InstrumentType type)
	{
		OrderDefault def;
		boolean customer;
		int j;
		int state;
		state = Settings.s_state;
		
		 // When no child has this type, the lookup falls back to the root or an active link, so
		 // the security type check confirms the default really belongs to the type.
		 def = set.findDefaultFor( type, null);
		 if (state == 0)
		 {
			 if (def != null && type.toString().equals( def.getSecType()))
			 {
				 return;
			 }
			 def = new OrderDefault(type);
		 }

		 customer = mainClient().isCustomer() ;
		 if (state == 0)
		 {
			 if( customer)
				 j = 0;
			 else
				 j = 1;
		 }
		 else
		 {
			 j = customer ? 1 : 0;
		 }
		 def.setOrderOrigin( j);
		 // The new default is always added under the root, never under a type link.
		 set.m_orderDefaultRoot.addPreset( def);
		 def.upgradeVersion();
	}

	/**
	 * For each code in Currencies, looks up root.findLink(code, code) and, when its default has
	 * size 0, sets that size from the logon message's CASH size for the code. Links or defaults
	 * that are missing are skipped.
	 */
	private void applyCashSizes(LogonMessage com) {
		String code;
		OrderDefaultLink link;
		OrderDefault def;
		int state;
		state = Settings.s_state;

		if ( m_orderDefaultRoot == null) {
			return;
		}
	
		for ( int i = 0; i < Currencies.count(); i += 1)
		{
			if (state != 0) break;
			if (state != 0) break;
			code = Currencies.get( i);
			link = m_orderDefaultRoot.findLink( code, code);
			
			if (state == 0)
			{
				if (link != null)
				{
					def = link.getOrderDefault();
					if (state == 0)
					{
						if ( def == null) {
							continue;
						}
						def = link.getOrderDefault();
					}

					if (state == 0)
					{
						if ( def.getDefSize() == 0 ) {	
							 def = link.getOrderDefault();
							 def.setDefSize( com.getDefaultSize("CASH", code) );
						}
					}
					else
					{
						def.setDefSize( com.getDefaultSize("CASH", code) );
					}
				} // end of if (link != null)
				else
				{
					if (state != 0) break;
				}
			}
			else
			{
				break;
			}
		} 		
	}

	private static OrderDefaultSet fromNode(OrderDefaultNode node)
	{
		OrderDefaultSet out = new OrderDefaultSet();
		// The new root gets a null parent, and fillLink then copies the saved root default and
		// subtree into it.
		out.m_orderDefaultRoot = new OrderDefaultLink();
	
		fillLink( out.m_orderDefaultRoot, null, node);
		AdjustmentSettings.info("Restore OrderDefaultSet from settings.xml");
		
		return out;
	}

	/**
	 * Links are filled top-down, each child getting this link as its parent. setSubTree is called
	 * only when the node has at least one child, so an empty node list leaves the link's subtree
	 * untouched.
	 */
	private static void fillLink(OrderDefaultLink link, OrderDefaultLink parent, OrderDefaultNode node) {
		link.setParentLink( parent);
		link.setOrderDefault( node.getOrderDefault() );
		ListOfOrderDefaultNode sub;
		int state;
		state = Settings.s_state;
	
		sub = node.getSubTree();
		if (state == 0)
		{
			if ( sub == null)
				return;
    
			if ( node.getSubTree().size() > 0 )
			{
				Vector<OrderDefaultLink> vect = new Vector<OrderDefaultLink>();
	
				for (int i = 0; i < node.getSubTree().size(); i += 1)
				{
					OrderDefaultLink ld = new OrderDefaultLink();
					vect.add( ld);
					fillLink( ld, link, (OrderDefaultNode) node.getSubTree().get( i) );
					if (state != 0)
						return;
					if (state != 0) 
						break;
				}
	
				link.setSubTree( vect);
			}
		}
		else if (state != 0)			
			return;
			
	}

	public static OrderDefaultSet createDefaultSet() {
		OrderDefaultSet out;
		OrderDefaultLink currencyLink;
		int i;
		int state;
		state = Settings.s_state;
	
		// With a zero state: a non-customer gets origin 1, and a customer gets -1 when the origin
		// is selectable and 0 otherwise. Example: a customer with a selectable origin ends up with
		// -1.
		int defaultOrigin = mainClient().isCustomer() ? 1 : 0;
		if (state == 0)
		{
			if (defaultOrigin == 0)
				defaultOrigin = 1;
			else
				defaultOrigin = mainClient().isOriginSelectable() ? -1 : 0;
		}
	
		OrderDefault defaultOrdDefault = new OrderDefault( null, null, Attributes.DEFAULT );
	
		out = new OrderDefaultSet();
		out.m_orderDefaultRoot = new OrderDefaultLink( defaultOrdDefault, null );
		out.m_orderDefaultRoot.getOrderDefault().setOrderOrigin( defaultOrigin );
	
		// Adds one child default per instrument type except NEWS and INDEX. COMBO takes the COMB
		// security type, and CASH gets an explicit link that is kept in currencyLink.
		for( i = 0, currencyLink = null; i < InstrumentType.all().length; i += 1)
		{
			if (state == 0)
			{
				InstrumentType instr = InstrumentType.all()[ i ];
				boolean isCash = false;
				if (state == 0)
				{
					if (instr == InstrumentType.NEWS && state == 0) {
						continue;
					}
					
					boolean isIndex;
					isIndex = instr == InstrumentType.INDEX;
					if ( isIndex) { 
						continue;
					}
				}
		   
				OrderDefault def = new OrderDefault( instr);
	
				if (state == 0)
				{
					if ( instr == InstrumentType.COMBO) {
						def.setSecType( COMB );
					}
					isCash = instr == InstrumentType.CASH;
				}

				if (state == 0)
				{
					if ( isCash )
					{
						// The cash link is created with the root as its parent and added with
						// addChild, so the currency loop below can add presets under it.
						currencyLink = new OrderDefaultLink( def, out.m_orderDefaultRoot);
						out.m_orderDefaultRoot.addChild( currencyLink);
						currencyLink.getOrderDefault().setOrderOrigin( defaultOrigin );
					}
					else
					{
						def.setOrderOrigin( defaultOrigin );
						out.m_orderDefaultRoot.addPreset( def );
					}
				}
				else
				{
					if (state != 0) break;
					def.setOrderOrigin( defaultOrigin );
					out.m_orderDefaultRoot.addPreset( def );
				}
			}
			else
			{
				break;
			}
		}
		
		// each currency gets its own default under the cash link
		if ( currencyLink != null) {

			String[] tickers = Currencies.codes();
			for ( i = 0; i < tickers.length; i += 1)
			{
				if (state == 0)
				{
					String currency = (String) tickers[ i ];
					Attributes tickerAttributes = Attributes.forType( InstrumentType.CASH );
					// Each currency default uses the code as both security type and symbol, with
					// CASH attributes; this is the pair applyCashSizes looks up.
					OrderDefault def = new OrderDefault( currency, currency, tickerAttributes);
					
					def.setOrderOrigin( defaultOrigin );
						
					currencyLink.addPreset( def );			
				}
				else
				{
					if (state == 0)
					{
						break;
					}
					if (state != 0) break;
				}
			}	
		}

		return out;
	}

	/**
	 * The handle's dispose removes the listener. The set holds one entry per listener, so adding
	 * the same listener twice keeps a single entry, and one dispose removes it.
	 */
	public RowFilter addChangeListener(final OrderDefaultListener l) {
		m_changeListeners.add( l);
		return new RowFilter() {
			public void dispose() {
				m_changeListeners.remove( l);
			}
		};
	}

}
