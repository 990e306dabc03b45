/*
 * Provides an editable column for a rebalance entry's target percent, shown with a percent sign
 * and sorted through RebalancePercentSorter. isCellEditable and the renderer's hint state both
 * rest on isRebalanceRow, which in mode 0 also requires a delivery value and a stock, fund or
 * rebalanceable type. prepareEditor seeds the editor with a starting percent and a list of steps.
 * setValue writes the typed text back into the entry and calls update. configure creates the
 * editor that prepareEditor uses, so configure has to run first.
 */
package jcolumn.portfolio;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.PriceMath;
import jclient.RowType;

import jcolumn.ColumnOptions;
import jcolumn.Layout;
import jcolumn.OrderTypeUtils;
import jcolumn.TickerColumn;
import jcolumn.sort.NumericRowComparator;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.HintTextRenderer;

import veldaren.EditorComponent;
import veldaren.JTSCellEditor;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

import trader.common.tag.Tags;
import trader.rebalance.portfolio.RebalanceEntry;

/**
 * Lets you enter a rebalance target percent.
 */
public class RebalancePercentColumn extends TickerColumn implements DontObfuscate {

	/**
	 * priceSteps receives the order's percent step and eight times it; for example, a step of 1
	 * passes 1 and 8.
	 */
	private static final int STEP_MULTIPLIER = 8;
	

  public RebalancePercentColumn() {
    super(45, 1450, ColumnOptions.TICKER);
    m_alignment = SwingConstants.RIGHT;
    m_width = 24;
  }

  @Override
  public void configure(AppContext appcontext, Layout layout, int i) {
    // Passes its own id 45 in place of the supplied index.
    super.configure(appcontext, layout, 45);
    m_header = Tags.REBALANCE_PERCENT.getLabel();
    m_tooltip = Language.get("Rebal_%_Tip");
    // Each configure call builds a new editor and wraps it as the cell editor; the field is
    // transient, so it is null after deserialization until configure runs again.
    editor = new EditorComponent();
    m_editor = new JTSCellEditor(editor);
  }

  @Override
  public boolean isRequired() {
    return true;
  }

  /**
   * Only rebalance entries get text, in any mode. An unset target (Double.MAX_VALUE) shows nothing;
   * otherwise the formatted target is followed by a percent sign.
   */
  @Override
  public Object getValue(RowType rowtype) {
    String s = null;
    RowType row = rowtype;
    // Both checks test the same row, so outside mode 0 the second check alone decides.
    if (PositionValueColumn.valueMode == 0) {
    	if (!(row instanceof RebalanceEntry))
    		return s;
		else
			 row = rowtype;
    }
    if (!(row instanceof RebalanceEntry))
      return s;
    RebalanceEntry entry = (RebalanceEntry) row;
    if (entry.getTargetPercent() != Double.MAX_VALUE) {
      s = PriceMath.formatDecimal(entry.getTargetPercent()) + "%";
    }

    return s;
  }

  @Override
  public void customizeRenderer(RowType rowtype, boolean flag, Component component) {
    super.customizeRenderer(rowtype, flag, component);
    // The cast matches the HintTextRenderer that getRenderer returns.
    HintTextRenderer hinttextrenderer = (HintTextRenderer) component;
    if (rowtype instanceof RebalanceEntry) {
      // A rebalance entry is marked editable or read-only by isRebalanceRow. In mode 0 that state
      // stays; in other modes the STATE_NONE call below overrides it. Rows that are not entries
      // always get STATE_NONE.
      hinttextrenderer.state(isRebalanceRow(rowtype) ? HintTextRenderer.STATE_EDITABLE : HintTextRenderer.STATE_READ_ONLY);
      if (PositionValueColumn.valueMode == 0)
    	  return;
    }
    hinttextrenderer.state(HintTextRenderer.STATE_NONE);
  }

  @Override
  public boolean isCellEditable(BasicTable basictable, Object obj) {
    // Editing and the editable hint use the same test, so in mode 0 the hint marks exactly the
    // rows that can be edited.
    return isRebalanceRow(obj);
  }

  /**
   * Only rebalance entries with a delivery value and a rebalanceable security
   */
  public static boolean isRebalanceRow(Object obj) {
	// Outside mode 0, every RebalanceEntry qualifies. In mode 0, it also needs a delivery value
	// other than Double.MAX_VALUE and a rebalance target type.
	int mode = PositionValueColumn.valueMode;
	boolean flag = obj instanceof RebalanceEntry;
	if (mode == 0) {
		if (flag) {
			RebalanceEntry entry = (RebalanceEntry) obj;
			flag = hasPriceSet(entry) && hasRebalanceTarget(entry);
		}
	}
	return flag;
  }

