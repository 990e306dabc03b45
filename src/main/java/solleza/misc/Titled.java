package solleza.misc;

/**
 * Something with a title, the untranslated name it is known by.
 */
public interface Titled {

    String title();
}
