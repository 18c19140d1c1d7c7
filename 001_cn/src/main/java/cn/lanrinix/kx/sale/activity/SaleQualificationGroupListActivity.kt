/*
 * Lists sale-qualification product groups fetched from ShopApi and opens
 * SaleQualificationApplyActivity for the tapped group, passing along its code and name. The
 * adapter and the click handler both depend on groupList, which each successful load replaces.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api2.ShopApi
import app.binding.RecyclerTitleBinding
import app.http.HttpErrorSubscriber
import app.sale.adapter.SaleGroupAdapter
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.SaleQualificationGroupBean

class SaleQualificationGroupListActivity : BaseFragmentActivity() {
    private lateinit var binding: RecyclerTitleBinding
    private var adapter: SaleGroupAdapter? = null
    /**
     * Replaced wholesale on each load; clicks index into it, so it must stay the list last given
     * to the adapter.
     */
    private var groupList: MutableList<SaleQualificationGroupBean> = mutableListOf()

    /**
     * Relies on binding from onInitLayout; the query starts only after the adapter and click
     * listener are in place.
     */
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = SaleGroupAdapter(this, groupList)
        binding.list.setLayoutManager(LinearLayoutManager(this))
        binding.list.setAdapter(adapter)
        adapter?.setOnItemClickListener { view, position ->
            onGroupItemClicked(view, position)
        }

        loadGroups()
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RecyclerTitleBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        showOnlyBackTitle("销售资格")
    }

    private fun onGroupItemClicked(view: View, position: Int) {
        // The position comes from the adapter, so it is valid only while groupList matches the
        // adapter's data.
        openGoodTypeApply(groupList[position])
    }

    private fun loadGroups() {
        showLoadingDialog(true)
        // A fresh ShopApi is created for each load rather than kept in a field.
        ShopApi().queryXszgCpqxxs(object : HttpErrorSubscriber<Any?>() {
            override fun onError(code: String?, msg: String?) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(result: String?) {
                showLoadingDialog(false)
                groupList = JsonUtils.toListBean(result, SaleQualificationGroupBean::class.java)
                adapter?.setData(groupList)
            }
        }, this)
    }

    private fun openGoodTypeApply(bean: SaleQualificationGroupBean) {
        val intent = Intent(this, SaleQualificationApplyActivity::class.java)
        // Brings SaleQualificationApplyActivity's companion extensions into scope, so the extras
        // are written under that screen's keys.
        with(SaleQualificationApplyActivity) {
            intent.ocCpqbm = bean.ocCpqbm
            intent.vcCpqmc = bean.vcCpqmc
        }
        startActivity(intent)
    }
}
