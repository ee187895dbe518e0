package www.youcku.com.youcheku.activity.index.sasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;



import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.databinding.ActivityDealResultBinding;
import www.youcku.com.youcheku.fragment.index.sasa.ColleaguesOrderFragment;

/**
 * Colleague (peer) orders (3.16) against the stand-in server: the sold orders listed, one opened
 * and its detail shown, the orders searched; a peer's car ordered with a remark and the deal's
 * result shown, a refused order shown as failed.
 */
public class ColleaguesOrderScreensTest extends StandInScreenTest {

    private static ActivityDealResultBinding shown(DealResultActivity deal) {
        return ActivityDealResultBinding.bind(((ViewGroup) deal.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void soldOrdersAreListedOpenedAndSearched() throws Exception {
        ColleaguesOrderActivity activity = Robolectric.buildActivity(ColleaguesOrderActivity.class).setup().get();
        ColleaguesOrderFragment sold = (ColleaguesOrderFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ColleaguesOrderFragment && ((ColleaguesOrderFragment) f).type == 1).findFirst().get();
        await(() -> sold.adapter != null);
        assertTrue(received("/Foreign1/HighQualityAPI/store_order_list").contains("from=1&page=1"));
        assertEquals(2, sold.adapter.getItemCount());

        androidx.recyclerview.widget.RecyclerView.ViewHolder row = sold.adapter.createViewHolder(sold.recyclerView, 0);
        sold.adapter.bindViewHolder((www.youcku.com.youcheku.adapter.index.ColleaguesOrderAdapter.ViewHolder) row, 0);
        row.itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ColleaguesOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("611", opened.getStringExtra("store_order_id"));

        ColleaguesOrderDetailActivity detail = Robolectric.buildActivity(ColleaguesOrderDetailActivity.class, opened).setup().get();
        await(() -> "TH20241210003".contentEquals(detail.binding.tvOrderNumber.getText()));
        assertTrue(received("/Foreign1/HighQualityAPI/store_order_details").contains("store_order_id=611"));
        assertEquals("周五到店看车", detail.binding.tvRemark.getText().toString());

        activity.binding.layoutSearch.contentLayout.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, search.getIntExtra("type", 0));
        SearchColleaguesOrderActivity searching = Robolectric.buildActivity(SearchColleaguesOrderActivity.class, search).setup().get();
        assertTrue(searching.searchInput.requestFocus());
        shadowOf(searching).setCurrentFocus(searching.searchInput);
        searching.searchInput.setText("迈腾");
        searching.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> searching.adapter != null);
        String sent = received("/Foreign1/HighQualityAPI/store_order_list");
        assertTrue(sent, sent.contains("condition=%E8%BF%88%E8%85%BE&page=1&from=1"));
    }

    @Test
    public void aPeersCarIsOrderedAndTheResultShown() throws Exception {
        Intent intent = new Intent().putExtra("id", "70816").putExtra("store_management_id", "1032");
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        await(() -> activity.binding.submitText.length() > 0);
        assertEquals("￥16.80", activity.binding.submitText.getText().toString());
        assertEquals("[广州]丰田 凯美瑞 2018款 2.0G 豪华版",
                www.youcku.com.youcheku.databinding.ColleaguesCarItemBinding.bind(activity.binding.getRoot()).carCity.getText().toString());
        received("/Foreign1/PersonalAPI/carSoldPage");

        activity.binding.inputText.setText("下周一提车");
        assertEquals("5/200字", activity.binding.totalText.getText().toString());
        activity.binding.priceText.performClick();
        await(activity::isFinishing);
        String sent = received("/Foreign1/HighQualityAPI/add_store_order");
        assertTrue(sent, sent.contains("store_cars_id=70816") && sent.contains("store_management_id=1032") && sent.contains("remark=%E4%B8%8B%E5%91%A8%E4%B8%80%E6%8F%90%E8%BD%A6"));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(200, result.getIntExtra("status", 0));
        DealResultActivity deal = Robolectric.buildActivity(DealResultActivity.class, result).setup().get();
        assertEquals("下单成功", shown(deal).detailText.getText().toString());

        server.answer("/Foreign1/HighQualityAPI/add_store_order", 201, "该车辆已售出", null);
        ConfirmOrderActivity again = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        again.binding.priceText.performClick();
        await(again::isFinishing);
        assertEquals("该车辆已售出", ShadowToast.getTextOfLatestToast());
        DealResultActivity failed = Robolectric.buildActivity(DealResultActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals("下单失败", shown(failed).detailText.getText().toString());
    }
}
