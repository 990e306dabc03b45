/*
 * Keeps an ordered list of column entries, built from those columns of a layout that pass a
 * filter. Callers read entries by index or iterator, append them, or move one to the front or back
 * by its column id. create makes an empty registry and fills it through populate. populate asks
 * the application context to refresh layouts once if any added column affects rows.
 */
package trader.common.data.table;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;

import jcolumn.Column;
import jcolumn.ColumnFilter;
import jcolumn.Columns;
import jcolumn.Layout;

/**
 * An ordered list of ColumnEntry entries. add and moveItem lock on this registry; the reads do
 * not.
 */
public class ColumnRegistry {
        private List items = new ArrayList();

        public ColumnRegistry() {
        }

        public int getCount() {
                return items.size();
        }

        public ColumnEntry getItem(int index) {
                return (ColumnEntry) items.get(index);
        }

        public synchronized void add(ColumnEntry item) {
                items.add(item);
        }

        /**
         * Scans for the first entry whose column id equals id, removes it, and puts it back at the
         * end when toEnd is true or at index 0 otherwise. An unknown id leaves the list as it was.
         * For example, ids [4, 7, 9] with moveItem(9, false) become [9, 4, 7].
         */
        public synchronized void moveItem(int id, boolean toEnd) {
                ColumnEntry item = null;
                for (ItemIterator i = iterator(); i
                                .hasNext();) {
                        ColumnEntry o = i.next();
                        if(o.getColumnId() == id) {
                            item = o;
                            break;
                        }
                }

                if (item != null) {
                        items.remove(item);
                        if (toEnd) {
                                items.add(item);
                        } else {
                                items.add(0, item);
                        }
                }
        }

        public ItemIterator iterator() {
                return new ColumnRegistryIterator(this);
        }

        public static final int DEFAULT_INDEX = 0;

        public static ColumnRegistry create(AppContext appContext, Layout layout, boolean groupable,
                        ColumnFilter filter) {
                ColumnRegistry reg = new ColumnRegistry();
                reg.populate(appContext, layout.getColumns(), groupable, filter, layout);
                return reg;
        }

        public void populate(AppContext appContext, Columns columns, boolean groupable,
                        ColumnFilter filter, Layout layout) {
            // Records whether any accepted column affects rows, so refreshLayouts runs at most
            // once, after the loop, rather than once per column.
            boolean rows = false;

            for (int i = 0; i < columns.size(); i++) {
                if (filter.accepts(columns.getColumnAt(i))) {
                    Column column = columns.getColumnAt(i);
                    add(new ColumnEntry(appContext, column, layout));
                    rows |= Layout.affectsRows(column);
                }
            }

            if (rows) {
                appContext.refreshLayouts();
            }
        }

		/**
		 * Hands same-package code the backing list itself, so changes made through it do not take
		 * this registry's lock.
		 */
		static List getItems(ColumnRegistry registry) {
			return registry.items;
		}
}
