/*
 * Keeps the end icon of an exposed dropdown in step with the system's touch exploration setting,
 * using the views the ExposedDropdownHelper holds. It does nothing while the helper has no text
 * view or the text view is editable.
 */
package app.ui.listeners;

import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import textinput.EditTextUtils;

public final class DropdownTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final ExposedDropdownHelper dropdownHelper;

    public DropdownTouchListener(ExposedDropdownHelper dropdownHelper) {
        this.dropdownHelper = dropdownHelper;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        ExposedDropdownHelper exposedDropdownHelper = this.dropdownHelper;
        AutoCompleteTextView autoCompleteTextView = exposedDropdownHelper.autoCompleteTextView;
        if (autoCompleteTextView == null || EditTextUtils.isEditable(autoCompleteTextView)) {
            return;
        }
        // 1 and 2 are View.IMPORTANT_FOR_ACCESSIBILITY_YES and _NO, so the icon is hidden from
        // accessibility services while exploration is on.
        exposedDropdownHelper.endIconView.setImportantForAccessibility(enabled ? 2 : 1);
    }
}
