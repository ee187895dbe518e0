/*
 * Shows the company introduction screen and sets its title bar text.
 */
package www.youcku.com.youcheku.activity.mine.setting;

import android.os.Bundle;
import android.widget.TextView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class CompanyIntroductionActivity extends MVPBaseActivity {
    public TextView introText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_introduction);
        // The title view is looked up after setContentView, because findViewById needs the
        // inflated layout.
        introText = (TextView) findViewById(R.id.top_title_text);
        //设置标题栏标题
        introText.setText("公司介绍");
    }

}
