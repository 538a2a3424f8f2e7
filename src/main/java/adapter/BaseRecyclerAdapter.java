package adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose highlighted item can be cleared from outside.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract void clearSelection();
}
