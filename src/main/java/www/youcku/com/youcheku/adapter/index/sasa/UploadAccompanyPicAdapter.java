/*
 * Shows one row per UploadBean for uploading accompanying photos. A null list gives zero rows and,
 * unlike the other adapters here, there is no empty placeholder row. Binding sets no data, so each
 * row shows its layout as inflated.
 */
package www.youcku.com.youcheku.adapter.index.sasa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import www.youcku.com.youcheku.bean.UploadBean;
import www.youcku.com.youcheku.databinding.ItemUploadAccompanyBinding;

/**
 * 上传陪拍图片adapter
 */

public class UploadAccompanyPicAdapter extends RecyclerView.Adapter<UploadAccompanyPicAdapter.UpViewHold> {
    /**
     * Public and stored by reference, so outside code can change the entries; callers must then
     * notify the adapter themselves.
     */
    public ArrayList<UploadBean> uploadList;
    public Context context;

    public UploadAccompanyPicAdapter(Context context, ArrayList<UploadBean> uploadList) {
        this.uploadList = uploadList;
        this.context = context;
    }

    @NonNull
    @Override
    public UpViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UpViewHold(ItemUploadAccompanyBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public int getItemCount() {
        // Null is treated as empty, so the list shows nothing instead of failing.
        return uploadList == null ? 0 : uploadList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull UpViewHold holder, int position) {
    }

    /**
     * Holds the generated binding so bind code can reach the row's views without findViewById.
     */
    public static class UpViewHold extends RecyclerView.ViewHolder {

        public ItemUploadAccompanyBinding binding;

        public UpViewHold(ItemUploadAccompanyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
