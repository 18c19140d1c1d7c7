package cn.lanrinix.kx.zlty.model

//网络请求返回值 请求判断实体类
data class TypeMsgBean(
    var type: String? = "",
    var msg: String? = ""
)
