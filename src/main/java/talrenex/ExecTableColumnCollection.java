/*
 * Keeps the column layout of an execution table: a static catalogue of column specs, each tying a
 * column id to a label, a default width, a default-enabled flag and flag bits that pick the table
 * types showing it by default. initColumns builds or refreshes the full ordered list
 * m_arAllColumns from a spec array for one table type, drops columns the session does not allow,
 * may sort, and then derives visibleColumns. Every later change (per-execution auto-enabling,
 * logon updates, moves, reorders, a replaced list) edits m_arAllColumns; visibleColumns is a
 * derived list rebuilt by updateVisibleColumns. Session rules and UI settings are read through the
 * AppContext singleton on each call.
 */
package talrenex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import feature.selector.FeatureTag;
import feature.selector.FeatureTags;
import feature.softdollar.SoftDollar;
import jclient.AppContext;
import jfix.LogonMessage;
import jfix.FeatureFlags;
import jfix.PriceType;
import belvalio.ExportType;
import belvalio.IExportSettings;
import belvalio.WindowsSettings;
import jutils.AdjustmentSettings;
import jutils.Callback;
import trader.common.tag.Tags;

import mivalia.DontObfuscate;

/**
 * Also acts as a Callback: onUpdateObject forwards logon messages to onUpdate, which prunes
 * columns again and notifies the session.
 */
public class ExecTableColumnCollection implements DontObfuscate, Callback
{
  /**
   * Lower bound applied only to the drill-down column in initColumns. For example, a stored width
   * of 15 (the drill-down spec's default) is raised to 26.
   */
  private static final int MIN_COLUMN_WIDTH = 26;

	public static final String DRILL_DOWN_NAME = "Drill_Down";
	public static final int NO_COLUMN_ID = -2;
	public static final int UNKNOWN_COLUMN_ID = -1;
	/**
	 * Ids are matched against ColumnSpec.getKey() and looked up with findByColId, so each must
	 * stay unique and keep its number for stored layouts to find their columns.
	 */
	public static final int DRILL_DOWN_ID = 0;
	public static final int ACTION_ID = 1;
	public static final int QUANTITY_ID = 2;
  public static final int UNDERLYING_ID = 3;
	public static final int COMBO_TYPE_ID = 4;
	public static final int DESCRIPTION_ID = 5;
	public static final int PRICE_ID = 6;
	public static final int CURRENCY_ID = 7;
	public static final int EXCH_ID = 8;
	public static final int VWAP_TIME_ID = 9;
	public static final int TIME_ID = 10;
	public static final int ID_ID = 11;
	public static final int ORDER_REF_ID = 12;
	public static final int COMMENT_ID = 13;
	public static final int ACCOUNT_ID = 14;
	/**
	 * initColumns removes any column with this id after building the list, so the Confirm column
	 * never reaches the visible list even though ALL_COLUMNS contains its spec.
	 */
	public static final int CONFIRM_ID = 15;
	public static final int SUBMITTER_ID = 16;
	public static final int CLEARING_ID = 17;
	public static final int YIELD_ID = 18;
	/**
	 * initColumns removes any column still carrying this id, so stored layouts lose it on the next
	 * initialization.
	 */
	public static final int OBSOLETE_COLUMN_ID = 19;
	public static final int COMMISSION_ID = 20;
	public static final int REALIZED_PNL_ID = 21;
	public static final int VOLATILITY_ID = 22;
	public static final int CLEARING_ACCT_ID = 23;
	public static final int SAVINGS_ID = 24;
	public static final int KEY_ID = 25;
	public static final int SOFT_DOLLARS_ID = 26;
	public static final int DESTINATION_ID = 27;
	public static final int EXPIRY_ID = 28;
	public static final int STRIKE_ID = 29;
	public static final int PUT_CALL_ID = 30;
	public static final int SECURITY_TYPE_ID = 31;
	public static final int VOL_LINK_ID = 32;
	public static final int ORDER_ID_ID = 33;
  public static final int OPEN_CLOSE_ID = 34;
	public static final int EXCH_EXEC_ID_ID = 35;
	public static final int EXCH_ORDER_ID_ID = 36;
	public static final int TICKET_ID_ID = 37;
	public static final int STATUS_ID = 38;
	public static final int TAG_ID = 39;
	
	/**
	 * Table type codes. isDefaultEnabled maps each code to one flag bit, and there is no code 9,
	 * so type 9 gets false for every column. Types 13 to 16 skip the sort in initColumns, and
	 * types 13 to 15 are not registered with the session there.
	 */
	public static final int OPTION_TYPE_1 = 1;
	public static final int OPTION_TYPE_2 = 2;
	public static final int OPTION_TYPE_3 = 3;
	public static final int OPTION_TYPE_4 = 4;
	public static final int OPTION_TYPE_5 = 5;
  public static final int OPTION_TYPE_6 = 6;
  public static final int OPTION_TYPE_7 = 7;
  public static final int OPTION_TYPE_8 = 8;
	public static final int OPTION_TYPE_10 = 10;
	public static final int OPTION_TYPE_11 = 11;
	public static final int OPTION_TYPE_12 = 12;
	public static final int OPTION_TYPE_13 = 13;
	public static final int OPTION_TYPE_14 = 14;
	public static final int OPTION_TYPE_15 = 15;
	public static final int OPTION_TYPE_16 = 16;
	
	/**
	 * Single bits tested through ColumnSpec.hasFlag in isDefaultEnabled, one bit per group of
	 * table types.
	 */
	private static final int  FLAG_ONE 		= 0x00000001;
	private static final int  FLAG_TWO 		= 0x00000002;
	private static final int  FLAG_FOUR 	= 0x00000004;
	private static final int  FLAG_EIGHT 	= 0x00000008;
  	
	private static final int  FLAG_SIXTEEN    = 0x00000010;
	private static final int  FLAG_THIRTY_TWO = 0x00000020;
	private static final int  FLAG_SIXTY_FOUR = 0x00000040;
	private static final int  FLAG_128 		 =  0x00000080;

