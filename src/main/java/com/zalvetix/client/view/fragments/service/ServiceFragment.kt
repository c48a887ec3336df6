/*
 * Shows the services tab: a banner slider, a two-column grid of categories filtered by search
 * text, and a horizontal testimonial list. onCreateView binds the views and starts the category
 * request through the presenter. The home-data callback fills categoryList and categoryListCopy,
 * then builds the grid, slider and testimonials. Typing in the search box or pressing the clear
 * button calls filterData, which rebuilds categoryList from the copy and passes it to setAdapter.
 * Progress and feedback callbacks forward to the BaseFragment helpers.
 */
package com.zalvetix.client.view.fragments.service

import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.OnTouch

import com.daimajia.slider.library.Animations.DescriptionAnimation
import com.daimajia.slider.library.Indicators.PagerIndicator
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.DefaultSliderView
import com.zalvetix.client.R
import com.zalvetix.client.model.getHomeData.Banner
import com.zalvetix.client.model.getHomeData.Category
import com.zalvetix.client.model.getHomeData.GetHomeDataResponse
import com.zalvetix.client.model.getHomeData.Testimonial
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.client.view.fragments.BaseFragment
import com.zalvetix.client.view.fragments.service.adapter.ServiceAdapter
import com.zalvetix.client.view.fragments.service.adapter.TestimonialAdapter
import com.zalvetix.client.view.fragments.service.presenter.ServiceFragmentHandler
import com.zalvetix.client.view.fragments.service.presenter.ServiceFragmentPresenter
import com.zalvetix.client.view.fragments.service.view.ServiceFragmentView

class ServiceFragment : BaseFragment(), ServiceFragmentView {
    lateinit var mPresenter: ServiceFragmentHandler
    @BindView(R.id.slider)
    lateinit var slider: SliderLayout

    @BindView(R.id.custom_indicator)
    lateinit var custom_indicator: PagerIndicator


