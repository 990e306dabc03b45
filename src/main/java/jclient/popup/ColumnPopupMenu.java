/*
 * Builds the header popup for a DataTable. The constructor creates every item once and adds them
 * in a fixed order, with separators and radio groups. Each time the menu is shown, the items are
 * bound again to the columns under the mouse. Subclasses supply the primary and secondary column
 * for an event. showPopup passes each item those columns, or the single column picked by
 * chooseColumn, so that items can hide, enable or relabel themselves before the base class shows
 * the menu. Paired enable and disable items for tooltips and header-click sorting read the shared
 * UI settings, so that only the applicable item of each pair is visible.
 */
package jclient.popup;

import feature.configure.panels.custom.driver_panels.DriverPanels;
import feature.configure.panels.generic.SpreadMenuItem;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import jalrotor.BaseConvertibleColumn;

import jclient.AppContext;

import jcolumn.Column;
import jcolumn.ColumnPairMode;
import jcolumn.ColumnScope;
import jcolumn.ColumnSettingsHandler;
import jcolumn.ConfigurableSettingsHandler;
import jcolumn.SharedOrderColumn;
import jcolumn.graphic.RangeColumn;
import jcolumn.sort.SortableColumn;

import pelbetec.selection.HotkeyContext;

import belvalio.DisplayType;

import jutils.ActionCheckBoxMenuItem;
import jutils.AdjustmentSettings;

import trader.action.TradeAction;
import trader.common.BorderFactory2;
import trader.common.data.table.DataTable;
import trader.common.page.CompressibleView;
import trader.common.tag.LocalizedMenuItem;
import trader.common.tag.Tags;

public abstract class ColumnPopupMenu extends BasePopupMenu {
    private final DataTable table;
    private final DeleteColumnMenuItem primaryDeleteItem = new DeleteColumnMenuItem(ColumnScope.PRIMARY);
    private final ConfigureColumnMenuItem primaryConfigureItem = new ConfigureColumnMenuItem(ColumnScope.PRIMARY);
    private final jclient.popup.ColumnVisibilityItem primaryGroup = new jclient.popup.ColumnVisibilityItem();
    private final DeleteColumnMenuItem secondaryDeleteItem = new DeleteColumnMenuItem(ColumnScope.SECONDARY);
    private final ConfigureColumnMenuItem secondaryConfigureItem = new ConfigureColumnMenuItem(ColumnScope.SECONDARY);
    private final jclient.popup.ColumnHeaderMenuItem primaryAlignment = new jclient.popup.ColumnHeaderMenuItem();
    private final jclient.popup.SortResetMenuItem secondaryAlignment = new jclient.popup.SortResetMenuItem();
    private final ResetCompressedViewMenuItem resetCompressedItem = new ResetCompressedViewMenuItem();
    private final ResizeColumnsMenuItem resizeItem = new ResizeColumnsMenuItem();
    private final jclient.popup.ColumnVisibilityItem secondaryGroup = new jclient.popup.ColumnVisibilityItem();
    private final ShowHelpMenuItem primaryRangeItem = new ShowHelpMenuItem();
    private final ShowHelpMenuItem secondaryRangeItem = new ShowHelpMenuItem();
    private final JMenuItem enableTooltipsItem = new LocalizedMenuItem("Enable_tooltips");
    private final JMenuItem disableTooltipsItem = new LocalizedMenuItem("Disable_tooltips");
    private final JMenuItem enableSortItem = new LocalizedMenuItem("Enable_column_click_sorting");
    private final JMenuItem disableSortItem = new LocalizedMenuItem("Disable_column_click_sorting");
    private final jclient.popup.TotalRowMenuItem sortItem = new jclient.popup.TotalRowMenuItem();
    private final jclient.popup.HighlightHighLowMenuItem filterItem = new jclient.popup.HighlightHighLowMenuItem();
    private final jclient.popup.ColorCodeMenuItem hideItem = new jclient.popup.ColorCodeMenuItem();
    private final jclient.popup.PAndLMenuItem showItem = new jclient.popup.PAndLMenuItem();
    private final TradeAction showInBaseAction = new ShowInBaseAction(this, Tags.SHOW_IN_BASE);
    private final JCheckBoxMenuItem showInBaseItem = new ActionCheckBoxMenuItem(showInBaseAction);

