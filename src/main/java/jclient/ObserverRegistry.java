/*
 * Keeps per-record flags, a priority and a timestamp, plus two separate observer sets: Updatable
 * observers, each with a priority, in an ObserverMap, and plain Receiver listeners in a
 * ListenerSet. notifyObservers pushes update2 to the Updatables that a scope selects, while
 * fireEvent hands RecordEvents to the Receivers. Registries sort through compareTo, which
 * delegates to compareRank. maxPriority reports the highest effective observer priority, remapping
 * priority 6 on hot records.
 */
package jclient;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jclient.record.RecordObserver;
import jextend.ExtendObserver;
import jutils.AppUtil;
import jutils.ListenerSet;
import jutils.TextOutput;
import mivalia.Util;

public class ObserverRegistry implements Comparable, RecObservable {
   private boolean locked;
   private boolean pinned;
   private int priority;
   protected long timestamp;
   private boolean dirty;
   /**
    * Receiver listeners, kept apart from the prioritized Updatables in observerMap; only fireEvent
    * and dumpObservers read it.
    */
   private final Set observers;
   private boolean ready;
   private boolean hot;
   private boolean urgent;
   private boolean paused;
   private final ObserverMap observerMap;

   public Map getObserverMap() {
      return observerMap;
   }

   public boolean isLocked() {
      return locked;
   }

   public boolean isPinned() {
      return pinned;
   }

   public long getTimestamp() {
      return timestamp;
   }

   public boolean isDirty() {
      return dirty;
   }

   public boolean isReady() {
      return ready;
   }

   public boolean isUrgent() {
      return urgent;
   }

   public boolean isHot() {
      return hot;
   }
   
   /**
    * True when locked or urgent; the same two flags break priority ties in compareRank.
    */
   public boolean needsAttention() {
      return locked || urgent;
   }

   public boolean isPaused() {
      return paused;
   }

   public void setLocked(boolean _locked) {
      locked = _locked;
   }

   public void setPinned(boolean _pinned) {
      pinned = _pinned;
   }

   public int getPriority() {
      return priority;
   }

   public void setPriority(int _priority) {
      priority = _priority;
   }

   public void setDirty(boolean _dirty) {
      dirty = _dirty;
   }

   public void setReady(boolean _ready) {
      ready = _ready;
   }

   public void setHot(boolean _hot) {
      hot = _hot;
   }

   public void setUrgent(boolean _urgent) {
      urgent = _urgent;
   }

   public void setPaused(boolean _paused) {
      paused = _paused;
   }

   /**
    * Sort priority 4 first, then by descending priority, then locked first, then urgent first
    */
   public int compareRank(ObserverRegistry registry) {
      // Example: a registry at priority 4 sorts before one at 6, yet 6 sorts before 5; of two at
      // 6, the locked one comes first.
      if (priority == 4 && registry.priority != 4) {
         return -1;
      } else if (registry.priority == 4 && priority != 4) {
         return 1;
      } else if (priority > registry.priority) {
         return -1;
      } else if (registry.priority > priority) {
         return 1;
      } else if (locked && !registry.locked) {
         return -1;
      } else if (registry.locked && !locked) {
         return 1;
      } else if (urgent && !registry.urgent) {
         return -1;
      } else if (registry.urgent && !urgent) {
         return 1;
      }

      return 0;
   }

   /**
    * Writes one line per Updatable with its priority and a page name, then one line per Receiver.
    * The name comes from a RowType whose row is an OrderData with a page name; otherwise it shows
    * n/a.
    */
   public void dumpObservers(TextOutput fo) {
      Iterator i = observerMap.keySet().iterator();
      while (i.hasNext()) {
         Updatable uo = (Updatable) i.next();
         Integer priority = (Integer) observerMap.getPriority(uo);
         String page = "n/a";
         if (uo instanceof RowType) {
            RowType rt = (RowType) uo;
            {
               Object row = rt.getRow();
               if (row instanceof OrderData) {
                  OrderData dr = (OrderData) rt.getRow();
                  String gb = dr.getPageName();
                  if (gb != null) {
                     page = gb;
                  }
               }
            }
         }
         fo.println("   observer=" + uo.getClass().getName() + "  priority=" + priority + "  page=" + page);
      }
      i = observers.iterator();
      while (i.hasNext()) {
         Receiver l = (Receiver) i.next();
         fo.println("   observer=" + l.getClass().getName());
      }
   }

