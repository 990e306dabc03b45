/*
 * Supplies the routing-firm menu: its items are read from the current context's reference data,
 * under the routing-firm tag.
 */
package feature.oats.config;

import feature.oats.dialog.ChoiceProvider;

import jclient.AppContext;

import jutils.ArString;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

class RoutingFirmChoices implements ChoiceProvider {

    public ArString getItems() {
        return OatsConfig.getRoutingFirms( AppContext.getInstance().getReferenceData() );
    }

    public MenuTag getTag() {
        return Tags.ROUTING_FIRM;
    }
}
