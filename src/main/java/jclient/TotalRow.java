/*
 * A summary row of an order table that totals the rows of one currency, named by its caption.
 * refresh registers the row with the PriceMath of each data row whose instrument currency equals
 * the caption. The PriceMath objects held in listeners2 are what enable the sums, which answer
 * Double.MAX_VALUE as "no value" while that set is null. Each render method aggregates the table
 * through a value function and a row filter bound to this row, converts the result into the
 * caption currency where supported, and writes it into a JLabel with two decimals. release and
 * clearState unregister from the held PriceMath objects and drop the set.
 */
package jclient;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JLabel;

import jcolumn.Column;
import jcolumn.Layout;

import ji18n.Language;

import belvalio.PortfolioAggregation;

import jtable.basic.IColumn;

public class TotalRow extends RowType implements Updatable, SpecialRow {
  /**
   * Static and shared by every total row: no grouping and always two decimals, so 1234.5 shows as
   * 1234.50 and 0 as 0.00.
   */
  private static final NumberFormat amountFormat = new DecimalFormat("#######0.00");
  /**
   * Shared by all total rows and changed by getAverage before each use, so its flag holds whatever
   * the last call set.
   */
  private static final PnLValueProvider pnlValueProvider = new PnLValueProvider();
  private static final LastPriceSortKey lastPriceKey = new LastPriceSortKey();
  private static final MarketPriceSortKey marketPriceKey = new MarketPriceSortKey();
  private static final PnLValueGetter pnlValueGetter = new PnLValueGetter();
  private static final jtable.layout.RowFunction sumGetter = new SumGetter();
  private static final jtable.layout.RowFunction percentGetter = new PercentGetter();
  private static final jtable.layout.RowFunction amountGetter = new AmountGetter();
  private static final jtable.layout.RowFunction priceGetter = new PriceGetter();
  private static final jtable.layout.RowFunction ratioGetter = new RatioGetter();
  /**
   * The three filters are built with this row; valueCallback picks rows for the value, P&L and
   * average sums, priceCallback for the five numbered columns, and holdingCallback for the total
   * price.
   */
  private final jtable.layout.RowFilter valueCallback = new TotalValueFilter(this);
  private final jtable.layout.RowFilter priceCallback = new TotalPriceFilter(this);
  private final jtable.layout.RowFilter holdingCallback = new HoldingCallback(this);
  private String caption;
  /**
   * PriceMath objects this row is registered with. Null until the first addListener and again
   * after release or clearState; while it is null, every sum except the five numbered columns
   * gives Double.MAX_VALUE.
   */
  private Set listeners2;
  private Set extraListeners;

  private OrderRowTable getTable() {
    return (OrderRowTable)getRow();
  }

  public String getCaption() {
    return this.caption;
  }

  @Override
  public boolean isTotal() {
    return true;
  }

  @Override
  public boolean isFlat() {
    return true;
  }

  private static PortfolioAggregation getAggregation() {
    return getContext().getSettings().getPortfolioAggregation();
  }

  public TotalRow(OrderRowTable table, String caption) {
    super(table);
    this.caption = caption;
  }

  /**
   * The same kind value that addListener passes to PriceMath.addRow.
   */
  @Override
  public int getKind() {
    return 4;
  }

  @Override
  public IColumn createColumn(Layout layout, int index) {
    return layout.getColumn(index);
  }

  public void update2(ObserverRegistry registry) {
    notifyRowChanged();
  }

  @Override
  public boolean isFiltered(jtable.jtsrow.CellContext customFilter, IColumn flag) {
    return false;
  }

  @Override
  public String toString() {
    return "Total row for " + this.caption;
  }

  @Override
  public void release() {
    super.release();

    // Unregister from every PriceMath still held, then drop the set so later sums return
    // Double.MAX_VALUE.
    if (this.listeners2 != null) {
      for (Iterator it = this.listeners2.iterator(); it.hasNext(); ) { PriceMath listener = (PriceMath)it.next();
        listener.removeRow(this);
      }
      this.listeners2 = null;
    }
  }

  private jalrotor.AccountNumberFormat getPriceCalculator() {
    return jalrotor.AccountNumberFormat.DEFAULT;
  }

  /**
   * Conversion is wanted only for a real amount, not Double.MAX_VALUE, in a row whose caption is
   * not blank, differs from the user's base currency and is supported by the default calculator.
   * With base currency USD, an EUR row converts and a USD row does not.
   */
  private boolean isValidAmount(double amount) {
    if (amount == Double.MAX_VALUE) {
      return false;
    }
    if (jutils.AdjustmentSettings.isBlank(getCaption())) {
      return false;
    }
    if (jutils.AdjustmentSettings.textEquals(getCaption(), AppContext.getInstance().getUser().getBaseCurrency())) {
      return false;
    }
    return getPriceCalculator().supportsCurrency(getCaption());
  }

