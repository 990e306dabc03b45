package jfa.alias;

import jfa.FAController;
import trader.configuration.data.ConfigSection;

/**
 * The section of the account configuration that edits the account aliases.
 */
public class AliasesSection extends ConfigSection {

	public AliasesSection(FAController controller) {
		super(controller, "Aliases");
	}
}
