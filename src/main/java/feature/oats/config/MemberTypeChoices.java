/*
 * Supplies the member-type menu: its items are read from the current context's reference data,
 * under the member-type tag.
 */
package feature.oats.config;

import feature.oats.dialog.ChoiceProvider;

import jclient.AppContext;

import jutils.ArString;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

class MemberTypeChoices implements ChoiceProvider {

    public ArString getItems() {
        return OatsConfig.getMemberTypes( AppContext.getInstance().getReferenceData() );
    }

    public MenuTag getTag() {
        return Tags.MEMBER_TYPE;
    }
}
