package feature.configure.plugins.custom;

import belvalio.OrderDefaultLink;

import feature.configure.ConfigContext;
import feature.configure.order.OrderDefaultsPanel;
import feature.configure.panels.generic.GenericConfigPanel;

/**
 * Builds the pages of the order preset tree: each link is edited by an order defaults panel that
 * shows the link's order defaults.
 */
public class CustomConfigPlugin {

    private final ConfigContext configContext;

    public CustomConfigPlugin(ConfigContext configContext) {
        this.configContext = configContext;
    }

    public ConfigContext getConfigContext() {
        return configContext;
    }

    public GenericConfigPanel createPanel(OrderDefaultLink link) {
        GenericConfigPanel page = new GenericConfigPanel(link);
        OrderDefaultsPanel editor = new OrderDefaultsPanel();
        editor.load(link, link.getOrderDefault());
        page.addComponent(editor, 1, 100);
        return page;
    }
}
