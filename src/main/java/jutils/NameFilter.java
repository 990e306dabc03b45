package jutils;

/** Which names of a list to show. */
public enum NameFilter {

    /** Every name. */
    ALL {
        public boolean accepts(String name) {
            return true;
        }
    };

    public abstract boolean accepts(String name);
}
