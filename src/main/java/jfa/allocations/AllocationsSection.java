package jfa.allocations;

import jfa.FAController;
import trader.configuration.data.ConfigSection;

/**
 * The section of the account configuration that edits the allocation settings of orders.
 */
public class AllocationsSection extends ConfigSection {

	public AllocationsSection(FAController controller) {
		super(controller, "Allocations");
	}
}
