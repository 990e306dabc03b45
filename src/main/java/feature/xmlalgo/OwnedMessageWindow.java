/*
 * Message window that adds a listener from ChartTraderHotkey, tied to its owner, to each window it
 * creates.
 */
package feature.xmlalgo;

import java.awt.Component;

/**
 * Wrapper around MessageWindow type
 */
class OwnedMessageWindow extends feature.messages.MessageWindow {

   final ChartTraderHotkey owner;
   
   public OwnedMessageWindow(final ChartTraderHotkey owner, final Component aParent, final String msgText, final int msgType, final String aTitle, final feature.messages.MessageCallback aCallback) {
      super(aParent, msgText, msgType, aTitle, aCallback);
      this.owner = owner;
   }
   
   @Override
   public jutils.MessageFrame createWindow(final boolean isFrame) {
      // The base window is created first so the listener goes onto the same frame that is
      // returned.
      final jutils.MessageFrame win = super.createWindow(isFrame);
      win.addWindowListener(ChartTraderHotkey.getWindowListener(owner));
      return win;
   }
}
