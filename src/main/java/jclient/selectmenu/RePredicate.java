/*
 * Predicate on instrument types with two shared instances: one accepts every type, the other
 * rejects only TERTIARY.
 */
package jclient.selectmenu;

import jfix.InstrumentType;

/**
 * Predicates on instrument types
 * <p>
 */
public interface RePredicate
{
	public static final RePredicate ACCEPT_ALL = new AlwaysTruePredicate();	
	public static final RePredicate ACCEPT_NOT_TERTIARY = new ExceptTertiaryPredicate();
	
	public boolean accepts(InstrumentType type);
}
