/*
 * Declares asynchronous lookups for red-packet event details and orders, plus a product state
 * query. Each method delivers its result through the given callback, which may be null, so a call
 * can also be made only for its side effects.
 */
package hongbao.net

import app.callback.DataCallback
import cn.lanrinix.kx.mychannel.bean.HongBaoOrderBean
import cn.lanrinix.kx.mychannel.bean.HongbaoEventDetail

interface HongbaoApi {

    fun loadEventDetailById(ocHbffpzbm: String, callback: DataCallback<HongbaoEventDetail>?)

    fun loadOrder(ocXjhbbm: String, ocHbpzbm: String, callback: DataCallback<HongBaoOrderBean>?)

    fun loadEventDetailByCode(ocXjhbbm: String, callback: DataCallback<HongbaoEventDetail>?)

    fun loadOrderByCount(ocHbbm: String, ocHbpzbm: String?, nYhgsl: String, callback: DataCallback<HongBaoOrderBean>?)

    fun queryProductState(ocCpqyhbm: String, ocZt: String, callback: DataCallback<String?>?)

    fun loadEventDetailByTicket(vcZnxsj: String, callback: DataCallback<HongbaoEventDetail>?)
}
