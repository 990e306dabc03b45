/*
 * Holds the current clearing, route, account and venue, and passes every change on through
 * applyClearing. That method stores the values, forwards them to an optional delegate and
 * refreshes the registered editors. The router reports itself as always editable and running and
 * never paused. It registers with ClearingContext whenever it is given rules that do not report an
 * odd rule count.
 */
package feature.algotrader;

import norrivio.attribs.Clearing;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.clearing.ClearingContext;
import feature.clearing.ClearingEditor;
import feature.clearing.ClearingListener;
import feature.clearing.ClearingOwner;

import jclient.AppContext;

public class ClearingRouter implements ClearingOwner, ClearingListener {
	/**
	 * Copy-on-write, so editors can be added while applyClearing iterates over them.
	 */
	private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
	private final ClearingListener delegate;
	private String venue, account, route;
	private norrivio.attribs.Clearing clearing;
	private feature.clearing.ClearingRules source;

	public String getAccount() {
		return account;
	}

	public norrivio.attribs.Clearing getClearing() {
		return clearing;
	}

	public String getVenue() {
		return venue;
	}

	public feature.clearing.ClearingRules getRules() {
		return source;
	}

	/**
	 * The editors registered here change the clearing, so it is never fixed.
	 */
	public boolean isEditable() {
		return true;
	}

	/**
	 * A clearing chosen here names it; without one the rules' names apply.
	 */
	public boolean isEnabled() {
		return clearing != null && clearing != Clearing.NONE;
	}

	public String getName() {
		return isEnabled() ? clearing.getName() : null;
	}

	public String getRoute() {
		return route;
	}

	public boolean isPaused() {
		return false;
	}

	public boolean isRunning() {
		return true;
	}

	public ClearingRouter(feature.clearing.ClearingRules source) {
		this(source, null);
	}

	public ClearingRouter(feature.clearing.ClearingRules source, ClearingListener delegate) {
		this.delegate = delegate;
		setSource(source);
	}

	public void setSource(feature.clearing.ClearingRules source) {
		// Registration happens on each call whose rules do not report an odd rule count; other
		// rules only replace the source.
		this.source = source;
		if (source.hasOddRuleCount() == false)
			ClearingContext.register(this, this);
	}

	public void addListeners(ClearingEditor[] listeners) {
		for (ClearingEditor listener : listeners)
			this.listeners.add(listener);
	}

	public void setClearing(Clearing clr) {
		// setClearing and setAccount each change one value and pass the others through unchanged.
		applyClearing(clr, route, account, venue, false);
	}

	public void setAccount(String acc) {
		applyClearing(clearing, route, acc, venue, false);
	}

	public void applyClearing(Clearing clr, String rt, String acct, String venue, boolean isBloomberg) {
		this.account = acct;
		// A null clearing is stored as Clearing.NONE, and the delegate receives that value too,
		// while route, account and venue are stored as given, null included.
		this.clearing = clr != null ? clr : Clearing.NONE;
		this.route = rt;
		this.venue = venue;
		if (delegate != null)
			delegate.applyClearing(clearing, rt, acct, venue, isBloomberg);
		// In batch mode the editors are not refreshed, though the stored values and the delegate
		// are still updated.
		if (AppContext.getInstance().isBatchMode() == false)
			for (Iterator editors = listeners.iterator(); editors.hasNext();) {
				ClearingEditor editor = (ClearingEditor) editors.next();
				editor.refresh();
			}
	}
}
