package jalrorio;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import jtable.basic.MiscCellEditor;

import jclient.AppContext;
import jclient.Instrument2;
import jfix.InstrumentType;
import jfix.OrderCodes;
import jmarketrules.MarketRules;
import elrelin.Contract;
import veldaren.RatioEditor;
import jutils.AdjustmentSettings;

/**
 * Table model for combo leg definitions
 */
public class ComboLegTableModel extends AbstractTableModel {
	public static final int MAX_LEGS 	= 4;
	private AppContext session;
	private OrderOptions legs;
	private boolean addEnabled 			= true;      // when true, the leg count is limited to MAX_LEGS
	private FilterLabels columns;
	private DefaultCellEditor componentEditor; // used for leg ratio table cell
	private DefaultCellEditor canviEditor; // used for leg side table cell
	private RatioEditor comboEditorComponent;
	private boolean dirty = false;
	
	
	public boolean isDirty() {
		return dirty;
	}
	
	
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
	
	
	public AppContext getSession() {
		return session;
	}
	
	/**
	 * @return ratio editor
	 */
	public DefaultCellEditor getComponentEditor() {
		return componentEditor;
	}
	
	
	/**
	 * @return side editor
	 */
	public DefaultCellEditor getComboEditor(){
		return canviEditor;
	}

	public void setAddEnabled(boolean addEnabled) {
		this.addEnabled = addEnabled;
	}
	

	// -------------------------------------------------
	/** Constructor */
	public ComboLegTableModel(AppContext session, OrderOptions legs, FilterLabels columns) {
		this.session 	= session;
		this.legs 		= legs;
		this.columns	= columns;
		this.comboEditorComponent = new RatioEditor();
		this.componentEditor = new DefaultCellEditor(comboEditorComponent);
		
		((JComponent)componentEditor.getComponent()).setBorder(MiscCellEditor.CELL_BORDER);
		this.canviEditor = new DefaultCellEditor(new JComboBox(LegChoices.SIDES));
	} // constructor
	
	
	/// get options handle
	public OrderOptions getLegs() {
		return this.legs;
	}

	public Leg getLeg(int row) {return this.legs.getLeg(row);}
	public FilterLabels getColumns() {return this.columns;}
	public int getRowCount() {return this.legs.getLegCount();}
	public int getColumnCount() { return this.columns.size(); }


