/*
 * Contract-details column that shows the company sub-category. The constructor passes 77 and 1070
 * as field and id, and init always passes 77 on, ignoring its id argument, before setting the
 * header and tooltip.
 */
package jcolumn;

import jclient.AppContext;
import jclient.ContractDetails;

import ji18n.Language;

import mivalia.DontObfuscate;

public class CompanySubCategoryColumn extends ContractDetailsColumn implements DontObfuscate {

    public CompanySubCategoryColumn() {
        super( 77, 1070);
    }

    @Override public void init( AppContext client, Layout layout, int id) {
        super.init( client, layout, 77);
        m_header = trader.common.tag.Tags.COMPANY_SUB_CATEGORY.getText();
        m_tooltip = Language.get( "Company_SubCategory_Tip");
    }

    @Override
    protected String textFor( ContractDetails details) {
        return details.getSubCategory();
    }
}
