package jfa;

/**
 * An FA entry that is found by its name: a group, a profile or an account alias.
 */
public interface Name {
	String getName();
}