	// ----------------------------------------------------------------
	public Object getValueAt(int rowIndex, int columnIndex) {
		Leg leg         	= legs.getLeg(rowIndex);
		String columnName	= getColumnName(columnIndex);
		Object columnValue	= leg.getFieldValue(columnName, '1');

		return columnValue;
	}

	
	/**
	 * Stop editors
	 */
	public void stopEditors(){
		// Both editors are stopped so that a pending side or ratio edit is written to the model
		// before the legs are used.
		this.canviEditor.stopCellEditing();
		this.componentEditor.stopCellEditing();
	}

	
	/**
	 * Updates the side or the ratio of a leg
	 */
	public void setValueAt(Object newValue, int rowIndex, int columnIndex) {
		// Rows at or past the current leg count are ignored, so a late edit after a leg was
		// removed changes nothing.
		if (rowIndex>=getRowCount()) return;

		String columnName = getColumnName(columnIndex);

		// side column
		if ( columnName.equals(FilterLabels.EDITABLE_COLUMNS[0]) ){
			// The side cell holds the text chosen in the side combo box, and OrderCodes.toSide
			// turns it back into a side code.
			legs.getLeg(rowIndex).setSide( OrderCodes.toSide( newValue.toString() ) );
			return;
		}
		
		if ( columnName.equals(FilterLabels.EDITABLE_COLUMNS[1]) ){
			Leg leg = legs.getLeg(rowIndex);
			try {
				String fixValue = newValue.toString().trim();
				// This uses the default locale's number format, and intValue drops any fraction,
				// so "2.7" gives 2. Parsing stops at the first character it cannot read, so "3x"
				// gives 3.
				int orderQty = NumberFormat.getNumberInstance().parse(fixValue).intValue();
				// Zero or negative ratios show the error and leave the leg's quantity unchanged.
				if (orderQty>0) {
					leg.setQuantity( orderQty );
				} else {
					AdjustmentSettings.showError(session.getMainFrame(), Language.getString("Inter_Mkt_Ratio_Err"));
				}
			} catch (ParseException npe) {
				// invalid fix value
				AdjustmentSettings.showError(session.getMainFrame(), Language.getString("Inter_Mkt_Ratio_Err"));
			}//catch
			return;
		}
	}

	
	/**
	 * Only the side and the ratio columns are editable; editing the ratio refreshes its choices.
	 * 
	 * @param rowIndex row number
	 * @param columnIndex column number 
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		String columnName = getColumnName(columnIndex);
		if (columnName == null) return false;
		if ( columnName.equals(FilterLabels.EDITABLE_COLUMNS[0]) ){
			return true;
		} else
		if ( columnName.equals(FilterLabels.EDITABLE_COLUMNS[1]) ){
			// The choices are refreshed each time the ratio cell is asked about. This makes the
			// shared ratio editor show the choices for this row's leg.
			populateRatioChoices(rowIndex);
			return true;
		}
		return false;
	}

	
	/**
	 * Populate ratio choices of the ratio editor from the leg's trading rules
	 * 
	 * @param rowIndex
	 */
	private void populateRatioChoices(int rowIndex) {
		Leg leg = legs.getLeg(rowIndex);
		
		MarketRules rules = leg.getTradingRules();
		// Without trading rules the editor keeps whatever choices it last had.
		if (rules == null) return;
		int factor = rules.getFactor();
		// This is integer division, for example a quantity of 300 with a factor of 100 gives a
		// maxRatio of 3. A factor of 0 would throw ArithmeticException.
		int maxRatio = leg.getQuantity()/factor;
		Vector ratios = rules.getRatioChoices(maxRatio, session.getMarketInfo( leg.getProductType(), leg.getMarketCode() ), session.getSettings() );
		// The leg's current quantity is passed as text so that the editor can show it among the
		// choices.
		comboEditorComponent.setChoices( ratios, String.valueOf( leg.getQuantity() ) );
	} // populateRatioChoices
	

	/// reload combo legs
	public void reloadLegs() {
		legs.reload();
		// Listeners are told that every row may have changed, because the reload can change the
		// leg count.
		this.fireTableDataChanged();
	}


	/**
	 * Get proper column label
	 * 
	 * @param columnIndex
	 */
	public String getColumnName(int columnIndex) {
		return columns.getLabel(columnIndex);
	}


	// -----------------------------------------------------------------------------------------------------------
	/**
	 * Reduces the leg quantities by their common divisor.
	 * <p>
	 * Unless the legs use multiple quantities, quantities of FUND or STOCK legs that are
	 * multiples of 100 are divided by 100 before the common divisor is computed.
	 * 
	 * @return true if quantity is modified!
	 */
	public boolean normalizeLegQuantities() {
		boolean required = false;

		boolean multipleQty = legs.isMultipleQuantity();
		int[] legQty = new int[legs.getLegCount()];
		for (int idx = 0; idx < legQty.length; idx++) 
		{
			legQty[idx] = legs.getLeg(idx).getQuantity();

			// Without multiple quantities, FUND and STOCK quantities that are multiples of 100
			// count in hundreds for the divisor. For example, 400 and 600 become 4 and 6.
			if ( !multipleQty && legQty[idx] >= 100 && legQty[idx] % 100 == 0 &&
					  ( legs.getLegAt(idx).getProductType() == InstrumentType.FUND ||
					  legs.getLegAt(idx).getProductType() == InstrumentType.STOCK ) )
				legQty[idx] = legQty[idx] / 100;
		} 

		// The divisor comes from the scaled values but is applied to the actual quantities. With
		// 400 and 600 the divisor is 2, so the quantities become 200 and 300.
		int dp = AdjustmentSettings.commonDivisor(legQty);

		if ( dp > 1 )
		{
			for (int idx = 0; idx < legQty.length; idx++)
			{
				// Selects actual Quantity.
				int aq = legs.getLeg(idx).getQuantity();

				// Divides the Quantity by the common divisor and puts it back.
				legs.getLeg(idx).setQuantity( aq/dp );
			}
			required =true;
		}

		return required;
	}


