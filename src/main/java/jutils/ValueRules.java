package jutils;

/** The rules an execution's values follow, as the execution reports them. */
public interface ValueRules {
}
