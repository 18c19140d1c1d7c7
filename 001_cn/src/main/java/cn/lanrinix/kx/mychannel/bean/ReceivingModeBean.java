/*
 * Keeps the mode for receiving an item: post when ocQjfs equals "01", self pickup otherwise.
 * Alongside it are recipient address fields for post and area and pickup-point codes for pickup.
 * setOcQjfs keeps receivingModeName in step with the mode. getVcShowPostContent and
 * parseOrderAddress use the same check to choose their field group, while parseAddressBean ignores
 * the mode.
 */
package cn.lanrinix.kx.mychannel.bean;

import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.kx.qmk.model.AddressBean;
import cn.lanrinix.kx.qmk.model.OrderAddressBean;

public class ReceivingModeBean {
    /**
     * Only an exact "01" counts as post; "02", null or any other code falls into the pickup
     * branches of the methods below.
     */
    public static final String RECEIVING_MODE_POST = "01";
    public static final String RECEIVING_MODE_SELF_TAKING = "02";

    /**
     * 01=邮寄 02=自取
     */
    private String ocQjfs;
    /**
     * setOcQjfs overwrites this on every call, so a name set directly is replaced the next time
     * the mode is set.
     */
    private String receivingModeName;
    /**
     * 说明：领取方式为邮寄时，上送地址编码
     */
    private String ocDzbm;
    /**
     * 说明：领取方式为邮寄时，上送收件人姓名
     */
    private String vcSjrxm;
    /**
     * 说明：领取方式为邮寄时，上送收件人手机号
     */
    private String vcSjrsjh;
    /**
     * 说明：收件人地址
     */
    private String vcDzxx;
    /**
     * 说明：自取时输出展示用内容
     */
    private String vcShowPostContent;
    /**
     * 说明：领取方式为自取时，用户所在地区编码
     */
    private String ocZqszdqbm;
    /**
     * 说明：所在地区名称
     */
    private String vcSzdqmc;
    /**
     * 说明：领取方式为自取时，上送自取城市代办处编码
     */
    private String ocZqcddbm;
    /**
     * 说明：领取方式为自取时，自取城市代办处
     */
    private String vcCddmc;

    /**
     * In post mode the stored vcShowPostContent is ignored and the text is rebuilt from the
     * recipient fields on each call. In pickup mode the stored text is returned as it is, possibly
     * null.
     */
    public String getVcShowPostContent() {
        String showText;
        if (RECEIVING_MODE_POST.equals(ocQjfs)) {
            /**
             * 如果是邮寄，需要拼接为 ： 姓名 打码后的手机号
             *                        所在地区
             */
            showText = vcSjrxm + " " + TextFormatUtils.maskMiddle(vcSjrsjh) + "\n" + vcSzdqmc;

        } else {
            // 自取直接展示数据
            showText = vcShowPostContent;
        }

        return showText;
    }

    /**
     * Copies the recipient fields without checking the mode, and vcDzxx goes into setVcXzdz. A
     * pickup-mode bean therefore yields whatever address values happen to be set.
     */
    public AddressBean parseAddressBean () {
        AddressBean addressBean = new AddressBean();
        addressBean.setVcSzdqmc(vcSzdqmc);
        addressBean.setOcDzbm(ocDzbm);
        addressBean.setVcSjrsjh(vcSjrsjh);
        addressBean.setVcSjrxm(vcSjrxm);
        addressBean.setVcXzdz(vcDzxx);
        return addressBean;
    }

    public OrderAddressBean parseOrderAddress() {
        OrderAddressBean addressBean = new OrderAddressBean();
        addressBean.setOcQjfs(ocQjfs);
        // vcDzxx is copied for both modes, so a pickup order still carries it if it was set.
        addressBean.setVcDzxx(vcDzxx);
        if (RECEIVING_MODE_POST.equals(ocQjfs)) {
            // 邮寄需要填写地址信息
            addressBean.setOcDzbm(ocDzbm);
            addressBean.setVcDzxx(vcDzxx);
            addressBean.setVcSjrsjh(vcSjrsjh);
            addressBean.setVcSjrxm(vcSjrxm);
        } else {
            // 自取需要填写自取数据
            addressBean.setOcZqcddbm(ocZqcddbm);
            addressBean.setOcZqszdqbm(ocZqszdqbm);
        }

        return addressBean;
    }

    /**
     * Also rewrites receivingModeName: "01" gives 邮寄, and any other value, including null, gives
     * 自取.
     */
    public void setOcQjfs(String ocQjfs) {
        this.ocQjfs = ocQjfs;
        if (RECEIVING_MODE_POST.equals(ocQjfs)) {
            setReceivingModeName("邮寄");
        } else {
            setReceivingModeName("自取");
        }
    }

    public String getOcDzbm() {
        return ocDzbm;
    }

    public String getOcQjfs() {
        return ocQjfs;
    }

    public String getOcZqcddbm() {
        return ocZqcddbm;
    }

    public String getOcZqszdqbm() {
        return ocZqszdqbm;
    }

    public String getReceivingModeName() {
        return receivingModeName;
    }

    public String getVcCddmc() {
        return vcCddmc;
    }

    public String getVcDzxx() {
        return vcDzxx;
    }

    public String getVcSjrsjh() {
        return vcSjrsjh;
    }

    public String getVcSjrxm() {
        return vcSjrxm;
    }

    public String getVcSzdqmc() {
        return vcSzdqmc;
    }

    public void setOcDzbm(String ocDzbm) {
        this.ocDzbm = ocDzbm;
    }

    public void setOcZqcddbm(String ocZqcddbm) {
        this.ocZqcddbm = ocZqcddbm;
    }

    public void setOcZqszdqbm(String ocZqszdqbm) {
        this.ocZqszdqbm = ocZqszdqbm;
    }

    public void setReceivingModeName(String receivingModeName) {
        this.receivingModeName = receivingModeName;
    }

    public void setVcCddmc(String vcCddmc) {
        this.vcCddmc = vcCddmc;
    }

    public void setVcDzxx(String vcDzxx) {
        this.vcDzxx = vcDzxx;
    }

    public void setVcShowPostContent(String vcShowPostContent) {
        this.vcShowPostContent = vcShowPostContent;
    }

    public void setVcSjrsjh(String vcSjrsjh) {
        this.vcSjrsjh = vcSjrsjh;
    }

    public void setVcSjrxm(String vcSjrxm) {
        this.vcSjrxm = vcSjrxm;
    }

    public void setVcSzdqmc(String vcSzdqmc) {
        this.vcSzdqmc = vcSzdqmc;
    }
}
