/*
 * Handles a security-list response for a bond search by taking the first security whose id has
 * text and sending a bond search request for it. If no security qualifies or the search fails, the
 * same error message, ending with the label, is shown over the main frame.
 */
package jclient.page;

import jclient.AppContext;
import jclient.SearchRequest;
import jclient.SelectionHandler;

import jfix.InstrumentType;
import jfix.SecurityInfo;
import jfix.SecurityListResponse;

import ji18n.Language;

import jutils.Message;
import jutils.UiUtils;

import jclient.selectmenu.MenuCallback;

/** Busca el primer contrato con id valido y lanza la busqueda; si no hay, muestra error. */
public class SearchResultHandler implements MenuCallback
{
    private final String label;
    private final SelectionHandler callback;

    public SearchResultHandler(String label, SelectionHandler callback)
    {
        this.label = label;
        this.callback = callback;
    }

    @Override
    public void onSearchResult(Message response)
    {
        // The cast assumes a SecurityListResponse; any other Message type throws
        // ClassCastException.
        SecurityListResponse response2 = (SecurityListResponse) response;
        SecurityInfo secs[] = response2.getSecurities();
        for (int i = 0; i < secs.length; i++)
        {
            // Entries with a blank id are skipped, so the first entry with a real id wins even if
            // earlier entries exist.
            if (UiUtils.hasText(secs[i].getId()))
            {
                SearchRequest toSearch = new SearchRequest();
                toSearch.setSymbol(label);
                toSearch.setInstrumentType(InstrumentType.BOND);
                toSearch.setId(secs[i].getId());
                // The request always uses the given label as symbol, BOND as instrument type and
                // index 0, and results go to the handler given at construction.
                toSearch.setIndex(0);
                AppContext.instance().sendRequest(toSearch, callback);
                return;
            }
        }

        // Also reached when the response holds no securities at all.
        UiUtils.showError(AppContext.instance().getMainFrame(), Language.get("Bond_error") + label);
    }

    @Override
    public void onError(Object src, String message)
    {
        UiUtils.showError(AppContext.instance().getMainFrame(), Language.get("Bond_error") + label);
    }
}
