package solleza.freechartbridge;

import jclient.Instrument2;

/**
 * What a new output series is made from: its display name, the instrument it belongs to and
 * the keys of its graph settings and market rules.
 */
public class SeriesSpec {
    private final String name;
    private final Instrument2 owner;
    private final String settingsKey;
    private final String rulesKey;

    public SeriesSpec(String name, Instrument2 owner, String settingsKey, String rulesKey) {
        this.name = name;
        this.owner = owner;
        this.settingsKey = settingsKey;
        this.rulesKey = rulesKey;
    }

    public String getName() {
        return name;
    }

    public Instrument2 getOwner() {
        return owner;
    }

    public String getSettingsKey() {
        return settingsKey;
    }

    public String getRulesKey() {
        return rulesKey;
    }
}