	private static final int  FLAG_256 		 =  0x00000100;
	private static final int  FLAG_512		 =  0x00000200;
	private static final int  FLAG_1024 		 =  0x00000400;

	private static final int  FLAG_NONE 	= 0x00000000;
	/**
	 * Every bit that isDefaultEnabled tests, OR-ed together: 0x7FF, that is 2047.
	 */
	private static final int  FLAG_ALL 	= (FLAG_ONE | FLAG_TWO |FLAG_FOUR |FLAG_EIGHT | FLAG_SIXTEEN |
									      FLAG_THIRTY_TWO | FLAG_SIXTY_FOUR | FLAG_128 | FLAG_256 | 
									      FLAG_512 | FLAG_1024);

	/**
	 * 1 + 4 + 8 + 32 + 64 = 109 (0x6D), covering the bits for types 1, for 4/7/8/12, for 5, for 10
	 * and for 11.
	 */
	private static final int  MASK_109 	= (FLAG_ONE |FLAG_FOUR | FLAG_EIGHT | FLAG_THIRTY_TWO | FLAG_SIXTY_FOUR);

	/**
	 * 128 + 256 + 512 = 896 (0x380), the bits for types 13, 14 and 15.
	 */
	private static final int  MASK_896 	= (FLAG_128 | FLAG_256 | FLAG_512);
	
	private static final int  DEFAULT_FLAGS      = FLAG_NONE;
	private static final int  FLAG_TWO_ALT 	    = FLAG_TWO;
	private static final int  FLAG_FOUR_ALT 	= FLAG_FOUR;
	
	private static final boolean ENABLED_BY_DEFAULT  = true;
	private static final boolean DISABLED_BY_DEFAULT  = false;

	/**
	 * Each spec is later turned into a ColumnInfo by toColumnInfo in createColumn, which passes
	 * the default-enabled result for the current table type.
	 */
	private static final ColumnSpec TICKET_ID_COLUMN   = new ColumnSpec( TICKET_ID_ID, "Ticket_ID", 60, ENABLED_BY_DEFAULT, DEFAULT_FLAGS, FLAG_NONE);
	private static final ColumnSpec EXCH_ORDER_ID_COLUMN   = new ColumnSpec( EXCH_ORDER_ID_ID, "Exch_Order_ID", 60, ENABLED_BY_DEFAULT, DEFAULT_FLAGS, FLAG_NONE);
	private static final ColumnSpec EXCH_EXEC_ID_COLUMN   = new ColumnSpec( EXCH_EXEC_ID_ID, "Exch_Exec_ID", 60, ENABLED_BY_DEFAULT, DEFAULT_FLAGS, FLAG_NONE);
  private static final ColumnSpec OPEN_CLOSE_COLUMN   = new ColumnSpec( OPEN_CLOSE_ID, "Open_Close", 60, ENABLED_BY_DEFAULT, DEFAULT_FLAGS, FLAG_NONE);
	private static final ColumnSpec ORDER_ID_COLUMN   = new ColumnSpec( ORDER_ID_ID, "Order_ID", 60, ENABLED_BY_DEFAULT, DEFAULT_FLAGS, FLAG_NONE);
	private static final ColumnSpec DESTINATION_COLUMN   = new ColumnSpec( DESTINATION_ID, "Destination", 60, ENABLED_BY_DEFAULT, FLAG_NONE, FLAG_THIRTY_TWO);
	private static final ColumnSpec SOFT_DOLLARS_COLUMN   = new ColumnSpec( SOFT_DOLLARS_ID, "Soft_Dollars", 60, ENABLED_BY_DEFAULT, DEFAULT_FLAGS, FLAG_ONE);
	private static final ColumnSpec KEY_COLUMN 			= new ColumnSpec( KEY_ID, "Key", 60, ENABLED_BY_DEFAULT, FLAG_FOUR, FLAG_THIRTY_TWO);
	/**
	 * These two specs carry a FeatureTag. initColumns copies the tag onto the column, collects it
	 * into featureColumns, and disables the column when its featureEnabled() is false.
	 */
	private static final ColumnSpec VOLATILITY_COLUMN 	= new ColumnSpec( VOLATILITY_ID, "Volatility", 60, ENABLED_BY_DEFAULT, FLAG_FOUR, FeatureTags.PROFESSIONAL_EXECUTION, FLAG_NONE);
	private static final ColumnSpec REALIZED_PNL_COLUMN = new ColumnSpec( REALIZED_PNL_ID, "Realized_PNL", 80, ENABLED_BY_DEFAULT, FLAG_FOUR, FeatureTags.WINDOWS_PLATFORM, FLAG_NONE);
	private static final ColumnSpec COMMISSION_COLUMN 	= new ColumnSpec( COMMISSION_ID, "Commission", 60, ENABLED_BY_DEFAULT, FLAG_FOUR, (FLAG_ONE | FLAG_TWO | FLAG_FOUR | FLAG_EIGHT | FLAG_SIXTY_FOUR | FLAG_512));
	private static final ColumnSpec CLEARING_ACCT_COLUMN = new ColumnSpec( CLEARING_ACCT_ID, "Clearing_Acct", 60, ENABLED_BY_DEFAULT, FLAG_TWO, FLAG_ONE);
	private static final ColumnSpec CLEARING_COLUMN 	= new ColumnSpec( CLEARING_ID, "Clearing", 60, ENABLED_BY_DEFAULT, FLAG_TWO, (FLAG_ONE | FLAG_256|FLAG_128));
	private static final ColumnSpec ORDER_REF_COLUMN = new ColumnSpec( ORDER_REF_ID, "Order_Ref.", 100, ENABLED_BY_DEFAULT, FLAG_NONE, (FLAG_ONE | FLAG_SIXTY_FOUR | FLAG_256|FLAG_128|FLAG_512));
	/**
	 * The Account column uses its own spec class. initColumns re-creates the stored Account column
	 * on each call and swaps it in when the new ColumnInfo has a different class.
	 */
	private static final AccountColumnSpec ACCOUNT_COLUMN 	= new AccountColumnSpec( ACCOUNT_ID, "Account", 80, ENABLED_BY_DEFAULT, FLAG_TWO, (FLAG_ONE | FLAG_THIRTY_TWO | FLAG_SIXTY_FOUR | FLAG_128 | FLAG_256|FLAG_512|FLAG_1024));
	private static final ColumnSpec SUBMITTER_COLUMN 	= new ColumnSpec( SUBMITTER_ID, "Submitter", 60, ENABLED_BY_DEFAULT, FLAG_TWO, (FLAG_ONE | FLAG_SIXTY_FOUR | FLAG_512|FLAG_1024));
	private static final ColumnSpec EXCH_COLUMN 		= new ColumnSpec( EXCH_ID, "Exch.", 80, ENABLED_BY_DEFAULT, FLAG_NONE, (FLAG_ONE | FLAG_THIRTY_TWO | FLAG_SIXTY_FOUR | FLAG_256|FLAG_128|FLAG_512));
	private static final ColumnSpec TIME_COLUMN = new ColumnSpec( TIME_ID, "Time", 140, ENABLED_BY_DEFAULT, FLAG_NONE, (FLAG_ONE | FLAG_THIRTY_TWO | FLAG_SIXTY_FOUR | FLAG_128 | FLAG_256|FLAG_512|FLAG_1024));
	private static final ColumnSpec PRICE_COLUMN 		= new ColumnSpec( PRICE_ID, "Price", 80, ENABLED_BY_DEFAULT, FLAG_FOUR, FLAG_ALL);
	private static final ColumnSpec DESCRIPTION_COLUMN 	= new ColumnSpec( DESCRIPTION_ID, "Description", 120, ENABLED_BY_DEFAULT, FLAG_TWO, MASK_109);
	private static final ColumnSpec COMB_COLUMN = new ColumnSpec( COMBO_TYPE_ID, "Comb.", 30, ENABLED_BY_DEFAULT, FLAG_NONE,  FLAG_NONE);
	private static final ColumnSpec QUANTITY_COLUMN 	= new ColumnSpec( QUANTITY_ID, "Quantity", 70, ENABLED_BY_DEFAULT, FLAG_FOUR, FLAG_ALL);
	private static final ColumnSpec ACTION_COLUMN 		= new ColumnSpec( ACTION_ID, "Action", 60, ENABLED_BY_DEFAULT, FLAG_TWO, FLAG_ALL);
	private static final ColumnSpec UNDERLYING_COLUMN	= new ColumnSpec( UNDERLYING_ID, "Underlying", 80, ENABLED_BY_DEFAULT, FLAG_NONE, (FLAG_ONE | FLAG_FOUR | FLAG_EIGHT | FLAG_THIRTY_TWO | FLAG_SIXTY_FOUR | FLAG_128 | FLAG_256 | FLAG_512 | FLAG_1024));
	