	// --------------------------------------------------------------------------
	/**
	 * check if security is US security!
	 */
	public static boolean checkUsdSecurity(Instrument2 security) throws Exception {
		// This either returns true or throws. It never returns false.
		return checkUsdSecurity(
											security.getSecType(),
											security.getCurrency(),
											security.getExchange(),
											security.getMarketSector()
		);
	}


	/**
	 * check if security is US security!
	 */
	public static boolean checkUsdSecurity(InstrumentType symbolType,
	
															  String currency,
															  String isoName,int marketSector) throws Exception {

		boolean usdSecurity = false;
		// Only USD contracts of type STOCK, FUND or US_LISTED pass.
		if ("USD".equals(currency) ) {
			if (symbolType==InstrumentType.STOCK) usdSecurity = true;
            else
               if (symbolType==InstrumentType.FUND) usdSecurity = true;
               else
                  if (symbolType==InstrumentType.US_LISTED) usdSecurity = true;
                 
			
		}

		if (!usdSecurity) {
			throw new Exception(Language.getString("Inter_Mkt_US_Security_Only"));
		} 
		return true;
	}
	
	
	/**
	 * Check if one more leg could be added to legs table! 
	 * 
	 * @param symbolType
	 * @param currency
	 * @param isoName
	 * @throws Exception
	 */
	private boolean checkLegLimit(InstrumentType symbolType,
														
														String currency,
														String isoName) throws Exception {
		boolean expr = true;
		// The leg count is limited only while adding is enabled. The method returns true or
		// throws.
		if (addEnabled) {
			int legsNum = legs.getLegCount();
			if ( legsNum >= MAX_LEGS) {
				throw new Exception(Language.getString("Max_Leg_Num_Exceeded"));
			}
		}
		return expr;
	} 

	
	/**
	 * Check if contract could be added because the legs limit has not been reached
	 *
	 * @param contract
	 * @throws Exception
	 */
	boolean canAddLeg(Contract contract) throws Exception  {
		return checkLegLimit(
			contract.getProductType(),
			contract.getCurrency(),
			contract.getExchange()
		); 
	}  ///


	
	/**
	 * Check if security could be added because the legs limit has not been reached
	 * 
	 * @param security contract selected
	 * @throws Exception
	 */
	boolean canAddLeg(Instrument2 security) throws Exception {
		return checkLegLimit(
				security.getSecType(),
				security.getCurrency(),
				security.getExchange()
		);
	}  
	
	
	/**
	 * Turns a leg limit failure into an error dialog and a false result.
	 */
	private boolean validateLeg(Contract contract)  {
		try {
			canAddLeg(contract);
		} catch (Exception ex) {
			AdjustmentSettings.showError(session.getMainFrame(), ex.getMessage());
			return false;
		}
		return true;
	}

