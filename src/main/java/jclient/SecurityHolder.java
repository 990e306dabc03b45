/*
 * Shows a contract in a list: toString joins symbol, formatted security type and description with
 * spaces, and getSecurity returns the contract.
 */
package jclient;

import elrelin.Contract;

class SecurityHolder {
  private final Contract contract;

  SecurityHolder(Contract security) {
    this.contract = security;
  }

  @Override
  public String toString() {
    return contract.getSymbol() + " " + contract.getSecurityType().format(contract) + " " + contract.getDescription();
  }

  static Contract getSecurity(SecurityHolder holder) {
    return holder.contract;
  }
}
