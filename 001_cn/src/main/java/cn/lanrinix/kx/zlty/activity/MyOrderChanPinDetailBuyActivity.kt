/*
 * Shows a buyer's product order and turns its status codes into visible buttons and items, then
 * runs the actions those buttons offer: pay, cancel, confirm receipt, change the delivery address,
 * open the pickup code, and start an after-sale request. The base class loads the order and calls
 * back onOrderLoaded, onOrderBeanLoaded and bindOrderDetails; this class keeps the product bean in
 * orderChanPin for address selection and the payment-success event. Child screens opened with
 * request codes 1 to 3 come back through onActivityResult, while goods detail comes back through
 * resultLauncher. Successful actions either reload through loadOrderDetail or set RESULT_OK and
 * finish. Each network call here opens the loading dialog and closes it in both onError and
 * onSuccess.
 */
package cn.lanrinix.kx.zlty.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import org.greenrobot.eventbus.EventBus
import app.http.HttpErrorSubscriber
import contract.IntentResultContract
import cn.lanrinix.common.eventbusmodel.OrderPaySuccess
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.common.widget.ConfirmDialog
import cn.lanrinix.kx.mychannel.activity.KaxinPayModeActivity
import cn.lanrinix.kx.mychannel.bean.OrderAftercareBean
import cn.lanrinix.kx.mychannel.bean.OrderChanPinBean
import cn.lanrinix.kx.mychannel.bean.OrderChanPinDetailBean
import cn.lanrinix.kx.qmk.activity.AddressSelectActivity
import cn.lanrinix.kx.qmk.model.AddressBean
import cn.lanrinix.kx.sale.activity.SaleEventHBShareModeActivity
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity
import cn.lanrinix.kx.zlty.model.Order

/**
 * 展示购买订单详情界面
 */
class MyOrderChanPinDetailBuyActivity : MyOrderChanPinDetailActivity() {
    companion object {
        /**
         * Carries the order as a JSON string under "order" and fixes "ocLx" to "01" for this buyer
         * screen.
         */
        fun createIntent(context: Context, order: Order): Intent {
            val intent = Intent(context, MyOrderChanPinDetailBuyActivity::class.java)
            intent.putExtra("order", JsonUtils.toJson(order))
            intent.putExtra("ocLx", "01")
            return intent
        }
    }

    /**
     * Stays null until onOrderBeanLoaded runs. Before then, selectAddress sees an empty ocRmqxxbm
     * and picks "01", and a payment result posts OrderPaySuccess with a null code.
     */
    private var orderChanPin:OrderChanPinBean? = null

