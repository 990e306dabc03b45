package elrelin;

import jfix.FixField;

/**
 * Copies data source from a specified field to other {@link Contract}.
 */
class DataSourceCopier implements Action2 {

    final FixField source;
    
    DataSourceCopier(FixField source) {
        this.source = source;
    }
    
    /**
     * The field value is read on each apply and handed to copyDataSource on the target.
     */
    @Override
    public void apply(Contract target) {
        target.copyDataSource(source.getValue());
    }

}