    /**
     * Each pair shares the same two tags and handler class and differs only by the boolean;
     * putting each pair in a ButtonGroup in the constructor lets only one of the two be selected.
     */
    private final FlagMenuItem rawPricesItem = new FlagMenuItem(false, Tags.RAW_PRICES, Tags.RAW_PRICES_COMPRESSED, ConfigurableSettingsHandler.class);
    private final FlagMenuItem rawPricesCompressedItem = new FlagMenuItem(true, Tags.RAW_PRICES, Tags.RAW_PRICES_COMPRESSED, ConfigurableSettingsHandler.class);

    private final FlagMenuItem basisPointsItem = new FlagMenuItem(false, Tags.BASIS_POINTS, Tags.BASIS_POINTS_COMPRESSED, ColumnSettingsHandler.class);
    private final FlagMenuItem basisPointsCompressedItem = new FlagMenuItem(true, Tags.BASIS_POINTS, Tags.BASIS_POINTS_COMPRESSED, ColumnSettingsHandler.class);

    private final PriceFormatMenuItem rawPricesPrimary;
    private final PriceFormatMenuItem rawPricesSecondary;

    private final PriceFormatMenuItem basisPointsPrimary;
    private final PriceFormatMenuItem basisPointsSecondary;

    private final PriceFormatMenuItem annualizedPrimary;
    private final PriceFormatMenuItem annualizedSecondary;

    private final DisplayTypeMenuItem slbFeeItem;
    private final DisplayTypeMenuItem slbRebateItem;

    private final SpreadMenuItem spreadItem;

    private final TimeStampMenuItem primaryExtraItem = new TimeStampMenuItem();
    private final TimeStampMenuItem secondaryExtraItem = new TimeStampMenuItem();

    private final VolumeMenuItem primarySlbItem = new VolumeMenuItem();
    private final VolumeMenuItem secondarySlbItem = new VolumeMenuItem();
    private final OrderStatusMenuItem extraItem = new OrderStatusMenuItem();

    private final AppContext context = AppContext.getInstance();

    private final Component lastSeparator;
    private final Component firstSeparator;

    /**
     * Filled once in the constructor from the items MultipleFaceMenuItem creates for
     * RangeColumn.TYPES; refreshed against the primary column in showPopup.
     */
    private MultipleFaceMenuItem[] rangeItems;

    protected abstract Column getPrimaryColumn(MouseEvent parentEvent);

    protected abstract Column getSecondaryColumn(MouseEvent parentEvent);

    public DataTable getTable() {
        return table;
    }

