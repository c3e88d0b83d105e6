/*
 * Phone-model search screen: the user types a keyword and sees matching models, then taps one to
 * open it. Text changes pass through a 300 ms debounce, and the keyboard search key skips that
 * delay; both routes call queryData, which asks the presenter for results. The presenter answers
 * through onResponseSearch, which rebuilds newList, switches between the result list and the
 * no-results message, and hands the list to the adapter. Item clicks look up newList by position,
 * so it must match what the adapter shows. The text-change subscription is disposed in onDestroy.
 */
package com.nordavia.android.App.ui.activity

import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.company.common.utils.SimpleTitleBarBuilder
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseMvpJkxClientActivity
import com.nordavia.android.App.mvp.contract.ISearchContract
import com.nordavia.android.App.mvp.model.response.BrandFBean
import com.nordavia.android.App.mvp.model.response.PhoneBean
import com.nordavia.android.App.mvp.presenter.ISearchPresenter
import com.nordavia.android.App.ui.adapter.de.CommonSearchAdapter
import com.nordavia.android.App.utils.web.OrderUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_search_phone.*

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * 机型搜索
 */
@Route(path = "/app/searchphone")
class SearchPhoneActivity : BaseMvpJkxClientActivity<ISearchContract.View, ISearchPresenter>(),
    ISearchContract.View {

    private var mSearchAdapter: CommonSearchAdapter? = null
    /**
     * Nothing in this class changes page, so every request sends 1.
     */
    private var page = 1
    /**
     * Holds the same items last given to the adapter, so a clicked position can be looked up here.
     */
    private var newList: ArrayList<PhoneBean>? = null
    private var mSearchDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_phone)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<TextView>(R.id.tvStatusBar).visibility = View.VISIBLE
        }
        SimpleTitleBarBuilder.attach(this)
            .setTitleText("搜索")
            .setLeftClickAsBack()
        initDataw()
        initListenerw()
    }

    private fun initDataw() {
        newList = ArrayList()
        mSearchAdapter = CommonSearchAdapter()
        val layoutManager = LinearLayoutManager(this)
        mRecycleSearch.layoutManager = layoutManager
        mRecycleSearch.adapter = mSearchAdapter
    }

    private fun initListenerw() {
        mTvCancel.setOnClickListener { finish() }
        mIvCleanPhone.setOnClickListener { mEditSearch.setText("") }
        mEditSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(sa: Editable) {
                // The clear icon appears once the field has text and hides when the field is
                // empty; other edits leave it as it is.
                if (!TextUtils.isEmpty(sa) && mIvCleanPhone.visibility == View.GONE) {
                    mIvCleanPhone.visibility = View.VISIBLE
                } else if (TextUtils.isEmpty(sa)) {
                    mIvCleanPhone.visibility = View.GONE
                }
            }
        })
        // Returning true consumes the search action; any other IME action is left to the default
        // handling.
        mEditSearch.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                queryData(mEditSearch.text.toString())
                true
            } else {
                false
            }

        }
        // Position i indexes newList, not the adapter's own data; any exception from a bad index
        // is caught and only printed.
        mSearchAdapter!!.setOnItemClickListener { _: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int ->
            try {
                if (newList != null && newList!!.size > 0) {
                    val item = newList!![i]
                    if (item != null) {
                        OrderUtils.openWel(item.categoryId, item.brandId, item.deviceId, null)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The debounce emits only after 300 ms without another change, so typing "ab" quickly
        // sends one query for "ab". onNext reads the field's current text instead of the event's
        // text.
        RxTextView.textChangeEvents(mEditSearch)
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<TextViewTextChangeEvent> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so onDestroy can stop the stream.
                    mSearchDisposable = d
                }

                override fun onNext(t: TextViewTextChangeEvent) {
                    if (!StringUtils.isEmpty(mEditSearch.text.toString())) {
                        queryData(mEditSearch.text.toString())
                    } else {
                        // Only the adapter is cleared here; newList keeps the previous results.
                        mSearchAdapter!!.setNewData(null)
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
    }


    fun queryData(keyWord: String?) {
        mPresenter.requestPhoneSearch(keyWord, page)
    }

    private fun setNoSearchTv(data: String) {
        // htmlEncode escapes the keyword, so characters such as < or & appear as text instead of
        // being read as markup inside the colored span.
        val noSearchTips =
                "无“<font color='#FE5E23'>" + TextUtils.htmlEncode(data) + "</font>”相关型号，请换一个词试一试"
        mNoSearchTv.text = Html.fromHtml(noSearchTips)
    }

    override fun onDestroy() {
        // Disposing before super stops a pending debounce from calling queryData after the screen
        // is gone.
        mSearchDisposable?.dispose()
        super.onDestroy()
    }

    override fun createPresenter(): ISearchPresenter {
        return ISearchPresenter()
    }

    override fun onResponseSearch(isSuccess: Boolean, data: BrandFBean?) {
        // A response counts as found only if it succeeded and its list is non-null and non-empty;
        // otherwise the adapter gets an empty list.
        newList = ArrayList()
        if (isSuccess && data != null && data.data != null && data.data.list != null && data.data.list.size > 0) {
            newList!!.addAll(data.data.list)
            //展示最终的搜索结果
            mRecycleSearch.visibility = View.VISIBLE
            mNoDataLl.visibility = View.GONE
        } else {
            mRecycleSearch.visibility = View.GONE
            mNoDataLl.visibility = View.VISIBLE
            // The message uses the field's current text, which can differ from the keyword that
            // was sent if the user kept typing.
            setNoSearchTv(mEditSearch.text.toString())
        }

        // Gives the adapter the same list object that the click handler reads from.
        mSearchAdapter!!.setNewData(newList)
        mSearchAdapter!!.notifyDataSetChanged()
    }
}
