package trader.common.data.table;

import jclient.AppContext;

import jcolumn.Column;
import jcolumn.Layout;

/**
 * One entry of a column registry: a column of a layout as the session shows it. The registry
 * finds entries by the column's id.
 */
public class ColumnEntry {
        private final AppContext appContext;
        private final Column column;
        private final Layout layout;

        public ColumnEntry(AppContext appContext, Column column, Layout layout) {
                this.appContext = appContext;
                this.column = column;
                this.layout = layout;
        }

        public AppContext getAppContext() {
                return appContext;
        }

        public Column getColumn() {
                return column;
        }

        public Layout getLayout() {
                return layout;
        }

        public int getColumnId() {
                return column.getColumnId();
        }
}