    // Unfiltered categories, used to rebuild categoryList when the search text changes
    var categoryListCopy = mutableListOf<Category>()
    /**
     * After home data arrives, this is the response's own categories list, and filterData clears
     * it in place. That is why the copy has to be a separate list that clear() cannot empty.
     */
    var categoryList: MutableList<Category> = mutableListOf()
    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView
    /**
     * Created on the first setAdapter call that has categories and reused after that through
     * customNotify.
     */
    var adapter: ServiceAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_service, null)
        ButterKnife.bind(this, view)
        // Writes the services heading into the title view BaseActivity shares, each time this view
        // is created.
        BaseActivity.texViewTitle2.text = getString(R.string.services)
        mPresenter = ServiceFragmentPresenter(activity!!, this)
        // The category request starts again whenever the view is recreated.
        mPresenter.getCategories()
        return view
    }

    override fun onResume() {
        super.onResume()
        // Auto-cycling restarts on every resume. setSlider stops it only while there is one banner
        // or none.
        slider.startAutoCycle(1000,2000,true)
    }


    @OnClick(R.id.imageViewCross)
    fun imageViewClick() {
        // Clearing the field and then filtering with an empty string restores the full category
        // list.
        view!!.findViewById<EditText>(R.id.editTextSearch).setText("")
        filterData("")
    }

    @OnTextChanged(R.id.editTextSearch)
    fun editTextSearch(text: CharSequence) {
        // This lower-casing, together with lower-casing each name in filterData, makes the search
        // case-insensitive.
        val searchText = text.toString().toLowerCase()
        filterData(searchText)
    }

    @OnTouch(R.id.recyclerViewTestomonial)
    fun recyclerViewTestomonialClick(): Boolean {
        val scrollView = view!!.findViewById<NestedScrollView>(R.id.scrollView)
        // Stops the scroll view from taking over this gesture so the horizontal testimonial list
        // gets the drag. Returning false leaves the event unconsumed, so the RecyclerView still
        // handles it.
        scrollView.requestDisallowInterceptTouchEvent(true)
        return false

    }

    fun setAdapter() {

        // An empty list, for example after a search with no match, hides the grid and shows the
        // no-service text instead.
        if(categoryList.size>0) {
            recyclerView.visibility = View.VISIBLE
            val textViewNoServiceFound = view!!.findViewById<TextView>(R.id.textViewNoServiceFound)
            textViewNoServiceFound.visibility = View.GONE
            if (recyclerView.adapter == null) {
                adapter = ServiceAdapter(activity!!, categoryList)
                recyclerView.layoutManager = GridLayoutManager(activity, 2)
                recyclerView.adapter = adapter
            } else {
                adapter!!.customNotify(categoryList)
            }
        }
        else{
            recyclerView.visibility = View.GONE
            val textViewNoServiceFound = view!!.findViewById<TextView>(R.id.textViewNoServiceFound)
            textViewNoServiceFound.visibility = View.VISIBLE
        }

    }

    override fun showProgressDialog() {
        baseShowProgressBar()
    }

    override fun hideProgressDialog() {
        baseHideProgressDialog()
    }

    override fun showFeedBackMessage(message: String) {
        // A reply that arrives once this tab's view is gone has nothing to show on.
        if (view == null) return
        val layout = view!!.findViewById<RelativeLayout>(R.id.rootLayout)
        baseshowFeedbackMessage(layout, message)
    }

    override fun onSuccessfullyGetHomeData(getHomeDataResponse: GetHomeDataResponse) {
        if (view == null) return
        // The response's list becomes categoryList itself, while categoryListCopy gets its own
        // copy of the entries to filter from.
        categoryList = getHomeDataResponse.categories!!
        categoryListCopy.clear()
        categoryListCopy.addAll(getHomeDataResponse.categories!!)
        setAdapter()
        setSlider(getHomeDataResponse.banners!!)
        setTestimonialAdapter(getHomeDataResponse.testimonials!!)

    }


    fun setSlider(banners: List<Banner>) {
        custom_indicator.setIndicatorStyleResource(R.drawable.ic_orange_circle, R.drawable.ic_gray_circle)
        for (i in banners.indices) {
            val sliderView = DefaultSliderView(activity)
            // Each banner's image path is appended to BASE_URL, so an image value of "b1.png"
            // loads from BASE_URL followed by "b1.png".
            sliderView.image(Constants.BASE_URL + banners[i].image)
            slider.addSlider(sliderView)
        }

        slider.setPresetTransformer(SliderLayout.Transformer.Default)
        slider.setCustomIndicator(custom_indicator)
        slider.setCustomAnimation(DescriptionAnimation())
        slider.setCurrentPosition(0)
        // With zero or one banner there is nothing to rotate, so cycling stops.
        if (banners.size <= 1) {
            slider.stopAutoCycle()

        }
    }
    fun setTestimonialAdapter(testimonials: List<Testimonial>) {
        // Each call builds a new adapter and layout manager, replacing any earlier testimonial
        // list.
        val testimonialAdapter = TestimonialAdapter(activity!!, testimonials)
        val testimonialLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val recyclerViewTestomonial = view!!.findViewById<RecyclerView>(R.id.recyclerViewTestomonial)
        recyclerViewTestomonial.layoutManager = testimonialLayoutManager
        recyclerViewTestomonial.adapter = testimonialAdapter
    }
    /**
     * Keeps, in their original order, the categories whose lower-cased name contains the text. For
     * example, "pl" against "Plumbing" and "Cleaning" keeps only "Plumbing".
     */
    fun filterData(text: String) {
        categoryList.clear()
        if (text == "") {
            categoryList.addAll(categoryListCopy)
        }
        else {
            for (i in categoryListCopy.indices) {
                val name = categoryListCopy[i].name!!.toLowerCase()
                if (name.contains(text)) {
                    categoryList.add(categoryListCopy[i])
                }
            }
        }
        setAdapter()
    }

}
