/*
 * Holds one saved set of order settings for a multiple-order action, with plain getters and
 * setters that do no checks. Prices start at Double.MAX_VALUE to mark them unset. The constructor
 * seeds the buy and sell attribute sets. A static label map lets the validation instruction be
 * written and read back as a short word.
 */
package trader.order;

import norrivio.Attributes;
import norrivio.attribs.orderdef.ConfigureOrdersLmtPriceType;
import norrivio.attribs.orderdef.ConfigureOrdersLmtPriceUnit;
import syvivio.OrderTypes;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OrderSettings2
{
  /**
   * Filled once in the static block. An EnumMap iterates in the enum's declaration order, not
   * insertion order, and fromLabel searches in that order.
   */
  private static EnumMap validationLabels = new EnumMap(MultipleOrdersPresets.ValidationInstruction.class);
  private transient OrderTypes marketType; // not persisted
  private String label;
  private boolean enabled = false;
  /**
   * These attribute sets, attributeValues, autoProceed and dirty are transient too, so they are
   * left out of any serialized form.
   */
  private transient Attributes baseAttributes = new Attributes();
  private transient Attributes buyAttributes = new Attributes();
  private transient Attributes sellAttributes = new Attributes();
  /**
   * Double.MAX_VALUE stands for a price that was not entered; the same holds for the stop, trigger
   * and offset prices.
   */
  private double limitPrice = Double.MAX_VALUE;
  private double stopPrice = Double.MAX_VALUE;
  private double triggerPrice = Double.MAX_VALUE;
  private double offsetPrice = Double.MAX_VALUE;
  private boolean confirmOnSubmit = true;
  private transient Map attributeValues = new HashMap();
  /**
   * Defaults to skipping invalid orders, written as "Skip".
   */
  private MultipleOrdersPresets.ValidationInstruction validationInstruction = MultipleOrdersPresets.ValidationInstruction.PROCEED_SKIP_INVALID;
  private transient boolean autoProceed = true;
  private transient boolean dirty;

  public OrderTypes getMarketType()
  {
    return marketType;
  }

  public String getLabel()
  {
    return label;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public Attributes getBaseAttributes()
  {
    // Returns the held set itself, so changes made through it change these settings; the same
    // holds for the buy and sell sets.
    return baseAttributes;
  }

  public Attributes getBuyAttributes()
  {
    return buyAttributes;
  }

  public Attributes getSellAttributes()
  {
    return sellAttributes;
  }

  public double getLimitPrice()
  {
    return limitPrice;
  }

  public double getStopPrice()
  {
    return stopPrice;
  }

  public double getTriggerPrice()
  {
    return triggerPrice;
  }

  public double getOffsetPrice()
  {
    return offsetPrice;
  }

  public boolean isConfirmOnSubmit()
  {
    return confirmOnSubmit;
  }

  public Map getAttributeValues()
  {
    return attributeValues;
  }

  public MultipleOrdersPresets.ValidationInstruction getValidationInstruction()
  {
    return validationInstruction;
  }

  public boolean isAutoProceed()
  {
    return autoProceed;
  }

  public boolean isDirty()
  {
    return dirty;
  }

// ============================================================
//  Setters
// ============================================================
  public void setMarketType(OrderTypes type)
  {
    this.marketType = type;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  public void setEnabled(boolean flag)
  {
    this.enabled = flag;
  }

  public void setLimitPrice(double price)
  {
    this.limitPrice = price;
  }

  public void setStopPrice(double price)
  {
    this.stopPrice = price;
  }

  public void setTriggerPrice(double price)
  {
    this.triggerPrice = price;
  }

  public void setOffsetPrice(double price)
  {
    this.offsetPrice = price;
  }

  public void setConfirmOnSubmit(boolean flag)
  {
    this.confirmOnSubmit = flag;
  }

  public void setValidationInstruction(MultipleOrdersPresets.ValidationInstruction inst)
  {
    this.validationInstruction = inst;
  }

  public void setAutoProceed(boolean flag)
  {
    this.autoProceed = flag;
  }

  public void setDirty(boolean flag)
  {
    this.dirty = flag;
  }

// ============================================================
//  Constructor
// ============================================================
  public OrderSettings2()
  {
    // Seeding works here because the field initializers have already created the attribute sets
    // before the constructor body runs.
    initAttributes();
  }

// ============================================================
//  Init
// ============================================================
  private void initAttributes()
  {
    // Buy and sell get different values for the limit price type and the same value for its unit;
    // the base set is left empty.
    buyAttributes.setValue(ConfigureOrdersLmtPriceType.class, 0);
    buyAttributes.setValue(ConfigureOrdersLmtPriceUnit.class, 2);
    sellAttributes.setValue(ConfigureOrdersLmtPriceType.class, 1);
    sellAttributes.setValue(ConfigureOrdersLmtPriceUnit.class, 2);
  }

// ============================================================
//  Validation label mapping
// ============================================================
  public static String toLabel(MultipleOrdersPresets.ValidationInstruction inst)
  {
    // Null for an instruction that has no entry.
    return (String) validationLabels.get(inst);
  }

  public static MultipleOrdersPresets.ValidationInstruction fromLabel(String label)
  {
    // Linear search over the entries, which returns null for an unknown or null label, since
    // equals is called on the stored label. While controlFlag is nonzero only the first key in
    // enum order is tried.
    for (Iterator i = validationLabels.keySet().iterator(); i.hasNext(); )
    {
      MultipleOrdersPresets.ValidationInstruction inst = (MultipleOrdersPresets.ValidationInstruction) i.next();
      if (((String) validationLabels.get(inst)).equals(label)) return inst;
      if (OrderManager.controlFlag != 0) break;
    }
    return null;
  }

  static {
    // Labels must stay distinct, because fromLabel returns the first match.
    validationLabels.put(MultipleOrdersPresets.ValidationInstruction.PROCEED_SKIP_INVALID, "Skip");
    validationLabels.put(MultipleOrdersPresets.ValidationInstruction.ASK_BEFORE_PROCEEDING, "Ask");
    validationLabels.put(MultipleOrdersPresets.ValidationInstruction.ABORT_OPERATION, "Abort");
  }
}
