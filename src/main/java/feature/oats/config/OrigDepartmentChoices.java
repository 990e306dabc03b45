/*
 * Supplies the originating-department menu: its items are read from the current context's
 * reference data, under the originating-department tag.
 */
package feature.oats.config;

import feature.oats.dialog.ChoiceProvider;

import jclient.AppContext;

import jutils.ArString;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

class OrigDepartmentChoices implements ChoiceProvider {

    public ArString getItems() {
        return OatsConfig.getOrigDepartmentIds( AppContext.getInstance().getReferenceData() );
    }

    public MenuTag getTag() {
        return Tags.ORIG_DEPARTMENT_ID;
    }
}
