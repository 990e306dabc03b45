/*
 * Empty package-private class with no members or behavior.
 */
package jalrorio;

class Placeholder {
}
