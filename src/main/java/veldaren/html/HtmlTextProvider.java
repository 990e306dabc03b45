package veldaren.html;

/**
 * Marks a view that supplies its content as html text.
 */
public interface HtmlTextProvider {
}
