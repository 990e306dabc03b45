package feature.configure.plugins.custom.section;

import jclient.AppContext;

import trader.common.tag.Tags;

/**
 * Opens the configuration window on the section of the user's custom pages.
 */
public class CustomSection {

    private CustomSection() {
    }

    public static void open(AppContext client, Tags section) {
        SectionConfigurator.open(client, section);
    }
}
