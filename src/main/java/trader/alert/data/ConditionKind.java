package trader.alert.data;

/**
 * A kind of condition the alert wizard makes: it knows its own records and turns the record of
 * another kind into one of its own. DEFAULT_TYPE takes every record as it is; it is the wizard's
 * choice while no kind is picked.
 */
public interface ConditionKind {

  ConditionKind DEFAULT_TYPE = new ConditionKind() {
    public boolean isTypeOf (AlertRecord record) {
      return true;
    }

    public AlertRecord convert (AlertRecord record) {
      return record;
    }
  };

  /** Whether the record is one of this kind. */
  boolean isTypeOf (AlertRecord record);

  /**
   * The record itself when it is of this kind, else a new record of this kind that keeps the
   * record's name and contract filter.
   */
  AlertRecord convert (AlertRecord record);
}
