package jfa.profiles;

import jfa.FAController;
import trader.configuration.data.ConfigSection;

/**
 * The section of the account configuration that edits the allocation profiles.
 */
public class ProfilesSection extends ConfigSection {

	public ProfilesSection(FAController controller) {
		super(controller, "Profiles");
	}
}
