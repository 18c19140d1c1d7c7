/*
 * Holds one record of the kind marked by kaxinType 2, on top of the fields inherited from
 * BaseByjRes, and converts it into a ByjSkxxRes. Two objects are matched through equals on the
 * inherited ocByjslbm alone. createByjSkxxRes reads the source only through getters and fills a
 * new ByjSkxxRes one field at a time. The source is left untouched, and the two objects share only
 * references to the values copied across.
 */
package cn.lanrinix.kx.qmk.model;

public class ByjFkxxRes extends BaseByjRes {

    /**
     * A fixed UID keeps Java serialization from deriving one from the class shape, so adding or
     * removing fields does not by itself stop older serialized forms from being read.
     */
    private static final long serialVersionUID = 1L;
    private String ocFdyybs;
    private int kaxinType=2;//发审卡信类型2（1 收审/2 发审）
    private String ocLx;
    private String ocRmqxxbm;
    private String vcSxrxm;
    private String vcSxrsjh;
    private String ocSxryhbm;
    private String vcYxwjlj;
    private String vcYxwjwh;

    private String vcYywjlj;

    /**
     * Equality rests only on ocByjslbm. Passing null or a non-ByjFkxxRes returns false, and two
     * null ocByjslbm values count as equal. hashCode is not overridden to match.
     */
    public boolean equals(Object o)
    {
        if (!(o instanceof ByjFkxxRes)) return false;
        ByjFkxxRes entity = (ByjFkxxRes) o;
        // Example: ocByjslbm "A1" on both sides gives true, while null here and "A1" on the other
        // side gives false.
        return this.ocByjslbm == null ? entity.getOcByjslbm() == null : this.ocByjslbm.equals(entity.getOcByjslbm());
    }

    public int getKaxinType() {
        return kaxinType;
    }

    public String getOcFdyybs() {
        return ocFdyybs;
    }

    public String getOcLx() {
        return ocLx;
    }

    public String getOcRmqxxbm() {
        return ocRmqxxbm;
    }

    public String getOcSxryhbm() {
        return ocSxryhbm;
    }

    public String getVcSxrsjh() {
        return vcSxrsjh;
    }

    public String getVcSxrxm() {
        return vcSxrxm;
    }

    public String getVcYxwjlj() {
        return vcYxwjlj;
    }

    public String getVcYxwjwh() {
        return vcYxwjwh;
    }

    public String getVcYywjlj() {
        return vcYywjlj;
    }

    public void setKaxinType(int kaxinType) {
        this.kaxinType = kaxinType;
    }

    public void setOcFdyybs(String ocFdyybs) {
        this.ocFdyybs = ocFdyybs;
    }

    public void setOcLx(String ocLx) {
        this.ocLx = ocLx;
    }

    public void setOcRmqxxbm(String ocRmqxxbm) {
        this.ocRmqxxbm = ocRmqxxbm;
    }

    public void setOcSxryhbm(String ocSxryhbm) {
        this.ocSxryhbm = ocSxryhbm;
    }

    public void setVcSxrsjh(String vcSxrsjh) {
        this.vcSxrsjh = vcSxrsjh;
    }

    public void setVcSxrxm(String vcSxrxm) {
        this.vcSxrxm = vcSxrxm;
    }

    public void setVcYxwjlj(String vcYxwjlj) {
        this.vcYxwjlj = vcYxwjlj;
    }

    public void setVcYxwjwh(String vcYxwjwh) {
        this.vcYxwjwh = vcYxwjwh;
    }

    public void setVcYywjlj(String vcYywjlj) {
        this.vcYywjlj = vcYywjlj;
    }

    /**
     * Inside this method the parameter name shadows the class name, so every ByjFkxxRes.getX()
     * call below reads the passed instance. A null argument throws NullPointerException at the
     * first getter.
     */
    public static ByjSkxxRes createByjSkxxRes(ByjFkxxRes ByjFkxxRes){
        // ocRmqxxbm and vcSxrsjh of the source are not copied below.
        ByjSkxxRes skxxRes = new ByjSkxxRes();
        skxxRes.setVcSxrxm(ByjFkxxRes.getVcSxrxm());
        skxxRes.setOcSxryhbm(ByjFkxxRes.getOcSxryhbm());
        skxxRes.setOcByjslbm(ByjFkxxRes.getOcByjslbm());
        skxxRes.setVcWznr(ByjFkxxRes.getVcWznr());
        skxxRes.setVcBzxx(ByjFkxxRes.getVcBzxx());
        skxxRes.setVcCjnr1(ByjFkxxRes.getVcCjnr1());
        skxxRes.setVcCjnr2(ByjFkxxRes.getVcCjnr2());
        skxxRes.setVcCjnr3(ByjFkxxRes.getVcCjnr3());
        skxxRes.setVcCjnr4(ByjFkxxRes.getVcCjnr4());
        skxxRes.setVcCjnr5(ByjFkxxRes.getVcCjnr5());
        skxxRes.setDtFsrq(ByjFkxxRes.getDtFsrq());
        skxxRes.setnTpxgcs(ByjFkxxRes.getnTpxgcs());
        skxxRes.setVcYxwjlj(ByjFkxxRes.getVcYxwjlj());
        skxxRes.setVcOrder(ByjFkxxRes.getVcOrder());
        skxxRes.setOcZt(ByjFkxxRes.getOcZt());
        skxxRes.setVcFxrxm(ByjFkxxRes.getVcSxrxm());
        skxxRes.setVcTxwjlj(ByjFkxxRes.getVcTxwjlj());
        skxxRes.setVcYywjlj(ByjFkxxRes.getVcYywjlj());
        skxxRes.setOcFdyybs(ByjFkxxRes.getOcFdyybs());
        skxxRes.setVcYxwjwh(ByjFkxxRes.getVcYxwjwh());
        // Copies the source's kaxinType, so a converted object keeps 2 instead of the ByjSkxxRes
        // default of 1 unless the source was changed.
        skxxRes.setKaxinType(ByjFkxxRes.getKaxinType());
        skxxRes.setUserCode(ByjFkxxRes.getUserCode());
        skxxRes.setVcHbbt(ByjFkxxRes.getVcHbbt());
        skxxRes.setOcHblx(ByjFkxxRes.getOcHblx());
        // Overwrites the ByjSkxxRes default "01". A source whose ocLx is null leaves the result's
        // ocLx null as well.
        skxxRes.setOcLx(ByjFkxxRes.getOcLx());
        return skxxRes;
    }
}
