package www.youcku.com.youcheku.activity.OrganManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import www.youcku.com.youcheku.adapter.StaffAdapter;

/**
 * Staff and legal persons (3.25 #8) against the stand-in server: the list shows each member with
 * the role, a row opens the member's detail, and removing the member there posts the removal and
 * reports success to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffJobsTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    private static StaffAdapter.StaffViewHolder row(RecyclerView list, int position) throws InterruptedException {
        for (int i = 0; i < 2000 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (StaffAdapter.StaffViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void listsTheStaffOpensAMemberAndRemovesThem() throws Exception {
        StaffManagerActivity manager = Robolectric.buildActivity(StaffManagerActivity.class).setup().get();
        RecyclerView list = manager.binding.recyclerView;
        assertEquals("王强", row(list, 1).binding.name.getText().toString());
        assertEquals("运营者", row(list, 1).binding.relativesPosition.getText().toString());
        assertEquals("法人", row(list, 0).binding.relativesPosition.getText().toString());
        received("/Foreign1/AuthAPI/legal_person_manage_list");

        row(list, 1).itemView.performClick();
        Intent opened = shadowOf(manager).getNextStartedActivity();
        assertEquals(StaffDetailActivity.class.getName(), opened.getComponent().getClassName());

        StaffDetailActivity detail = Robolectric.buildActivity(StaffDetailActivity.class, opened).setup().get();
        assertEquals("王强", detail.binding.teamText.getText().toString());
        assertEquals("运营者", detail.binding.nameText.getText().toString());
        assertTrue(detail.binding.managerText.isEnabled());
        detail.binding.managerText.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        findText(confirm.getWindow().getDecorView(), "确认").performClick();
        String body = received("/Foreign1/AuthAPI/legal_person_operate").getBody().clone().readUtf8();
        assertTrue(body, body.contains("operate_type=3") && body.contains("id=902"));
        for (int i = 0; i < 2000 && !detail.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void theLegalPersonCannotBeRemoved() throws Exception {
        StaffManagerActivity manager = Robolectric.buildActivity(StaffManagerActivity.class).setup().get();
        row(manager.binding.recyclerView, 0).itemView.performClick();
        StaffDetailActivity detail = Robolectric.buildActivity(StaffDetailActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        assertEquals("法人", detail.binding.nameText.getText().toString());
        assertTrue(!detail.binding.managerText.isEnabled());
    }
}
