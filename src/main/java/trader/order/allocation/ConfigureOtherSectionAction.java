/*
 * Menu action, built from a MenuTag and a profile allocation panel, whose perform ignores the
 * event and opens the section configurator on the application context for Tags.PROFILE_ALLOCATION.
 */
package trader.order.allocation;

import java.awt.event.ActionEvent;

import feature.configure.plugins.custom.section.SectionConfigurator;

import jclient.AppContext;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

class ConfigureOtherSectionAction extends TradeAction {
    final ProfileAllocationPanel owner;

    ConfigureOtherSectionAction( ProfileAllocationPanel controller, MenuTag client) {
        super( client);
        this.owner = controller;
    }
    
    @Override
    public void perform( ActionEvent e) {
        SectionConfigurator.open( AppContext.getInstance(), Tags.PROFILE_ALLOCATION);
    }
}
