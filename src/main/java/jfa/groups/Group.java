/*
 * Holds a named group of accounts and its default allocation method. The constructor and
 * setMembers turn a null list into an empty one, so members is never null and contains and equals
 * can use it without a check. getName returns the group name, so a RandomAccessMap finds a group
 * by name, ignoring case.
 */
package jfa.groups;

import jfa.Name;
import mivalia.Xmlable;

/**
 * A named group of accounts that an order is allocated over, with the method that splits it when
 * the order names none.
 */
public class Group implements Name, Xmlable {
	private String name;
	private String defaultMethod;
	private ListOfAccts members = new ListOfAccts();

	public Group() {
	}

	public Group(String name, String defaultMethod, ListOfAccts members) {
		this.name = name;
		this.defaultMethod = defaultMethod;
		this.members = members == null ? new ListOfAccts() : members;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDefaultMethod() {
		return defaultMethod;
	}

	public void setDefaultMethod(String defaultMethod) {
		this.defaultMethod = defaultMethod;
	}

	public ListOfAccts getMembers() {
		return members;
	}

	/**
	 * Returns the same live list as getMembers, not a copy, so edits to it change the group.
	 */
	public ListOfAccts getAccounts() {
		return members;
	}

	public void setMembers(ListOfAccts members) {
		this.members = members == null ? new ListOfAccts() : members;
	}

	public boolean contains(String account) {
		// A null account gives false before the search; the search ignores case, so "u1" matches a
		// member "U1".
		return account != null && members.containsAccount(account);
	}

	public boolean equals(Object o) {
		if (!(o instanceof Group))
			return false;
		Group g = (Group) o;
		// Members are compared as Vectors: the same names in the same order and case. For example,
		// [A, B] does not equal [B, A].
		return same(name, g.name) && same(defaultMethod, g.defaultMethod) && members.equals(g.members);
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public int hashCode() {
		// Only the name is hashed; this agrees with equals, since equal groups have equal names.
		return name == null ? 0 : name.hashCode();
	}

	public String toString() {
		return name;
	}
}
