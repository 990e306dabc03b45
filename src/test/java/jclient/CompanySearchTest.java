package jclient;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import feature.company.SearchListener;

import jutils.AddActionListener;

public class CompanySearchTest {

    /** A search the session cannot send tells its listener of the failure; no answer is waited for. */
    @Test
    public void aSearchThatCannotBeSentFailsAtOnce() {
        AppContext context = AppContext.getInstance();
        final boolean[] failed = new boolean[1];
        SearchListener listener = new SearchListener() {
            public void onSuccess(AddActionListener response) {
            }

            public void onError(Object response, String message) {
                failed[0] = true;
            }
        };
        context.connection = null;

        assertNull(context.getServices().getCompanySearch().search("IBM", listener));
        assertTrue(failed[0]);
    }
}
