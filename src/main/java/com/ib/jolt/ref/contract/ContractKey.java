package com.ib.jolt.ref.contract;

import java.io.Serializable;

/**
 * The key of a contract: its id. Two keys of the same id are equal.
 */
public class ContractKey implements Serializable {

  private static final long serialVersionUID = 1L;

  private final ContractID conid;

  public ContractKey(ContractID conid) {
    this.conid = conid;
  }

  public ContractID getConid() {
    return conid;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ContractKey && ((ContractKey) o).conid.equals(conid);
  }

  @Override
  public int hashCode() {
    return conid.hashCode();
  }

  @Override
  public String toString() {
    return conid.toString();
  }
}
