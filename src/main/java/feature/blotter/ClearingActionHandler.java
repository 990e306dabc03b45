package feature.blotter;

import java.awt.Window;

import jclient.Session;
import jclient.ViewHost;

import pelbetec.selection.SelectionModel;

/**
 * What an entry panel of the blotter needs from the page that holds it: the page of its table, with
 * that page's column layout, the windows its dialogs open on, the view that shows the wait cursor, the trading tool its tickets are marked
 * with, the selection it re-broadcasts and the callback that sees each ticket.
 */
public interface ClearingActionHandler {

  /** The page that the entry panel's table belongs to. */
  Session app();

  /** The window the contract lookup of a new ticket opens on. */
  Window getSecDefParent();

  /** The window the entry dialog opens on. */
  Window getDialogParent();

  ViewHost getView();

  /** The trading tool that each ticket of the panel is marked with. */
  String getTradingTool();

  /** May be null while the page has none. */
  ClearingCallbackImpl getCallback();

  SelectionModel getSelectionModel();
}
