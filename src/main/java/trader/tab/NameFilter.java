package trader.tab;

/**
 * Accepts the page of the given name, whatever its kind.
 */
class NameFilter implements PageFilter2 {
    final TabbedWindowFactory factory;
    final String name;

    NameFilter(TabbedWindowFactory factory, String name) {
        this.factory = factory;
        this.name = name;
    }

    public boolean accept(Page page) {
        return name != null && name.equals(page.getTabName());
    }
}
