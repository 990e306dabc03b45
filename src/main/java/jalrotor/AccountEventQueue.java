/*
 * Applies account events taken from a queue thread to one AccountFrame: an AccountInfo reloads the
 * model and status bar and enables refresh, an AccountValue updates one value, a CurrencyPosition
 * updates a currency row, an AccountValue[] feeds the summary panel, a Runnable is run and
 * anything else is logged. handle and onQueueEmpty share the scheduled flag, so a burst of value
 * updates leads to a single refresh of the frame once the queue drains.
 */
package jalrotor;

class AccountEventQueue extends jutils.thread.EventQueueThread {

    private AccountEventQueue(AccountFrame accountframe) {
        scheduled = false;
        refreshTask = new AccountFrameRefreshTask(this);
        frame = accountframe;
    }

    @Override
    public void handle(Object obj) {
        // flag first holds the AccountInfo test and is reused further down for the Runnable test.
        boolean flag = obj instanceof AccountInfo;
        if(!AccountColumn.flagged) {
            if(flag) {
                AccountInfo accountinfo = (AccountInfo)obj;
                // The model is cleared before loading so that rows from an earlier account do not
                // remain; load returns the update time shown on the frame.
                AccountFrame.getAccountModel(frame).clear();
                AccountFrame.setUpdateTime(frame, AccountFrame.getAccountModel(frame).load(accountinfo));
                AccountFrame.getStatusBar(frame).setWhatIfAvailable(isReady(accountinfo));
                AccountFrame.getStatusBar(frame).setAccountCode(accountinfo.getAccountCode());
                AccountFrame.getRefreshButton(frame).setEnabled(true);
                // After a full load a refresh is scheduled 2000 ms later.
                jutils.thread.Scheduler.schedule(2000, refreshTask);
                return;
            }
            if(obj instanceof AccountValue) {
                AccountValue servertimeevent = (AccountValue)obj;
                AccountFrame.setUpdateTime(frame, servertimeevent.getUpdateTime());
                AccountFrame.getAccountModel(frame).update(servertimeevent);
                // Only marks that a refresh is due; onQueueEmpty schedules it after the whole
                // burst is handled.
                scheduled = true;
                return;
            }
            if(obj instanceof CurrencyPosition) {
                CurrencyPosition currencyvalue = (CurrencyPosition)obj;
                AccountFrame.getAccountModel(frame).updateCurrency(currencyvalue, AccountType2.DEFAULT);
                return;
            }
            if(obj instanceof AccountValue[]) {
                AccountValue aservertimeevent[] = (AccountValue[])obj;
                jalrotor.summary.SummaryPanel summarypanel = AccountFrame.getSummaryPanel(frame);
                if(summarypanel != null) {
                    jalrotor.summary.SummaryPanel summarypanel1 = AccountFrame.getSummaryPanel(frame);
                    summarypanel1.getTableModel().update(aservertimeevent);
                }
                return;
            }
            flag = obj instanceof Runnable;
        }
        if(flag) {
            ((Runnable)obj).run();
            return;
        }
        // For a null event the text ends in "null", since string concatenation renders null that
        // way.
        jutils.AdjustmentSettings.logError((new StringBuilder()).append("Unexpected event class in the queue:").append(AccountColumn.flagged ? obj.getClass().getName() : (obj == null ? "" + obj : ((obj).getClass()).getName())).toString());
    }

    @Override
    public void onQueueEmpty() {
        // Gives at most one 500 ms refresh per drained burst, and the flag is cleared even when
        // none was due.
        if(!AccountColumn.flagged && scheduled)
            jutils.thread.Scheduler.schedule(500, refreshTask);
        scheduled = false;
    }

    /**
     * Decides whether the status bar offers what-if: the account flag must be on as well as the
     * server version check.
     */
    private boolean isReady(AccountInfo accountinfo) {
        boolean enabled = accountinfo.isWhatIfPmEnabled();
        if(AccountColumn.flagged)
            return enabled;
        if(!enabled)
            return false;
        // requires server version 26 or later
        return AccountFrame.getClient(frame).getServerVersion() >= 26;
    }

    final AccountFrame frame;
    private boolean scheduled;
    private final Runnable refreshTask;

    /**
     * The PrintAction argument is not used.
     */
    AccountEventQueue(AccountFrame accountframe, PrintAction accountpreferences) {
        this(accountframe);
    }
}
