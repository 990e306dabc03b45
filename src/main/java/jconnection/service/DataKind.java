package jconnection.service;

/**
 * Part of an instrument's market data that a route is requested for: the top of book, or the
 * market depth.
 */
public enum DataKind {
    PRIMARY,
    DEPTH
}
