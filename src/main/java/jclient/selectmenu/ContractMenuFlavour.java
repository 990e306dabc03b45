package jclient.selectmenu;

/**
 * Which entries a contract selection menu offers: the full menu, or the reduced sets used by the
 * algo trader and by volume alerts.
 */
public enum ContractMenuFlavour {
	DEFAULT,
	ALGO_TRADER,
	ALERTS_VOLUME
}
