package trader.common.data;

/**
 * A position listener that also wants the position in the account's base currency, which the
 * account summary hands only to listeners of this kind.
 */
public interface BaseCurrencyListener extends PositionListener
{
}
