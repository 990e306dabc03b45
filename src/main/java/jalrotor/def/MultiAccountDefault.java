package jalrotor.def;

import jfa.allocations.AllocationParams;

/**
 * The allocation defaults of a multi-account session, as the settings keep them: allocation
 * parameters under the name the account settings use. initDefaults gives all accounts by
 * available equity.
 */
public class MultiAccountDefault extends AllocationParams {
}
