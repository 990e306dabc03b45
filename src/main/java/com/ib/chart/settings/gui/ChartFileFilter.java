/*
 * Accepts only regular files that ChartWindow.FILE_FILTER also accepts, and it rejects non-files
 * without consulting that filter; with ChartSettingsDialog.flag set, any regular file passes.
 */
package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;

import java.io.File;
import java.io.FileFilter;

class ChartFileFilter implements FileFilter
{
    final ChartTemplateDialog owner;

    ChartFileFilter(ChartTemplateDialog dialog)
    {
        owner = dialog;
    }

    public boolean accept(File file)
    {
        boolean extraFlag = ChartSettingsDialog.flag;
        boolean matched = file.isFile();
        if (!extraFlag)
        {
            if (!matched)
            {
                return false;
            }
            matched = ChartWindow.FILE_FILTER.accept(file);
        }
        if (extraFlag)
        {
            return matched;
        }
        if (matched)
        {
            return true;
        }
        return false;
    }
}
