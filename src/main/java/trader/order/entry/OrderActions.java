/*
 * Contract for an order entry's reset, submit and setState steps, plus a set of named integer
 * codes.
 */
package trader.order.entry;

import trader.common.FilterException;

public interface OrderActions {
   int CODE_MINUS_ONE = -1;
   int CODE_MINUS_TWO = -2;
   int CODE_PLUS_ONE = 1;
   int CODE_PLUS_TWO = 2;
   int CODE_PLUS_THREE = 3;
   int CODE_PLUS_FOUR = 4;
   int CODE_PLUS_FIVE = 5;
   int CODE_PLUS_SIX = 6;
   int CODE_PLUS_SEVEN = 7;
   int CODE_MINUS_FIVE = -5;

   void reset();

   /**
    * Either checked exception can stop a submit, so callers must handle FilterException and
    * SubmitException separately.
    */
   void submit() throws FilterException, SubmitException;

   void setState(int state);
}
