package jclient;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import talrenex.AccountContext;
import talrenex.ExecSortModel;
import talrenex.Execution;
import talrenex.RecordChangeCallback;

/**
 * The execution reports of the session as the trade tables of the blotter take them: a model that
 * is added starts from the executions the account context holds, and is then told each execution
 * that arrives or changes, as the executions window is (see ExecController).
 */
public class ExecReportManager implements RecordChangeCallback {

    private final AccountContext executions;

    private final List models = new ArrayList();

    ExecReportManager(AccountContext executions) {
        this.executions = executions;
        executions.addListener(this);
    }

    /** The model is loaded with the executions held now; it is kept once, however often it is added. */
    public synchronized void addModel(ExecSortModel model) {
        if (!models.contains(model)) {
            models.add(model);
        }
        model.load(executions.getExecutions());
    }

    /** The model hears of no more executions. */
    public synchronized void removeModel(ExecSortModel model) {
        models.remove(model);
    }

    /** A new execution gets its row in each model; on any other change the models are loaded again. */
    public void onRecordChanged(final Execution record, final boolean isNew) {
        final Object[] targets;
        synchronized (this) {
            targets = models.toArray();
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (int i = 0; i < targets.length; i++) {
                    ExecSortModel model = (ExecSortModel) targets[i];
                    if (isNew) {
                        model.addExecution(record);
                    } else {
                        model.load(executions.getExecutions());
                    }
                }
            }
        });
    }
}
