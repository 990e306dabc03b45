package jfa.profiles;

import java.util.Vector;

import mivalia.ListOfXmlables;

/**
 * The allocation profiles as the server sends and takes them.
 */
public class ListOfAllocationProfiles extends Vector implements ListOfXmlables {

	/**
	 * Readies every profile read from xml for use.
	 */
	public void initialize() {
		for (int i = 0; i < size(); i++)
			((AllocationProfile) get(i)).initialize();
	}
}
