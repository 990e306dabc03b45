package trader.alert;

import java.awt.Font;

import trader.alert.detail.AlertDetailView;

class FontSetter implements TabVisitor {

  private final AlertTabs tabs;
  private final Font font;

  FontSetter (AlertTabs tabs, Font font) {
    super();
    this.tabs = tabs;
    this.font = font;
  }

  /**
   * The tab and both of its editors take the font.
   */
  @Override public void visit (AlertDetailView tab) {
    tab.setFont(font);
    tab.getMainEditor().setFont(font);
    tab.getSecondaryEditor().setFont(font);
  }
}
