package scanner;

import jclient.AppContext;
import jclient.OrderData;

/**
 * Takes the scanner introduction popup down once the user works on another page than the one that
 * was active when it was shown. It is told of each application event, and the popup removes it
 * from the event listeners when it goes.
 */
class PopupCloseListener implements Runnable
{
  final ScannerPageModel model;
  final OrderData activePage;

  private ScannerPopup popup;

  PopupCloseListener( ScannerPageModel scannerModel, OrderData active)
  {
    model = scannerModel;
    activePage = active;
  }

  /** The popup this listener closes; the popup sets itself when it is made */
  void setPopup( ScannerPopup scannerPopup)
  {
    popup = scannerPopup;
  }

  public void run()
  {
    if (popup == null)
    {
      return;
    }
    // Closes only when another page became the active one
    if (model.getContext().getModels().getActive() != activePage)
    {
      popup.hidePopup();
    }
  }

  /** Stops following the application events */
  void remove()
  {
    AppContext.getInstance().getEvents().getListeners().remove( this);
  }
}
