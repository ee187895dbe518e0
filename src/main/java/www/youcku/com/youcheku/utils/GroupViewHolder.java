package www.youcku.com.youcheku.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.OnGroupClickListener;

/**
 * The holder of a group row of an expandable list: a tap on the row toggles the group through the
 * adapter, then the row shows the new state (collapse or expand, drawn by the subclass).
 */
public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public OnGroupClickListener listener;

    /** viewType is the adapter's row type the subclass was created for; the row needs no more. */
    public GroupViewHolder(@NonNull View itemView, int viewType) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            if (listener.onGroupClick(getBindingAdapterPosition())) {
                collapse();
            } else {
                expand();
            }
        }
    }

    public void expand() {
    }

    public void collapse() {
    }
}
