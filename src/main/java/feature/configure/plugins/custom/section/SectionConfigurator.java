package feature.configure.plugins.custom.section;

import jclient.AppContext;

import trader.common.tag.Tag;

/**
 * Opens the client's configuration window on one section, named by its tag.
 */
public class SectionConfigurator {

    private SectionConfigurator() {
    }

    public static void open(AppContext client, Tag section) {
        client.getConfigure().getWindow().showSection(section.getKey());
    }
}
