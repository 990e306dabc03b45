/*
 * Checks AllocationParams: setting an account, a group or a profile clears the other two, and a
 * group needs a method before the params are valid. The close preset targets ALL with PCT_CHANGE
 * and a percentage of -100, and a copy stays equal until one side changes.
 */
package jfa.allocations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AllocationParamsTest {

	@Test
	public void onlyOneTargetIsSetAtATime() {
		AllocationParams p = AllocationParams.forAccount("U1");
		assertTrue(p.isAccountBased() && !p.hasAllocation());
		// Each setter replaces the earlier target: after setGroup the account is null, after
		// setProfile the group is null, and getCode then returns the profile name.
		p.setGroup("Growth");
		assertNull(p.getAccount());
		assertTrue(p.isGroupBased() && p.hasAllocation());
		p.setProfile("Pension");
		assertNull(p.getGroup());
		assertEquals("Pension", p.getCode());
	}

	@Test
	public void aGroupNeedsItsMethodToBeValid() {
		AllocationParams p = new AllocationParams();
		assertFalse(p.isValid());
		p.setGroup("Growth");
		assertFalse(p.isValid());
		p.setMethod(AllocationMethods.EQUAL_QUANTITY);
		assertTrue(p.isValid());
	}

	@Test
	public void closingAllocatesAllOfEveryPosition() {
		AllocationParams p = AllocationParams.forClose();
		assertEquals(AllocationParams.ALL, p.getGroup());
		assertEquals(AllocationParams.PCT_CHANGE, p.getMethod());
		// The percentage is kept as a string, so it is parsed first; -100 divided by 100 gives the
		// expected -1.0.
		assertEquals(-1.0, Double.parseDouble(p.getPercentage()) / 100, 0.0);
	}

	@Test
	public void aCopyIsEqualUntilChanged() {
		AllocationParams p = AllocationParams.forOpen();
		p.setActive(true);
		AllocationParams copy = p.copy();
		assertEquals(p, copy);
		copy.setMethod(AllocationMethods.NET_LIQ);
		assertFalse(p.equals(copy));
		p.reset();
		assertFalse(p.isActive() || p.hasAllocation());
	}
}
