/*
 * Handles a dropped instrument or ChartDataTransfer. A DropChoiceDialog asks whether to add or
 * replace, and the answer is applied to the dialog's target chart. A new interactive chart is
 * opened when there is no target. The codes are 0 for add, 1 for replace and -1 for no action.
 */
package com.ib.chart.gui;

import feature.messages.MoveData;

import solleza.misc.ChartData;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;

import jclient.AppContext;
import jclient.Instrument2;

import cybezo.hotkey.InteractiveChartsAction;

import ji18n.Language;

import jutils.AdjustmentSettings;

public class ChartTransferHandler extends MoveData {
    private DropChoiceDialog dialog;

    public ChartTransferHandler(int transferMode) {
        super(transferMode, 3);
    }

    @Override
    public boolean handle(Object data) {
        // The active window becomes the owner of the choice dialog.
        Window w = AppContext.getActiveWindow();
        if (!(data instanceof ChartDataTransfer)) {
            // A bare Instrument2 is handled without chart data and always reports success. A
            // ChartDataTransfer reports success only when the result is 0.
            if (!(data instanceof Instrument2)) {
                AdjustmentSettings.logError("Unexpected argument (should be ChartTransferHandler):" + data);
                return false;
            }
            runTransferDialog(w, (Instrument2) data, null);
            return true;
        }
        ChartDataTransfer d = (ChartDataTransfer) data;
        int i = runTransferDialog(w, d.getTicker(), d.getChartData());
        return i == 0;
    }

    private int runTransferDialog(Window w, Instrument2 ticker, ChartData chartData) {
        int mode = currentMode();
        // The active window must be a JFrame or a JDialog; any other window type fails the JDialog
        // cast.
        this.dialog = (w instanceof JFrame)
                ?
                new DropChoiceDialog((JFrame) w, this, ticker, chartData)
                : new DropChoiceDialog((JDialog) w, this, ticker, chartData);
        // The dialog is shown only when a chart exists and the handler is not blocked; otherwise
        // the current mode is applied as is. The dialog is still built because applyTransferResult
        // reads its target and selection.
        if (hasExistingChart() && !isBlocked()) {
            mode = this.dialog.showDialog();
        }
        applyTransferResult(mode);
        return mode;
    }

    private void applyTransferResult(int code) {
        // A code of -1 skips everything. For example, code 1 with a target replaces the target's
        // content with the selection.
        if ((this.dialog != null) && (-1 != code)) {
            ChartData target = this.dialog.getTarget();
            if (target != null) {
                if (code == 0) {
                    target.add(this.dialog.getSelection());
                } else {
                    target.replace(this.dialog.getSelection());
                }
            } else {
                // With no target chart, a new interactive chart opens with the client's chart
                // defaults.
                InteractiveChartsAction.open(AppContext.getInstance(), AppContext.getInstance().getWorkspace().getCurrentPage(), null, AppContext.getInstance().getChartDefaults(), false, false);
            }
        }
    }

    @Override
    public String getLabel() {
        // When a chart exists, the superclass label is used; otherwise the label follows
        // currentMode, and modes other than 0 or 1 give an empty label.
        if (hasExistingChart()) {
            return super.getLabel();
        }

        switch (currentMode()) {
            case 0:
                return Language.get("Add");
            case 1:
                return Language.get("Replace");
            default:
                return "";
        }
    }
}