    /**
     * Registered as a field initializer because AndroidX requires registration before the activity
     * is started. The result code and data are ignored, so any return from the launched screen
     * reloads the order.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(IntentResultContract()) { result: ActivityResult ->
        this.reloadOrder(result)
    }

    override fun setupViews() {
        binding.itemTen.setOnDebouncedClick {
            selectAddress()
        }
        binding.primaryButton.setOnDebouncedClick {
            openPay()
        }
        binding.secondaryButton.setOnDebouncedClick {
            showCancelDialog()
        }
        binding.itemNine.setOnDebouncedClick {
            openQuJianMa()
        }
        binding.fifthAlphaText.setOnDebouncedClick {
            showCancelableConfirmDialog("确认已成功收到商品?",object : ConfirmDialog.ConfirmDialogListener{
                override fun onConfirm() {
                    confirmReceipt()
                }
            })
        }
        binding.itemThree.setOnDebouncedClick {
        }
        binding.seventhAlphaText.setOnDebouncedClick {
            val intent = MyOrderChanPinFenFaActivity.createIntent(this,order?.ocOrderbm)
            startActivity(intent)
        }
        binding.sixthAlphaText.setOnDebouncedClick {
            val intent = MyOrderFenFaManagerActivity.IntentHelper.createIntent(this,order?.ocOrderbm)
            startActivity(intent)
        }
        binding.thirdAlphaText.setOnDebouncedClick {
            // The third text asks for type "1" and the second for type "0". handleAftercare later
            // maps these to the refund screen and the apply screen.
            submitAftercare("1")
        }
        binding.secondAlphaText.setOnDebouncedClick {
            submitAftercare("0")
        }

    }

    private fun showCancelDialog() {
        showCancelableConfirmDialog("确认取消当前订单？") {
            doCancelOrder()
        }
    }

    fun doCancelOrder() {
        showLoadingDialog(true)
        // The server reply is not checked. Any onSuccess counts as cancelled, and RESULT_OK lets
        // the caller know the order changed.
        apiService?.doQxDfkOrder(order?.ocOrderbm.toString(),object: HttpErrorSubscriber<Any>(){
            override fun onError(code: String, msg: String) {
                showLoadingDialog(false)
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(result: String) {
                showLoadingDialog(false)
                ToastUtils.showToast("订单已取消")
                setResult(Activity.RESULT_OK)
                finish()
            }
        },this@MyOrderChanPinDetailBuyActivity)
    }

    private fun confirmReceipt() {
        showLoadingDialog(true)
        apiService?.doOrderQrsh(order?.ocOrderbm,object: HttpErrorSubscriber<Any>(){
            override fun onError(code: String, msg: String) {
                showLoadingDialog(false)
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(result: String) {
                showLoadingDialog(false)
                // Only the exact reply "1" counts as received. Any other string leaves the screen
                // open and shows a retry toast.
                if("1".equals(result)){
                    setResult(Activity.RESULT_OK)
                    finish()
                }else{
                    ToastUtils.showToast("确认收货失败，请稍后重试！")
                }
            }
        },this@MyOrderChanPinDetailBuyActivity)
    }

    override fun isSpecialOrder(): Boolean {
        return true
    }

    override fun onOrderLoaded(order: Order?) {
        // Status "01" shows the pay and cancel buttons; other statuses only hide their container
        // and leave the two buttons as they were.
        if(order?.ocZt=="01"){
            binding.secondLayout.visibility = View.VISIBLE
            binding.primaryButton.visibility = View.VISIBLE
            binding.secondaryButton.visibility = View.VISIBLE
        }else{
            binding.secondLayout.visibility = View.GONE
        }
    }

    override fun bindOrderDetails(bean: OrderChanPinDetailBean, orderCode: String?,ch: OrderChanPinBean?) {
        // Order type "26" opens goods detail through resultLauncher so that returning reloads this
        // order. It needs a non-null ch and ocSjcpxbm, or nothing happens. Every other type opens
        // the simple detail with startActivity, with no reload on return.
        if(order?.ocDdlx=="26"){
            if(ch!=null && ch.ocSjcpxbm!=null){
                val intent = SaleJiShouShopGoodDetailActivity.createGoodIntent(this, ch.ocSjcpxbm!!,
                    orderCode, bean.ocSjbm, ch.ocZymxbm, bean.ocSjcplx, bean.ocQcbm, false,
                    bean.ocHzbm, bean.ocQghzbm,order?.ocOrderbm)
                resultLauncher.launch(intent)
            }
        }else{
            val intent = SaleJiShouShopGoodDetailActivity.createSimpleIntent(this, ch?.ocSjcpxbm!!)
            startActivity(intent)
        }
    }

    private fun reloadOrder(result: ActivityResult) {
        // The result is ignored. The order is fetched again by its code, which must already be
        // loaded.
        loadOrderDetail(order?.ocOrderbm!!)
    }

    override fun onOrderBeanLoaded(orderChanPinBean: OrderChanPinBean) {
        orderChanPin = orderChanPinBean
        // The address item is enabled only when ocQjfs is "01" and status is "01" or "02". For
        // example, ocQjfs "01" with ocZt "02" enables it, and ocQjfs "07" disables it. The
        // status-"01" branch below runs afterwards, so ocDdzbs "1" can still disable it.
        if(orderChanPinBean.ocQjfs == "01"){
            binding.itemTen.setItemEnable(TextUtils.equals(orderChanPinBean.ocZt,"01") || TextUtils.equals(orderChanPinBean.ocZt,"02"))
        }else{
            binding.itemTen.setItemEnable(false)
        }
        // Each branch only changes the views it names, and all others keep their earlier state.
        // For example, "12" shows secondAlphaText but does not hide thirdAlphaText or
        // fifthAlphaText.
        when(orderChanPinBean.ocZt){
            "01"->{
                if(orderChanPinBean.ocDdzbs=="1"){
                    binding.itemTen.setItemEnable(false)
                }
            }
            "02"->{
                binding.fifthAlphaText.visibility = View.GONE
                // Mode "07" shows the pickup code entry and the pickup address. Mode "08" hides
                // both and shows the two distribution links plus the third after-sale text.
                if(orderChanPinBean.ocQjfs=="07"){
                    binding.itemNine.visibility = View.VISIBLE //显示取件码
                    binding.itemSeven.visibility = View.VISIBLE
                    binding.itemSeven.setContent(orderChanPinBean.vcSjdzxx)
                }else if(orderChanPinBean.ocQjfs=="08"){
                    binding.itemNine.visibility = View.GONE
                    binding.itemSeven.visibility = View.GONE
                    binding.seventhAlphaText.visibility = View.VISIBLE  //跳转到分发列表
                    binding.sixthAlphaText.visibility = View.VISIBLE
                    binding.secondLayout.visibility = View.VISIBLE
                    binding.thirdAlphaText.visibility = View.VISIBLE
                }else{
                    binding.secondLayout.visibility = View.VISIBLE
                    binding.itemNine.visibility = View.GONE
                    binding.itemSeven.visibility = View.GONE
                    binding.thirdAlphaText.visibility = View.VISIBLE
                }
            }
            "11"->{
                binding.fifthAlphaText.visibility = View.VISIBLE
                // Modes not listed here, such as "08", keep whatever label fifthAlphaText already
                // had, but the text is still shown.
                when(orderChanPinBean.ocQjfs){
                    "01"->{
                        binding.fifthAlphaText.setText("确认收货")
                    }
                    "02"->{
                        binding.fifthAlphaText.setText("确认取货")
                    }
                    "03"->{
                        binding.fifthAlphaText.setText("确认收货")
                    }
                    "04"->{
                        binding.fifthAlphaText.setText("确认签收")
                    }
                    "07"->{
                        binding.fifthAlphaText.setText("确认取货")
                        binding.itemNine.visibility = View.VISIBLE //显示取件码
                        binding.itemSeven.visibility = View.VISIBLE
                        binding.itemSeven.setContent(orderChanPinBean.vcSjdzxx)
                    }
                }
                binding.secondLayout.visibility = View.VISIBLE
                binding.secondAlphaText.visibility = View.VISIBLE
            }
            "12"->{
                binding.secondLayout.visibility = View.VISIBLE
                binding.secondAlphaText.visibility = View.VISIBLE
            }
            "20"->{
                binding.secondLayout.visibility = View.VISIBLE
                binding.thirdAlphaText.visibility = View.VISIBLE
            }
            else->{
                binding.fifthAlphaText.visibility = View.GONE
                binding.itemNine.visibility = View.GONE
                binding.itemSeven.visibility = View.GONE
            }
        }
    }

    /*
        //查询商家售后信息 （售后方式（1：不退货（仅退款）、0：退货退款） 售后条件（1满足、0不满足）
    */
    private fun submitAftercare(type:String) {
        // Asks the server whether after-sale is allowed for this order and method. The JSON reply
        // is parsed into OrderAftercareBean and handed on with the same type.
        showLoadingDialog(true)
        apiService?.queryOrderShclZtxx(order?.ocOrderbm,type,object: HttpErrorSubscriber<Any>(){
            override fun onError(code: String, msg: String) {
                ToastUtils.showToast(msg)
                showLoadingDialog(false)
            }

            override fun onSuccess(result: String) {
                showLoadingDialog(false)
                val orderAftercareBean = JsonUtils.fromJson(result,OrderAftercareBean::class.java)
                handleAftercare(orderAftercareBean,type)
            }
        },this@MyOrderChanPinDetailBuyActivity)
    }