  /**
   * Falls back to the unconverted amount both when no conversion is wanted and when the conversion
   * itself answers Double.MAX_VALUE.
   */
  private double adjustAmount(double amount)
  {
    if (isValidAmount(amount)) {
      double adjusted = getPriceCalculator().convert(amount, getCaption());
      if (adjusted != Double.MAX_VALUE) {
        return adjusted;
      }
    }
    return amount;
  }

  /**
   * True only for a currency AmountColumn in a convertible row; because the amount goes through
   * isValidAmount, Double.MAX_VALUE always gives false.
   */
  public boolean isAmountColumn(IColumn column, double amount)
  {
    if (!(column instanceof jalrotor.AmountColumn)) {
      return false;
    }
    if (!((jalrotor.AmountColumn)column).isCurrencyAmount()) {
      return false;
    }
    return isValidAmount(amount);
  }

  @Override
  public void applyStyle(jtable.jtsrow.CellContext settings, IColumn column, Component component, boolean selected, boolean focused)
  {
    // The column prepares the component first, so the theme colors set next replace any it chose.
    if (column != null) {
      ((Column)column).prepareComponent(this, component);
    }

    component.setForeground(veldaren.plaf.Theme.getCurrent().getForeground());
    component.setBackground(veldaren.plaf.Theme.getCurrent().getHighlightBackground());

    if (!(component instanceof JLabel))
      return;
    if (!(column instanceof jalrotor.AmountColumn))
      return;
    if (!((jalrotor.AmountColumn)column).isCurrencyAmount())
      return;

    JLabel label = (JLabel)component;
    // The probe amount 1.0 is never Double.MAX_VALUE, so only the caption checks decide whether
    // converted amounts are shown bold.
    if (jutils.AdjustmentSettings.hasText(label.getText()) && isValidAmount(1.0D)) {
      label.setFont(trader.common.BorderFactory2.bold(label.getFont()));
    }
  }

  /**
   * Renders the total value of the rows, as setTotalValueText.
   */
  public void render(Component component) {
    setTotalValueText(component);
  }

  /**
   * Renders the P&amp;L sum, as a percentage when asked, as setAmountText.
   */
  public void renderPnl(Component component, boolean isPercentage) {
    setAmountText(component, isPercentage);
  }

  /**
   * Renders the row's caption, "TOTAL" followed by the currency, as setCaptionText.
   */
  public void renderTotal(Component component) {
    setCaptionText(component);
  }

  public void setTotalText(Component component)
  {
    JLabel label = (JLabel)component;
    label.setText(Language.get("TOTAL"));
    label.setHorizontalAlignment(JLabel.CENTER);
  }

  public void setCaptionText(Component component) {
    JLabel label = (JLabel)component;
    label.setText(Language.get("TOTAL") + "   " + this.caption);
    label.setHorizontalAlignment(JLabel.CENTER);
  }

  public void setTableText(Component component) {
    JLabel label = (JLabel)component;
    // With no selected account the text is left as it was; only the alignment is set.
    if (getContext().isAccountSelected()) {
      label.setText(getContext().getAccountFormatter().format(getContext().getSelectedAccount()));
    }
    label.setHorizontalAlignment(JLabel.CENTER);
  }

  public void setCaptionOnly(Component component) {
    JLabel label = (JLabel)component;
    label.setText(this.caption);
    label.setHorizontalAlignment(JLabel.CENTER);
  }

  public void setAmountText(Component component, boolean isPercentage)
  {
    JLabel label = (JLabel)component;
    double sum = getSum(isPercentage);
    // A missing sum leaves the label's previous text in place. With a percentage the suffix
    // follows the formatted value, so 12.5 shows as 12.50%.
    if (sum != Double.MAX_VALUE) {
      double adjusted = adjustAmount(sum);
      StringBuilder builder = new StringBuilder();
      String text = amountFormat.format(adjusted);
      builder = builder.append(text);
      text = isPercentage ? "%" : "";
      label.setText(builder.append(text).toString());
    }
    label.setHorizontalAlignment(JLabel.RIGHT);
  }

  /**
   * Needs a registered PriceMath, else it answers Double.MAX_VALUE. The percentage comes straight
   * from a PercentageAggregator over last and market prices, without the undefined check that
   * computeTotal applies to the plain last-price sum.
   */
  public double getSum(boolean isPercentage)
  {
    if (this.listeners2 != null) {
      if (isPercentage) {
        PercentageAggregator aggregator = new PercentageAggregator(lastPriceKey, marketPriceKey);
        getTable().aggregate(aggregator, valueCallback);
        return aggregator.getPercentage();
      }
      return computeTotal(lastPriceKey, valueCallback);
    }
    return Double.MAX_VALUE;
  }

