/*
 * Holds the list of picture URLs for the car-upload screen and creates one row per URL from
 * `item_upload_carinformation_pic_adapter`. The list only sets the row count. Binding leaves the
 * two image views as inflated, so no URL is loaded into them.
 */
package www.youcku.com.youcheku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youcheku.R;

/*
上传车辆信息界面,添加车辆图片展示的适配器
 */
public class UploadCarInformationPicAdapter extends RecyclerView.Adapter<UploadCarInformationPicAdapter.UpViewHold> {
    public Context context;
    /**
     * Only its size is read; a null list gives zero rows.
     */
    public List<String> picUrls;
    public UploadCarInformationPicAdapter(Context context,List<String> picUrls){
        this.picUrls=picUrls;
        this.context=context;
    }
    @NonNull
    @Override
    public UpViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored `context` field.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_upload_carinformation_pic_adapter, parent, false);
        UpViewHold upViewHold = new UpViewHold(view);
        return upViewHold;
    }

    @Override
    public void onBindViewHolder(@NonNull final UpViewHold holder, int position) {


    }

    @Override
    public int getItemCount() {
        return picUrls==null ? 0: picUrls.size();

    }


    public static class UpViewHold extends RecyclerView.ViewHolder {
        public ImageView firstImage;
        public ImageView secondImage;

        public UpViewHold(@NonNull View itemView) {
            super(itemView);
            firstImage = itemView.findViewById(R.id.iv_upload_certificate);
            secondImage = itemView.findViewById(R.id.iv_delete);
        }
    }
}
