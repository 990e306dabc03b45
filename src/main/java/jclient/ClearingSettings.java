package jclient;

import belvalio.ArClearingPair;
import belvalio.Settings;
import jfa.profiles.clearing.ClearingDefaultsList;
import norrivio.attribs.Clearing;

/**
 * The clearing part of the user's settings: the account to clearing account pairs, the list of
 * clearing defaults per contract and exchange, and the names the clearing rules label the in-house
 * and the away clearing with.
 */
public class ClearingSettings {

    private final Settings settings;
    private String primaryClearing = Clearing.IB;
    private String alternateClearing = Clearing.AWAY;

    public ClearingSettings(Settings settings) {
        this.settings = settings;
    }

    private final jfa.profiles.clearing.ClearingDefaultsSettings defaultsSettings = new jfa.profiles.clearing.ClearingDefaultsSettings();

    /** How the order tickets keep their clearing choice as the default, one for the session (it lasts between tickets). */
    public jfa.profiles.clearing.ClearingDefaultsSettings getDefaultsSettings() {
        return defaultsSettings;
    }

    /** The clearing account paired with each account. */
    public ArClearingPair getPairs() {
        return settings.getClearingPairs();
    }

    /** The clearing defaults kept per contract and exchange. */
    public ClearingDefaultsList getDefaultsList() {
        return settings.getDefaultClearingMap();
    }

    public void setDefaultsList(ClearingDefaultsList list) {
        settings.setDefaultClearingMap(list);
    }

    /** The name of the in-house clearing. */
    public String getPrimaryClearing() {
        return primaryClearing;
    }

    public void setPrimaryClearing(String name) {
        primaryClearing = name;
    }

    /** The name of the clearing away from the house. */
    public String getAlternateClearing() {
        return alternateClearing;
    }

    public void setAlternateClearing(String name) {
        alternateClearing = name;
    }
}
