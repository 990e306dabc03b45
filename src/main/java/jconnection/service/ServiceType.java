package jconnection.service;

/**
 * Kind of service a farm connection or a registered service provides.
 */
public enum ServiceType {
    DEFAULT,
    MARKET_DATA,
    SECONDARY_MARKET_DATA,
    SCANNER,
    LICENSE
}
