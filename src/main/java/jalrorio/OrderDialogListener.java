package jalrorio;

/**
 * Contract between an order dialog and its controller: state queries, field and flag setters, the
 * result instrument, and confirm, submit and cancel callbacks.
 */
public interface OrderDialogListener {

  boolean isConfirmed();

  boolean isEditable();
  boolean isReadOnly();

  void setEnabledState(boolean show);

  void setFields(String orderId,
                 String externalRef,
                 String portName);

  void setFlags(boolean showTradeTable, boolean showOrderTable);

  void setResult(jclient.Instrument2  instrument);

  void onConfirm();
  void onSubmit();
  void onCancel();

  boolean isCancelled();

}
