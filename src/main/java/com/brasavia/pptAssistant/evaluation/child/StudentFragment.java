package com.brasavia.pptAssistant.evaluation.child;

import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity;
import com.drabelia.mkbase.base.BaseFragment;

import java.util.List;

/**
 * Abstract parent Fragment for student list displays.
 */
public abstract class StudentFragment extends BaseFragment
{
    /**
     * Return the number of items currently displayed.
     *
     * @return item count
     */
    public abstract int getStudentCount();

    /**
     * Return the number of currently selected students.
     *
     * @return selected count
     */
    public abstract int getSelectedCount();

    /**
     * Check whether all students are selected.
     *
     * @return true if all are selected, false otherwise
     */
    public abstract boolean isAllSelected();

    /**
     * Check whether the quick search keyboard is visible.
     *
     * @return true if visible, false otherwise
     */
    public abstract boolean isKeyboardVisible();

    /**
     * Reload students from the server.
     */
    public abstract void loadStudents();

    /**
     * Select or deselect all students.
     *
     * @param selectAll whether to select all students
     */
    public abstract void setAllSelected(boolean selectAll);

    /**
     * Enable or disable multi-selection mode.
     *
     * @param enabled true to enable multi-select mode
     */
    public abstract void setSelectionMode(boolean enabled);

    /**
     * Configure this fragment with a class ID, name, sort type, mode flag, and class entities.
     *
     * @param classId    class identifier
     * @param className  class display name
     * @param sortType   index into the sort options array
     * @param configMode mode flag
     * @param entities   class entities
     */
    public abstract void setClassArguments(String classId, String className, int sortType,
                                           Boolean configMode, List<ClassEntity> entities);

    /**
     * Trigger evaluation for the currently selected students.
     */
    public abstract void evaluateSelected();

    /**
     * Show or hide the quick search keyboard.
     *
     * @param visible true to show, false to hide
     */
    public abstract void setKeyboardVisible(boolean visible);
}
