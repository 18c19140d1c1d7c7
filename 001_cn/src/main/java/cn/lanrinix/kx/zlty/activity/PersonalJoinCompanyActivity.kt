/*
 * Lists the company names that ActivityApi.queryCpqNamesByUser returns, one text row each.
 * onInitLayout sets up the layout and title. applyStatusBarIfEnabled wires the list to an adapter
 * holding an empty list, then starts the request, whose success callback swaps in the parsed
 * names.
 */
package cn.lanrinix.kx.zlty.activity

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter3.SimpleTextAdapter
import app.binding.RecyclerTitleBinding
import app.http.HttpErrorSubscriber
import api2.ActivityApi

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.zlty.R

import toast.ToastHelper

class PersonalJoinCompanyActivity : BaseFragmentActivity() {
    private var binding: RecyclerTitleBinding? = null
    private var adapter: SimpleTextAdapter? = null
    private var companies: List<String> = ArrayList()

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Every view access here is a safe call, so the list setup only takes effect once
        // onInitLayout has assigned binding.
        binding?.list?.layoutManager = LinearLayoutManager(this)
        // 1 is DividerItemDecoration.VERTICAL, which matches the vertical LinearLayoutManager.
        binding?.list?.addItemDecoration(DividerItemDecoration(this, 1))
        adapter = SimpleTextAdapter(this, companies)
        binding?.list?.adapter = adapter
        showLoadingDialog(true)
        ActivityApi().queryCpqNamesByUser(object : HttpErrorSubscriber<Any>() {
            override fun onError(code: String?, msg: String?) {
                showLoadingDialog(false)
                ToastHelper.show(msg)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                // The JSON result is parsed as a list of strings and replaces the field, and
                // setData hands the new list to the adapter.
                companies = JsonUtils.toListBean(result, String::class.java)
                adapter?.setData(companies)
            }

        }, this)
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RecyclerTitleBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        showOnlyBackTitle(getString(R.string.companyjoin))
    }
}
