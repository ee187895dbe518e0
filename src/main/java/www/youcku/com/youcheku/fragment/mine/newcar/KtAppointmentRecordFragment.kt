/*
 * Shows a paged appointment-record list for one type, with pull-to-refresh and load-more, and
 * fills it from responses the presenter sends to onResponse. A single page counter is shared:
 * pull-to-refresh resets it to 1, load-more increments it, and a failed response on a later page
 * decrements it. loadRecords reads the counter together with type each time it builds a request
 * URL. onResponse picks its branch by request code: fill or append data, show the empty state,
 * mark no more pages, or toast an error. Each branch stops the refresh indicator first and
 * dismisses the loading dialog last.
 */
package www.youcku.com.youcheku.fragment.mine.newcar

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import unnamed.AppointmentRecordPresenter
import unnamed.AppointmentRecordView
import unnamed.DensityUtil
import unnamed.DialogUtils
import unnamed.LoadMoreFooterCallback
import unnamed.ToastUtil
import www.youcku.com.youcheku.R
import www.youcku.com.youcheku.adapter.mine.AppointmentRecordAdapter
import www.youcku.com.youcheku.application.YouCheKuApplication
import www.youcku.com.youcheku.bean.AppointmentRecord
import www.youcku.com.youcheku.databinding.FragmentAppointmentBinding
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment
import www.youcku.com.youcheku.view.RecyclerViewDivider
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView

class KtAppointmentRecordFragment : MVPLazyLoadFragment<AppointmentRecordView, AppointmentRecordPresenter>(), AppointmentRecordView {

    private var binding: FragmentAppointmentBinding? = null
    private var adapter: AppointmentRecordAdapter? = null

