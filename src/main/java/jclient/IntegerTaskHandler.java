/*
 * Result task that unboxes an Integer result and passes it to Session.applyValue for its session.
 * A non-Integer result fails the cast.
 */
package jclient;

class IntegerTaskHandler extends jutils.thread.ResultTask {
    final Session owner;

    IntegerTaskHandler(Session aOwner) {
        this.owner = aOwner;
    }

    public void onResult(Integer anInteger) {
        Session.applyValue(this.owner, anInteger.intValue());
    }

    @Override
    public void onResult(Object value) {
        onResult((Integer) value);
    }
}