  private static boolean hasPriceSet(RebalanceEntry rebalanceentry) {
    boolean flag = rebalanceentry.getOrder().getDeliveryValue() != Double.MAX_VALUE;
    // Both branches return the same flag, so the result is the delivery-value check in every mode.
    if (PositionValueColumn.valueMode == 0)
      return flag;
    else
      return flag;
  }

  private static boolean hasRebalanceTarget(RebalanceEntry rebalanceentry) {
	  // Outside mode 0, only stocks qualify; mode 0 also admits funds and detail types that report
	  // isRebalanceable. The || short-circuits, so getDetails is consulted only for contracts that
	  // are neither stock nor fund.
	  boolean flag = rebalanceentry.getOrder().getContract().isStock();
	  if (PositionValueColumn.valueMode == 0) {
		  flag = flag || rebalanceentry.getOrder().getContract().isFund()
				  || rebalanceentry.getOrder().getDetails().getType().isRebalanceable();
	  }
	  return flag;
  }

  @Override
  public TableCellRenderer getRenderer(BasicTable basictable) {
    return HintTextRenderer.INSTANCE;
  }

  @Override
  public void prepareEditor(BasicTable b, Object obj, Component component, boolean flag) {
    int mode = PositionValueColumn.valueMode;
    editor.setFont(getContext().getTableFont());
    RebalanceEntry rebalanceentry = (RebalanceEntry) obj;
    double price;
    // In mode 0, the editor starts at the target if set, otherwise at the current position
    // percent, otherwise at 0. For example, with no target and a position percent of 7, it starts
    // at 7. Outside mode 0, it starts at the position percent when a target is set, and at 0
    // otherwise.
    if (mode == 0) {
    	if (rebalanceentry.getTargetPercent() != Double.MAX_VALUE) {
        price = rebalanceentry.getTargetPercent();
      } else {
        price = rebalanceentry.getOrder().getPositionPercent() != Double.MAX_VALUE
            ? rebalanceentry.getOrder().getPositionPercent() : 0.0D;
      }
    }
    else {
      price = rebalanceentry.getTargetPercent() != Double.MAX_VALUE
          ? rebalanceentry.getOrder().getPositionPercent() : 0.0D;
    }
    int i = rebalanceentry.getOrder().getPercentStep();
    editor.setSteps(OrderTypeUtils.priceSteps(price, i, i * STEP_MULTIPLIER), PriceMath.formatDecimal(price));
    editor.setText(PriceMath.formatDecimal(price));
    // Outside mode 0, each editor preparation inverts pegSync, which the pegged columns'
    // constructors read.
    if (mode != 0)
    	AdjustmentSettings.pegSync = !AdjustmentSettings.pegSync;
  }

  @Override
  public void setValue(BasicTable basictable, Object obj, Object obj1) {
    int mode = PositionValueColumn.valueMode;
    try {
      String s = (String) obj1;
      RebalanceEntry rebalanceentry = (RebalanceEntry) obj;
      // In mode 0, empty text clears the target to Double.MAX_VALUE, and other text is parsed as a
      // double. Outside mode 0, the target is cleared whatever was typed.
      if (mode == 0) {
    	  if (!AdjustmentSettings.hasText(s))
    		  rebalanceentry.setTargetPercent(Double.MAX_VALUE);
    	  else
    		  rebalanceentry.setTargetPercent(Double.parseDouble(s));
      }
      else
    	  rebalanceentry.setTargetPercent(Double.MAX_VALUE);
      rebalanceentry.update();
    }
    catch (Exception exception) {
      // A cast or parse failure lands here before setTargetPercent and update run, so the entry
      // keeps its previous target and only a log line records the input.
      AdjustmentSettings.logError("Cannot parse value:" + obj1 + " exc:" + exception.getMessage());
    }
  }


  @Override
  public Comparator getComparator() {
    return REBALANCE_PERCENT_SORTER;
  }

  private static final NumericRowComparator REBALANCE_PERCENT_SORTER = new RebalancePercentSorter();
  private static final long serialVersionUID = 1L;
  /**
   * Transient, so it is not written with the column; configure creates it again.
   */
  private transient EditorComponent editor;

}