    /**
     * One-based page number sent with each request; a failed load-more rolls it back so the next
     * attempt asks for the same page again.
     */
    private var page = 1
    /**
     * Sent as the type query parameter; stays 0 unless a "type" argument or newInstance4 sets it.
     */
    private var type = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must run before loadRecords, because the URL reads type. Passing the current field
        // as the default keeps any value already set when the bundle lacks the key.
        arguments?.let { type = it.getInt("type", type) }
        binding = FragmentAppointmentBinding.inflate(inflater, container, false)
        initRecyclerView()
        // Every branch of onResponse dismisses this dialog, so each request shown here closes it
        // exactly once.
        DialogUtils.showLoadingDialog(activity)
        loadRecords()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createLazyView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentAppointmentBinding.inflate(inflater!!, container, false).root
    }

    override fun initLazyView() {

    }

    override fun onBecomeInvisible() {

    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Reloads whatever page the counter currently holds rather than resetting it to 1.
     */
    override fun loadData() {
        DialogUtils.showLoadingDialog(activity)
        loadRecords()
    }

    override fun onResponse(requestCode: Int, response: Any?) {
        // This runs before the branch is chosen, so the pull-to-refresh indicator stops whatever
        // the outcome.
        binding?.recyclerView?.refreshComplete()
        when (requestCode) {
            // records received
            200 -> {
                // The raw response is parsed from its string form. A null result or null data
                // leaves the list and visibility unchanged.
                val appointmentRecord = Gson().fromJson(response.toString(), AppointmentRecord::class.java)
                if (appointmentRecord != null) {
                    val data = appointmentRecord.data
                    if (data != null) {
                        binding?.emptyContainer?.visibility = View.GONE
                        binding?.recyclerView?.visibility = View.VISIBLE
                        // The first successful response creates the adapter; later ones replace
                        // its data on page 1 or append to it. For example, page 2 goes through
                        // addData and then ends the load-more footer.
                        if (adapter == null) {
                            adapter = AppointmentRecordAdapter(activity, data)
                            binding?.recyclerView?.adapter = adapter
                        } else {
                            if (page == 1) {
                                adapter!!.setData(data)
                            } else {
                                adapter!!.addData(data)
                                binding?.recyclerView?.loadMoreComplete()
                            }
                        }
                    }
                }
            }

            // no records at all
            125 -> {
                // Code 125 swaps in an adapter built with null data and clears the field. The next
                // successful response then builds a fresh adapter instead of appending to the
                // empty one.
                binding?.emptyText!!.text = "暂无预约车辆"
                binding?.emptyContainer!!.visibility = View.VISIBLE
                binding?.recyclerView?.visibility = View.GONE
                val emptyAdapter = AppointmentRecordAdapter(activity, null)
                binding?.recyclerView?.adapter = emptyAdapter
                adapter = null
            }

            // no further pages
            144 -> binding?.recyclerView?.setNoMore(true)
            else -> {
                // Any other code counts as a failure. If page 3 fails, page drops back to 2, and
                // the next load-more increments it to 3 again.
                if (page > 1) {
                    page--
                    binding?.recyclerView?.loadMoreComplete()
                }
                // The response text itself is shown to the user as the error message.
                ToastUtil.show(activity, response.toString())
            }
        }
        DialogUtils.dismissLoadingDialog()
    }

    fun initRecyclerView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        binding?.recyclerView?.setPullRefreshEnabled(true)
        binding?.recyclerView?.setLoadingMoreEnabled(true)

        // The footer is inflated with no parent, so its layout params are set here to full width
        // and wrapped height. The padding values are raw pixels.
        val footView = LayoutInflater.from(activity).inflate(R.layout.load_more_footer, null, false).apply {
            setPadding(0, 14, 1, 39)
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }

        // The divider height is 10dp converted to pixels, drawn in the ColorF2 resource color.
        val divider = DensityUtil.dip2px(activity!!, 10.0).run {
            val color = activity!!.resources.getColor(R.color.ColorF2)
            RecyclerViewDivider(activity, LinearLayoutManager.VERTICAL, this, color)
        }
        binding?.recyclerView?.addItemDecoration(divider)
        binding?.recyclerView?.setFootView(footView, FooterCallback())
        binding?.recyclerView?.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // The refresh waits 1000 ms, then resets page to 1 before requesting, so the
                // response lands in the replace-data branch.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        page = 1
                        loadRecords()
                    }
                }, 1000)
            }

            override fun onLoadMore() {
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        // The page is advanced before the request is sent; onResponse undoes this
                        // if the load fails.
                        page++
                        loadRecords()
                    }
                }, 1000)
            }
        })
        binding?.recyclerView?.refreshComplete()
        binding?.recyclerView?.loadMoreComplete()
        // This replaces the layout manager set at the top of this method with an explicitly
        // vertical, non-reversed one.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.VERTICAL, false
        )
    }

    fun loadRecords() {
        // The page and type values are read at call time, so callers must update page before
        // calling this.
        val url =
            "https://api.example/Foreign1/HighQualityAPI/apply_car_list?uid=" + YouCheKuApplication.getInstance().uid + "&type=" + type + "&page=" + page
        presenter.requestAppointmentRecords(url)
    }

    /**
     * Switches the footer between a loading look and a finished look. When everything is loaded,
     * the progress bar is hidden and the button, line and finished text are shown; otherwise the
     * reverse, with the loading text.
     */
    private class FooterCallback : LoadMoreFooterCallback {
        override fun onSetNoMore(yourFooterView: View, loadedAll: Boolean) {
            if (loadedAll) {
                yourFooterView.findViewById<ProgressBar>(R.id.progress_bar)!!.visibility = View.GONE
                yourFooterView.findViewById<View>(R.id.check_btn)!!.visibility = View.VISIBLE
                yourFooterView.findViewById<View>(R.id.iv_line)!!.visibility = View.VISIBLE
                (yourFooterView.findViewById<View>(R.id.state_progress_tv) as TextView).text = "已加载完毕"
            } else {
                yourFooterView.findViewById<ProgressBar>(R.id.progress_bar)!!.visibility = View.VISIBLE
                yourFooterView.findViewById<View>(R.id.check_btn)!!.visibility = View.GONE
                yourFooterView.findViewById<View>(R.id.iv_line)!!.visibility = View.GONE
                (yourFooterView.findViewById<View>(R.id.state_progress_tv) as TextView).text = "正在加载"
            }
        }

        /**
         * The whole footer is visible only while more items are loading, and it is hidden again on
         * completion.
         */
        override fun onLoadingMore(yourFooterView: View) {
            yourFooterView.visibility = View.VISIBLE
        }

        override fun onLoadMoreComplete(yourFooterView: View) {
            yourFooterView.visibility = View.GONE
        }
    }

    /**
     * Builds and returns a separate fragment; the instance this is called on is left untouched.
     */
    fun newInstance4(type: Int): KtAppointmentRecordFragment? {
        val fragment = KtAppointmentRecordFragment()
        val bundle = Bundle()
        // type is kept in the field and in the bundle, so it survives recreation.
        fragment.type = type
        bundle.putInt("type", type)
        fragment.arguments = bundle
        return fragment
    }
}
