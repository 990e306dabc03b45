package mivalia;

/**
 * Marks a class that quality-assurance tools reach by its name, so it must keep its name.
 */
public interface ForQA {
}
