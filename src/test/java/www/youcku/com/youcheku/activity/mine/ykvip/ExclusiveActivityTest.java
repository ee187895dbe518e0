package www.youcku.com.youcheku.activity.mine.ykvip;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import www.youcku.com.youcheku.bean.UserExclusiveBean;

/**
 * The member's exclusive contact (3.26 #2): the contact the mine page passes is shown with its
 * phone and position; without one the page says there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class ExclusiveActivityTest {

    private static UserExclusiveBean contact() {
        Parcel parcel = Parcel.obtain();
        for (String value : new String[] {"88", "陈晓", "13611112222", "渠道经理", "https://oss.example/avatar/88.jpg"}) {
            parcel.writeString(value);
        }
        parcel.setDataPosition(0);
        UserExclusiveBean bean = UserExclusiveBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return bean;
    }

    @Test
    public void showsTheExclusiveContactOrNone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExclusiveActivity.class).putExtra("data", contact());
        ExclusiveActivity activity = Robolectric.buildActivity(ExclusiveActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.binding.thirdLayout.getVisibility());
        assertEquals("陈晓", activity.binding.textTwo.getText().toString());
        assertEquals("电话：13611112222", activity.binding.tvContent2.getText().toString());
        assertEquals("职位：渠道经理", activity.binding.tvContent5.getText().toString());

        ExclusiveActivity none = Robolectric.buildActivity(ExclusiveActivity.class).setup().get();
        assertEquals(View.GONE, none.binding.thirdLayout.getVisibility());
        assertEquals(View.VISIBLE, none.binding.secondLayout.getVisibility());
    }
}
