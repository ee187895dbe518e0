/*
 * Loads and shows the detail of one clue. onCreate reads clue_id and msg_id from the intent, shows
 * a loading dialog and asks the presenter to fetch a URL built from accessToken and both ids. The
 * presenter answers through onStagingDetail, which closes the dialog and fills the text views.
 * That callback shows the money row only for audit status "5" and loads each returned image into
 * one of five ImageViews chosen by its file type.
 */
package www.youcku.com.youcheku.activity.index.finance;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.DialogUtils;
import unnamed.StagingDetailPresenter;
import unnamed.StagingDetailView;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.StagingDetailBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class StagingDetailActivity extends MVPBaseActivity<StagingDetailView, StagingDetailPresenter> implements StagingDetailView {
    public ImageView photo01View, photo02View, photo03View, photo04View, photo05View;
    public TextView titleText, statusText, moneyText, addTimeText, customerNameText,
            customerTelText, cardIdText;
    public RelativeLayout moneyLayout;

    /**
     * Fills every view field from the decor view. onCreate calls this before setting the title,
     * and onStagingDetail relies on it.
     */
    public final void bindViews(View view) {
        titleText = view.findViewById(R.id.title_text);
        statusText = view.findViewById(R.id.status_text);
        moneyText = view.findViewById(R.id.money_text);
        moneyLayout = view.findViewById(R.id.money_layout);
        addTimeText = view.findViewById(R.id.add_time_text);
        customerNameText = view.findViewById(R.id.customer_name_text);
        customerTelText = view.findViewById(R.id.customer_tel_text);
        cardIdText = view.findViewById(R.id.card_id_text);
        photo01View = view.findViewById(R.id.photo_1);
        photo02View = view.findViewById(R.id.photo_2);
        photo05View = view.findViewById(R.id.photo_5);
        photo03View = view.findViewById(R.id.photo_3);
        photo04View = view.findViewById(R.id.photo_4);
    }

    @Override
    public void onStagingDetail(int status, StagingDetailBean result) {
        // The dialog is dismissed first, so it closes on every path below, including a null
        // result.
        DialogUtils.dismissLoadingDialog();
        if (result == null) {
            ToastUtil.showTip(this, "暂时无法获取数据。稍后再试");
            return;
        }

        StagingDetailBean.DataBean data = result.getData();
        // A null data block returns without touching the views, which keep their layout defaults.
        if (data == null) return;

        // For example, audit_status "5" with fact_make_money "12000" shows the row as "￥12000元".
        // Any other status hides the row.
        if ("5".equals(data.getAudit_status())) {
            moneyLayout.setVisibility(View.VISIBLE);
            String fact_make_money = data.getFact_make_money();
            moneyText.setText("￥" + fact_make_money + "元");
        } else {
            moneyLayout.setVisibility(View.GONE);
        }

        statusText.setText(data.getStatus_desc());
        customerNameText.setText(data.getCustomer_name());
        customerTelText.setText(data.getCustomer_tel());
        cardIdText.setText(data.getCustomer_cardid());
        addTimeText.setText(data.getAdd_time());

        List<StagingDetailBean.DataBean.ImageFileBean> image_file = data.getImageFile();
        // The text fields are already filled when a null image list ends the method, so only the
        // photos stay at their defaults.
        if (image_file == null) return;
        for (StagingDetailBean.DataBean.ImageFileBean f : image_file) {
            String fileType = f.getFileType();
            RequestOptions options;
            RequestManager requests;
            // Each known type code maps to one ImageView and its own placeholder. "05" goes to
            // photo05View even though it is listed between "02" and "03", and a type outside "01"
            // to "05" is skipped.
            switch (fileType) {
                case "01":
                    options = new RequestOptions();
                    options.placeholder(R.mipmap.order02);
                    requests = Glide.with(this);
                    // Setting default options on the RequestManager makes the next load show this
                    // placeholder until the image arrives.
                    requests.setDefaultRequestOptions(options);
                    requests.load(f.getUrl()).into(photo01View);
                    break;
                case "02":
                    options = new RequestOptions();
                    options.placeholder(R.mipmap.order01);
                    requests = Glide.with(this);
                    requests.setDefaultRequestOptions(options);
                    requests.load(f.getUrl()).into(photo02View);
                    break;
                case "05":
                    options = new RequestOptions();
                    options.placeholder(R.mipmap.order00);
                    requests = Glide.with(this);
                    requests.setDefaultRequestOptions(options);
                    requests.load(f.getUrl()).into(photo05View);
                    break;
                case "03":
                    options = new RequestOptions();
                    options.placeholder(R.mipmap.order03);
                    requests = Glide.with(this);
                    requests.setDefaultRequestOptions(options);
                    requests.load(f.getUrl()).into(photo03View);
                    break;
                case "04":
                    options = new RequestOptions();
                    options.placeholder(R.mipmap.order06);
                    requests = Glide.with(this);
                    requests.setDefaultRequestOptions(options);
                    requests.load(f.getUrl()).into(photo04View);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staging_detail);
        bindViews(getWindow().getDecorView());
        titleText.setText("贷款信息");
        String clue_id = getIntent().getStringExtra("clue_id");
        String msg_id = getIntent().getStringExtra("msg_id");
        // Without a clue_id the screen stays with only its title set, and no request or loading
        // dialog is started.
        if (StringUtil.isEmpty(clue_id)) {
            ToastUtil.showTip(this, "缺少id");
            return;
        }
        DialogUtils.showLoadingDialog(this);
        // msg_id is not checked; if the extra is absent, string concatenation puts the text "null"
        // into the query.
        final String url = "https://www.carhub.example/Foreign1/PonyFinance/clue_details?uid=" + accessToken + "&clue_id=" + clue_id + "&msg_id=" + msg_id;
        presenter.loadStagingDetail(url);
    }

}
