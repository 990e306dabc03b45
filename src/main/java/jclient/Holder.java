/*
 * Declares an empty package-private class with no fields or methods.
 */
package jclient;

class Holder {
}