	/**
	 * The label comes from Tags.EXEC_TAG at class load. Status and Tag are also checked in
	 * isSpecialColumnEnabled.
	 */
	private static final ColumnSpec TAG_COLUMN 		= new ColumnSpec( TAG_ID, Tags.EXEC_TAG.getName(), 60, DISABLED_BY_DEFAULT, FLAG_NONE, FLAG_NONE);
	private static final ColumnSpec STATUS_COLUMN 		= new ColumnSpec( STATUS_ID, "Status", 60, DISABLED_BY_DEFAULT, FLAG_NONE, FLAG_1024);
	private static final ColumnSpec SAVINGS_COLUMN 		= new ColumnSpec( SAVINGS_ID, "Savings", 60, DISABLED_BY_DEFAULT, FLAG_NONE, FLAG_NONE);
	private static final ColumnSpec VOL_LINK_COLUMN 		= new ColumnSpec( VOL_LINK_ID, "Vol._Link", 60, DISABLED_BY_DEFAULT, FLAG_NONE, FLAG_NONE);
	private static final ColumnSpec YIELD_COLUMN 		= new ColumnSpec( YIELD_ID, "Yield", 60, DISABLED_BY_DEFAULT, FLAG_TWO, FLAG_NONE);
	private static final ColumnSpec ID_COLUMN = new ColumnSpec( ID_ID, "ID", 100, DISABLED_BY_DEFAULT, FLAG_NONE, FLAG_256|FLAG_128);
	private static final ColumnSpec CONFIRM_COLUMN = new ColumnSpec( CONFIRM_ID, "Confirm", 80, DISABLED_BY_DEFAULT, FLAG_TWO, FLAG_NONE);
	private static final ColumnSpec COMMENT_COLUMN 		= new ColumnSpec( COMMENT_ID, "Comment", 70, DISABLED_BY_DEFAULT, FLAG_NONE, FLAG_NONE);
	private static final ColumnSpec VWAP_TIME_COLUMN = new ColumnSpec( VWAP_TIME_ID, "Vwap_Time", 120, DISABLED_BY_DEFAULT, FLAG_NONE, FLAG_NONE);	
	private static final ColumnSpec CURRENCY_COLUMN = new ColumnSpec( CURRENCY_ID, "Currency", 60, DISABLED_BY_DEFAULT, FLAG_NONE, (FLAG_ONE | FLAG_SIXTY_FOUR | FLAG_256));
	
