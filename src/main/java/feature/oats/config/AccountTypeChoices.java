/*
 * Supplies the account-type menu: its items are read from the current context's reference data,
 * under the account-type tag.
 */
package feature.oats.config;

import feature.oats.dialog.ChoiceProvider;

import jclient.AppContext;

import jutils.ArString;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

class AccountTypeChoices implements ChoiceProvider {

    public ArString getItems() {
        return OatsConfig.getAccountTypes( AppContext.getInstance().getReferenceData() );
    }

    public MenuTag getTag() {
        return Tags.ACCOUNT_TYPE;
    }
}
