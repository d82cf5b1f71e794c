/*
 * Public mutable holder wrapping one text value for a label.
 */
package com.brasavia.pptAssistant.evaluation;

public class LabelHolder {
    public String text;

    public LabelHolder(String text) {
        this.text = text;
    }
}
