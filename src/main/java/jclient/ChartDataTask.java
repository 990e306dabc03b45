package jclient;

class ChartDataTask implements Runnable {
        final jfix.Event2 data;
        final AppContext context;

        ChartDataTask(AppContext aContext, jfix.Event2 data2) {
            this.context = aContext;
            this.data = data2;
        }

        /**
         * Hands the stored event to AppContext.handleEvent whenever this task is run.
         */
        public void run() {
            AppContext.handleEvent(this.context, this.data);
        }
    }
