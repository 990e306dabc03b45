package scanner;

import java.awt.Component;
import java.awt.Point;

import javax.swing.RootPaneContainer;

import feature.ui.popup.PopupWindow;

/**
 * The scanner introduction popup, shown over the scanner page. When it goes, by a click, its hide
 * delay or its close listener, the close listener stops following the application events.
 */
class ScannerPopup extends PopupWindow
{
  final ScannerPageModel model;
  final PopupCloseListener closeListener;

  /**
   * The popup shows the content at the offset from the anchor. The shadow flag and width give the
   * border around the content: a shadow of that width in pixels, or a plain border of it.
   */
  ScannerPopup( ScannerPageModel scannerModel, RootPaneContainer root, Component anchor, Component content,
                Point offset, boolean shadow, int borderWidth, PopupCloseListener listener)
  {
    super( root, anchor, content, offset);
    model = scannerModel;
    closeListener = listener;
    setBorder( javax.swing.BorderFactory.createCompoundBorder( getBorder(),
      javax.swing.BorderFactory.createEmptyBorder( borderWidth, borderWidth, shadow ? borderWidth * 2 : borderWidth,
                                                   shadow ? borderWidth * 2 : borderWidth)));
    listener.setPopup( this);
  }

  @Override
  public void hidePopup()
  {
    super.hidePopup();
    closeListener.remove();
  }
}
