/*
 * Reads and writes the settings of one class through ClassApiClient and exposes the loaded object
 * and the save outcome as LiveData. loadSetting parses the JSON response into a
 * MyClassDetailSettingBean. saveSetting sends an already filled YhpdSzxxXgRes. The two calls share
 * no state besides the repository. Errors show a toast and publish null or false.
 */
package classes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleOwner
import app.api3.ClassApiClient
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.YhpdSzxxXgRes
import cn.lanrinix.kx.zlty.model.MyClassDetailSettingBean
import app.http.HttpErrorSubscriber

class ClassSettingViewModel : ViewModel() {

    val settingBean = MutableLiveData<MyClassDetailSettingBean>()
    val saveResult = MutableLiveData<Boolean>()
    private val repository = ClassApiClient()

    fun loadSetting(ocZymxbm: String) {
        repository.loadClassSettings(ocZymxbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, errorMsg: String?) {
                settingBean.value = null
                ToastUtils.showToast(errorMsg)
            }

            override fun onSuccess(result: String?) {
                val data = JsonUtils.parseObject(result, MyClassDetailSettingBean::class.java)
                settingBean.value = data
            }
        }, null as LifecycleOwner?)
    }

    fun saveSetting(bean: YhpdSzxxXgRes) {
        repository.updateYhpdSettings(bean, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, errorMsg: String?) {
                saveResult.value = false
                ToastUtils.showToast(errorMsg)
            }

            override fun onSuccess(result: String?) {
                // Any successful response counts as saved; the result body is not inspected.
                saveResult.value = true
                ToastUtils.showToast("修改成功")
            }
        }, null as LifecycleOwner?)
    }
}
