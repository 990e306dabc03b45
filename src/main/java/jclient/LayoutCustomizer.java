package jclient;

import jcolumn.ArLayout;
import jcolumn.Layout;

/**
 * Applies the user's saved table layouts to the layouts that windows build: a layout takes the
 * columns of the saved layout of its name, where the user saved one.
 */
public class LayoutCustomizer {

    private final AppContext context;

    public LayoutCustomizer(AppContext context) {
        this.context = context;
    }

    /** The layout takes the columns of the saved layout of the same name; unchanged where none is saved. */
    public void customize(Layout layout) {
        ArLayout saved = context.getLayout();
        for (int i = 0; saved != null && i < saved.size(); i++) {
            Layout custom = saved.getLayout(i);
            if (custom != layout && custom.getName() != null && custom.getName().equals(layout.getName())) {
                layout.setColumns(custom.getColumns().copyAll2());
                return;
            }
        }
    }
}
