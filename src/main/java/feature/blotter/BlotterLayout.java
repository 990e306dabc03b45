package feature.blotter;

import jclient.AppContext;

import jcolumn.ArLayout;
import jcolumn.ColumnCodec;
import jcolumn.Layout;

/**
 * The column layout of the blotter, shared by its panels: the user's layout named Blotter, which is
 * added to the user's layouts, with the columns of a page of tickers and no rapid order entry panel, the first
 * time the blotter asks for it.
 */
final class BlotterLayout {

  static final BlotterLayout instance = new BlotterLayout();

  private static final String LAYOUT_NAME = "Blotter";

  private BlotterLayout() {
  }

  synchronized Layout getLayout() {
    ArLayout layouts = AppContext.getInstance().getSettings().getUISettings().getLayoutMgr();
    for (int i = layouts.size() - 1; i >= 0; i--) {
      if (LAYOUT_NAME.equals(layouts.getLayout(i).getName())) {
        return layouts.getLayout(i);
      }
    }
    // the columns of a page of tickers and their orders
    Layout layout = ColumnCodec.DEFAULT.createLayout();
    layout.setName(LAYOUT_NAME);
    layout.initialize(AppContext.getInstance());
    // the blotter enters its tickets in its own table (OrderEntryPanel): no rapid order entry panel
    layout.getSpeedSettings().hide();
    layouts.addLayout(layout);
    return layout;
  }
}
