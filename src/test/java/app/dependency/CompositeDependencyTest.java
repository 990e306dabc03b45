/*
 * Tests the composite dependencies with leaves that change state only when a test calls resolve or
 * fail. A group is ready once every member is, and fails on its first failing member. A set needs
 * one ready member and fails only when all fail. An optional dependency is ready from the start,
 * and a chain can resolve again after a reset. Outcome keeps each notification as text, so a test
 * checks both how many came and what they said.
 */
package app.dependency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CompositeDependencyTest {

	/** A member that stays checking until the test resolves or fails it. */
	private static class Leaf extends DependencyNode2 {
		private final String name;

		Leaf(String name) {
			this.name = name;
		}

		/**
		 * Sets READY, then notifies dependents; the composites under test change state only on
		 * these calls.
		 */
		void resolve() {
			setStateAndNotify(ResolutionState.READY);
			notifyDependents();
		}

		void fail() {
			setStateAndNotify(ResolutionState.FAILED);
			notifyFailed();
		}

		@Override
		protected void onResolve() {
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		protected String getMessage() {
			// This text shows up in a group's failure message, as "(B down)" in the second test.
			return "down";
		}

		@Override
		public void onResolved(Resolvable dependency) {
		}

		@Override
		public void onFailed(Resolvable dependency, String message) {
		}

		@Override
		public void reset() {
			// Only the state goes back; no listener is told.
			setState(ResolutionState.NOT_RESOLVING);
		}
	}

	private static class Outcome implements ResolutionListener {
		final List events = new ArrayList();

		public void onResolved(Resolvable r) {
			events.add("ready " + r.getName());
		}

		public void onFailed(Resolvable r, String msg) {
			events.add("failed " + r.getName() + " " + msg);
		}
	}

	@Test
	public void aGroupIsReadyOnlyWhenEveryMemberIs() {
		Leaf a = new Leaf("A");
		Leaf b = new Leaf("B");
		GroupDependency group = new GroupDependency();
		group.addDependency(a);
		group.addDependency(b);
		Outcome outcome = new Outcome();
		group.addListener(outcome);
		assertTrue(group.getState().isChecking());

		a.resolve();
		assertFalse(group.isResolved());
		b.resolve();
		assertTrue(group.isResolved());
		// One event comes after both resolves; the unnamed group is named DpdGrp, followed by each
		// member in brackets.
		assertEquals("[ready DpdGrp[A][B]]", outcome.events.toString());
	}

	@Test
	public void aGroupFailsWithItsFirstFailingMember() {
		Leaf a = new Leaf("A");
		Leaf b = new Leaf("B");
		GroupDependency group = new GroupDependency("G");
		group.addDependency(a);
		group.addDependency(b);
		Outcome outcome = new Outcome();
		group.addListener(outcome);

		// B fails first, so the group fails with B's name and message and stays failed when A
		// resolves later.
		b.fail();
		a.resolve();
		assertTrue(group.getState().isFailed());
		assertEquals("[failed G[A][B] (B down)]", outcome.events.toString());
	}

	@Test
	public void aSetNeedsOneMemberAndFailsOnlyWhenAllDo() {
		Leaf a = new Leaf("A");
		Leaf b = new Leaf("B");
		SetDependency set = new SetDependency();
		set.addDependency(a);
		set.addDependency(b);
		Outcome outcome = new Outcome();
		set.addListener(outcome);
		a.fail();
		// A's failure alone doesn't fail the set while B can still resolve.
		assertTrue(set.getState().isChecking());
		b.resolve();
		assertTrue(set.isResolved());

		Leaf c = new Leaf("C");
		Leaf d = new Leaf("D");
		SetDependency failing = new SetDependency("S");
		failing.addDependency(c);
		failing.addDependency(d);
		Outcome failed = new Outcome();
		failing.addListener(failed);
		c.fail();
		assertTrue(failed.events.isEmpty());
		d.fail();
		assertTrue(failing.getState().isFailed());
		// Two failures give exactly one event, sent when the last member fails.
		assertEquals(1, failed.events.size());
	}

	@Test
	public void anOptionalDependencyNeverHoldsUpItsListener() {
		OptionalDependency optional = new OptionalDependency();
		Outcome outcome = new Outcome();
		optional.addListener(outcome);
		assertTrue(optional.isResolved());
		assertEquals("[ready OptDpd]", outcome.events.toString());
		// A failure passed in directly leaves it resolved.
		optional.onFailed(optional, "ignored");
		assertTrue(optional.isResolved());
	}

	@Test
	public void aChainResolvesAgainAfterAReset() {
		Leaf a = new Leaf("A");
		Leaf b = new Leaf("B");
		DependencyChain chain = new DependencyChain("C");
		chain.addDependency(a);
		chain.addDependency(b);
		chain.addListener(new Outcome());
		a.resolve();
		b.resolve();
		assertTrue(chain.getState().isReady());

		chain.reset();
		Outcome again = new Outcome();
		chain.addListener(again);
		a.resolve();
		// After the reset the chain needs both members again, and the new listener hears one ready
		// event.
		assertFalse(chain.getState().isReady());
		b.resolve();
		assertTrue(chain.getState().isReady());
		assertEquals("[ready C[A][B]]", again.events.toString());
	}
}
