/*
 * Checks that RandomAccessMap finds entries by name in any letter case, replaces an entry in place
 * when its name is added again, and copies itself into a new list of the same class.
 */
package jfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jfa.alias.AccountAlias;
import jfa.alias.ListOfAccountAliases;
import jfa.groups.Group;

public class RandomAccessMapTest {

	@Test
	public void entriesAreFoundByNameIgnoringCase() {
		RandomAccessMap map = new RandomAccessMap();
		Group g = new Group("Growth", "NetLiq", null);
		map.add(g);
		assertSame(g, map.get("GROWTH"));
		assertTrue(map.contains("growth") && map.lacks("Value"));
		// A null name is expected to give null rather than throw.
		assertNull(map.get(null));
		assertEquals("Growth", map.keyAt(0));
	}

	@Test
	public void addingAnExistingNameReplacesItInPlace() {
		RandomAccessMap map = new RandomAccessMap();
		map.add(new AccountAlias("U1", "one"));
		map.add(new AccountAlias("U2", "two"));
		AccountAlias renamed = new AccountAlias("u1", "first");
		// Lower-case u1 matches U1, so the size stays at 2 and the new alias takes index 0, the
		// slot of the alias it replaced.
		map.add(renamed);
		assertEquals(2, map.size());
		assertSame(renamed, map.valueAt(0));
	}

	@Test
	public void copyKeepsTheListTypeButNotTheList() {
		RandomAccessMap map = new RandomAccessMap();
		ListOfAccountAliases aliases = new ListOfAccountAliases();
		aliases.add(new AccountAlias("U1", "one"));
		map.setAll(aliases);
		RandomAccessMap copy = map.copy();
		assertTrue(copy.getList() instanceof ListOfAccountAliases);
		// Only the list object differs: equals compares the two maps by content, and adding to the
		// copy leaves the original at one entry.
		assertNotSame(map.getList(), copy.getList());
		assertEquals(map, copy);
		copy.add(new AccountAlias("U2", "two"));
		assertEquals(1, map.size());
	}
}
