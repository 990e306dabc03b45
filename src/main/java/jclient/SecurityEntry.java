package jclient;

import java.util.Collections;
import java.util.List;

import jfix.ContractSpec;
import elrelin.Contract;
import elrelin.SecDefResult;
import elrelin.SecDefinition;

/**
 * One contract offered for a lookup, with the spec the reply listed it under. Chosen, it is taken
 * as the result of the lookup: its contract is the definition, and it brings no market rules of
 * its own.
 */
class SecurityEntry implements SecDefResult {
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

  public SecDefinition getSecDefinition() {
    return contract;
  }

  public List getItems() {
    return Collections.EMPTY_LIST;
  }
}
