/*
 * Listener given by CompanySearchController to the company search. Success and error each queue a
 * task on the Swing event thread with invokeLater and touch nothing directly.
 */
package jclient.selectmenu;

import javax.swing.SwingUtilities;

import feature.company.SearchListener;

import jfix.CompanySearchResponse;

import jutils.AddActionListener;

/**
 * Search listener of CompanySearchController; hands results to the event thread
 * <p>
 */
class SearchCallback implements SearchListener {
    final CompanySearchController owner;
    SearchCallback(CompanySearchController owner)
    {
        this.owner = owner;
    }

    public void onSuccess(final AddActionListener response) {
        // The response is cast to CompanySearchResponse on the calling thread, so any other type
        // throws ClassCastException there.
        SwingUtilities.invokeLater(new ResultTask(this, (CompanySearchResponse) response));
    }

    public void onError(Object response, String message) {
        SwingUtilities.invokeLater(new ErrorTask(this));
    }

}
