/*
 * Registers private diagnostic and simulation hotkeys, one anonymous PrivateHotkeyAction per key,
 * through add in the constructor. The actions run later, when a key fires, and act on the
 * AppContext handed to perform and often on the instrument or order currently selected. Some
 * actions keep their own state between presses: a bulletin counter, a quote-push step counter and
 * an enabled flag. The 'C' action uses the outer m_count instead. Many actions branch on
 * HotkeyAction.debugMode as read at press time, and several require getAccess().isAllowed() on
 * AppContext.getInstance() before they switch to the context they act on.
 */
package pelbetec;

import feature.greekportfolio.GreekPortfolio;
import feature.history.HistoryQueryFacade;

import norrivio.attribs.pricecap.MarketCapPrice;

import java.awt.Component;

import javax.swing.UIManager;

import app.marketdata.MarketData;
import jclient.AppContext;
import jclient.BoundsHolder;
import jclient.Instrument2;
import jclient.Order;
import jclient.PriceMath;
import jclient.record.DeepBookRecorder;
import talrenex.Contract;
import jfix.FieldDecoder;
import jfix.OrderParser;
import jfix.ParserBase;
import pelbetec.selection.SelectionUtils;
import jutils.AdjustmentSettings;
import jutils.NamedThread;
import jutils.health.HealthMonitor;
import trader.tab.Page;

class PrivateHotkeys extends ArHotkey {
    /**
     * Press counter shared by the outer instance; only incrementCount changes it, and nothing in
     * this class resets it.
     */
    private int m_count;

