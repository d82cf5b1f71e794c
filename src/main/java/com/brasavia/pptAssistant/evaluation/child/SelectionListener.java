package com.brasavia.pptAssistant.evaluation.child;

/**
 * Listener for student selection state changes.
 */
public interface SelectionListener
{
    /**
     * Called when the selection state changes.
     *
     * @param selectedCount number of currently selected students
     */
    void onSelectionChanged(int selectedCount);
}
