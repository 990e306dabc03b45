package com.ib.jolt.ref.contract;

/**
 * An option contract: a call or a put, on a stock or index (OPT) or on a future (FOP).
 */
public class OptionContract extends Contract {

  private static final long serialVersionUID = 1L;

  public enum Right {
    CALL,
    PUT
  }

  /** What the option is written on: a stock or index, or a future. */
  public enum OptStyle {
    OPT,
    FOP
  }

  private final Right right;

  public OptionContract(ContractID conid, OptStyle style, Right right) {
    super(conid, style == OptStyle.FOP ? AssetType.FOP : AssetType.OPT);
    this.right = right;
  }

  public Right getRight() {
    return right;
  }
}
