package belvalio;

import java.util.Map;

/**
 * A window or page that holds persisted content for the tables and panels inside it. They keep
 * their own state (sorting, column profiles) in its settings store under keys of their own, and
 * register their foldable panels and tags with it.
 */
public interface IContentProvider {

    /** @return the store of persisted state, keyed by the name each table or panel chooses */
    Map getSettingsStore();

    /** @return the foldable panels shown in this content */
    PanelRegistry getPanelRegistry();

    /** @return the tags registered by the components of this content */
    TagRegistry getTagRegistry();
}
