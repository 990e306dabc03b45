package feature.blotter;

import jclient.AppContext;

import jcolumn.ArLayout;
import jcolumn.Layout;

/**
 * The column layout of the blotter, shared by its panels: the user's layout named Blotter, which is
 * added to the user's layouts the first time the blotter asks for it.
 */
final class Gateway {

  static final Gateway instance = new Gateway();

  private static final String LAYOUT_NAME = "Blotter";

  private Gateway() {
  }

  synchronized Layout getLayout() {
    ArLayout layouts = AppContext.getInstance().getSettings().getUISettings().getLayoutMgr();
    for (int i = layouts.size() - 1; i >= 0; i--) {
      if (LAYOUT_NAME.equals(layouts.getLayout(i).getName())) {
        return layouts.getLayout(i);
      }
    }
    Layout layout = new Layout(LAYOUT_NAME, null);
    layouts.addLayout(layout);
    return layout;
  }
}
