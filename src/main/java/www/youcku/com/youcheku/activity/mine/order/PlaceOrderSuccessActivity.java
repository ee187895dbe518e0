/*
 * Shows the screen that follows a placed order: it reads the order id and new-car flag from the
 * launching Intent and fills a vertical RecyclerView with recommended cars. For used cars it calls
 * the presenter's requestCarList, and the results come back through showCarList. For new cars it
 * calls requestRecommend, and the results come back through showNewCarRecommend. One adapter
 * listener handles every tap: the two action buttons are told apart by view id, and item taps by
 * the bean type. Callers should launch it through start(), because onCreate and the listener read
 * the "order_id", "isNewCar" and "isShopingCar" extras that start() writes.
 */
package www.youcku.com.youcheku.activity.mine.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import unnamed.CarListPresenter;
import unnamed.CarListView;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.activity.mine.newcar.InGarageNewCarDetailActivity;
import www.youcku.com.youcheku.activity.mine.newcar.NewCarOrderDetailActivity;
import www.youcku.com.youcheku.adapter.mine.PlaceOrderAdapter;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class PlaceOrderSuccessActivity extends MVPBaseActivity<CarListView, CarListPresenter> implements CarListView {

    public PlaceOrderAdapter adapter;
    public RecyclerView recommendList;
    public RelativeLayout topLayout;
    public ImageView closeButton;
    public String orderId;
    public boolean isNewCar;

    /**
     * Writes the three extras under the exact keys that onCreate and the click listener read back;
     * a caller that builds its own Intent must use the same keys.
     */
    public static void start(Context context, String orderId, boolean isNewCar, boolean isShopingCar) {
        Intent starter = new Intent(context, PlaceOrderSuccessActivity.class);
        starter.putExtra("order_id", orderId);
        starter.putExtra("isNewCar", isNewCar);
        starter.putExtra("isShopingCar", isShopingCar);
        context.startActivity(starter);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order_success);

        topLayout = findViewById(R.id.top_layout);
        closeButton = findViewById(R.id.close_button);
        recommendList = findViewById(R.id.recommend_list);

        orderId = getIntent().getStringExtra("order_id");
        isNewCar = getIntent().getBooleanExtra("isNewCar", false);

        // Pads the top bar by the status bar height so its content sits below the status bar
        // rather than under it.
        topLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        recommendList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PlaceOrderAdapter(this);
        recommendList.setAdapter(adapter);

        // Without a filter the recommendation covers "all"
        if (!isNewCar) {
            // Both used-car branches call the same endpoint; the only difference is the area
            // argument, which is the application's selected area id when one is set.
            if (application.getSelectedAreaId() == null) {
                presenter.requestCarList("https://app.example/Foreign1/OrderAPI/recommend_info_data", accessToken, "", "all", "");
            } else {
                presenter.requestCarList("https://app.example/Foreign1/OrderAPI/recommend_info_data", accessToken, "", application.getSelectedAreaId(), "");
            }
        } else {
            HashMap<String, String> params = new HashMap<>();
            // The new-car endpoint receives the access token under the key "uid".
            params.put("uid", accessToken);
            presenter.requestRecommend("https://app.example/Foreign1/NewCarAPI/recommend_car", params);
        }
        adapter.setListener((view, itemId, baseBean) -> {
            int id = view.getId();
            if (id == R.id.action1) {
                if (isNewCar) {
                    NewCarOrderDetailActivity.startWithOrderId(getContext(), orderId);
                } else {
                    // The flag is read from the Intent at tap time and defaults to false; when it
                    // is set, the order list opens with no extras in place of this single order's
                    // details.
                    if (getIntent().getBooleanExtra("isShopingCar", false)) {
                        Intent orderListIntent = new Intent(this, MyOrderActivity.class);
                        startActivity(orderListIntent);
                    } else {
                        Intent intent = new Intent(this, OrderDetailActivity.class);
                        intent.putExtra("order_id", orderId);
                        startActivity(intent);
                    }
                }
            } else if (id == R.id.action2) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("fromPage", "INDEX");
                startActivity(intent);
            } else {
                // A CarListBean opens the used-car detail by car_id; any other bean is cast to
                // RecommendCarDetail and opens the new-car detail.
                if (baseBean instanceof CarListBean) {
                    Intent intent = new Intent(this, CarDetailActivity.class);
                    CarListBean carListBean = (CarListBean) baseBean;
                    intent.putExtra("car_id", carListBean.getCar_id());
                    startActivity(intent);
                } else {
                    HttpResponse.RecommendCarDetail recommendCarDetail = (HttpResponse.RecommendCarDetail) baseBean;
                    InGarageNewCarDetailActivity.start(this, recommendCarDetail.car_id);
                }
            }
        });
        // The close button only finishes this activity, while the back key also starts
        // MainActivity first.
        closeButton.setOnClickListener(this::closePage);
    }

    private void closePage(View view) {
        finish();
    }

    @Override
    public void showCarList(List<CarListBean> items) {
        // The used-car list passes false as the second adapter argument, and the new-car path in
        // showNewCarRecommend passes true.
        adapter.setCarList(items, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts MainActivity and then still passes the key to super, which normally finishes
        // this screen; every other key goes to super unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, MainActivity.class));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showNewCarRecommend(HttpResponse.NewCarRecommend recommendResponse) {
        // A non-200 status shows the server's msg as a toast and leaves the list as it was.
        if (recommendResponse.status != 200) {
            ToastUtil.showToast(this, recommendResponse.msg);
        } else {
            adapter.setRecommendList(recommendResponse.data, true);
        }
    }
}
