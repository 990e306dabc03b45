package com.ib.nia.histdb;

/**
 * Switches of the Nia database classes. With testMode set, the singletons are not created on
 * demand and the files and the database are left alone, so tests can put their own in place.
 */
public final class HistDbFlags {

  public static boolean testMode;

  private HistDbFlags() {
  }
}
