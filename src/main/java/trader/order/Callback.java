/*
 * A no-argument action that implementers such as SubmitAction carry out through perform().
 */
package trader.order;

interface Callback {
    void perform();
}
