/*
 * Runs one step of importing a saved list of lines, then starts the next importer from the
 * iterator in the shared ConfigUtil, so the importers run as a chain. The constructor used decides
 * the step: a request by object or by id, creating a page, inserting a header, or none. Request
 * results come back through handle or onAppMessage, and both move the chain on. The row position,
 * target page and saved cursor are held in the ConfigUtil and shared by every importer.
 */
package jclient;

import jfix.FundUpdateRequest;
import elrelin.Contract;
import elrelin.SecurityDefinition;
import belvalio.ShowOrderType;

public class LineImporter implements MessageListener {
  private FundUpdateRequest request;
  private int requestId;
  private String name;
  private String pageName;
  private String headerText;
  private double price;
  final ConfigUtil config;

  public LineImporter(ConfigUtil config, int requestId, String name) {
    this.config = config;
    this.requestId = -1;
    this.requestId = requestId;
    this.name = name;
  }

  public LineImporter(ConfigUtil config, FundUpdateRequest request)
  {
    this.config = config;
    this.requestId = -1;
    this.request = request;
  }

  public LineImporter(ConfigUtil config, FundUpdateRequest request, double price)
  {
    this.config = config;
    this.requestId = -1;
    this.request = request;
    this.price = price;
  }

  public LineImporter(ConfigUtil config) {
    this.config = config;
    this.requestId = -1;
  }

  public LineImporter(ConfigUtil config, String kind, String value) {
    this.config = config;
    this.requestId = -1;
    if ("HED".equals(kind)) {
      this.headerText = value;
    } else if ("PAGE".equals(kind)) {
      this.pageName = value;
    }
  }

  public void handle(SecurityDefinition security, AppContext context, UpdateContext gctx)
  {
    if (!security.getContracts().isEmpty())
    {
      // Once a PAGE importer has set a target page, securities go there with this importer's
      // price, which is 0 unless given. Otherwise the shared position is set from the start
      // position, and the first contract is inserted into the main window's quote table at that
      // position.
      if (ConfigUtil.getTarget(this.config) != null) {
        ConfigUtil.getTarget(this.config).addSecurity(security, this.price);
      } else {
        ConfigUtil.getPosition(this.config).set(this.config.getStartPosition());
        ConfigUtil.getContext(this.config).getMainWindow().getQuoteTable().insert(ConfigUtil.getPosition(this.config), (Contract)security.getContracts().get(0), null);
      }

    }

    advance(1);
  }

  public void importLines() {
    if (this.request != null)
      AppContext.getInstance().getRequestManager().request(this.request, this);
    else if (this.requestId != -1) {
      AppContext.getInstance().getRequestManager().request(this.requestId, this.name, "LineImporter", this);
    }
    else if (this.pageName != null) {
      // The new page becomes the target for all later importers, so their securities go to it
      // instead of the quote table; advance(0) is used because a page takes no row.
      int tableKey = ConfigUtil.getContext(this.config).getPageManager().createPage(this.pageName, null, null, 6, jcolumn.ColumnCodec.DEFAULT.encode(), false, ShowOrderType.SHOW_ALL_ORDERS, jalrotor.AccountSelection.NONE, trader.tab.TabPlacement.RIGHT, null);

      ConfigUtil.setTarget(this.config, new TableRowKey(tableKey, ConfigUtil.getContext(this.config).getPageManager().getPage(tableKey)));
      advance(0);
    }
    else if (this.headerText != null) {
      ConfigUtil.getContext(this.config).getActivePage().insertHeader(ConfigUtil.getPosition(this.config).row, this.headerText, false);

      advance(1);
    }
    else if (ConfigUtil.getImporters(this.config).hasNext()) {
      advance(1);
    }
  }

  public void onAppMessage(AppContext context, String message)
  {
    advance(1);
  }

  /**
   * The shared row moves by delta only while there is no target page, and is never left above the
   * active page's first editable row: row 0 plus 1, with first editable row 3, becomes 3. The next
   * importer then starts, so the chain runs through nested calls. After the last one, the saved
   * cursor goes back onto the target table.
   */
  private void advance(int delta)
  {
    if (ConfigUtil.getTarget(this.config) == null) {
      ConfigUtil.getPosition(this.config).row += delta;

      int firstRow = ConfigUtil.getContext(this.config).getActivePage().getFirstEditableRow();
      if (ConfigUtil.getPosition(this.config).row < firstRow) {
        ConfigUtil.getPosition(this.config).row = firstRow;
      }
    }

    if (ConfigUtil.getImporters(this.config).hasNext())
    {
      ((LineImporter)ConfigUtil.getImporters(this.config).next()).importLines();
      return;
    }

    if (ConfigUtil.getSavedCursor(this.config) != null)
      ConfigUtil.getTarget(this.config).getPanel().getTable().setCursor(ConfigUtil.getSavedCursor(this.config));
  }

}