	private static final ColumnSpec PUT_CALL_COLUMN 	= new ColumnSpec( PUT_CALL_ID, "Put_Call", 60, DISABLED_BY_DEFAULT, FLAG_NONE, (FLAG_256));
  private static final ColumnSpec STRIKE_COLUMN 		= new ColumnSpec( STRIKE_ID, "Strike", 60, DISABLED_BY_DEFAULT, FLAG_FOUR, (FLAG_256));
	private static final ColumnSpec EXPIRY_COLUMN 		= new ColumnSpec( EXPIRY_ID, "Expiry", 60, DISABLED_BY_DEFAULT, FLAG_NONE, (FLAG_256));
  private static final ColumnSpec SECURITY_TYPE_COLUMN = new ColumnSpec( SECURITY_TYPE_ID, "Security_Type", 60, DISABLED_BY_DEFAULT, FLAG_NONE, (FLAG_256));
		
	/**
	 * The default width of 15 is below MIN_COLUMN_WIDTH, so initColumns raises this column to 26
	 * whenever it sees it.
	 */
	public static final ColumnSpec DRILL_DOWN_COLUMN   = new ColumnSpec(DRILL_DOWN_ID,DRILL_DOWN_NAME, 15, DISABLED_BY_DEFAULT, FLAG_NONE, FLAG_THIRTY_TWO);
	

	/**
	 * Raw Comparator, applied to m_arAllColumns by Collections.sort in initColumns.
	 */
	private static final Comparator COLUMN_COMPARATOR = new ColumnIdComparator();
	
  /**
   * Eight specs taken from the catalogue. It is a shorter spec set than ALL_COLUMNS.
   */
  public static final ColumnSpec[] SUMMARY_COLUMNS = 
    {UNDERLYING_COLUMN, EXCH_COLUMN, DESCRIPTION_COLUMN, ACTION_COLUMN, PRICE_COLUMN, 
    QUANTITY_COLUMN, STATUS_COLUMN, TAG_COLUMN};
  
	/**
	 * The array index of a spec here is the index that isDefaultEnabled and createColumn read
	 * through columnDefs. Columns new to a list are appended in this order before any sort.
	 */
	public static final ColumnSpec[] ALL_COLUMNS =
		
		{
		DRILL_DOWN_COLUMN,
		UNDERLYING_COLUMN, SECURITY_TYPE_COLUMN, EXPIRY_COLUMN, STRIKE_COLUMN, PUT_CALL_COLUMN,
		CURRENCY_COLUMN, ACTION_COLUMN, QUANTITY_COLUMN, COMB_COLUMN, DESCRIPTION_COLUMN, PRICE_COLUMN,
    TIME_COLUMN, EXCH_COLUMN, VWAP_TIME_COLUMN, COMMENT_COLUMN, CONFIRM_COLUMN, SUBMITTER_COLUMN, ACCOUNT_COLUMN, ORDER_REF_COLUMN, ID_COLUMN, 
    CLEARING_COLUMN, CLEARING_ACCT_COLUMN, YIELD_COLUMN, COMMISSION_COLUMN, REALIZED_PNL_COLUMN, 
    VOLATILITY_COLUMN, VOL_LINK_COLUMN, SAVINGS_COLUMN, KEY_COLUMN, SOFT_DOLLARS_COLUMN, DESTINATION_COLUMN,
    ORDER_ID_COLUMN, OPEN_CLOSE_COLUMN, EXCH_EXEC_ID_COLUMN, EXCH_ORDER_ID_COLUMN, TICKET_ID_COLUMN, STATUS_COLUMN, TAG_COLUMN
    };
			
	/**
	 * getExportColumnIds returns this shared static array itself, so callers must not modify it;
	 * any change would alter later exports.
	 */
	public static final int[] DEFAULT_EXPORT_COLUMN_IDS = new int[] 
	{ UNDERLYING_ID, ACTION_ID, QUANTITY_ID, PRICE_ID, TIME_ID, EXCH_ID, ACCOUNT_ID, ORDER_REF_ID, CLEARING_ID };
	
	/**
	 * Returned by getExportColumnIds for ExportType.FULL. It is shared in the same way as the
	 * default array.
	 */
	public static final int[] FULL_EXPORT_COLUMN_IDS = new int[] 
  { UNDERLYING_ID, SECURITY_TYPE_ID, EXPIRY_ID, STRIKE_ID, PUT_CALL_ID, 
    CURRENCY_ID, ACTION_ID, QUANTITY_ID, PRICE_ID, TIME_ID, EXCH_ID, ACCOUNT_ID, ORDER_REF_ID, CLEARING_ID };
	
	/**
	 * Full ordered column list, including disabled columns. It is not transient, so Java
	 * serialization keeps it while the transient fields below are lost; initColumns must run again
	 * to rebuild them, as copy does.
	 */
	private ArColumnInfo m_arAllColumns;
	// set when the columns are used for a trade report export
	private boolean m_isExportTradeReport = false;
	
	/**
	 * The spec array from the last initColumns call. createColumn indexes into it, so the index it
	 * receives refers to this array.
	 */
	private transient ColumnSpec[] columnDefs;
	
	/**
	 * Derived list of columns that are both enabled and feature-enabled. It is null until the
	 * first updateVisibleColumns; getVisibleColumnCount reports 0 in that state.
	 */
	private transient ArColumnInfo visibleColumns;
	/**
	 * The table type from the last initColumns call. It selects the default flag bit and gates the
	 * Volatility auto-enable.
	 */
	private transient int tableType;
		
	/**
	 * The non-null feature tags of the last spec array, in spec order. Duplicates are kept.
	 */
	private transient FeatureTag[] featureColumns;
	
	/**
	 * Set only by the export constructor. initColumns reads it for types 13 and 14.
	 */
	private transient IExportSettings exportSettings;
	
	private AppContext getSession() { return AppContext.getInstance(); }
  
	public int getColumnCount()
	{
		return m_arAllColumns.size();
	}
	
	public FeatureTag[] getFeatureColumns() { return featureColumns; }
	
	public int getVisibleColumnCount()
	{
	  return (visibleColumns == null) ? 0 : visibleColumns.size() ;
	}
	
	public String getColumnName(int _id)
	{
		return m_arAllColumns.getColumnName(_id);
	}
	
