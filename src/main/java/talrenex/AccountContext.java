package talrenex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import elrelin.ContractDescription;
import elrelin.SecurityDefinition;
import jalrorio.OrderOptions;
import jclient.AppContext;
import jclient.Order;
import jfix.ContractInfo;
import jutils.AdjustmentSettings;
import jutils.ChangeEvent;
import jutils.DumpWriter;

/**
 * The executions reported for the session, one per execution key (execution id and leg). Each
 * report adds an execution or reloads the one it restates; listeners are told of every change.
 */
public class AccountContext {

    private static AccountContext instance;

    /**
     * The account name that tasks of the current thread work under.
     */
    private static final ThreadLocal currentName = new ThreadLocal();

    private final Map executions = new LinkedHashMap();

    private final List listeners = new CopyOnWriteArrayList();

    public static synchronized AccountContext getInstance() {
        if (instance == null) {
            instance = new AccountContext();
        }
        return instance;
    }

    public static AppContext getAppContext() {
        return AppContext.getInstance();
    }

    /**
     * Makes the name the account of the current thread's tasks.
     */
    public static void load(final AccountContext context, final String name) {
        currentName.set(name);
    }

    public static String getCurrentName() {
        return (String) currentName.get();
    }

    public void addListener(final RecordChangeCallback listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(final RecordChangeCallback listener) {
        this.listeners.remove(listener);
    }

    public synchronized int getCount() {
        return this.executions.size();
    }

    public synchronized List getExecutions() {
        return new ArrayList(this.executions.values());
    }

    /**
     * Adds the execution of the report, or reloads the one with its key. With fireUpdates the
     * execution's own listeners and this context's listeners are told.
     */
    public void addExec(final Contract report, final boolean fireUpdates, final boolean isNew) {
        final ExecKeyPair key = new ExecKeyPair(report.getKeyName(), report.getKeyId());
        final Execution execution;
        final boolean created;
        synchronized (this) {
            Execution known = (Execution) this.executions.get(key);
            created = known == null;
            if (created) {
                known = new Execution(report);
                this.executions.put(key, known);
            }
            else {
                known.saveOldValues();
                known.load(report);
            }
            execution = known;
        }
        if (created) {
            // the trade joins the account's position in its contract (the position and P&L that pages show)
            final ContractTrade trade = new ContractTrade(key, execution.getTimeMillis(), execution.getConId(), execution.getPrice(),
                    execution.getCurrency(), new PriceKey(execution.getCommission(), execution.getCurrency()), execution.getTotalShares());
            trade.setQuantity(execution.isBuy() ? execution.getLastShares() : -execution.getLastShares());
            jclient.AppContext.getInstance().getRefreshOwner().getPosition(execution.getAccount(), execution.getConId())
                    .addTrade(trade, execution, isNew);
        }
        if (fireUpdates) {
            if (!created) {
                execution.notifyListeners();
            }
            fireRecordChanged(execution, created && isNew);
        }
        if (!created) {
            execution.clearOldValues();
        }
    }

    /**
     * The routing of a SMART combination report has arrived: the report takes the contract of the
     * combination's definition, and its execution is added as a new one.
     */
    public void onComboRouting(final Contract order, final SecurityDefinition def, final OrderOptions options) {
        if (def != null && !def.getContracts().isEmpty()) {
            order.resolve((ContractDescription) def.getContracts().get(0));
        }
        addExec(order, true, true);
    }

    /**
     * A new order for the trade of the execution: its side, quantity, order type and price. The
     * instrument, account and order reference are left to the caller.
     */
    public static Order createOrder(final ExecutionBase execution) {
        final Order order = new Order();
        order.setSide(execution.getSide());
        order.setQuantity(execution.getLastShares());
        order.setOrderType(execution.getOrderType());
        order.setLimitPrice(execution.getPrice());
        return order;
    }

    private void fireRecordChanged(final Execution execution, final boolean isNew) {
        for (final Iterator i = this.listeners.iterator(); i.hasNext();) {
            ((RecordChangeCallback) i.next()).onRecordChanged(execution, isNew);
        }
    }

    /**
     * A change elsewhere (such as the account selection) is passed on as a change of no one
     * execution.
     */
    public void onChange(final ChangeEvent event) {
        fireRecordChanged(null, false);
    }

    /**
     * The executions of the order with that client key, whatever its modification.
     */
    public static int countExecutions(final AccountContext context, final ContractInfo orderKey) {
        int count = 0;
        final List all = context.getExecutions();
        for (int i = 0; i < all.size(); i++) {
            final Execution e = (Execution) all.get(i);
            if (new ContractInfo(e.getOrderIdText()).getId().equals(orderKey.getId())) {
                count++;
            }
        }
        return count;
    }

    /**
     * The text an execution row starts its name with: the execution's contract as its type
     * describes it.
     */
    public static String fetchPool(final Execution execution) {
        return AdjustmentSettings.notNull(execution.describe(false));
    }

    public void dump(final DumpWriter dump) {
        final List all = getExecutions();
        dump.println("Executions: " + all.size());
        for (int i = 0; i < all.size(); i++) {
            dump.println(String.valueOf(all.get(i)));
        }
    }
}
