package jclient;

import jfix.ContractSpec;
import elrelin.Contract;

class SecurityEntry {
  private final Contract contract;
  private final ContractSpec spec;

  public Contract getSecurity() {
    return contract;
  }

  public ContractSpec getInfo() {
    return spec;
  }

  public SecurityEntry(Contract contract, ContractSpec spec) {
    this.contract = contract;
    this.spec = spec;
  }

  /**
   * Shown as "exchange - trading class", or empty when there is no spec.
   */
  @Override
  public String toString() {
    return spec != null ? spec.getExchange() + " - " + spec.getTradingClass() : "";
  }
}
