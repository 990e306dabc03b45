package com.ib.jolt.ref.contract;

/**
 * A contract that Nia models: its id and the kind of asset it is.
 */
public class Contract extends ContractKey {

  private static final long serialVersionUID = 1L;

  /** The kinds of asset: stock, index, future, option and option on a future. */
  public enum AssetType {
    STK,
    IND,
    FUT,
    OPT,
    FOP
  }

  private final AssetType assetType;

  public Contract(ContractID conid, AssetType assetType) {
    super(conid);
    this.assetType = assetType;
  }

  public AssetType getAssetType() {
    return assetType;
  }
}
