package jconnection.service;

/**
 * Connection a historical query is sent on: the standard one, or the one kept for long range
 * queries.
 */
public enum ConnectionType {
    STANDARD,
    LONG_RANGE
}
