package jfix;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of security types, as offered in a selection list.
 */
public class SecTypeGroup {

	private final String name;

	private final List secTypes = new ArrayList();

	/**
	 * secTypes is a list of FIX type texts separated by ','.
	 */
	public SecTypeGroup(String name, String secTypes) {
		this.name = name;
		if (secTypes != null) {
			String[] parts = secTypes.split(",");
			for (int i = 0; i < parts.length; i++) {
				if (parts[i].trim().length() > 0) {
					this.secTypes.add(parts[i].trim());
				}
			}
		}
	}

	public String getName() {
		return name;
	}

	public List getSecTypes() {
		return secTypes;
	}
}
