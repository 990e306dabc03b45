package belvalio;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Keeps the column layout of a table in the settings store of its content provider. The layout,
 * saved under the table's profile key, lists each column's model index and width in view order,
 * as in "0:80,2:120,1:60".
 */
public class ProfilableTableSupport {
    private final JTable m_table;
    private final IContentProvider m_provider;
    private final String m_key;
    private final int[] m_keys;

    /**
     * @param keys the hotkeys bound to the table, or the indices of its profile columns; the
     *            support hands them back as given
     */
    public ProfilableTableSupport(JTable table, IContentProvider provider, String key, int[] keys) {
        m_table = table;
        m_provider = provider;
        m_key = key;
        m_keys = keys;
    }

    public String getProfileKey() {
        return m_key;
    }

    public String getProfileName() {
        return m_key;
    }

    public int[] getBindKeys() {
        return m_keys;
    }

    public int[] getProfileIndices() {
        return m_keys;
    }

    /** Stores the current order and widths of the columns; without a provider nothing is kept. */
    public void saveProfile() {
        if (m_provider == null || m_key == null) {
            return;
        }
        m_provider.getSettingsStore().put(m_key, encode(m_table.getColumnModel()));
    }

    /**
     * Applies the stored layout: each listed column moves to its place and takes its width.
     * Columns the layout does not list keep their order after the listed ones; listed columns
     * the table lacks are skipped.
     */
    public void loadProfile() {
        if (m_provider == null || m_key == null) {
            return;
        }
        Object stored = m_provider.getSettingsStore().get(m_key);
        if (stored instanceof String) {
            apply(m_table.getColumnModel(), (String) stored);
        }
    }

    public void reload() {
        loadProfile();
    }

    static String encode(TableColumnModel model) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < model.getColumnCount(); i++) {
            TableColumn column = model.getColumn(i);
            if (i > 0) {
                text.append(',');
            }
            text.append(column.getModelIndex()).append(':').append(column.getWidth());
        }
        return text.toString();
    }

    static void apply(TableColumnModel model, String layout) {
        List entries = new ArrayList();
        String[] parts = layout.split(",");
        for (int i = 0; i < parts.length; i++) {
            int colon = parts[i].indexOf(':');
            if (colon <= 0) {
                continue;
            }
            try {
                int modelIndex = Integer.parseInt(parts[i].substring(0, colon).trim());
                int width = Integer.parseInt(parts[i].substring(colon + 1).trim());
                entries.add(new int[] { modelIndex, width });
            } catch (NumberFormatException e) {
                // a damaged entry is skipped
            }
        }
        int target = 0;
        for (int i = 0; i < entries.size(); i++) {
            int[] entry = (int[]) entries.get(i);
            int from = viewIndexOf(model, entry[0]);
            if (from < 0) {
                continue;
            }
            if (from != target) {
                model.moveColumn(from, target);
            }
            TableColumn column = model.getColumn(target);
            column.setPreferredWidth(entry[1]);
            column.setWidth(entry[1]);
            target++;
        }
    }

    private static int viewIndexOf(TableColumnModel model, int modelIndex) {
        for (int i = 0; i < model.getColumnCount(); i++) {
            if (model.getColumn(i).getModelIndex() == modelIndex) {
                return i;
            }
        }
        return -1;
    }
}
