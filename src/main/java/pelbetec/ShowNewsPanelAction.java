package pelbetec;

import java.awt.Component;

import feature.rss.NewsUtils;

import jclient.AppContext;

import pelbetec.selection.SelectionUtils;

/**
 * Opens the news panel on the news of the selected contracts, or on all news when none is
 * selected.
 */
public class ShowNewsPanelAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowNewsPanelAction INSTANCE = new ShowNewsPanelAction();

    public ShowNewsPanelAction() {
        super("News_Panel");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        NewsUtils.openTab(SelectionUtils.collectSymbols(selectionAt(source)));
    }
}
