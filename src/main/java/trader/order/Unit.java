package trader.order;

import java.awt.Component;
import java.text.DecimalFormat;

import jmarketrules.MarketRules;

import ji18n.Language;

import trader.common.FilterException;

/**
 * The unit of an order's price offset or trailing amount: an amount in price, a percent of the
 * price, an absolute price, or an offset from the scale starting price. DEFAULT is the unit the
 * order defaults give, an amount in price unless they say otherwise.
 */
public enum Unit
{
  DEFAULT("Default"),
  PRICE("Price"),
  PERCENT("Percent"),
  ABSOLUTE("Absolute"),
  SCALE_OFFSET("Scale_Offset");

  private final String key;

  Unit(String key)
  {
    this.key = key;
  }

  public boolean isPercent()
  {
    return this == PERCENT;
  }

  public String toString()
  {
    return Language.get(key);
  }

  /**
   * The amount as text in the unit; an unset amount (Double.MAX_VALUE) gives an empty text, and a
   * percent amount ends with '%'.
   */
  public static String format(double amount, Unit unit)
  {
    if (amount == Double.MAX_VALUE)
      return "";
    String text = new DecimalFormat("0.########").format(amount);
    return unit == PERCENT ? text + "%" : text;
  }

  /**
   * Reads an amount entered in this unit. A percent must lie between 0 and 100. A price amount
   * must fit the market rules' ticks. An absolute price becomes its distance from the base price,
   * when the base price is known.
   *
   * @throws FilterException when the text is not a number or the amount is not allowed
   */
  public double parse(String text, MarketRules rules, Component field, double basePrice) throws FilterException
  {
    String value = text == null ? "" : text.trim();
    if (value.endsWith("%"))
      value = value.substring(0, value.length() - 1).trim();
    double amount;
    try
    {
      amount = Double.parseDouble(value);
    }
    catch (NumberFormatException e)
    {
      throw new FilterException(Language.get("Invalid_value") + ": " + text, field);
    }
    if (amount < 0)
      throw new FilterException(Language.get("Invalid_value") + ": " + text, field);
    if (this == PERCENT)
    {
      if (amount > 100)
        throw new FilterException(Language.get("Invalid_value") + ": " + text, field);
      return amount;
    }
    if (this == ABSOLUTE && basePrice != Double.MAX_VALUE && basePrice > 0)
      amount = Math.abs(amount - basePrice);
    if (rules != null)
      rules.check(amount, field);
    return amount;
  }
}