	public int getColumnId(String name)
	{
		return m_arAllColumns.getColumnId(name);
	}
		
	/**
	 * _i is a position in visibleColumns, not a column id.
	 */
	public ColumnInfo getVisibleColumn(int _i)
	{
		return visibleColumns.columnAt(_i);
	}

	/**
	 * _i is a position in the full list, which includes hidden columns.
	 */
	public ColumnInfo getColumn(int _i)
	{
		return m_arAllColumns.columnAt(_i);
	}
	
	/**
	 * Leaves both lists null. initColumns must run before any method that reads m_arAllColumns.
	 */
	public ExecTableColumnCollection()
	{
		
	}
	
	/**
	 * Marks the collection as a trade report export, so updateVisibleColumns does not force the
	 * Account column on.
	 */
	public ExecTableColumnCollection(IExportSettings _settings)
	{
		exportSettings = _settings;
		m_isExportTradeReport = true;		
	}
			
	// each table type selects one bit of the column's flag mask
	private boolean isDefaultEnabled(int _tableType, int _index)
	{
		// _index is a position in columnDefs. For example, type 7 tests FLAG_FOUR, while type 9 or
		// any unlisted code falls through to false.
		switch (_tableType)
		{
			case OPTION_TYPE_1:
				return columnDefs[_index].hasFlag(FLAG_ONE);

			case OPTION_TYPE_2:
			case OPTION_TYPE_3:
				return columnDefs[_index].hasFlag(FLAG_TWO);

			case OPTION_TYPE_4:
			case OPTION_TYPE_7:
			case OPTION_TYPE_8:
			case OPTION_TYPE_12:
				return columnDefs[_index].hasFlag(FLAG_FOUR);
				
			case OPTION_TYPE_5:
				return columnDefs[_index].hasFlag(FLAG_EIGHT);
				
			case OPTION_TYPE_6:
				return columnDefs[_index].hasFlag(FLAG_SIXTEEN);
				
			case OPTION_TYPE_10:
				return columnDefs[_index].hasFlag(FLAG_THIRTY_TWO);
				
			case OPTION_TYPE_11:
				return columnDefs[_index].hasFlag(FLAG_SIXTY_FOUR);
				
			case OPTION_TYPE_13:
				return columnDefs[_index].hasFlag(FLAG_128);
				
			case OPTION_TYPE_14:
				return columnDefs[_index].hasFlag(FLAG_256);
				
			case OPTION_TYPE_15:
				return columnDefs[_index].hasFlag(FLAG_512);
				
			case OPTION_TYPE_16:
				return columnDefs[_index].hasFlag(FLAG_1024);
		}
			
		return false;
	}
	
	/**
	 * Builds the list on first use, or updates an existing one. constructor=true prunes columns
	 * the session disallows and skips registration with the session; copy relies on this.
	 */
	public void initColumns(int _type, ColumnSpec[] _defs, boolean constructor)
	{
		tableType = _type;
		columnDefs = _defs;
		
		boolean needToSort = false; 
		
		// Only a newly created list may be sorted. An existing list keeps the order the user gave
		// it.
		if (m_arAllColumns == null)
		{
		  if (_type != OPTION_TYPE_13 && _type != OPTION_TYPE_14 &&
		      _type != OPTION_TYPE_15 && _type != OPTION_TYPE_16)
      {
        needToSort = true;
      }
		
			m_arAllColumns = new ArColumnInfo();
		}
		
		
		List list = new ArrayList(columnDefs.length);
		
		for (int i = 0; i < columnDefs.length; i++)
		{
			ColumnSpec colSpec = columnDefs[i];
			// An existing column found by id keeps its width, position and enabled state. Only ids
			// missing from the list get a new column with the table type's default.
			ColumnInfo localCol = m_arAllColumns.findByColId(colSpec.getKey());
			
			if (localCol == null)
			{
				localCol = createColumn(i);
			  // New columns go to the end. The sort further down, when it runs, places them.
			  m_arAllColumns.add(localCol);
			}
			else if (localCol.getColId() == ACCOUNT_ID)
			{
				// replace the stored account column if its spec now creates another column class
        ColumnInfo localCol2 = createColumn(i);
        if (!localCol2.getClass().equals(localCol.getClass()))
        {
          // The old width and list position carry over, so swapping the class does not move or
          // resize the column for the user.
          localCol2.setWidth(localCol.getWidth());
          int pos = m_arAllColumns.indexOf(localCol);
          if (pos != -1)
          {
            m_arAllColumns.remove(localCol);
            m_arAllColumns.add(pos, localCol2);
          }
          localCol = localCol2;
        }
			}
			
			
			// The tag, sortability and label are refreshed from the spec on every call, so spec
			// changes reach stored columns too.
			localCol.featureTag(colSpec.getFeatureTag());
			localCol.setSortEnabled(colSpec.isSortable());
          
			
			localCol.name(colSpec.getLabel());
			
			if(colSpec.getFeatureTag() != null )
			  list.add(colSpec.getFeatureTag());
			
			// This only turns columns off. A column whose feature becomes available again is not
			// re-enabled here.
			if ( !localCol.featureEnabled() )
				localCol.setEnabled(false);
		}
		
		// For types 13 and 14 with export settings, ID and Vol. Link take their enabled state from
		// the settings. The lookups are dereferenced directly, so the spec array for these types
		// must contain both columns.
		if (exportSettings != null && (_type == OPTION_TYPE_13 || _type == OPTION_TYPE_14 ) )
		{
		  m_arAllColumns.findByColId(ID_ID).setEnabled(exportSettings.isIdEnabled());
		  m_arAllColumns.findByColId(VOL_LINK_ID).setEnabled(exportSettings.isVolLinkEnabled());		
		}
		
		
		featureColumns = (FeatureTag[])list.toArray(new FeatureTag[list.size()]);
		
		// Removal happens after the loop, so a Confirm column created above is dropped again on
		// every call.
		ColumnInfo col1 = m_arAllColumns.findByColId(CONFIRM_ID);
		
		if (col1 != null)
		  m_arAllColumns.remove(col1);

		ColumnInfo col2 = m_arAllColumns.findByColId(OBSOLETE_COLUMN_ID);
		if(col2 != null)
		  m_arAllColumns.remove(col2);

		ColumnInfo drillDownInfo = m_arAllColumns.findByColId(DRILL_DOWN_ID);
		if ( drillDownInfo != null && drillDownInfo.getWidth() < MIN_COLUMN_WIDTH )
		{
		  drillDownInfo.setWidth(MIN_COLUMN_WIDTH);
		}
		
		
		// Pruning runs before the sort and before the visible list is rebuilt, so removed columns
		// never appear in either.
		if (constructor) //for constructor only
			removeUnavailableColumns();

		if (needToSort)
			Collections.sort(m_arAllColumns, COLUMN_COMPARATOR);
				
		updateVisibleColumns();

		// Types 13, 14 and 15 stay unregistered, but type 16 is registered.
		if (constructor != true && _type != OPTION_TYPE_13 
		    && _type != OPTION_TYPE_14 && _type != OPTION_TYPE_15)
			getSession().addColumnCollection(this);
		
	}
	
