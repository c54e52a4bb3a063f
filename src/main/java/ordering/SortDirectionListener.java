package ordering;

import app.dashboard.CustomerTurnOverFragment;
import app.pickers.SortSelectionListener;

/**
 * A sort direction chosen in a picker sheet. Kind 8, the only one the screens use, is the turnover
 * screen: the label is shown, the value is sent with the next turnover request and the list reloads.
 */
public final class SortDirectionListener implements SortSelectionListener {
    public final int kind;
    public final Object target;

    public SortDirectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSelected(String data, String name) {
        CustomerTurnOverFragment fragment = (CustomerTurnOverFragment) this.target;
        fragment.txtSortDirection.setText(name);
        fragment.sortDirection = data;
        fragment.loadTurnOver();
    }
}
