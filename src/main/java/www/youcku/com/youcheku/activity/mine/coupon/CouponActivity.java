/*
 * Shows the coupon screen: it sets the layout, titles the page and then brings up the empty-state
 * placeholder held in its ViewStub.
 */
package www.youcku.com.youcheku.activity.mine.coupon;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class CouponActivity extends MVPBaseActivity {
    public TextView tv_title;
    public ViewStub vs_empty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        tv_title = findViewById(R.id.tv_title);
        XRecyclerView recycler_view = findViewById(R.id.recycler_view);
        vs_empty = findViewById(R.id.vs_empty);

        tv_title.setText("优惠券");
        // ViewStub.inflate throws IllegalStateException once the stub has already been replaced by
        // its layout. The catch then falls back to setVisibility(VISIBLE), which shows the
        // inflated placeholder instead of crashing.
        try {
            vs_empty.inflate();
        } catch (Exception e) {
            vs_empty.setVisibility(View.VISIBLE);
        }
    }
}