	// -----------------------------------------------------------------------------------------------------------
	private void ensureLegCapacity() throws Exception {
		 
		if ( addEnabled )
			if ( legs.getLegCount()>=ComboLegTableModel.MAX_LEGS) {
				throw new Exception(Language.getString("Max_Leg_Num_Exceeded"));
			}//if
	} //ensureLegCapacity

	
	/**
	 * Add combo leg 
	 * 
	 * @param ratio - ratioQuantity
	 * @param legSide
	 * @param security selected for the combo leg
	 */
	public boolean addLeg(int ratio, char legSide, Contract security) {
		 
		// Unsupported leg types are refused before any other check.
		boolean expr = security.getProductType().equals(InstrumentType.UNSUPPORTED_LEG);
		if (expr) {
			AdjustmentSettings.showError(session.getMainFrame(), Language.getString("Leg_Not_Supported"));
			return false;
		} else {
			// For a SMART contract, the leg limit is checked at once.
			expr = "SMART".equals( security.getExchange() );
			if (expr) {
				if ( validateLeg(security)==false) return false;
			}
		}
		
		int legCount = this.legs.getLegCount();
		for (int idx = 0; idx < legCount; idx++) {
			Leg useLeg = this.legs.getLegAt(idx);
			
			// A contract with the same key and an equal name as an existing leg is refused as a
			// duplicate.
			if ( security.getSecurityKey() == useLeg.getSecurityKey() ) {
					// leg already part of the combo ? if yes than refuse it! 
					expr = AdjustmentSettings.isEqual(
							security.getSecurityName(),
							useLeg.getSecurityName() ); 
					if (expr) {
						AdjustmentSettings.showError(session.getMainFrame(), Language.getString("Already_Inserted_to_Inter_Mkt_Combo"));
						return false;
					} else {
						// Every existing leg must pass this test: the new contract's currency has
						// to equal that leg's currency.
						expr = security.getCurrency().equals( useLeg.getCurrency() );
					}
			}
			else expr = security.getCurrency().equals( useLeg.getCurrency() );
			
			// CurrencyTypes mismatch prohibits addLeg
			if (!expr) {
				AdjustmentSettings.showError(session.getMainFrame(), Language.getString("Inter_Mkt_Combo_Has_To_Be_Same_Currency"));
				return false;
			}
			// Legs on different exchanges, where neither is MULTI_EXCHANGE, or legs with different
			// descriptions trigger the leg limit check on both contracts.
			expr = !security.getExchange().equals( useLeg.getSecurityId() ) &&
					security.getProductType() != InstrumentType.MULTI_EXCHANGE &&
					useLeg.getProductType() != InstrumentType.MULTI_EXCHANGE;
			boolean otherDescription = !security.getSecurityDescription().equals( useLeg.getSecurityDescription() );
			// legs on different exchanges or with different descriptions need both contracts validated
			if (expr || otherDescription) {
				if ( !validateLeg( useLeg.getSecurity() ) ) return false;
				if ( !validateLeg(security) ) return false;
			}
		}
		// The leg limit holds also for a contract on the same exchange and with the same
		// description as every leg, which none of the checks above reaches.
		if ( !validateLeg(security) ) return false;


		// The leg is added only after every existing leg has passed all the checks.
		Leg leg = new Leg(ratio, legSide, security);

		legs.addLeg(leg);
		this.fireTableDataChanged();
		return true;
	} // addLeg


   
	/// find minimal trading rules
	MarketRules findMinRule() {
		// The first leg's rules are the starting point, so null is returned when that leg has
		// none, even if later legs have rules.
		MarketRules minRule	= this.legs.getLeg(0).getTradingRules();
		if (minRule==null) return null;
		//-----------------------------------------
		int legsNum = this.legs.getLegCount();
		for (int idx=0;idx<legsNum;idx++) {
			Leg leg = this.legs.getLeg(idx);
			MarketRules rule = leg.getTradingRules();
			if (rule==null) continue;
            // The smallest price increment wins, and on a tie the earlier leg is kept.
            if ( rule.getPriceRule().getIncrement() < minRule.getPriceRule().getIncrement() ) 
              minRule = rule;
		}
		return minRule;
	} // findMinRule

	
	/**
	 * Remove leg from order 
	 * 
	 * @param idx
	 */
	void removeLeg(int idx) {
		this.legs.removeLeg(idx);
		this.fireTableDataChanged();
	}

	
	//-----------------------------------------------------------------------
	/**
	 * Default width for custom filter column
	 */
	int getColumnWidth(int index) {
		// Every entry in columns must be a FilterColumn, or this cast fails.
		return ((FilterColumn)columns.get(index)).getWidth();
	}
} // class
