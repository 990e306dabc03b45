/*
 * Refreshes one column through the session's column manager. The health status is read when the
 * task runs, not when it is built.
 */
package jclient;

class ColumnUpdateTask implements Runnable {
   final Session session;
   final int column;

   ColumnUpdateTask(Session session, int column) {
     this.session = session;
     this.column = column;
   }

   public void run() {
      this.session.getColumnManager().refresh(this.column, true, jutils.health.HealthStatus.current());
   }
}
