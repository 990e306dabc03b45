/*
 * Runnable that applies a refresh for one instrument through the application's refresher, passing
 * the stored flag, and then repaints that instrument's page so it shows the refreshed state.
 */
package jclient;

class ApplyRefreshTask implements Runnable {

      final AppContext app;
      final Instrument2 instrument;
      final boolean flag;

      ApplyRefreshTask( AppContext app, Instrument2 instrument, boolean flag) {
         this.app = app;
         this.instrument = instrument;
         this.flag = flag;
      }

      public void run() {
         app.getRefresher().applyRefresh( instrument, flag);
         instrument.getPage().repaintPage();
      }
   }