    /**
     * additionalMenuItem may be null, in which case it is left out. hotkeyContext is handed only
     * to the six price-format items.
     */
    public ColumnPopupMenu(DataTable table, JMenuItem additionalMenuItem, HotkeyContext hotkeyContext) {

        this.table = table;

        this.rawPricesPrimary = new PriceFormatMenuItem("RawPricesEfp", context, DisplayType.NORMAL, hotkeyContext);
        this.rawPricesSecondary = new PriceFormatMenuItem("RawPricesEfp", context, DisplayType.NORMAL, hotkeyContext);

        this.basisPointsPrimary = new PriceFormatMenuItem("BasisPointsEfp", context, DisplayType.COMPOUND_RATE, hotkeyContext);
        this.basisPointsSecondary = new PriceFormatMenuItem("BasisPointsEfp", context, DisplayType.COMPOUND_RATE, hotkeyContext);

        this.annualizedPrimary = new PriceFormatMenuItem("AnnualizedBasisPointsType", context, DisplayType.ANNUALIZED_RATE, hotkeyContext);
        this.annualizedSecondary = new PriceFormatMenuItem("AnnualizedBasisPointsType", context, DisplayType.ANNUALIZED_RATE, hotkeyContext);

        this.slbFeeItem = new DisplayTypeMenuItem(Tags.SLB_FEE_RATE, DisplayType.SLB_FEE_RATE);
        this.slbRebateItem = new DisplayTypeMenuItem(Tags.SLB_REBATE_RATE, DisplayType.SLB_REBATE_RATE);

        this.spreadItem = new SpreadMenuItem(DriverPanels.forContext(context), ColumnPairMode.BOTH);

        enableTooltipsItem.addActionListener(new EnableOptionListener(this));
        disableTooltipsItem.addActionListener(new DisableOptionListener(this));
        enableSortItem.addActionListener(new SetFlagOnListener(this));
        disableSortItem.addActionListener(new SetFlagOffListener(this));

        List<MultipleFaceMenuItem> tempList = new LinkedList<MultipleFaceMenuItem>();
        tempList.addAll(MultipleFaceMenuItem.createItems(RangeColumn.TYPES));

        rangeItems = new MultipleFaceMenuItem[tempList.size()];
        tempList.toArray(rangeItems);

        addItem(primaryAlignment);
        addItem(secondaryAlignment);
        addItem(resizeItem);
        addItem(resetCompressedItem);
        addItem(primaryGroup);
        addItem(secondaryGroup);
        addItem(primaryDeleteItem);
        addItem(secondaryDeleteItem);
        addItem(primaryConfigureItem);
        addItem(secondaryConfigureItem);
        addItem(sortItem);
        addItem(primaryRangeItem);
        addItem(secondaryRangeItem);
        addItem(filterItem);
        addItem(hideItem);
        addItem(showItem);

        addItem(showInBaseItem);
        // With modeFlag zero, every range item is added in order.
        for (int i = 0; i < rangeItems.length; i++) {
            addItem(rangeItems[i]);
            if (modeFlag == 0) continue;
            AdjustmentSettings.flipState = !AdjustmentSettings.flipState;
            break;
        }

        // The separator is added before the two items so that it sits above them in the menu, and
        // it is then linked to the first item of the group.
        ButtonGroup showBaseGroup = new ButtonGroup();
        showBaseGroup.add(rawPricesItem);
        showBaseGroup.add(rawPricesCompressedItem);
        Component rawPricesSeparator = addSeparator();
        addItem(rawPricesItem);
        addItem(rawPricesCompressedItem);
        BorderFactory2.linkSeparator(rawPricesItem, rawPricesSeparator);

        ButtonGroup flagGroup = new ButtonGroup();
        flagGroup.add(basisPointsItem);
        flagGroup.add(basisPointsCompressedItem);

        Component basisPointsSeparator = addSeparator();
        addItem(basisPointsItem);
        addItem(basisPointsCompressedItem);
        BorderFactory2.linkSeparator(basisPointsItem, basisPointsSeparator);

        Component priceFormatSeparator = addSeparator();
        addItem(rawPricesPrimary);
        addItem(rawPricesSecondary);
        addItem(annualizedPrimary);
        addItem(annualizedSecondary);
        addItem(basisPointsPrimary);
        addItem(basisPointsSecondary);
        addItem(spreadItem);

        Component slbSeparator = addSeparator();
        addItem(slbFeeItem);
        addItem(slbRebateItem);

        // Kept as a field so that showPopup can hide this separator when none of the time-stamp or
        // volume items below it are visible.
        lastSeparator = addSeparator();
        addItem(primaryExtraItem);
        addItem(secondaryExtraItem);
        addItem(primarySlbItem);
        addItem(secondarySlbItem);
        addItem(extraItem);

        // Kept as a field so that showPopup can hide it when neither column was found under the
        // pointer.
        firstSeparator = addSeparator();
        if (modeFlag == 0) {
            if (additionalMenuItem != null) {
                addItem(additionalMenuItem);
            }
            addItem(enableTooltipsItem);
            addItem(disableTooltipsItem);
            addItem(enableSortItem);
            addItem(disableSortItem);

            // With modeFlag zero, the price-format and SLB separators are also linked to the first
            // item below each of them.
            BorderFactory2.linkSeparator(rawPricesPrimary, priceFormatSeparator);
            BorderFactory2.linkSeparator(slbFeeItem, slbSeparator);
        }
    }

