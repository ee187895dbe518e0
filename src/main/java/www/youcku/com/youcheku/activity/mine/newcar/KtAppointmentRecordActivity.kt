/*
 * Shows a titled screen with two pages of the appointment-record fragment in a view pager, topped
 * by a tab strip whose labels come from OptionLabels.contactStatuses. onCreate must assign the
 * view binding before initTabs runs, because initTabs reads bing for both the pager and the
 * indicator. Tab clicks move the pager, and ViewPagerHelper feeds pager scrolling back to the tab
 * strip.
 */
package www.youcku.com.youcheku.activity.mine.newcar

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import android.content.Context
import android.graphics.Color
import android.os.Bundle

import androidx.fragment.app.Fragment

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

import unnamed.BasePresenter
import unnamed.DensityUtil
import unnamed.OptionLabels
import unnamed.ViewRef

import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter
import www.youcku.com.youcheku.databinding.ActivityAppointmentRecordBinding
import www.youcku.com.youcheku.fragment.mine.newcar.KtAppointmentRecordFragment
import www.youcku.com.youcheku.mvp.MVPBaseActivity

class KtAppointmentRecordActivity<V : ViewRef, P : BasePresenter<V>> : MVPBaseActivity<V, P>() {

    private lateinit var mCommonNavigatorAdapter: CommonNavigatorAdapter
    private lateinit var bing: ActivityAppointmentRecordBinding

    fun initTabs() {
        val fragments = ArrayList<Fragment>()
        val fragment = KtAppointmentRecordFragment()
        val fragment1 = KtAppointmentRecordFragment()

        // The pager holds the values returned by newInstance4, and !! throws NullPointerException
        // if either is null. Page 0 is built with argument 1 and page 1 with argument 2.
        fragments.add(fragment.newInstance4(1)!!)
        fragments.add(fragment1.newInstance4(2)!!)
        bing.pager.adapter = TabFragmentPagerAdapter(supportFragmentManager, fragments)

        val navigator = CommonNavigator(this)
        // getCount returns labels.size, so the number of tabs follows the label array while the
        // pager has two fragments. Tabs and pages line up only when these counts match.
        val labels = listOf(*OptionLabels.contactStatuses)
        // Adjust mode spreads the tabs evenly across the full width instead of letting them
        // scroll.
        navigator.isAdjustMode = true

        mCommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = labels.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The colour-changing title is wrapped in a badge container so that a badge can be
                // laid over it.
                val pagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = ColorTransitionPagerTitleView(
                    context
                )
                simplePagerTitleView.normalColor = Color.parseColor("#666666")
                simplePagerTitleView.selectedColor = Color.parseColor("#F86B0D")
                simplePagerTitleView.setPadding(1, 1, 1, 1)
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.text = labels[index].toString()
                // Clicking a tab sets the pager's current page to that tab's index.
                simplePagerTitleView.setOnClickListener { bing.pager.currentItem = index }
                pagerTitleView.setInnerPagerTitleView(simplePagerTitleView)

                return pagerTitleView
            }

            override fun getIndicator(context: Context): LinePagerIndicator {
                val indicator = LinePagerIndicator(context)
                // dp2px converts dp values into pixels for this activity: 2 dp for the line height
                // and 1 dp for the x offset, each turned into a Float for the indicator.
                indicator.setLineHeight(DensityUtil.dp2px(this@KtAppointmentRecordActivity, 2.0).toFloat())
                indicator.setXOffset(DensityUtil.dp2px(this@KtAppointmentRecordActivity, 1.0).toFloat())
                indicator.setColors(Color.parseColor("#F86B0D"))
                return indicator
            }
        }
        navigator.adapter = mCommonNavigatorAdapter
        bing.indicator.navigator = navigator
        // Binding the two forwards the pager's scroll and page-selected events to the indicator,
        // so swiping also updates the highlighted tab.
        ViewPagerHelper.bind(bing.indicator, bing.pager)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is assigned here, before initTabs, because reading the lateinit bing any
        // earlier throws.
        bing = ActivityAppointmentRecordBinding.inflate(layoutInflater)
        setContentView(bing.root)
        bing.topLayout.titleText.text = "新车预约"

        initTabs()
    }


}
