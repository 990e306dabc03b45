package feature.rss;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

// Hands the reads of one refresh run to an executor and keeps them, so a new run or a reset can
// call off those still waiting.
class LinkDispatcher {

   private final List pending = new ArrayList();

   synchronized Future dispatch(ExecutorService executor, Runnable read) {
      Future future = executor.submit(read);
      pending.add(future);
      return future;
   }

   // Forgets the reads of the previous run; they finish on their own.
   synchronized void clear() {
      pending.clear();
   }

   // Calls off every read not yet finished, interrupting those running.
   synchronized void cancelAll() {
      for (Iterator it = pending.iterator(); it.hasNext();) {
         ((Future) it.next()).cancel(true);
      }
      pending.clear();
   }

   synchronized int pendingCount() {
      int n = 0;
      for (Iterator it = pending.iterator(); it.hasNext();) {
         if (!((Future) it.next()).isDone()) {
            ++n;
         }
      }
      return n;
   }
}