	/**
	 * Ids come back in display order. The array is empty when visibleColumns is still null.
	 */
	public final int[] getVisibleColumnIds()
	{
		int[] visIds = new int[getVisibleColumnCount()];
		for (int i = 0; i < visIds.length; i++)
		{
			visIds[i] = getVisibleColumn(i).getColId();
		}
		return visIds;
	}
	/**
	 * The default-enabled state depends on tableType, which initColumns sets before calling this.
	 */
	private ColumnInfo createColumn(int _index)
	{
	  ColumnSpec def = columnDefs[_index];
		
		return def.toColumnInfo(isDefaultEnabled(tableType, _index));
	}
	
	/**
	 * A null message does nothing. Otherwise the session is notified even when nothing was
	 * removed, and the visible list is rebuilt only when a removal happened.
	 */
	public void onUpdate(LogonMessage evt)
	{
		if (evt != null)
		{
			if (removeUnavailableColumns())
	      updateVisibleColumns();
			
			getSession().columnCollectionChanged(this);
		}
	}
	
	/**
	 * Returns true when at least one column was removed. It only removes columns; a later
	 * initColumns re-creates missing ids from the specs.
	 */
	private boolean removeUnavailableColumns()
	{
		boolean bChange = false;
		
		// The Account column stays when it is either allowed or forced. Forced also makes
		// updateVisibleColumns show it.
		boolean accountEnabled = (getSession().isAccountColumnAllowed() || getSession().isAccountColumnForced());
		boolean clearingEnabled = getSession().isClearingAllowed();
    boolean submitterEnabled = getSession().isSubmitterAllowed() || getSession().isSubmitterShown();
    // A null custom type counts as not multi-fund, so the Soft Dollars column is removed.
    boolean multiFundEnabled = getSession().getCustomType() != null && getSession().getCustomType().getFundConfig().isMultiFund();
		
		if (!accountEnabled)
		{
			ColumnInfo accCol = m_arAllColumns.findByColId(ACCOUNT_ID);
			if (accCol != null)
			{
				m_arAllColumns.remove(accCol);
				bChange = true;
			}
		}
		
		if (!clearingEnabled)
		{
		  // Clearing and Clearing Acct share one permission, so both are removed together.
		  ColumnInfo accCol = m_arAllColumns.findByColId(CLEARING_ID);
       
      if (accCol != null)
      {
        m_arAllColumns.remove(accCol);
        bChange = true;
      }
      
      accCol = m_arAllColumns.findByColId(CLEARING_ACCT_ID);
       
      if (accCol != null)
      {
        m_arAllColumns.remove(accCol);
        bChange = true;
      }
			
		}
		
		if (!submitterEnabled)
		{
			ColumnInfo accCol = m_arAllColumns.findByColId(SUBMITTER_ID);
			if (accCol != null)
			{
				m_arAllColumns.remove(accCol);
				bChange = true;
			}
				
		}
		
		if (!multiFundEnabled)
		{
		  ColumnInfo accCol = m_arAllColumns.findByColId(SOFT_DOLLARS_ID);
       
      if (accCol != null)
      {
        m_arAllColumns.remove(accCol);
        bChange = true;
      }
		}
	
		
		
		return bChange;
	}
	
	
	/**
	 * Turns columns on the first time an execution needs them, and returns true when any column
	 * was touched. Each one-time settings flag is set before the lookup, so it is set even when
	 * the column is not in this list.
	 */
	public boolean updateForExecution(Execution e)
	{
	  boolean atLeastOneChange = false; 
	  
	  // Yield has no one-time flag, so each yield execution calls setAutoEnabled again and reports
	  // a change while the column exists.
	  if (e.getPriceType() == PriceType.YIELD )
    {
      ColumnInfo col = m_arAllColumns.findByColId(YIELD_ID);
      if (col != null)
      {
        enableColumn(col, true);
        atLeastOneChange = true;
      }
    }
	  
	  ColumnInfo col;

	  if (!getSession().getSettings().getUISettings().getComboExecColumnAdded() && e.isComboLeg())
    {
    		getSession().getSettings().getUISettings().setComboExecColumnAdded(true);
    		col = m_arAllColumns.findByColId(COMBO_TYPE_ID);
    		if (col != null)
    		{
    			enableColumn(col, false);
		      atLeastOneChange = true;
    		}
    }


	  // Drill-down is wanted for executions with legs, partial fills or primary executions.
	  if (!getSession().getSettings().getUISettings().getExpandExecColumnAdded() && (e.hasLegs() || e.isPartialFill() || e.isPrimary()))
    {
    		getSession().getSettings().getUISettings().setExpandExecColumnAdded(true);
    		col = m_arAllColumns.findByColId(DRILL_DOWN_ID);
    		if (col != null)
    		{
    			enableColumn(col, false);
		      atLeastOneChange = true;
    		}
    }
	  
	  if (!getSession().getSettings().getUISettings().getVolatilityExecColumnAdded() && getSession().getExecutionRules().getVolatilityRule().applies(e))
    {
      // Only table types 1 and 4 set the flag, so an execution seen by another type leaves it
      // unset for a later type 1 or 4 table.
      if (tableType == OPTION_TYPE_1 || tableType == OPTION_TYPE_4)
      {
    	  	getSession().getSettings().getUISettings().setVolatilityExecColumnAdded(true);
    		col = m_arAllColumns.findByColId(VOLATILITY_ID);
    		if (col != null)
    		{
		      enableColumn(col, false);
		      atLeastOneChange = true;
	      }
      }
    }
	  
	  if (!getSession().getSettings().getUISettings().getSavingsExecColumnAdded() && AdjustmentSettings.isValid(e.getSeries()))
    {
    		getSession().getSettings().getUISettings().setSavingsExecColumnAdded(true);
    		col = m_arAllColumns.findByColId(SAVINGS_ID);
    		if (col != null)
    		{
		      enableColumn(col, false);
		      atLeastOneChange = true;
	      } 
    }
	  
	  // Soft Dollars may already have been removed by removeUnavailableColumns. The lookup then
	  // returns null and no change is reported.
	  if (!getSession().getSettings().getUISettings().getSoftDollarsExecColumnAdded() && e.getSoftDollar() != SoftDollar.NONE) 
    {
      getSession().getSettings().getUISettings().setSoftDollarsExecColumnAdded(true);
      col = m_arAllColumns.findByColId(SOFT_DOLLARS_ID);
      if (col != null)
      {
        enableColumn(col, false);
        atLeastOneChange = true;
      }
    }
	  
	  		
		// Rebuilds the visible list only when something changed, so callers can use the return
		// value to decide whether to repaint.
		if (atLeastOneChange)
			updateVisibleColumns();
		
		return atLeastOneChange;
	}
	
	
	/**
	 * Only enabled=false acts: it disables the first column whose tag is the same object (==) and
	 * returns true. enabled=true returns false without changes. The visible list is not rebuilt
	 * here; refresh does that.
	 */
	boolean setFeatureEnabled(FeatureTag tag, boolean enabled)
	{
		boolean bChange = false;
		
		
		for (int i = 0; i < m_arAllColumns.size(); i++)
		{
			ColumnInfo info = m_arAllColumns.columnAt(i);
			if(info.featureTag() == tag)
			{
			  if(!enabled)
			  {
			    info.setEnabled(false);
          bChange = true;
			    return bChange;
			  }
			}
		}
		
		return bChange;
	}
	
