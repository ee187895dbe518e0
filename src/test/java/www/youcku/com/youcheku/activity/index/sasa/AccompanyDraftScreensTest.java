package www.youcku.com.youcheku.activity.index.sasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;



import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.activity.activity.accompany.AccompanyCarDetailActivity;
import www.youcku.com.youcheku.activity.activity.accompany.UploadCarDetailActivity;
import www.youcku.com.youcheku.adapter.index.sasa.UnSubmitCarAdapter;

/**
 * Managed cars' drafts and condition items (3.15 #8, #3) against the stand-in server: the
 * unsubmitted cars listed, one opened for editing and one deleted; a car's condition items filled
 * from the server, a missing summary refused, then saved and the car's detail opened.
 */
public class AccompanyDraftScreensTest extends StandInScreenTest {

    private static UnSubmitCarAdapter.LinearViewHolder row(UnSubmitCarListActivity activity, int position) {
        RecyclerView.ViewHolder holder = activity.adapter.createViewHolder(activity.binding.recyclerView, activity.adapter.getItemViewType(position));
        activity.adapter.bindViewHolder(holder, position);
        return (UnSubmitCarAdapter.LinearViewHolder) holder;
    }

    @Test
    public void draftsAreListedOpenedAndDeleted() throws Exception {
        UnSubmitCarListActivity activity = Robolectric.buildActivity(UnSubmitCarListActivity.class).setup().get();
        await(() -> activity.adapter != null);
        assertTrue(received("/Foreign1/PersonalAPI/carManagementList").contains("commit=2"));
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("粤A·7H2L9", row(activity, 0).plateText.getText().toString());

        row(activity, 0).itemView.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadCarDetailActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("70816", edit.getStringExtra("id"));

        row(activity, 1).actionButton.performClick();
        await(() -> activity.adapter.getItemCount() == 1);
        assertTrue(received("/Foreign1/PersonalAPI/store_cars_delete").contains("store_car_id=70817"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(230, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("count", 0));
    }

    @Test
    public void conditionItemsAreSavedAfterEverySummaryIsFilled() throws Exception {
        Intent intent = new Intent().putExtra("car_id", "70816");
        CarInformationActivity activity = Robolectric.buildActivity(CarInformationActivity.class, intent).setup().get();
        await(() -> activity.binding.editText1.length() > 0);
        assertEquals("左前门有轻微划痕", activity.binding.editText1.getText().toString());
        assertEquals("无结构性损伤", activity.binding.editText5.getText().toString());

        activity.binding.textView7.performClick();   // 保存, without the flaw summary
        assertEquals("请填写外观、机舱、缺陷处总结", ShadowToast.getTextOfLatestToast());

        activity.binding.editText3.setText("右后轮眉补漆");
        activity.binding.textView7.performClick();
        String sent = received("/Foreign1/PersonalAPI/store_cars_project_save");
        assertTrue(sent, sent.contains("store_car_id=70816") && sent.contains("commit=1") && sent.contains("project_ids=12%2C31%2C311"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccompanyCarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("70816", detail.getStringExtra("car_id"));
        assertEquals("1", detail.getStringExtra("commit"));
    }
}
