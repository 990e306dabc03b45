package feature.namedef;

import javax.swing.tree.TreeNode;

import feature.configure.ConfigurableNode;

import jclient.AppContext;
import jclient.RowType;
import jclient.Session;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;
import belvalio.OrderDefaultSet;

import jutils.AdjustmentSettings;

/**
 * Checks named order defaults (presets chosen by name for a row) against the current order
 * default tree, and applies them.
 */
public class NamedDefaultValidator {

	private NamedDefaultValidator() {
	}

	private static OrderDefaultLink getRoot() {
		OrderDefaultSet set = AppContext.getInstance().getOrderDefaultSet();
		return set == null ? null : set.getOrderDefaultRoot();
	}

	/**
	 * A sec type as the default tree keeps it: trimmed and upper case; null when blank.
	 */
	public static String normalize(String secType) {
		if (secType == null || AdjustmentSettings.isBlank(secType)) {
			return null;
		}
		return secType.trim().toUpperCase();
	}

	public static String normalizeName(String secType) {
		return normalize(secType);
	}

	/**
	 * True when the default is still in the order default tree: looking it up by sec type and
	 * symbol finds this very default.
	 */
	public static boolean isValid(OrderDefault orderDefault) {
		if (orderDefault == null) {
			return false;
		}
		OrderDefaultLink root = getRoot();
		if (root == null) {
			return false;
		}
		OrderDefaultLink link = root.findLink(orderDefault.getSecType(), orderDefault.getSymbol());
		return link != null && link.getOrderDefault() == orderDefault;
	}

	/**
	 * True when the session's named key still names a default of the tree.
	 */
	public static boolean isValid(NamedDefaultKey key, Session session) {
		return key != null && session != null && key.isDefaultValid();
	}

	/**
	 * A named default is one kept for a sec type, a symbol or a strategy name: every preset of the
	 * tree but its unnamed root, which holds only the values that all presets share.
	 */
	public static boolean isNamedDefault(OrderDefault orderDefault) {
		return orderDefault != null
				&& (normalize(orderDefault.getSecType()) != null || AdjustmentSettings.isNotEmpty(orderDefault.getSymbol()));
	}

	/**
	 * The group link whose presets a leaf belongs to: the nearest order default link at or above
	 * node; null when there is none.
	 */
	public static OrderDefaultLink findDefaultLink(ConfigurableNode node) {
		Object current = node;
		while (current != null) {
			if (current instanceof OrderDefaultLink) {
				return (OrderDefaultLink) current;
			}
			current = current instanceof TreeNode ? ((TreeNode) current).getParent() : null;
		}
		return null;
	}

	/**
	 * The row's named default key when it still names a default; null otherwise.
	 */
	public static NamedDefaultKey getKey(RowType row) {
		if (row == null) {
			return null;
		}
		NamedDefaultKey key = row.getDefaultKey();
		return key != null && key.isDefaultValid() ? key : null;
	}

	/**
	 * Makes the row's named default the active preset of its group.
	 */
	public static void applyDefault(RowType row) {
		NamedDefaultKey key = getKey(row);
		if (key == null) {
			return;
		}
		OrderDefault orderDefault = key.getOrderDefault();
		OrderDefaultLink root = getRoot();
		if (root == null) {
			return;
		}
		OrderDefaultLink link = root.findLink(orderDefault.getSecType(), orderDefault.getSymbol());
		if (link != null && link.getOrderDefault() == orderDefault) {
			link.activate();
		}
	}
}
