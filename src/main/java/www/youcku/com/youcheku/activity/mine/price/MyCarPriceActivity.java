/*
 * Shows the user's own quotes by setting the title and putting a single MyCarPriceFragment into
 * the pager through the same TabFragmentPagerAdapter used by the tabbed screens.
 */
package www.youcku.com.youcheku.activity.mine.price;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.fragment.mine.price.MyCarPriceFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class MyCarPriceActivity extends MVPBaseActivity {
    public ViewPager viewPager;
    public TextView titleText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_car_price_activity);
        titleText = findViewById(R.id.title);
        viewPager = findViewById(R.id.viewpager_car_price);

        titleText.setText("我的报价");

        setupViewPager();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void setupViewPager() {
        List<Fragment> list = new ArrayList<>();
        MyCarPriceFragment fragment = MyCarPriceFragment.newInstance();
        list.add(fragment);
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(
                getSupportFragmentManager(), list
        );

        viewPager.setAdapter(tabFragmentPagerAdapter);
        viewPager.setCurrentItem(0);
    }
}
