/*
 * Shows the screen for choosing which car to pay for, opened from the pay button of
 * BidOrderActivity. It fills the activity_fragment container with a ChoseCarFragment built with
 * argument 4. The search icon opens SearchCarToPayActivity with the same value 4 as its "type"
 * extra.
 */
package www.youcku.com.youcheku.activity.mine.order.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.order.SearchCarToPayActivity;
import www.youcku.com.youcheku.fragment.mine.order.ChoseCarFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class BidChoseCarToPayActivity extends MVPBaseActivity {

    private void openSearch(View view) {
        Intent intent = new Intent(BidChoseCarToPayActivity.this, SearchCarToPayActivity.class);
        intent.putExtra("type", 4);
        // Started for a result with request code 118, so the search screen can hand a choice back
        // to this activity.
        startActivityForResult(intent, 118);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_order);
        ImageView search = findViewById(R.id.img_search);
        search.setOnClickListener(view -> openSearch(view));

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add leaves only this fragment in the container, even when onCreate
        // runs again after the activity is recreated.
        fragmentTransaction.replace(R.id.activity_fragment, ChoseCarFragment.newInstance(4));
        fragmentTransaction.commit();
    }


}