    PrivateHotkeys() {
        // Read once, while the constructor runs, and used only at the end of the constructor; the
        // actions read debugMode again each time they run.
        boolean debug = HotkeyAction.debugMode;
        add(new Hotkey('A', new PrivateHotkeyAction("dump") {
            @Override
            public void perform(AppContext context, Component comp) {
                context.dump();
            }
        }));

        add(new Hotkey('B', new PrivateHotkeyAction("simulate bulletin") {
            // Per-action bulletin counter that grows by one on each press; its parity picks the
            // resolution text and it offsets the fixed timestamp.
            private int m_id = 0;
            @Override
            public void perform(AppContext context, Component comp) {
                StringBuffer sb = new StringBuffer();
                // Shifting the milliseconds right by 10 divides them by 1024; the value feeds only
                // the header string, and the timestamp that gets sent is reassigned below.
                int timestamp = (int)(System.currentTimeMillis() >> 10);
                String bodyText = "";
                String header = "TestBulletin # " + timestamp;
                m_id++;
                String link = "";
                String type = "";
                // Odd ids give "ERROR" and even ids give "test Resolution", so successive presses
                // alternate, starting with "ERROR" for id 1.
                String res = (m_id % 2 == 0) ? "test Resolution" : "ERROR";
                String bodyType = type + "Message for" + link + ": #" + m_id + " " + res;
                // The sent timestamp is deterministic: id 1 gives 1192424010, id 2 gives
                // 1192424020, so bulletins sort in press order.
                timestamp = 1192424000 + m_id*10;
                // Each tag=value pair is terminated with ParserBase.SEPARATOR, and the assembled
                // text goes to context.sendMessage as one message.
                sb.append("61=" + 1 + ParserBase.SEPARATOR);
                sb.append("148=" + bodyType + ParserBase.SEPARATOR);
                sb.append("207=" + link + ParserBase.SEPARATOR);
                sb.append("6143=" + timestamp + ParserBase.SEPARATOR);
                context.sendMessage(sb.toString());
            }
        }));

        add(new Hotkey('C', new PrivateHotkeyAction("show diagnostic") {
            @Override
            public void perform(AppContext context, Component comp) {
                // The counter is incremented before the comparison, so the first press only counts
                // and every press from the second on opens the diagnostics center.
                if (incrementCount(PrivateHotkeys.this) >= 2) {
                    feature.diagnostics.DiagnosticsCenter.show();
                }
            }
        }));

        add(new Hotkey('D', new PrivateHotkeyAction("efp dividend query") {
            @Override
            public void perform(AppContext context, Component comp) {
                Instrument2 instr = context.getSelection().getInstrument();
                // In debug mode nothing is requested; otherwise a missing selection is logged and
                // the dividend request is skipped.
                if (!HotkeyAction.debugMode) {
                    if (instr == null) {
                        AdjustmentSettings.log("select ec");
                        return;
                    }
                    context.getDividendService().requestDividends(instr, new DividendCallback(this));
                }
            }
        }));

        add(new Hotkey('E', new PrivateHotkeyAction("show contract adjustments") {
            @Override
            public void perform(AppContext context, Component comp) {
                boolean debug = HotkeyAction.debugMode;
                Order order = SelectionUtils.getOrderAt(comp);
                // The dialog is pre-filled with the order's current market-cap value; the order
                // comes from the component under the key press.
                String price = AdjustmentSettings.showInputDialog(context.getDialogs(),
                        "Enter Market Cap", "" + order.getMarketCap().getValue());
                // Non-blank input, or any input in debug mode, is parsed and stored; blank input
                // outside debug mode clears the cap to MarketCapPrice.NONE.
                if (debug || !AdjustmentSettings.isBlank(price)) {
                    try {
                        double value = AdjustmentSettings.parseDouble(price);
                        order.getMarketCap().setValue(value);
                        order.refresh();
                    } catch (NumberFormatException e) {
                        AdjustmentSettings.logError(e);
                    }
                } else {
                    order.getMarketCap().setPrice(MarketCapPrice.NONE);
                    order.refresh();
                }
            }
        }));

        add(new Hotkey('F', new PrivateHotkeyAction("simulate mkt data disconnect") {
            @Override
            public void perform(AppContext context, Component comp) {
                context.getMarketDataFeed().disconnect();
            }
        }));

        add(new Hotkey('G', new PrivateHotkeyAction("") {
            @Override
            public void perform(AppContext context, Component comp) {
                AdjustmentSettings.log("Running GC");
                System.gc();
                long memTotal = Runtime.getRuntime().totalMemory();
                // Used memory is total minus free, converted to MB by dividing by 1048576 (2^20);
                // for example, a 268435456-byte total with 134217728 bytes free logs 128 of total
                // 256.
                long memUsed = (memTotal - Runtime.getRuntime().freeMemory()) / 1048576L;
                AdjustmentSettings.log("GC is done, estimated used mem (MB): " + memUsed + " of total: " + memTotal / 1048576L);
            }
        }));

        add(new Hotkey('H', new PrivateHotkeyAction("report problem") {
            @Override
            public void perform(AppContext context, Component c) {
                // Uses the action's own getAppContext() rather than the context parameter to find
                // the owning main frame.
                new feature.error.ErrorReporter(getAppContext().getMainFrame());
            }
        }));
        
        add(new Hotkey('I', new PrivateHotkeyAction("simulate soft token mismatch") {
            @Override
            public void perform(AppContext context, Component comp) {
                AdjustmentSettings.log("soft token disconnect simulation");
                context.getConnection().simulateDisconnect();
            }
        }));

        add(new Hotkey('J', new PrivateHotkeyAction("print route table") {
            @Override
            public void perform(AppContext context, Component comp) {
                // Goes through the AppContext singleton rather than the context passed in.
                AppContext.getInstance().getRouter().printTable(jutils.DumpMode.DEFAULT);
            }
        }));

        add(new Hotkey('K', new PrivateHotkeyAction("Remove Current News Item") {
            @Override
            public void perform(AppContext context, Component comp) {
                Instrument2 instr = context.getSelection().getInstrument();
                // Applies an order on the selected instrument at its contract price with the flag
                // false; 'L' below does the same with true. The selection is not null-checked
                // here.
                context.getServices().getOrderManager().applyOrder(
                        instr, instr.getContract().getPrice(), false);
            }
        }));
        add(new Hotkey('L', new PrivateHotkeyAction("Remove Current News Item") {
            @Override
            public void perform(AppContext context, Component comp) {
                Instrument2 instr = context.getSelection().getInstrument();
                context.getServices().getOrderManager().applyOrder(
                        instr, instr.getContract().getPrice(), true);
            }
        }));

        add(new Hotkey('M', new PrivateHotkeyAction("show market rule") {
            @Override
            public void perform(AppContext context, Component comp) {
                context.getDialogs().onShowMarketRule();
            }
        }));

        add(new Hotkey('N', new PrivateHotkeyAction("Native LookAndFeel") {
            @Override
            public void perform(AppContext context, Component comp) {
                try {
                    // Swaps to the platform's native look and feel; a failure is logged and the
                    // current look and feel stays.
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                } catch (Exception e) {
                    AdjustmentSettings.log("Unable to switch LAFs");
                    AdjustmentSettings.logError(e);
                }
            }
        }));

        add(new Hotkey('O', new PrivateHotkeyAction("Dynamic Data calc") {
            @Override
            public void perform(AppContext context, Component comp) {
                try {
                    pelbetec.DynamicDataSettingsDialog dlg = new pelbetec.DynamicDataSettingsDialog();
                    dlg.setVisible(true);
                } catch (Exception e) {
                    AdjustmentSettings.logError(e);
                }
            }
        }));
        
        add(new Hotkey('P', new PrivateHotkeyAction("Playback") {
            @Override
            public void perform(AppContext context, Component comp) {
                AdjustmentSettings.log("Playback");
                // Loads playback from a fixed absolute path; nothing else selects the file.
                context.loadPlayback("c:\\playback.t");
            }
        }));

        add(new Hotkey('Q', new PrivateHotkeyAction("slb market data push") {
            // Step counter for the quote push; starting at -1 makes the first pre-increment land
            // on step 0, which writes the baseline quote.
            private int cnt = -1;
            @Override
            public void perform(AppContext context, Component comp) {
                boolean debug = HotkeyAction.debugMode;
                AppContext current = AppContext.getInstance();
                // Outside debug mode, permission is checked on the singleton first, and only then
                // does the action switch to the passed context.
                if (!debug) {
                    if (!current.getAccess().isAllowed()) {
                        AdjustmentSettings.warn("slb market data push private hotkey is not allowed");
                        return;
                    }
                    current = context;
                }
                Instrument2 instr = current.getSelection().getInstrument();
                // In debug mode the null check and the whole step switch are skipped, so the press
                // only resets cnt to 0 below.
                if (!debug) {
                    if (instr == null) {
                        AdjustmentSettings.log("select ec");
                        return;
                    }
                    cnt++;
                    // The presses run steps 0, 1 (+0.1 price, +101 size), 2 (no shift) and 3
                    // (-0.1, -100). The fifth press hits no case, so it falls through to the reset
                    // without updating quotes, and the next press resumes at step 1. For example,
                    // bid size goes 101, then 202, 202 and 102.
                    switch (cnt) {
                        case 0:
                            setQuoteParams(instr);
                            if (debug)
                                break;
                            else
                                return;
                        case 1:
                            shiftQuoteParams(instr, 0.1, 101);
                            if (debug)
                                break;
                            else
                                return;
                        case 2:
                            shiftQuoteParams(instr, 0, 0);
                            if (debug)
                                break;
                            else
                                return;
                        case 3:
                            shiftQuoteParams(instr, -0.1, -100);
                            if (debug)
                                break;
                            else
                                return;
                    }
                }
                // Reached only when no case returned, that is in debug mode or after step 3, and
                // it restarts the cycle.
                cnt = 0;
            }

            // Writes a fixed baseline for every PriceMath field and then calls update, so the new
            // values are published together.
            private void setQuoteParams(Instrument2 instr) {
                PriceMath pm = instr.getPriceMath();
                pm.setBidPrice(1.1);
                pm.setAskPrice(2.2);
                pm.setBidSize(101);
                pm.setAskSize(201);
                pm.setLastPrice(1.2);
                pm.setLastSize(75);
                pm.setHighPrice(0.1);
                pm.setHighSize(102);
                pm.setLowPrice(0.2);
                pm.setLowSize(202);
                pm.setClosePrice(0.15);
                pm.setVolume(300);
                pm.update();
            }

            // Adds price_shift to every price field and size_shift to every size field and to the
            // volume, then publishes with update. For example, bid 1.1 with a shift of 0.1 becomes
            // 1.2, and volume 300 with a shift of 101 becomes 401.
            private void shiftQuoteParams(Instrument2 instr, double price_shift, int size_shift) {
                PriceMath pm = instr.getPriceMath();
                if (!HotkeyAction.debugMode) {
                    // A high price of Double.MAX_VALUE is treated as having no quote yet, so the
                    // baseline is written instead of a shift.
                    if (pm.getHighPrice() == Double.MAX_VALUE) {
                        setQuoteParams(instr);
                        return;
                    }
                    // Snapshots the current values into the BoundsHolder before they are changed,
                    // so the holder keeps the previous quote.
                    copyQuoteParams(instr);
                    pm.setBidPrice(pm.getBidPrice() + price_shift);
                    pm.setAskPrice(pm.getAskPrice() + price_shift);
                    pm.setBidSize(pm.getBidSize() + size_shift);
                    pm.setAskSize(pm.getAskSize() + size_shift);
                    pm.setLastPrice(pm.getLastPrice() + price_shift);
                    pm.setLastSize(pm.getLastSize() + size_shift);
                    pm.setHighPrice(pm.getHighPrice() + price_shift);
                    pm.setHighSize(pm.getHighSize() + size_shift);
                    pm.setLowPrice(pm.getLowPrice() + price_shift);
                    pm.setLowSize(pm.getLowSize() + size_shift);
                    pm.setClosePrice(pm.getClosePrice() + price_shift);
                    pm.setVolume(pm.getVolume() + size_shift);
                }
                pm.update();
            }

            // Copies ten PriceMath values into BoundsHolder setters in a fixed pairing (bid price
            // to setLowPrice, ask price to setHighPrice, bid size to setCount and so on). Close
            // price and volume are not copied.
            private void copyQuoteParams(Instrument2 instr) {
                PriceMath pm = instr.getPriceMath();
                BoundsHolder qp = instr.getBoundsHolder();
                qp.setLowPrice(pm.getBidPrice());
                qp.setHighPrice(pm.getAskPrice());
                qp.setCount(pm.getBidSize());
                qp.setIndex(pm.getAskSize());
                qp.setLastPrice(pm.getLastPrice());
                qp.setTickCount(pm.getLastSize());
                qp.setBidPrice(pm.getHighPrice());
                qp.setAskPrice(pm.getHighSize());
                qp.setClosePrice(pm.getLowPrice());
                qp.setFlags(pm.getLowSize());
            }
        }));

        // Pushes a quote with bid, ask and last prices of -1 and their sizes of 0, leaving high,
        // low, close and volume as they were.
        add(new Hotkey('[', new PrivateHotkeyAction("-1 last and 0 last size push") {
            @Override
            public void perform(AppContext context, Component comp) {
                boolean debug = HotkeyAction.debugMode;
                AppContext current = AppContext.getInstance();
                // The same gate as 'Q': permission is checked on the singleton, then the passed
                // context is used; debug mode skips both checks.
                if (!debug) {
                    if (!current.getAccess().isAllowed()) {
                        AdjustmentSettings.warn("-1 last and 0 last size push private hotkey is not allowed");
                        return;
                    }
                    current = context;
                }
                Instrument2 instr = current.getSelection().getInstrument();
                if (!debug) {
                    if (instr == null) {
                        AdjustmentSettings.log("select ec");
                        return;
                    }
                }
                PriceMath pm = instr.getPriceMath();
                // The current quote is snapshotted into the BoundsHolder before the sentinel
                // values overwrite it, and update then publishes them together.
                copyQuoteValues(instr);
                pm.setBidPrice(-1);
                pm.setAskPrice(-1);
                pm.setBidSize(0);
                pm.setAskSize(0);
                pm.setLastPrice(-1);
                pm.setLastSize(0);
                pm.update();
            }

            // Same field pairing as copyQuoteParams in 'Q'; it is kept per action because each
            // anonymous class has its own copy.
            private void copyQuoteValues(Instrument2 instr) {
                PriceMath pm = instr.getPriceMath();
                BoundsHolder qp = instr.getBoundsHolder();
                qp.setLowPrice(pm.getBidPrice());
                qp.setHighPrice(pm.getAskPrice());
                qp.setCount(pm.getBidSize());
                qp.setIndex(pm.getAskSize());
                qp.setLastPrice(pm.getLastPrice());
                qp.setTickCount(pm.getLastSize());
                qp.setBidPrice(pm.getHighPrice());
                qp.setAskPrice(pm.getHighSize());
                qp.setClosePrice(pm.getLowPrice());
                qp.setFlags(pm.getLowSize());
            }
        }));

        add(new Hotkey('R', new PrivateHotkeyAction("simulate ccp disconnect") {
            @Override
            public void perform(AppContext context, Component comp) {
                context.getConnection().simulateDisconnect();
            }
        }));

        add(new Hotkey('S', new PrivateHotkeyAction("dump dictionary") {
            @Override
            public void perform(AppContext context, Component comp) {
                getAppContext().getServices().getDictionary().dump();
            }
        }));

        add(new Hotkey('T', new PrivateHotkeyAction("simulate mkt data disconnect") {
            @Override
            public void perform(AppContext context, Component comp) {
                context.getMarketDataFeed().disconnect();
            }
        }));

        add(new Hotkey('U', new PrivateHotkeyAction("print user dir") {
            @Override
            public void perform(AppContext context, Component comp) {
                // Shows the context's user directory in a message dialog.
                AdjustmentSettings.showMessage(context.getDialogs(), ji18n.Language.getText(""), context.getUserDir());
            }
        }));

        add(new Hotkey('V', new PrivateHotkeyAction("print vol order price calculation") {
            @Override
            public void perform(AppContext context, Component comp) {
                boolean debug = HotkeyAction.debugMode;
                Order order = SelectionUtils.getOrderAt(comp);
                // Outside debug mode a null order is skipped silently; only orders of type VOL are
                // logged, with their id and formatted text.
                if (debug || order != null) {
                    if (order.getType() == syvivio.OrderTypes.VOL)
                        AdjustmentSettings.log("Order:" + order.getId()
                                + " " + getAppContext().getFormatter().format(order).toString());
                }
            }
        }));

        add(new Hotkey('W', new PrivateHotkeyAction("print active alarms") {
            @Override
            public void perform(AppContext context, Component comp) {
                AdjustmentSettings.log("print alarms");
                // Flushes the alarms panel, which is where the active alarms are reported.
                context.getAlarms().getPanel().flush();
            }
        }));

        add(new Hotkey('X', new PrivateHotkeyAction("Chart debug") {
            @Override
            public void perform(AppContext context, Component comp) {
                (new ChartDebugDialog(null)).setVisible(true);
            }
        }));

        add(new Hotkey('Y', new PrivateHotkeyAction("greek query test") {
            @Override
            public void perform(AppContext context, Component comp) {
                boolean debug = HotkeyAction.debugMode;
                AppContext current = AppContext.getInstance();
                if (!debug) {
                    if (!current.getAccess().isAllowed()) {
                        return;
                    }
                    current = context;
                }
                // Opens a page with a PageCallback bound to this action and refreshes it as a
                // GreekPortfolio; a null page is skipped unless in debug mode.
                Page p = current.getServices().getPages().open(new PageCallback(this));
                if (debug || p != null)
                    ((GreekPortfolio) p).refresh();
            }
        }));

        add(new Hotkey('Z', new PrivateHotkeyAction("Force SLBRerateMgr.refreshObservers()") {
            @Override
            public void perform(AppContext context, Component comp) {
                boolean debug = HotkeyAction.debugMode;
                // The context parameter is replaced by the singleton for the permission check,
                // then by getAppContext() once permission is granted.
                context = AppContext.getInstance();
                if (!debug) {
                    if (!context.getAccess().isAllowed()) {
                        AdjustmentSettings.warn("Force SLBRerateMgr.refreshObservers()");
                        return;
                    }
                    context = getAppContext();
                }
                context.getSlbRerate().getManager().refresh();
                // In debug mode the permission check is skipped, and the warning is logged after
                // the refresh instead.
                if (debug) {
                    AdjustmentSettings.warn("Force SLBRerateMgr.refreshObservers()");
                }
            }
        }));

        add(new Hotkey('0', new PrivateHotkeyAction("query") {
            @Override
            public void perform(AppContext context, Component comp) {
                AdjustmentSettings.log("query");
                // Constructing the facade with the context is the whole action; no reference is
                // kept.
                new HistoryQueryFacade(context);
            }
        }));

        add(new Hotkey('1', new PrivateHotkeyAction("print current state") {
            @Override
            public void perform(AppContext context, Component comp) {
                HealthMonitor.report();
            }
        }));

        add(new Hotkey('2', new PrivateHotkeyAction("print application health") {
            @Override
            public void perform(AppContext context, Component comp) {
                // Runs collection through the memory manager first, so the logged health snapshot
                // reflects memory after GC.
                getAppContext().getMemoryManager().runGC();
                AdjustmentSettings.log(HealthMonitor.snapshot().toString());
            }
        }));

        add(new Hotkey('3', new PrivateHotkeyAction("Show clearing diagnostics") {
            @Override
            public void perform(AppContext context, Component comp) {
                // Shows clearing diagnostics for the instrument under the component, which is
                // passed as is, even when none is found.
                feature.clearing.diagnostics.ClearingDiagnostics.show(SelectionUtils.getInstrumentAt(comp));
            }
        }));

        add(new Hotkey('4', new PrivateHotkeyAction("rss health") {
            @Override
            public void perform(AppContext context, Component comp) {
                AdjustmentSettings.print("" + context.getServices().getOrderManager().getRssHealth());
            }
        }));

        add(new Hotkey('5', new PrivateHotkeyAction("compare bond parsing results") {
            @Override
            public void perform(AppContext context, Component comp) {
                boolean debug = HotkeyAction.debugMode;
                Instrument2 instr = SelectionUtils.getInstrumentAt(comp);
                // Bonds open a BondDetails view; non-bonds and a missing instrument log "Not a
                // bond". In debug mode a bond both opens the view and logs.
                if (debug || instr != null) {
                    if (instr.getType() == jfix.InstrumentType.BOND) {
                        new jbond.BondDetails(instr.getContractDetails()).show();
                        if (!debug) {
                            return;
                        }
                    }
                    AdjustmentSettings.log("Not a bond");
                } else {
                    AdjustmentSettings.log("Not a bond");
                }
            }
        }));

        add(new Hotkey('6', new PrivateHotkeyAction("force ccp disconnect due to num gap") {
            @Override
            public void perform(AppContext context, Component comp) {
                context.getConnection().simulateCcpRestart();
            }
        }));

        add(new Hotkey('7', new PrivateHotkeyAction("show clearing rules") {
            @Override
            public void perform(AppContext context, Component comp) {
                boolean debug = HotkeyAction.debugMode;
                Order order = SelectionUtils.getOrderAt(comp);
                // Outside debug mode, the order's clearing rules are logged, or a prompt if no
                // order is selected; in debug mode only the prompt is logged.
                if (!debug) {
                    if (order == null) {
                        AdjustmentSettings.log("select order first");
                        return;
                    }
                    AdjustmentSettings.log("" + order.getClearingRules());
                    return;
                }
                AdjustmentSettings.log("select order first");
            }
        }));

        add(new Hotkey('8', new PrivateHotkeyAction("show contract adjustments") {
            @Override
            public void perform(AppContext context, Component c) {
                boolean debug = HotkeyAction.debugMode;
                Instrument2 instr = SelectionUtils.getInstrumentAt(c);
                // The order is placed only outside debug mode with an instrument selected; in
                // debug mode the press does nothing.
                if (!debug) {
                    if (instr != null) {
                        try {
                            // Passes the instrument's symbol, exchange, currency, specs and expiry
                            // with an OrderCallback on this hotkey set; a failure is logged and
                            // the action returns.
                            AppContext.getInstance().getTradingService().placeOrder(
                                    instr.getSymbol(),
                                    instr.getExchange(),
                                    instr.getCurrency(),
                                    instr.getSpecs(),
                                    instr.getExpiry(),
                                    "",
                                    "",
                                    new OrderCallback(PrivateHotkeys.this, "", "", instr, null));
                            return;
                        } catch (Exception e) {
                            AdjustmentSettings.logError(e);
                            return;
                        }
                    }
                    // Reached only outside debug mode when no instrument is under the component.
                    AdjustmentSettings.log("select contract first");
                }
            }
        }));

        add(new Hotkey('9', new PrivateHotkeyAction("display diagnostic") {
            @Override
            public void perform(AppContext context, Component comp) {
                boolean debug = HotkeyAction.debugMode;
                Instrument2 instr = SelectionUtils.getInstrumentAt(comp);
                // Shows the instrument's diagnostics; in debug mode it also logs the prompt after
                // showing them.
                if (debug || instr != null) {
                    instr.getDiagnostics().show();
                    if (!debug) {
                        return;
                    }
                }
                AdjustmentSettings.log("select contract first");
            }
        }));

        add(new Hotkey('s', new PrivateHotkeyAction("Push SLB blink") {
            @Override
            public void perform(AppContext context, Component comp) {
                boolean debug = HotkeyAction.debugMode;
                context = AppContext.getInstance();
                if (!debug) {
                    if (!context.getAccess().isAllowed()) {
                        AdjustmentSettings.warn("Push SLB blink private hotkey is not allowed");
                        return;
                    }
                    context = getAppContext();
                }
                // Starts the SLB blinker; in debug mode the permission check is skipped and the
                // warning is logged afterwards.
                context.getServices().getSlbBlink().getBlinker().start();
                if (debug) {
                    AdjustmentSettings.warn("Push SLB blink private hotkey is not allowed");
                }
            }
        }));

        add(new Hotkey('t', new PrivateHotkeyAction("Simulate bad deep data") {
            @Override
            public void perform(AppContext context, Component comp) {
                Instrument2 instr = context.getSelection().getInstrument();
                // Runs only with a selected instrument and granted access; otherwise the press
                // does nothing.
                if (instr != null && context.getAccess().isAllowed()) {
                    double price = instr.getPriceMath().getLastPrice();
                    double tick_size = instr.getTickSize();
                    // Builds a quote string from the last price and offsets of +1, -1, +2 and +3
                    // ticks. For example, a last price of 100 with tick 0.25 gives 100.0, 100.25,
                    // 99.75, 100.5 and 100.75, out of the usual price order.
                    String qString = ""
                                    + price + ""
                                    + (price + tick_size * 1) + ""
                                    + (price - tick_size * 1) + ""
                                    + (price + tick_size * 2) + ""
                                    + (price + tick_size * 3);
                    // The parsed book is tagged with the instrument as payload before it is
                    // submitted, so it is tied to that instrument's deep data.
                    MarketData deep = DeepBookRecorder.parseDeepBook(qString);
                    deep.setPayload(instr);
                    instr.getDeepData().submit(deep);
                }
            }
        }));

        add(new Hotkey('v', new PrivateHotkeyAction("Query Fundamentals") {
            @Override
            public void perform(AppContext context, Component comp) {
                Instrument2 instr = context.getSelection().getInstrument();
                // Queries the DEFAULT fundamentals type for the selected contract; the
                // FundamentalsCallback bound to this action receives the result.
                getAppContext().getServices().getFundamentals().query(
                        instr.getContract(), feature.company.fundamentals.types.FundamentalsType.DEFAULT, new FundamentalsCallback(this));
            }
        }));

        add(new Hotkey('w', new PrivateHotkeyAction("Simulate negative SLB lots") {
            @Override
            public void perform(AppContext context, Component comp) {
                // Builds an OrderParser from the message text and routes it, but only when access
                // is granted.
                if (context.getAccess().isAllowed()) {
                    String msg = "";
                    context.getOrderRouter().send(new OrderParser(msg));
                }
            }
        }));

        add(new Hotkey('y', new PrivateHotkeyAction("Display New Features Dialog") {
            @Override
            public void perform(AppContext context, Component comp) {
                AdjustmentSettings.log("Show New Features Dialog");
                context.getFeatureDialogs().showNewFeatures(false);
            }
        }));

        add(new Hotkey('z', new PrivateHotkeyAction("Toggle America") {
            @Override
            public void perform(AppContext context, Component comp) {
                AdjustmentSettings.log("Toggle America");
                context.getRegions().toggle();
            }
        }));

        add(new Hotkey('{', new PrivateHotkeyAction("Display Last Used Dialog") {
            @Override
            public void perform(AppContext context, Component comp) {
                AdjustmentSettings.log("Display Last Used Dialog");
                context.getFeatureDialogs().showLastUsed(false);
            }
        }));

        add(new Hotkey('/', new PrivateHotkeyAction("print ib types") {
            @Override
            public void perform(AppContext context, Component comp) {
                boolean debug = HotkeyAction.debugMode;
                Instrument2 instr = SelectionUtils.getInstrumentAt(comp);
                if (debug || instr != null) {
                    instr.printIbTypes();
                    if (!debug) {
                        return;
                    }
                }
                AdjustmentSettings.log("select contract first");
            }
        }));

        add(new Hotkey('-', new PrivateHotkeyAction("disable olympiad quotes") {
            private boolean m_enabled = true;
            @Override
            public void perform(AppContext context, Component comp) {
                // Acts only while market data is on. Outside debug mode the flag flips on each
                // press; in debug mode it keeps its value.
                if (getAppContext().isMarketDataOn()) {
                    boolean isEnabled = m_enabled;
                    if (!HotkeyAction.debugMode) {
                        isEnabled = !isEnabled;
                    }
                    m_enabled = isEnabled;
                    // The toggle task gets this action and the context and runs on a NamedThread
                    // called "Toggle-MktData", so the key handler does not wait for it.
                    new NamedThread(
                            new OlympiadToggleTask(this, context),
                            "Toggle-MktData").start();
                }
            }
        }));

        add(new Hotkey('w', new PrivateHotkeyAction("simulate message on the order") {
            @Override
            public void perform(AppContext context, Component comp) {
                boolean debug = HotkeyAction.debugMode;
                Order order = SelectionUtils.getOrderAt(comp);
                // Outside debug mode a missing order only logs a prompt; in debug mode the order
                // is used without that check.
                if (!debug) {
                    if (order == null) {
                        AdjustmentSettings.log("select order first");
                        return;
                    }
                    AdjustmentSettings.log("simulate message on the order");
                }
                long orderId = order.getId();
                // The message text carries the order id as field 11, and FieldDecoder parses it
                // into fields.
                String parser = "".replace("", "11=" + orderId);
                FieldDecoder fd = FieldDecoder.parse(parser);
                // Field 11 is rewritten with ".0" appended, so an id of 42 becomes "42.0" in the
                // decoded fields used to build the Contract.
                fd.setField(11, orderId + ".0");
                Contract instr = new Contract(fd);
                // The original text and the Contract built from the rewritten fields are sent
                // together; the debug path then logs the prompt.
                context.getSender().send(parser, instr);
                if (!debug) {
                    return;
                }
                AdjustmentSettings.log("select order first");
            }
        }));

        // When debugMode was set at construction, each new instance flips
        // AdjustmentSettings.devMode, so building two instances restores its value.
        if (debug)
            AdjustmentSettings.devMode = !AdjustmentSettings.devMode;
    }

    /**
     * Static accessor used from the anonymous 'C' action; the pre-increment returns the new count,
     * so the first call returns 1.
     */
    static int incrementCount(PrivateHotkeys ph) {
        return ++ph.m_count;
    }

    /**
     * Base for every action registered here; the private constructor limits creation to this
     * class.
     */
    private static class PrivateHotkeyAction extends HotkeyAction {
        private PrivateHotkeyAction(String shortDescription) {
            super(shortDescription);
        }

        /**
         * Marks each action as private; the flag is constant and does not depend on the key or the
         * mode.
         */
        public boolean isPrivate() {
            return true;
        }
    }
}
