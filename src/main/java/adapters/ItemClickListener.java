/*
 * Forwards a row click to the listener of the CreationAdapter or CutoffAdapter it was built with,
 * passing the row position fixed at construction.
 */
package adapters;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final Object target;
    public final int position;
    /**
     * Set by whichever constructor overload the argument type selects; onClick treats 0 as
     * CreationAdapter and any other value as CutoffAdapter.
     */
    public final int kind;   // 0 = Creation, 1 = Cutoff

    public ItemClickListener(CreationAdapter adapter, int position) {
        this.target = adapter;
        this.position = position;
        this.kind = 0;
    }

    public ItemClickListener(CutoffAdapter adapter, int position) {
        this.target = adapter;
        this.position = position;
        this.kind = 1;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                final CreationAdapter adapter = (CreationAdapter) target;
                final int safePosition = position;
                adapter.listener.onItemClick(safePosition);
                break;
            }

            default: {   // CutoffAdapter
                final CutoffAdapter adapter = (CutoffAdapter) target;
                final int safePosition = position;
                adapter.listener.onItemClick(safePosition);
                break;
            }
        }
    }
}
