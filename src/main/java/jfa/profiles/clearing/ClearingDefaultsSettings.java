package jfa.profiles.clearing;

/**
 * What the order ticket's clearing defaults editor keeps between tickets: whether the profile
 * chosen for an order is kept as the clearing default of its contract and exchange.
 */
public class ClearingDefaultsSettings {
	private boolean saveDefaults;

	public boolean isSaveDefaults() {
		return saveDefaults;
	}

	public void setSaveDefaults(boolean saveDefaults) {
		this.saveDefaults = saveDefaults;
	}
}
