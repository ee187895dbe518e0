/*
 * A ViewPager adapter with one page per title, each page a vertical RecyclerView of detection
 * groups. detectionMaps is a list of maps keyed by page index; instantiateItem gathers the
 * DetectionType4 lists stored under its page index across every map, in list order. bindList turns
 * those into numbered GroupText headings with one ChildText per option, then hands them to
 * ReportType4Adapter together with the raw list and carId. Pages are the RecyclerView objects
 * themselves, which isViewFromObject and destroyItem rely on.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import www.youcku.com.youcheku.bean.ChildText;
import www.youcku.com.youcheku.bean.DetectionType4;
import www.youcku.com.youcheku.bean.GroupText;

public class Report4PaperAdapter extends PagerAdapter {
    public final List<String> titles;
    public final String carId;
    public final Context context;
    /**
     * Each map's key is a page position; a map with no entry for a page adds nothing to it.
     */
    public final List<HashMap<Integer, List<DetectionType4>>> detectionMaps;

    public Report4PaperAdapter(List<String> titles, List<HashMap<Integer, List<DetectionType4>>> detectionMap, String carId, Context context) {
        this.titles = titles;
        this.carId = carId;
        this.context = context;
        this.detectionMaps = detectionMap;

    }

    @Override
    public int getCount() {
        // A null title list yields zero pages; getPageTitle does not make the same null check.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(context);
        List<DetectionType4> merged = null;
        // Merges in map order, e.g. maps holding 2 and 3 items for page 0 give page 0 a list of 5.
        for (int i = 0; i < detectionMaps.size(); i++) {
            List<DetectionType4> types = detectionMaps.get(i).get(position);
            if (types != null) {
                if (merged == null) {
                    merged = new ArrayList<>();
                }
                merged.addAll(types);
            }
        }
        // The view is attached to the pager only when some map had entries for this page; it is
        // returned either way.
        if (merged != null) {
            bindList(recyclerView, merged);
            container.addView(recyclerView);
        }
        return recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public final void bindList(RecyclerView recyclerView, List<DetectionType4> detectionType4s) {
        // Counter for heading prefixes; pre-increment makes the first group "1." and the second
        // "2.".
        int num = 0;
        List<GroupText> groupTexts = new ArrayList<>();
        for (int k = 0; k < detectionType4s.size(); k++) {
            DetectionType4 detectionType4 = detectionType4s.get(k);
            List<ChildText> childTexts = new ArrayList<>();
            for (DetectionType4.OptionsBean option : detectionType4.getOptions()) {
                ChildText childText;
                // With no problems counted, every option is shown as normal with state 0 and no
                // picture or detail.
                if (detectionType4.getProblem_count() == 0) {
                    childText = new ChildText(option.getTitle(), "正常");
                    childText.setState(0);
                } else {
                    String result = "正常";
                    int state = 0;
                    String detail = "";
                    String path = "";
                    // Scans all problems; the last one whose state is 1 supplies the text, detail
                    // and picture, and an option with none keeps the normal text, state 0 and
                    // empty strings.
                    for (DetectionType4.OptionsBean.ProblemBean problemBean : option.getProblem()) {
                        if (problemBean.getState() == 1) {
                            state = 1;
                            result = problemBean.getInfo();
                            detail = problemBean.getDetail();
                            path = problemBean.getPic();
                        }
                    }
                    childText = new ChildText(option.getTitle(), result);
                    childText.setPath(path);
                    childText.setDetail(detail);
                    childText.setState(state);
                }
                childTexts.add(childText);
            }
            groupTexts.add(new GroupText(++num + "." + detectionType4.getName(), childTexts));
        }

        // Layout helper for ReportType4Adapter: one item and a divider height of 2.
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(2);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        ReportType4Adapter type4Adapter =
                new ReportType4Adapter((Activity) context, groupTexts,
                        config, detectionType4s, carId);
        recyclerView.setAdapter(type4Adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }
}
