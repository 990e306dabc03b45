package trader.common.layoutrule;

/**
 * What a rule has done so far: applied, and the flags that the row rules set when they first
 * showed their columns.
 */
class RuleState {

  private boolean applied;

  private boolean flagged;

  private boolean sorted;

  private boolean tickerFlagged;

  synchronized boolean isApplied() {
    return applied;
  }

  synchronized void setApplied(boolean applied) {
    this.applied = applied;
  }

  synchronized boolean isFlagged() {
    return flagged;
  }

  synchronized void setFlagged(boolean flagged) {
    this.flagged = flagged;
  }

  synchronized boolean isSorted() {
    return sorted;
  }

  synchronized void setSorted(boolean sorted) {
    this.sorted = sorted;
  }

  synchronized boolean isTickerFlagged() {
    return tickerFlagged;
  }

  synchronized void setTickerFlagged(boolean tickerFlagged) {
    this.tickerFlagged = tickerFlagged;
  }
}
