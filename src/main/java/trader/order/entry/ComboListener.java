/*
 * Turns any enabled-flag change into a short sale update of the volatility panel; the flag's value
 * is ignored and true is always passed.
 */
package trader.order.entry;

class ComboListener implements ToggleListener
{
  final VolatilityPanel combo;

// ---------------------------------------------------------------
  ComboListener(VolatilityPanel combo) { this.combo = combo; }

// ---------------------------------------------------------------
  public void setEnabledFlag(boolean b)
  {
    VolatilityPanel.accessUpdateShortSale(combo, true);
  }
}
