package jfa.groups;

import jfa.FAController;
import trader.configuration.data.ConfigSection;

/**
 * The section of the account configuration that edits the account groups.
 */
public class GroupsSection extends ConfigSection {

	public GroupsSection(FAController controller) {
		super(controller, "Groups");
	}
}
