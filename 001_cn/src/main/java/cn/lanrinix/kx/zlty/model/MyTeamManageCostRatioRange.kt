package cn.lanrinix.kx.zlty.model

/**
代理团队的团队管理费比例范围
 */
data class MyTeamManageCostRatioRange(var nTdfyblMax: Int? = 0, //最大值
                            var nTdfyblMin: Int? = 0//最小值
) {
    // Accessors also under the lower-case "n" prefix naming
    fun getnTdfyblMax(): Int? = nTdfyblMax

    fun getnTdfyblMin(): Int? = nTdfyblMin

    /**
     * The setters do no range checks, so min may end up greater than max.
     */
    fun setnTdfyblMax(nTdfyblMax: Int?) {
        this.nTdfyblMax = nTdfyblMax
    }

    fun setnTdfyblMin(nTdfyblMin: Int?) {
        this.nTdfyblMin = nTdfyblMin
    }
}
