package feature.blotter;

import belvalio.AbstractContent;

/**
 * The persisted content of a blotter page: the symbol whose orders the blotter lists, null while it
 * lists every order.
 */
public class BlotterContent extends AbstractContent {

  private static final long serialVersionUID = 1L;

  private final String symbol;

  /** The content the settings reader makes; the symbol is then read into it. */
  private BlotterContent() {
    this(null);
  }

  public BlotterContent(String symbol) {
    this.symbol = symbol;
  }

  public String getSymbol() {
    return symbol;
  }
}
