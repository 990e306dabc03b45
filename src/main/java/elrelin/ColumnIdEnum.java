package elrelin;

/**
 * A column of the contract selection table and its filter. The columns themselves are the
 * constants of {@link Column2}; the ones the filter rows use are named here as well.
 */
public interface ColumnIdEnum {

    ColumnIdEnum SYMBOL = Column2.SYMBOL;
    ColumnIdEnum UNDERLYING = Column2.UNDERLYING;
    ColumnIdEnum SEC_TYPE = Column2.SEC_TYPE;
    ColumnIdEnum RIGHT = Column2.RIGHT;
    ColumnIdEnum COMPANY_NAME = Column2.COMPANY_NAME;
    ColumnIdEnum EXPIRY = Column2.EXPIRY;
    ColumnIdEnum MULTIPLIER = Column2.MULTIPLIER;
    ColumnIdEnum EXCHANGE = Column2.EXCHANGE;
    ColumnIdEnum CURRENCY = Column2.CURRENCY;
    ColumnIdEnum PRIMARY_EXCHANGE = Column2.PRIMARY_EXCHANGE;
    ColumnIdEnum TRADING_CLASS = Column2.TRADING_CLASS;
    ColumnIdEnum INDUSTRY = Column2.INDUSTRY;
    ColumnIdEnum LEGS = Column2.LEGS;
    ColumnIdEnum INVALID = Column2.INVALID;
    /** The price of a strategy's option leg. */
    ColumnIdEnum DI = Column2.DI;

    /**
     * The id that orders the columns and keys them in a {@link ColumnList}.
     */
    int colId();

    /**
     * The preferred width in pixels.
     */
    int windth();

    int ordinal();

    /**
     * The column header text.
     */
    String getName();

    /**
     * The value of this column for the contract.
     */
    Object valueOf(Contract contract);
}
