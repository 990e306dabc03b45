/*
 * Declares no methods, so it serves only as a type that classes can implement and code can test
 * with instanceof.
 */
package jclient;

public interface VolatilityDependentColumn {
}