    @Override
    protected void showPopup(MouseEvent e) {
        Column primary = getPrimaryColumn(e);
        Column secondary = getSecondaryColumn(e);
        // The alignment, sort-reset and basis-points items use this single chosen column, while
        // the other items get primary or secondary directly.
        Column chosen = chooseColumn(primary, secondary);

        primaryAlignment.setColumn(table, chosen);
        secondaryAlignment.setColumn(table, chosen);
        resizeItem.updateFor(table);
        resetCompressedItem.setTable(table);

        primaryGroup.setColumn(primary);
        secondaryGroup.setColumn(secondary);
        primaryRangeItem.setColumn(primary);
        secondaryRangeItem.setColumn(secondary);
        sortItem.setColumn(table, primary);

        primaryDeleteItem.bind(table, primary);
        secondaryDeleteItem.bind(table, secondary);
        primaryConfigureItem.bind(table, primary);
        secondaryConfigureItem.bind(table, secondary);

        filterItem.refresh(primary);
        hideItem.refresh(primary);
        showItem.refresh(primary, table);

        rawPricesItem.refresh(primary);
        rawPricesCompressedItem.refresh(primary);

        basisPointsItem.refresh(chosen);
        basisPointsCompressedItem.refresh(chosen);

        rawPricesPrimary.refresh(primary);
        rawPricesSecondary.refresh(secondary);

        basisPointsPrimary.refresh(primary);
        basisPointsSecondary.refresh(secondary);

        annualizedPrimary.refresh(primary);
        annualizedSecondary.refresh(secondary);

        spreadItem.setColumns(primary, secondary);

        slbFeeItem.refreshColumn(primary);
        slbRebateItem.refreshColumn(primary);

        // With modeFlag zero, "enable tooltips" is shown only while tooltips are off, and "disable
        // tooltips" only while they are on, so exactly one of the pair is visible.
        JMenuItem enableTooltipsEntry = this.enableTooltipsItem;
        boolean tooltipsVisible = jtable.basic.TooltipSettings.enabled;
        if (modeFlag == 0) {
            tooltipsVisible = !tooltipsVisible;
        }
        enableTooltipsEntry.setVisible(tooltipsVisible);
        disableTooltipsItem.setVisible(jtable.basic.TooltipSettings.enabled);

        // The sort pair follows the same rule, using the header-click sorting setting from the UI
        // settings.
        JMenuItem enableSortEntry = this.enableSortItem;
        boolean enableSortVisible = context.getSettings().getUISettings().getSortTablesOnHeaderClick();
        if (modeFlag == 0) {
            enableSortVisible = !enableSortVisible;
        }
        enableSortEntry.setVisible(enableSortVisible);
        Component sortEntry = this.disableSortItem;
        boolean disableSortVisible = context.getSettings().getUISettings().getSortTablesOnHeaderClick();
        // With modeFlag zero, the disable item follows the setting directly. The variable is then
        // reused for firstSeparator, which stays visible only when at least one column was found.
        if (modeFlag == 0) {
            sortEntry.setVisible(disableSortVisible);
            sortEntry = firstSeparator;
            disableSortVisible = primary != null || secondary != null;
        }
        sortEntry.setVisible(disableSortVisible);

        // The time-stamp, volume and order-status items are each given the column opposite to
        // their name: primaryExtraItem gets secondary, secondaryExtraItem gets primary, and so on.
        primaryExtraItem.updateForColumn(secondary);
        secondaryExtraItem.updateForColumn(primary);
        primarySlbItem.updateForColumn(secondary);
        secondarySlbItem.updateForColumn(primary);
        extraItem.updateForColumn(secondary);

        // With modeFlag zero, the separator is visible when any of the four time-stamp or volume
        // items is visible; extraItem is not part of this check.
        Component separator = lastSeparator;
        boolean visible = primaryExtraItem.isVisible();
        if (modeFlag == 0) {
            visible = visible || secondaryExtraItem.isVisible() || primarySlbItem.isVisible() || secondarySlbItem.isVisible();
        }
        separator.setVisible(visible);
        // Range items are refreshed first. The show-in-base item is then made visible only for a
        // BaseConvertibleColumn: it is enabled when canShowInBase is true and checked only when it
        // is enabled and the account's show-in-base setting is on. In that case "break shown"
        // skips the hiding step; any other column falls through and the item is hidden. For
        // example, a convertible column that cannot show in base gives a visible, disabled,
        // unchecked item.
        shown: {
            checks: {
                for (int i = 0; i < rangeItems.length; i++) {
                    rangeItems[i].updateFace(primary, table);
                    if (modeFlag != 0) break checks;
                }
                if (primary instanceof BaseConvertibleColumn) {
                    showInBaseItem.setVisible(true);
                    showInBaseItem.setEnabled(((BaseConvertibleColumn) primary).canShowInBase());
                    JCheckBoxMenuItem item = showInBaseItem;
                    boolean enabled = showInBaseItem.isEnabled();
                    if (modeFlag == 0) {
                        if (enabled)
                            enabled = AppContext.getInstance().getSettings().getAccountSettings().isShowInBase();
                        else {
                            enabled = false;
                        }
                    }
                    item.setSelected(enabled);
                    if (modeFlag == 0) {
                        break shown;
                    }
                }
            }
            this.showInBaseItem.setVisible(false);
        }
        super.showPopup(e);
        if (AdjustmentSettings.flipState) {
            modeFlag += 1;
        }
    }

