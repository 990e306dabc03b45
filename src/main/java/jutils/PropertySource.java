package jutils;

/** Gives values by property name. */
public interface PropertySource {

    Object getProperty(String name);
}