    //售后条件（1满足、0不满足）
    private fun handleAftercare(orderAftercareBean: OrderAftercareBean,type:String) {
        // The bean's type "1" means the condition is met. Then a request type of "1" opens the
        // refund screen and any other type opens the apply screen. Otherwise the server's msg is
        // shown and nothing opens.
        if("1".equals(orderAftercareBean.type)){
            if("1".equals(type)){
                openAftercareRefund(orderAftercareBean)
            }else{
                openAftercareApply(orderAftercareBean)
            }
        }else{
            ToastUtils.showToast((orderAftercareBean.msg))
        }
    }

    private fun openAftercareApply(orderAftercareBean: OrderAftercareBean) {
        startActivity(MyOrderAftercareApplyActivity.createIntent(this,orderAftercareBean))
    }

    private fun openAftercareRefund(orderAftercareBean: OrderAftercareBean) {
        startActivity(MyOrderAftercareRefundApplyActivity.createIntent(this,orderAftercareBean))
    }

    private fun selectAddress() {
        // TextUtils.isEmpty also treats null as empty. So with no product bean loaded, or a blank
        // ocRmqxxbm, tp is "01"; otherwise it is "02".
        val tp = if(TextUtils.isEmpty(orderChanPin?.ocRmqxxbm)){
            "01"
        }else{
            "02"
        }
        // The current address code from itemTen goes to the selector. Request code 1 routes the
        // chosen address to onActivityResult.
        startActivityForResult(AddressSelectActivity.createIntentWithAddress(this,binding.itemTen.code,"0",tp),1)
    }

