package com.ib.chart.charting.gui;

import java.awt.Font;

import javax.swing.JOptionPane;

import belvalio.chart.TwsTextAnnotation;

import cybezo.settings.ChartWindowConfig;

import com.ib.chart.data.ChartDataManager;

import ji18n.Language;

/**
 * Asks for the text of a chart text annotation: a new note, or one being edited. The annotation
 * takes the text only when the user accepts a text that is not empty; the field shows the text
 * in the annotation's font.
 */
public class AnnotationValidator {
    private final TwsTextAnnotation annotation;

    /**
     * The chart's window settings and data are those the annotation is placed in; the question
     * depends on the annotation alone.
     */
    public AnnotationValidator(ChartWindowConfig config, ChartDataManager plotModel, TwsTextAnnotation annotation) {
        this.annotation = annotation;
    }

    /**
     * @return true when the annotation took a new text, false when the user cancelled or left it empty
     */
    public boolean validate() {
        TextEntryPanel panel = new TextEntryPanel(annotation.getText());
        Font font = annotation.getFont();
        if (font != null) {
            panel.getComponent(1).setFont(font);
        }
        int answer = JOptionPane.showConfirmDialog(null, panel, Language.get("Text_annotation"), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE);
        if (answer != JOptionPane.OK_OPTION || panel.getText().length() == 0) {
            return false;
        }
        annotation.setText(panel.getText());
        return true;
    }
}
