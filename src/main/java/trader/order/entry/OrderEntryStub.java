/*
 * Declares an empty package-private class with no fields or methods.
 */
package trader.order.entry;

class OrderEntryStub {}
