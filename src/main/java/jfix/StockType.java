/*
 * Describes the stock instrument type: fixed identity values, availability read from the
 * application settings, and three describe overloads. Each overload builds display text from the
 * word "Stock", adding a symbol, series or detail only when it is present and differs from what is
 * already shown.
 */
package jfix;

import jclient.AppContext;
import talrenex.Contract;
import talrenex.Execution;
import jutils.AdjustmentSettings;
import trader.common.tag.Tags;

class StockType
    extends InstrumentType {
  StockType() {
    super();
  }

  @Override
  public int getCode() {
    return 2;
  }

  @Override
  public int getRank() {
    return 3;
  }

  @Override
  public String toString() {
    return "STK";
  }

  @Override
  public String getShortName() {
    return "CS";
  }

  @Override
  public String getName() {
    return "Stock";
  }

  @Override
  public String getDescription() {
    return Tags.STOCK.getValue();
  }

  @Override
  public boolean isEnabled() {
    return AppContext.getInstance().
        getSettings().
        isEnabled();
  }

  @Override
  public String describe(ContractInfo2 i, boolean showSeries, boolean showLocal) {
    StringBuffer buf = new StringBuffer();
    buf.append("Stock");
    if (AdjustmentSettings.hasText(i.getSymbol())) {
      buf.append(" (" + i.getSymbol() + ")");
    }

    return buf.toString();
  }

  @Override
  public String describe(Contract c) {
    StringBuffer buf = new StringBuffer();
    buf.append("Stock");

    // The symbol is added only when it differs from the local symbol. The display name is added in
    // parentheses only when it is non-null and differs from the symbol.
    if (AdjustmentSettings.hasText(c.getSymbol()) &&
        !AdjustmentSettings.sameText(c.getLocalSymbol(), c.getSymbol())) {
      buf.append(" " + c.getSymbol());
    }

    if (c.getDisplayName() == null) {
      ;
    }
    else if (!c.getDisplayName().equals(c.getSymbol())) {
      buf.append(" (" + c.getDisplayName() + ")");
    }

    return buf.toString();
  }

  @Override
  public String describe(Execution x, boolean showSeries, boolean showLocal) {
    StringBuffer buf = new StringBuffer();

    // With showSeries false and a non-empty series, the series is put in front. Failing that, the
    // leg key is put in front unless showLocal is set.
    if (!showSeries && !AdjustmentSettings.isEmpty(x.getSeries())) {
      buf.append(x.getSeries() + " ");
    }
    else if (!showLocal) {
      buf.append(x.getLegKey() + " ");
    }
    buf.append("Stock");
    // Example: both flags false and series "X" give "X Stock X".
    if (!showLocal && !AdjustmentSettings.isEmpty(x.getSeries())) {
      buf.append(" " + x.getSeries());
    }

    if (x.getBaseDetail() == null) {
      ;
    }
    else if (!x.getBaseDetail().equals(x.getSeries())) {
      buf.append(" (" + x.getBaseDetail() + ")");
    }

    return buf.toString();
  }
}
