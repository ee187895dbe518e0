/*
 * Lists the organisations of a user account in a RecyclerView, one row per entry of the organs
 * list. onCreateViewHolder inflates the account item layout. ViewHolder looks up its container,
 * name, detail text and switch check box once, so binding can reach them without searching the
 * view tree again.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.UserAccountBean;

public class UserAcoountAdapter extends RecyclerView.Adapter<UserAcoountAdapter.ViewHolder>{

    public final Context context;
    /**
     * Public and replaceable; a caller that swaps or changes it must notify the adapter itself.
     */
    public List<UserAccountBean.OrganListBean> organs;

    public UserAcoountAdapter(Context context, List<UserAccountBean.OrganListBean> organs) {
        this.context = context;
        this.organs = organs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.user_account_item_view_layout, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        if(organs != null)
            return organs.size();
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout container;
        public TextView name;
        public TextView detail;
        public CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.user_acoount_item_container);
            name = itemView.findViewById(R.id.tv_user_account_name);
            detail = itemView.findViewById(R.id.tv_user_account_detail);
            checkBox = itemView.findViewById(R.id.checkBox_user_account_switch);
        }
    }
}
