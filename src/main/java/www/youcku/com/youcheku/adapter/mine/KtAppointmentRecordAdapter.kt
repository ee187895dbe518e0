/*
 * Adapts a nullable list of appointment records to a RecyclerView. Each view holder gets its own
 * AppointmentRecordItemBinding, inflated without being attached to the parent, and the item count
 * follows items, staying zero while the list is null.
 */
package www.youcku.com.youcheku.adapter.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import www.youcku.com.youcheku.bean.AppointmentRecord
import www.youcku.com.youcheku.databinding.AppointmentRecordItemBinding

class KtAppointmentRecordAdapter : RecyclerView.Adapter<KtAppointmentRecordAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AppointmentRecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }


    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    class ViewHolder(itemView: AppointmentRecordItemBinding) : RecyclerView.ViewHolder(itemView.root) {

    }

    var items: List<AppointmentRecord.DataBean>? = null

}
