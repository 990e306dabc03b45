/*
 * Contract-details column that shows the company category. The constructor passes 76 and 1069 as
 * field and id, and init always passes 76 on, ignoring its id argument, before setting the header
 * and tooltip.
 */
package jcolumn;

import jclient.AppContext;
import jclient.ContractDetails;

import ji18n.Language;

import mivalia.DontObfuscate;

public class CompanyCategoryColumn extends ContractDetailsColumn implements DontObfuscate {

    public CompanyCategoryColumn() {
        super( 76, 1069);
    }

    @Override public void init( AppContext client, Layout layout, int id) {
        super.init( client, layout, 76);
        m_header = trader.common.tag.Tags.COMPANY_CATEGORY.getText();
        m_tooltip = Language.get( "Company_Category_Tip");
    }

    @Override
    protected String textFor( ContractDetails details) {
        return details.getCategory();
    }
}