   public ObserverRegistry() {
      this.locked = false;
      this.pinned = false;
      // Priority starts at 6, the value maxPriority remaps on hot records.
      this.priority = 6;
      this.timestamp = 0;
      this.dirty = false;
      this.observers = new ListenerSet();
      this.observerMap = new ObserverMap(null);
   }

   public void touch() {
      // Whole seconds since the epoch, not milliseconds.
      timestamp = (System.currentTimeMillis() / 1000);
   }

   public void addObserver(Updatable observer, int p) {
      observerMap.put(observer, p);
   }

   public void removeObserver(Updatable observer) {
      observerMap.remove(observer);
   }

   public void clearObservers() {
      observerMap.clear();
   }

   public int maxPriority() {
      // Starts at 0, so an empty map returns 0.
      int priority = 0;
      Iterator rowIter = observerMap.values().iterator();
      while (rowIter.hasNext()) {
         int p = ((Integer) rowIter.next()).intValue();
         // On a hot record, a priority-6 entry counts as 5 when any observer is a RecordObserver,
         // else as 0. Example: priorities {6, 3}, hot, no RecordObserver: the 6 becomes 0 and the
         // result is 3; when not hot the result is 6.
         if (p == 6 && hot) {
            if (hasObserverOf(RecordObserver.class)) {
               p = 5;
            } else {
               p = 0;
            }
         }
         if (p > priority) {
            priority = p;
         }
      }
      return priority;
   }

   public boolean hasObservers() {
      return ! observerMap.isEmpty();
   }

   public void notifyObservers(RecObservable.Scope topicScope) {
      // One catch wraps the whole loop, so an exception from one observer's update2 is logged and
      // the remaining observers are skipped for this notification.
      try {
         Iterator i = observerMap.keySet().iterator();

         while (i.hasNext()) {
            Updatable uo = (Updatable) i.next();
            if (topicScope.mustBeNotified(uo)) {
               uo.update2(this);
            }
         }
      } catch (Exception exc) {
         AppUtil.logException(exc);
      }
   }

   private static boolean isJextendObserver(Updatable observer) {
      return observer.getClass() == ExtendObserver.class;
   }
   public boolean hasObserver(Updatable observer) {
      return observerMap.containsKey(observer);
   }
   /**
    * Stops at the first match; an empty map gives false.
    */
   public boolean hasObserverOf(Class clazz) {
      Iterator i = observerMap.keySet().iterator();
      while (i.hasNext()) {
         Updatable uo = (Updatable) i.next();
         if (Util.isInstanceOf(uo, clazz)) {
            return true;
         }
      }
      return false;
   }
   /**
    * Copies only RowType observers, each at the single given priority rather than its own.
    */
   public void copyObserversTo(ObserverRegistry otherTh, int priority) {
      Iterator i = observerMap.keySet().iterator();
      while (i.hasNext()) {
         Updatable uo = (Updatable) i.next();
         if (uo instanceof RowType) {
            otherTh.addObserver(uo, priority);
         }
      }
   }
   public boolean onlyObserversOf(Class clazz) {
      // An empty map gives false, and the first observer not of the class ends the check with
      // false at once.
      boolean atLeastOne = false;
      Iterator i = observerMap.keySet().iterator();
      while (i.hasNext()) {
         Updatable uo = (Updatable) i.next();
         if (Util.isInstanceOf(uo, clazz)) {
            atLeastOne = true;
         } else {
            return false;
         }
      }
      return atLeastOne;
   }

   public void addListener(Receiver l) {
      observers.add(l);
   }
   public void removeListener(Receiver l) {
      observers.remove(l);
   }

   /**
    * Each listener gets its own try, so one listener's Throwable is logged and the others still
    * receive the event.
    */
   public void fireEvent(RecordEvent event) {
      Iterator i = observers.iterator();
      while (i.hasNext()) {
         Receiver l = (Receiver) i.next();
         try {
            l.accept(event);
         } catch (Throwable t) { AppUtil.logException(t); }
      }
   }
   
   /**
    * Casts the argument, so comparing with anything other than an ObserverRegistry throws
    * ClassCastException.
    */
   @Override
   public int compareTo(Object o2) {
      return compareRank((ObserverRegistry) o2);
   }

   /**
    * Package-level access to the private check, which is true only for the exact ExtendObserver
    * class, not its subclasses.
    */
   static boolean accessIsJextendObserver(Updatable observer) {
      return isJextendObserver(observer);
   }
   
}