	/**
	 * Linear search over the full list; returns null when no column has the id.
	 */
	public ColumnInfo findColumnById(int _colId)
	{
		for (ColumnInfo col : (Iterable<ColumnInfo>) m_arAllColumns)
		{
			if (col.getColId() == _colId)
				return col;
		}
		
		return null;
	}
	
	/**
	 * Returns a new list, in display order, of columns that are sort-enabled and feature-enabled.
	 * isEnabled is not checked, so columns the user hid are included.
	 */
	ArColumnInfo getSortableColumns()
	{
		ArColumnInfo retList = new ArColumnInfo();
		
		for (int i = 0; i < m_arAllColumns.size(); i++)
		{
			ColumnInfo col = m_arAllColumns.columnAt(i);
			if(!col.isSortEnabled())
			  continue;
      
			if (col.featureEnabled())
			{
			  retList.add(col);
			}
		}
		
		return retList;
	}

	/**
	 * All columns, in the order they are shown.
	 */
	public ArColumnInfo getColumnList()
	{
		return m_arAllColumns;
	}

	/**
	 * Takes the columns of an edited layout.
	 */
	protected void setColumnList(ArColumnInfo _columns)
	{
		// The given list becomes this collection's list as is, and the visible columns are derived
		// from it at once.
		m_arAllColumns = _columns;
		updateVisibleColumns();
	}

	/**
	 * Re-derives the visible columns after a change of the columns or of their features.
	 */
	public void refresh()
	{
		updateVisibleColumns();
	}

	public void updateVisibleColumns()
	{
		// A new list is built on each call, so a list returned by an earlier call does not change.
		visibleColumns = new ArColumnInfo();
		for (int i = 0; i < m_arAllColumns.size(); i++)
		{
			ColumnInfo col = m_arAllColumns.columnAt(i);
			if (col.isEnabled() && col.featureEnabled())
			{
				visibleColumns.add(col);
			}
			else if (col.getColId() == ACCOUNT_ID && getSession().isAccountColumnForced() && m_isExportTradeReport != true)
			{
				col.setEnabled(true);
				visibleColumns.add(col);
			}
		}
	}
	
	/**
	 * _collection is read only for VISIBLE. FULL returns the full id array, and every other type
	 * returns the default array.
	 */
	public static final int[] getExportColumnIds(ExecTableColumnCollection _collection, ExportType _type)
	{
	  int[] result;
		switch(_type)
		{
			case VISIBLE :
				result = _collection.getVisibleColumnIds(); 		
			break;
			
			case FULL :
				result = FULL_EXPORT_COLUMN_IDS;
			break;
			
			default :
				result = DEFAULT_EXPORT_COLUMN_IDS; 
			break;
		}
		
		return result;
	}
	
	public void setColumnWidth(int _visibleIndex, int _newWidth)
	{
	  // _visibleIndex is a position in visibleColumns. The width is then set on the full-list
	  // column with the same id.
	  ColumnInfo col = visibleColumns.columnAt(_visibleIndex);
		
		m_arAllColumns.findByColId(col.getColId()).setWidth(_newWidth);
	}
	
