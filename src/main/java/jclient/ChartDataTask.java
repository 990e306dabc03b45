/*
 * Runnable that, when run, passes its stored AppContext and logon message to
 * AppContext.handleEvent, so that call happens wherever the task is executed.
 */
package jclient;

class ChartDataTask implements Runnable {
        final jfix.LogonMessage data;
        final AppContext context;

        ChartDataTask(AppContext aContext, jfix.LogonMessage data2) {
            this.context = aContext;
            this.data = data2;
        }

        public void run() {
            AppContext.handleEvent(this.context, this.data);
        }
    }