    private fun openPay() {
        // Passes the order code, the amount as a string, the fixed type "2" and ocCpqbm. Request
        // code 2 marks the payment result.
        startActivityForResult(KaxinPayModeActivity.newIntentWithType(this,order?.ocOrderbm,order?.getnSfje().toString(),"2",order?.ocCpqbm),2)
    }

    private fun openQuJianMa() {
        // Requires the order to be loaded, because the non-null assertion throws otherwise.
        // Request code 3 makes a successful return reload the order.
        startActivityForResult(MyOrderQuJianMaActivity.createIntent(this,order!!),3)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled, so cancelled child screens change nothing. The
        // address is updated only when the chosen code differs from itemTen.code, so picking the
        // same address sends no request.
        if(requestCode==1 && resultCode== Activity.RESULT_OK){
            val address =  JsonUtils.fromJson(data?.getStringExtra("dzxx"),AddressBean::class.java)
            if(address?.ocDzbm != binding.itemTen.code){
                updateAddress(address)
            }
        }else if(requestCode==2 && resultCode== Activity.RESULT_OK){
                //支付成功
                EventBus.getDefault().post(OrderPaySuccess(orderChanPin?.ocOrderbm))
                // The event is posted before finishing so that subscribers elsewhere can refresh.
                // RESULT_OK does the same for the caller that started this screen.
                setResult(Activity.RESULT_OK)
                finish()
        }else if(requestCode==3 && resultCode== Activity.RESULT_OK){
            loadOrderDetail(order?.ocOrderbm!!)
        }
    }

    private fun updateAddress(address: AddressBean?) {
        showLoadingDialog(true)
        // Sends the chosen address code for this order. Only the reply "1" counts as success, and
        // it triggers a reload so itemTen shows the new address.
        apiService?.updateSjdzxx(order?.ocOrderbm,address?.ocDzbm,object: HttpErrorSubscriber<Any>(){
            override fun onError(code: String, msg: String) {
                showLoadingDialog(false)
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(result: String) {
                showLoadingDialog(false)
                if("1".equals(result)){
                    ToastUtils.showToast("收货地址修改成功")
                    loadOrderDetail(order?.ocOrderbm!!)
                }else{
                    ToastUtils.showToast("收货地址修改失败")
                }
            }

        },this@MyOrderChanPinDetailBuyActivity)
    }
}
