package trader.common.layoutrule;

/**
 * What every column rule tells: whether it works on the ticker or the order columns.
 */
public interface IColumnRule {

  /** The columns a rule works on. */
  enum ColumnRuleType {
    TICKER, ORDER
  }

  ColumnRuleType getType();
}
