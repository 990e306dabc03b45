package elrelin;

/**
 * Shows the contracts that passed the filter: they become the dialog's selection, the other rows
 * of the filter are narrowed to them, and the table is refreshed.
 */
class ApplyFilterTask implements Runnable {

    final SecurityDefinitionDialog owner;
    final FilterRow row;
    final DefList contracts;

    ApplyFilterTask(SecurityDefinitionDialog owner, FilterRow row, DefList contracts) {
        this.owner = owner;
        this.row = row;
        this.contracts = contracts;
    }

    @Override
    public void run() {
        DefList selected = SecurityDefinitionDialog.accessSelected(owner);
        selected.clear();
        selected.addAll(contracts);
        owner.setIgnoreSelection(true);
        try {
            FilterRows filter = SecurityDefinitionDialog.accessFilter(owner);
            filter.resetEmpty();
            for (int i = 0; i < contracts.size(); i++) {
                filter.applyValueToEmpty((Contract) contracts.get(i));
            }
            filter.refreshRows();
        } finally {
            owner.setIgnoreSelection(false);
        }
        owner.refreshRows();
    }
}