	public int getFeatureEnabledCount()
	{
		int count = 0;
		for (int i = 0; i < m_arAllColumns.size(); i++)
		{
			boolean enabled = m_arAllColumns.columnAt(i).featureEnabled();
			if (enabled)
				count++;
		}
		return count;
	}
	
	
	/**
	 * _listPos counts only feature-enabled columns. For example, with [A on, B feature off, C on],
	 * position 1 maps to list index 2 and returns C. Negative or too-large results give null.
	 */
	public ColumnInfo getEnabledColumnAt(int _listPos)
	{
		int realPos = toListIndex(_listPos);
		
		if (realPos < 0)
      return null;
		
		if (realPos < m_arAllColumns.size())
		{
			return m_arAllColumns.columnAt(realPos);
		}
		
		return null;
	}
	
	
	/**
	 * With _horizontal, both indexes are raw full-list positions. Otherwise _index and its
	 * neighbour are counted among feature-enabled columns, so a move skips columns whose feature
	 * is off. The visible list is not rebuilt here.
	 */
	public void moveColumn(int _index, boolean _left, boolean _horizontal)
	{
    int adjIndex = (_horizontal) ? _index : toListIndex(_index);
		
		int direction = (_left) ? -1 : 1;
    int dest = (_horizontal) ? _index + direction : toListIndex(_index + direction);
		
		if (adjIndex < 0)
      return;
		
		if (dest < 0)
      return;
		
		m_arAllColumns.insertElementAt(m_arAllColumns.remove(adjIndex), dest);		
	}
	
	/**
	 * source and dest are visible positions, mapped to full-list positions so hidden columns
	 * between them stay in place.
	 */
	public void reorderColumns(int source, int dest)
	{
		if (source == dest)
			return;
		
		
		
		ColumnInfo col = visibleColumns.columnAt(source);
		
		int adjIndex = m_arAllColumns.indexOf(col);
		int adjDest = m_arAllColumns.indexOf(visibleColumns.get(dest));
		
		// Moving right inserts after the target before removing. The removal at the lower index
		// then takes the original, and the moved column lands in the target's slot. For example,
		// [A,B,C,D] with source 0 and dest 2 gives [A,B,C,A,D], then [B,C,A,D].
		if (adjIndex < adjDest)
		{
			m_arAllColumns.insertElementAt(col, adjDest + 1);
			m_arAllColumns.remove(adjIndex);
		}
		else {
			// Moving left removes first. The target index lies before the source, so the removal
			// does not shift it.
			m_arAllColumns.remove(adjIndex);
			m_arAllColumns.insertElementAt(col, adjDest);
		}
		
		
		updateVisibleColumns();
	}
	
	// maps an index among feature-enabled columns to its index in the full list
	private int toListIndex(int index)
	{
		// Starts at -1 so the first feature-enabled column counts as 0.
		int visibleIndex = -1;
		for (int i = 0; i < m_arAllColumns.size(); i++)
		{
			boolean enabled = m_arAllColumns.columnAt(i).featureEnabled();
			
			if (enabled)
				visibleIndex++;
			
			if (visibleIndex == index)
			  return i;
		}
		// When index is never reached, this returns the feature-enabled count minus one, or -1 if
		// there are none. Callers treat negatives as no column.
		return visibleIndex;
	}
	
	public ExecTableColumnCollection copy()
	{
		// Returns null after logging when the deep copy fails.
		ExecTableColumnCollection copy = (ExecTableColumnCollection)WindowsSettings.deepCopy(this);
		
		if (copy == null)
			AdjustmentSettings.logError("deep copy failed");
		else
		{
			// The auto-enabled flags are carried over by position before initColumns rebuilds the
			// transient fields. constructor=true keeps the copy unregistered with the session.
			copy.copyAutoEnabled(m_arAllColumns);
			copy.initColumns(tableType, columnDefs, true);
		}
			
		
		return copy;
	}

	/**
	 * Pairs columns by index, so _columns must have this list's order and at least its length; the
	 * deep copy preserves order.
	 */
	private void copyAutoEnabled(ArColumnInfo _columns)
	{
		for (int i = 0; i < m_arAllColumns.size(); i++)
		{	    
			boolean autoEnabled = ((ColumnInfo)_columns.get(i)).getAutoEnabled();
			
		  ((ColumnInfo)m_arAllColumns.get(i)).setAutoEnabled(autoEnabled);
		}
	}
	
	/**
	 * _initial=true only calls setAutoEnabled and leaves setEnabled untouched. A null column is
	 * ignored.
	 */
	private static void enableColumn(ColumnInfo _col, boolean _initial)
	{
		if (_col != null)
		{
			if (_initial)
			{
				_col.setAutoEnabled();
				return;
			}
			_col.setEnabled(true);
		}
	}
	

	  /**
	   * Status and Tag follow ff.isSlb(). Every other id, or a session without feature flags,
	   * returns true.
	   */
	  public static boolean isSpecialColumnEnabled(int colId)
	  {
	    if (AppContext.getInstance().getFeatureFlags() != null)
	    {
	      FeatureFlags ff = AppContext.getInstance().getFeatureFlags();
	      switch(colId)
	      {
	        case ExecTableColumnCollection.STATUS_ID: 
	          return ff.isSlb();
	          
	        case ExecTableColumnCollection.TAG_ID: 
	          return ff.isSlb();
	      }
	    }
	    return true;
	  }
	
  /**
   * Delegates to copy, so a failed deep copy returns null instead of throwing.
   */
  @Override
  public Object clone() throws CloneNotSupportedException
  {
    return copy();
  }

  /**
   * Non-LogonMessage arguments throw ClassCastException. Null passes the cast and is ignored.
   */
  public void onUpdateObject(Object _evt)
  {
    onUpdate((LogonMessage)_evt);    
  }
      
}
