package trader.alert.data;

import belvalio.chart.TwsIndicatorSettings;

import jplugin.indicator.IndicatorRegistry;

import trader.common.tag.Tag;
import trader.common.tag.Tags;

/**
 * The kinds of condition the alert wizard offers, each with the record its pages fill in: a
 * price, a volume, a time interval or an indicator value.
 */
public enum ConditionTypes implements ConditionKind {
  PRICE(Tags.PRICE) {
    public boolean isTypeOf (AlertRecord record) {
      return record instanceof PriceAlertRecord;
    }

    AlertRecord newRecord () {
      return new PriceAlertRecord();
    }
  },
  VOLUME(Tags.VOLUME) {
    /** The volume record is the plain value record, none of its subclasses. */
    public boolean isTypeOf (AlertRecord record) {
      return record != null && record.getClass() == ValueAlertRecord.class;
    }

    AlertRecord newRecord () {
      return new ValueAlertRecord();
    }
  },
  INTERVAL(Tags.INTERVAL) {
    public boolean isTypeOf (AlertRecord record) {
      return record instanceof IntervalAlertRecord;
    }

    AlertRecord newRecord () {
      return new IntervalAlertRecord();
    }
  },
  INDICATOR(Tags.INDICATOR) {
    public boolean isTypeOf (AlertRecord record) {
      return record instanceof IndicatorAlertRecord;
    }

    /** A new indicator condition watches the first installed indicator. */
    AlertRecord newRecord () {
      TwsIndicatorSettings settings = new TwsIndicatorSettings();
      if (IndicatorRegistry.getInstance().getDescriptors().size() > 0)
        settings.className(IndicatorRegistry.getInstance().getDescriptors().get(0).getIndicatorUIClassName());
      return new IndicatorAlertRecord(settings);
    }
  };

  /** The kinds the wizard's condition page lists, in this order. */
  public static final ConditionTypes[] TYPES = values();

  private final Tag label;

  ConditionTypes (Tag label) {
    this.label = label;
  }

  /** A new, empty record of this kind. */
  abstract AlertRecord newRecord ();

  public AlertRecord convert (AlertRecord record) {
    if (isTypeOf(record))
      return record;
    AlertRecord result = newRecord();
    if (record == null)
      return result;
    result.setName(record.getName());
    if ((record instanceof ContractAlertRecord) && (result instanceof ContractAlertRecord)) {
      ContractAlertRecord from = (ContractAlertRecord)record;
      ContractAlertRecord to = (ContractAlertRecord)result;
      to.setSymbol(from.getSymbol());
      to.setConid(from.getConid());
      to.setQualifier(from.getQualifier());
      to.setCategory(from.getCategory());
    }
    if ((record instanceof ValueAlertRecord) && (result instanceof ValueAlertRecord))
      ((ValueAlertRecord)result).setContract(((ValueAlertRecord)record).getContract());
    return result;
  }

  @Override public String toString () {
    return label.getText();
  }

  /** What a condition of the record watches, as its name: the kind and the value, such as "Price 140". */
  public static String describe (AlertRecord record) {
    for (int i = 0; i < TYPES.length; i++) {
      if (TYPES[i].isTypeOf(record))
        return TYPES[i] + (record instanceof ValueAlertRecord && ((ValueAlertRecord)record).hasValue() ? " " + ((ValueAlertRecord)record).getValue() : "");
    }
    return record.getName();
  }
}
