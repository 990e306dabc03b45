/*
 * Supplies the firm MPID menu: its items are read from the current context's reference data, under
 * the firm MPID tag.
 */
package feature.oats.config;

import feature.oats.dialog.ChoiceProvider;

import jclient.AppContext;

import jutils.ArString;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

class FirmMpidChoices implements ChoiceProvider {

    public ArString getItems() {
        return OatsConfig.getFirmMpids( AppContext.getInstance().getReferenceData() );
    }

    public MenuTag getTag() {
        return Tags.FIRM_MPID;
    }
}
