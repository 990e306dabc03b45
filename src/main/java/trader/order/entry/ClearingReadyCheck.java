/*
 * Ready only when the selector's clearing is complete; with EntryFlags.flag clear, a missing
 * clearing yields false instead of being tested.
 */
package trader.order.entry;

/**
 * Tests if the clearing is set and complete.
 */
final class ClearingReadyCheck implements trader.order.preview.PreviewCheck {
  final ClearingSelector owner;

  ClearingReadyCheck(ClearingSelector owner) {
    this.owner = owner;
  }
  
  @Override public boolean isReady() {
    boolean check = EntryFlags.flag;
    
    if (!check) {
      if (ClearingSelector.clearingOf(owner) == null)
        return false;
    }
    if (ClearingSelector.clearingOf(owner).isComplete())
      return true;
    
    return false;
  }

}
