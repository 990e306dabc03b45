/*
 * Scroll pane around one FilterRow's list whose minimum and maximum heights follow the row's value
 * count while it sits inside a FilterView, and which queues one extra layout after its first
 * layout unless the row is SYMBOL.
 */
package elrelin;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

final class RowScrollPane extends JScrollPane {

        final FilterRow row;
        /**
         * Set once a deferred layout has been scheduled, so it is scheduled
         * only one time.
         */
        private boolean scheduled;

        private RowScrollPane(FilterRow row) {
            // 20 and 31 are the Swing constants for a vertical bar shown as needed and no
            // horizontal bar.
            super(row.getList(), 20, 31);
            this.row = row;
        }
        
        static RowScrollPane create(FilterRow row) {
            return new RowScrollPane(row);
        }

        @Override
        public Dimension getMinimumSize() {
            FilterView view = (FilterView)SwingUtilities.getAncestorOfClass(FilterView.class, this);
            if (view == null) {
                return super.getMinimumSize();
            } else {
                // Height is capped at three steps: 0 values give 22, 1 gives 44, 5 give 66.
                return new Dimension(100, Math.min(row.getValues().size() + 1, 3) * 22);
            }
        }

        @Override
        public Dimension getMaximumSize() {
            FilterView view = (FilterView)SwingUtilities.getAncestorOfClass(FilterView.class, this);
            if (view == null) {
                return super.getMaximumSize();
            } else {
                return new Dimension(super.getMaximumSize().width, row.getValues().size() * 22);
            }
        }
        
        @Override
        public void doLayout() {
            super.doLayout();
            if (row.getColumn() == ColumnIdEnum.SYMBOL) return;
            // scheduled is never reset, so each pane queues at most one LayoutTask.
            if (scheduled) return;
            scheduled = true;
            SwingUtilities.invokeLater(new LayoutTask(this));
        }
        
    }
