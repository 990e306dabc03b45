package com.ib.jolt.ref.contract;

/**
 * The key of an option contract.
 */
public class OptionContractKey extends ContractKey {

  private static final long serialVersionUID = 1L;

  public OptionContractKey(ContractID conid) {
    super(conid);
  }
}
