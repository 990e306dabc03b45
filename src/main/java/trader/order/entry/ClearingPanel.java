package trader.order.entry;

import java.awt.Dimension;

public class ClearingPanel extends feature.clearing.ClearingEditor implements feature.clearing.ClearingObserver {
  /**
   * Used as the width when resizing. The current preferred height is kept.
   */
  static private final int PREFERRED_WIDTH = 100;

  private final String label;

  private final boolean byAccount;

  /**
   * Defines the type of information displayed for this panel.
   */
  public String getLabel() {
    return label;
  }

  // CONSTRUCTORS //
  
  public ClearingPanel(ClearingSelector master, boolean byAccount) {
    // Defaults to the wide layout.
    this(master, byAccount, true);
  }

  public ClearingPanel(ClearingSelector master, boolean byAccount, boolean wide) {
    this(master, new feature.clearing.DefaultClearingCombo(master, byAccount), byAccount, wide);
  }

  public ClearingPanel(
      ClearingSelector master, 
      feature.clearing.ClearingCombo combo,
      boolean byAccount,
      boolean wide) {

    super(combo, master, byAccount);
    this.byAccount = byAccount;
    boolean check = EntryFlags.flag;

    master.addListener(this);
    
    boolean resize = byAccount;
    if (!check) {
      // Only clearing panels, not account panels, go into the component registry.
      if (!byAccount)
        trader.common.ComponentRegistry.register(this);
      
      if (check) {
        label = byAccount ? "Account" : "Clearing";
        return;
      }
      
      layoutPanel();
      // When EntryFlags.flag is unset, resizing follows wide; otherwise it follows byAccount.
      resize = wide;
    }

    if (resize)
      setPreferredSize(new Dimension(PREFERRED_WIDTH, getPreferredSize().height));
    
    label = byAccount ? "Account" : "Clearing";
  }

  /**
   * The selector's clearing changed: the panel shows it, without telling the selector back.
   */
  public void applyClearing(norrivio.attribs.Clearing clearing, String clearingId, String account, String name, boolean changed) {
    setClearing(clearing, clearingId, account, name, changed);
  }

  /**
   * The account panel hears of a clearing change before the clearing panel. The two differ, as the
   * selector keeps its listeners in a set ordered by priority, where equal priorities count as one.
   */
  public int getPriority() {
    return byAccount ? 0 : 1;
  }

  /**
   * With EntryFlags.flag unset, the limit is 2147483646 with a clearing and Integer.MAX_VALUE
   * without. With it set, the limit is 1 or 0.
   */
  @Override public int getRowLimit() {
    int limit = hasClearing() ? 1 : 0;
    if (!EntryFlags.flag)
      limit = (limit != 0 ? 2147483646 : Integer.MAX_VALUE);

    return limit;
  }
}
