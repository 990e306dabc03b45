package jextend;

/**
 * Where a chart of an extension takes its data from.
 */
public interface DataProvider {
}
