/*
 * Shows the result of one vehicle violation query, handed over as a serialized object in the
 * launching intent. onCreate binds the views, reads the object and calls bindViolation.
 * bindViolation fills the plate and a red-highlighted summary, then copies the unhandled and
 * handled records into one list. A RecyclerView adapter draws that list, and the layout switches
 * to an empty state when there are no records. The adapter and the activity share the same list
 * instance.
 */
package www.youcku.com.youcheku.activity.activity.violation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.DragScrollView;

/**
 * Extends the base activity without type arguments, so this screen does not use its presenter.
 */
public class CarViolationDetailActivity extends MVPBaseActivity {

    public TextView titleText;
    public DragScrollView scrollView;
    public TextView plateText;
    public TextView summaryText;
    public RecyclerView recordList;
    /**
     * Holds the object received under the intent key; when it is null, bindViolation binds nothing
     * and the views keep their layout defaults.
     */
    public HttpResponse.CarViolation violation;
    /**
     * The adapter holds this same final list by reference, so anything added here later also
     * changes what the adapter reports.
     */
    public final ArrayList<HttpResponse.HandleRecord> records = new ArrayList<>();
    public ImageView emptyImage;
    public TextView emptyText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_violation);
        titleText = findViewById(R.id.title_text);
        scrollView = findViewById(R.id.drag_scroll_view);
        plateText = findViewById(R.id.text_view_plate);
        summaryText = findViewById(R.id.text_view);
        recordList = findViewById(R.id.drug_record_list);
        emptyImage = findViewById(R.id.image_view);
        emptyText = findViewById(R.id.text_view_query_empty);
        titleText.setText("查询结果");
        // The key has to match the one the inquiry screen uses in showViolation; a missing extra
        // gives null here.
        violation = (HttpResponse.CarViolation) getIntent().getSerializableExtra("CARVIOLATION");
        bindViolation();
        scrollView.smoothScrollBy(0, 0);
    }

    @SuppressLint("SetTextI18n")
    public void bindViolation() {
        // Returning early leaves the plate, summary and list untouched rather than failing on the
        // nested break_rules_list fields.
        if (violation == null) return;
        plateText.setText("车牌号: " + violation.break_rules_list.plate_number);

        // Only the three numbers are wrapped in red font tags, so Html.fromHtml colours just them.
        // With 2 pending records, 6 points and 200 as the fine, the text reads the labels in the
        // default colour with 2, 6 and 200 in red.
        String unhanded = "待处理 " + "<font color = '#ff0000'>" + violation.break_rules_list.unhandle_count + "</font>"
                + " 笔," + "扣分 " + "<font color = '#ff0000'>" + violation.break_rules_list.unhandle_fen + "</font>" + " 分,"
                + "罚款 " + "<font color = '#ff0000'>" + violation.break_rules_list.unhandle_money + "</font>" + " 元";
        Spanned spanned = Html.fromHtml(unhanded);
        summaryText.setText(spanned);
        if (records == null) return;
        // Pending records are appended before handled ones, so the list shows everything still to
        // be dealt with at the top.
        records.addAll(violation.break_rules_list.unhandle_record);
        records.addAll(violation.break_rules_list.handle_record);
        // With no records of either kind, the list is hidden and the empty image and text are
        // shown instead; the adapter is never created in that case.
        if (records.size() == 0) {
            recordList.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        // The visibilities are set explicitly in both branches, so the screen does not rely on the
        // layout's default state.
        recordList.setVisibility(View.VISIBLE);
        emptyImage.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        CarViolationAdapter adapter = new CarViolationAdapter(records);
        recordList.setLayoutManager(new LinearLayoutManager(CarViolationDetailActivity.this));
        recordList.setAdapter(adapter);
    }

    /**
     * Adapts the merged record list; each row is inflated from the record item layout and filled
     * by the holder's bind.
     */
    public static class CarViolationAdapter extends RecyclerView.Adapter<CarViolationAdapter.CarViolationViewHolder> {


        public final ArrayList<HttpResponse.HandleRecord> records;

        public CarViolationAdapter(ArrayList<HttpResponse.HandleRecord> records) {
            this.records = records;
        }

        @Override
        public void onBindViewHolder(@NonNull CarViolationViewHolder holder, int position) {
            holder.bind(records.get(position));
            // Only the last row hides its divider and shows the footer; every other row does the
            // reverse. With 3 records, positions 0 and 1 get a divider and position 2 gets the
            // footer. Both views are set each time because recycled holders may still carry the
            // other state.
            if (position == records.size() - 1) {
                holder.dividerView.setVisibility(View.GONE);
                holder.footerText.setVisibility(View.VISIBLE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.footerText.setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public CarViolationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_violation_record, parent, false);
            return new CarViolationViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        public static class CarViolationViewHolder extends RecyclerView.ViewHolder {

            public TextView statusText;
            public TextView locationText;
            public TextView reasonText;
            public TextView fenText;
            public TextView moneyText;
            public TextView dateText;
            public View dividerView;
            public TextView footerText;

            public CarViolationViewHolder(@NonNull View itemView) {
                super(itemView);
                statusText = itemView.findViewById(R.id.text_view_status);
                locationText = itemView.findViewById(R.id.text_view_address);
                reasonText = itemView.findViewById(R.id.text_view_reason);
                fenText = itemView.findViewById(R.id.text_view_fen);
                moneyText = itemView.findViewById(R.id.text_view_price);
                dateText = itemView.findViewById(R.id.text_view_date);
                dividerView = itemView.findViewById(R.id.view_divider);
                footerText = itemView.findViewById(R.id.text_view_footer);
            }

            @SuppressLint("SetTextI18n")
            public void bind(HttpResponse.HandleRecord record) {
                // Only the exact string "0" counts as unhandled; any other value, including null,
                // shows the handled label.
                if ("0".equals(record.handled)) {
                    statusText.setText("未处理");
                } else {
                    statusText.setText("已处理");
                }
                locationText.setText(record.Location);
                reasonText.setText(record.Reason);
                fenText.setText(record.fen + "分");
                moneyText.setText(record.money + "元");
                dateText.setText(record.date);
            }

        }
    }
}
