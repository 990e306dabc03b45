/*
 * Menu action, built from a MenuTag and a group allocation panel, whose perform ignores the event
 * and opens the section configurator on the application context for Tags.GROUP_ALLOCATION.
 */
package trader.order.allocation;

import java.awt.event.ActionEvent;

import feature.configure.plugins.custom.section.SectionConfigurator;

import jclient.AppContext;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

class ConfigureSectionAction extends TradeAction {
    final GroupAllocationPanel owner;

    ConfigureSectionAction( GroupAllocationPanel controller, MenuTag client) {
        super( client);
        this.owner = controller;
    }
    
    @Override
    public void perform( ActionEvent e) {
        SectionConfigurator.open( AppContext.getInstance(), Tags.GROUP_ALLOCATION);
    }
}