  public void setTotalValueText(Component component) {
    JLabel label = (JLabel)component;
    double totalValue = getTotalValue();
    if (totalValue != Double.MAX_VALUE) {
      double adjusted = adjustAmount(totalValue);
      label.setText(amountFormat.format(adjusted));
    }
    label.setHorizontalAlignment(JLabel.RIGHT);
  }

  public double getTotalValue() {
    return computeTotal(pnlValueGetter, this.valueCallback);
  }

  public void setTotalPriceText(Component component) {
    setFormattedText(component, getTotalPrice());
  }

  /**
   * Aggregates a PriceTotalCalculator over the rows holdingCallback lets through and returns its
   * result as it is.
   */
  public double getTotalPrice()
  {
    if (this.listeners2 != null) {
      PriceTotalCalculator calc = new PriceTotalCalculator(this);
      return getTable().aggregate(calc, this.holdingCallback);
    }
    return Double.MAX_VALUE;
  }

  public void setAverageText(Component component, boolean isAverage)
  {
    setFormattedText(component, getAverage(isAverage));
  }

  public double getAverage(boolean isAverage) {
    pnlValueProvider.setFlagA(isAverage);
    return computeTotal(pnlValueProvider, this.valueCallback);
  }

  /**
   * The five numbered columns aggregate without checking listeners2, so they show values even
   * before any PriceMath is registered; a Double.MAX_VALUE result still leaves the label text
   * unchanged.
   */
  public void setFirstText(Component component)
  {
    setFormattedText(component, getTable().aggregate(sumGetter, this.priceCallback));
  }

  public void setSecondText(Component component) {
    setFormattedText(component, getTable().aggregate(percentGetter, this.priceCallback));
  }

  public void setThirdText(Component component) {
    setFormattedText(component, getTable().aggregate(amountGetter, this.priceCallback));
  }

  public void setFourthText(Component component) {
    setFormattedText(component, getTable().aggregate(priceGetter, this.priceCallback));
  }

  public void setFifthText(Component component) {
    setFormattedText(component, getTable().aggregate(ratioGetter, this.priceCallback));
  }

  private void setFormattedText(Component component, double value) {
    JLabel label = (JLabel)component;
    if (value != Double.MAX_VALUE) {
      label.setText(jutils.AdjustmentSettings.formatAmount(adjustAmount(value), amountFormat));
    }
    label.setHorizontalAlignment(JLabel.RIGHT);
  }

  /**
   * Wraps the extractor in a ColumnWidthCalculator for the table's aggregate; a result that
   * isUndefined rejects becomes Double.MAX_VALUE, so callers test for one marker only.
   */
  private double computeTotal(talrenex.ValueExtractor getter, jtable.layout.RowFilter callback) {
    double sum = Double.MAX_VALUE;
    if (this.listeners2 != null) {
      sum = getTable().aggregate(new ColumnWidthCalculator(getter), callback);
      if (jutils.AdjustmentSettings.isUndefined(sum))
        sum = Double.MAX_VALUE;
    }
    return sum;
  }

  /**
   * PriceMath.addRow runs on every call, even for a listener already held; the set keeps one copy,
   * and each call sends a row-changed notice.
   */
  public void addListener(PriceMath listener) {
    listener.addRow(this, 4);
    if (this.listeners2 == null) {
      this.listeners2 = new HashSet<>();
    }
    this.listeners2.add(listener);
    notifyRowChanged();
  }

  /**
   * A null or unknown listener is ignored; only a held one is unregistered and triggers a
   * row-changed notice.
   */
  public void removeListener(PriceMath listener) {
    if (listener == null) {
      return;
    }
    if (this.listeners2 == null) {
      return;
    }
    if (this.listeners2.contains(listener)) {
      this.listeners2.remove(listener);
      listener.removeRow(this);
      notifyRowChanged();
    }
  }

  @Override
  public void clearState() {
    // Unlike release, this skips null entries, does not call super and does not repaint.
    if (this.listeners2 != null) {
      for (Iterator it = this.listeners2.iterator(); it.hasNext(); ) { PriceMath listener = (PriceMath)it.next();
        if (listener != null) {
          listener.removeRow(this);
        }
      }
      this.listeners2 = null;
    }
  }

  @Override
  public void refresh()
  {
    // Adds the PriceMath of each data row whose instrument currency equals the caption, so an EUR
    // row joins the total captioned EUR; calling it again registers the same PriceMath objects
    // once more through addListener.
    int rowCount = getTable().getRowCount();
    for (int i = 0; i < rowCount; i++) {
      RowType rowType = getTable().getRow(i);
      if ((rowType != null) && (rowType.isDataRow()) && (rowType.getInstrument() != null)) {
        if (rowType.getInstrument().getCurrency().equals(getCaption()))
          addListener(rowType.getInstrument().getPriceMath());
      }
    }
  }
}