    // Picks the column the shared items refer to: the primary one, else a resolved or sortable secondary one.
    private Column chooseColumn(Column primary, Column secondary) {
        Column result = primary;
        Column chosen = result;
        // With modeFlag zero, a non-null primary is returned as it is. When primary is null, a
        // SharedOrderColumn secondary is resolved through the layout only if the table is a
        // CompressibleView that cannot switch to compressed view. If that gives nothing, a
        // secondary that is a SortableColumn is returned itself, and otherwise the result is null.
        if (modeFlag == 0) {
            if (chosen == null) {
                chosen = secondary;
                if (modeFlag == 0) {
                    sharedOrder: {
                        if (chosen instanceof SharedOrderColumn) {
                            boolean compressible = getTable() instanceof CompressibleView;
                            DataTable current;
                            if (modeFlag == 0) {
                                if (!compressible) {
                                    break sharedOrder;
                                }
                                current = getTable();
                                if (modeFlag != 0) {
                                    result = current.getLayoutForConfiguration().resolveColumn(secondary);
                                    break sharedOrder;
                                }
                                compressible = ((CompressibleView) current).canSwitchToCompressedView();
                            }
                            // Reached with compressible holding canSwitchToCompressedView; a table
                            // that can switch to compressed view leaves result null here.
                            if (!compressible) {
                                current = getTable();
                                result = current.getLayoutForConfiguration().resolveColumn(secondary);
                            }
                        }
                    }
                    chosen = result;
                }
                if (modeFlag != 0) {
                    return chosen;
                }
                if (chosen == null) {
                    chosen = secondary;
                    if (modeFlag != 0) {
                        return chosen;
                    }
                    if (chosen instanceof SortableColumn) {
                        result = secondary;
                    }
                }
            }
            chosen = result;
        }
        return chosen;
    }

    /**
     * Writes the check state to the account settings; showPopup reads the same setting back when
     * it decides whether to check the item.
     */
    private void onChangeShowInBase() {
        AppContext.getInstance().getSettings().getAccountSettings().setShowInBase(showInBaseItem.isSelected());
    }

    /**
     * Static entry point that lets other classes of the package run the private handler.
     */
    static void toggleShowInBase(ColumnPopupMenu owner) {
        owner.onChangeShowInBase();
    }

    static AppContext getContext(ColumnPopupMenu owner) {
        return owner.context;
    }
}
