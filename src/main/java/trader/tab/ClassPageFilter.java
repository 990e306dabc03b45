package trader.tab;

/**
 * Accepts the pages of the given class and its subclasses.
 */
class ClassPageFilter implements PageFilter2 {
    final TabbedWindowFactory factory;
    final Class type;

    ClassPageFilter(TabbedWindowFactory factory, Class type) {
        this.factory = factory;
        this.type = type;
    }

    public boolean accept(Page page) {
        return type.isInstance(page);
    }
}
