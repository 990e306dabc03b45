package com.ib.nia.histdb;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The simple price storage of the Nia database: one price per contract.
 */
class Price extends DbStore {

  Price() {
    super("NIA_PRICE", "CREATE TABLE NIA_PRICE (CONID INTEGER NOT NULL PRIMARY KEY, PRICE DOUBLE)");
  }

  /** @return the price of the contract, or null when none is kept */
  Double get(ContractID c) {
    Object price = value("SELECT PRICE FROM NIA_PRICE WHERE CONID = ?", Integer.valueOf(c.getConid()));
    return price == null ? null : Double.valueOf(((Number) price).doubleValue());
  }

  void put(ContractID c, Double price) {
    remove(c);
    update("INSERT INTO NIA_PRICE (CONID, PRICE) VALUES (?, ?)", Integer.valueOf(c.getConid()), price);
  }

  void remove(ContractID c) {
    update("DELETE FROM NIA_PRICE WHERE CONID = ?", Integer.valueOf(c.getConid()));
  }

  void clear() {
    update("DELETE FROM NIA_PRICE");
  }
}
