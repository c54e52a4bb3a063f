// Stand-in for the Persian date picker (ir.hamsaa.persiandatepicker), which no package registry here
// serves. Only the members this app calls, under the library's names; own plain code.
package ir.hamsaa.persiandatepicker.api;

/** Told of the date chosen with the positive button, or of the dialog being cancelled. */
public interface PersianPickerListener {
    void onDateSelected(PersianPickerDate persianPickerDate);

    default void onDismissed() {
    }
}
