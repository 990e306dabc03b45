package com.ib.nia.histdb;

/**
 * Registered with the runtime when the Nia database connects: on exit the database is shut down,
 * so that it is written out as its script file.
 */
class ShutdownHook extends Thread {

  final NiaDbConnection db;

  ShutdownHook(NiaDbConnection db) {
    super("NiaDbShutdown");
    this.db = db;
  }

  @Override
  public void run() {
    db.shutdown();
  }
}
