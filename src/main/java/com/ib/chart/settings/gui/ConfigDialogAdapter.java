/*
 * Lets a SaveTemplateDialog act as a TableWindowAdapter: the adapter gets its app context and
 * template table through the dialog's static accessors, and the dialog itself is the window.
 */
package com.ib.chart.settings.gui;

import java.awt.Window;

import javax.swing.JTable;

import tordenex.TableWindowAdapter;

import jclient.AppContext;

class ConfigDialogAdapter extends TableWindowAdapter {
    final SaveTemplateDialog owner;

    ConfigDialogAdapter(final SaveTemplateDialog owner) {
        super();

        this.owner = owner;
    }

    @Override
    protected AppContext getClient() {
        return SaveTemplateDialog.getAppContext(owner);
    }

    @Override
    protected JTable getTable() {
        return SaveTemplateDialog.getTemplateTable(owner);
    }

    @Override
    public Window getWindow() {
        return owner;
    }
}
