/*
 * Mutable holder of five properties whose equality and hash use the values of only four of them.
 * ocBjsjfs is left out, so two beans that differ only there are equal and hash alike.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.Objects;

public class KaxinElectronicStyleBean{
    private String ocMbbm;
    private String vcMbmc;
    private String vcTbwjlj;
    private int nMaxFmtpsl;
    private String ocBjsjfs;

    public String getOcBjsjfs() {
        return ocBjsjfs;
    }

    public String getOcMbbm() {
        return ocMbbm;
    }

    public String getVcMbmc() {
        return vcMbmc;
    }

    public String getVcTbwjlj() {
        return vcTbwjlj;
    }

    public int getnMaxFmtpsl() {
        return nMaxFmtpsl;
    }

    public void setOcBjsjfs(String ocBjsjfs) {
        this.ocBjsjfs = ocBjsjfs;
    }

    public void setOcMbbm(String ocMbbm) {
        this.ocMbbm = ocMbbm;
    }

    public void setVcMbmc(String vcMbmc) {
        this.vcMbmc = vcMbmc;
    }

    public void setVcTbwjlj(String vcTbwjlj) {
        this.vcTbwjlj = vcTbwjlj;
    }

    public void setnMaxFmtpsl(int nMaxFmtpsl) {
        this.nMaxFmtpsl = nMaxFmtpsl;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a base instance;
     * Objects.equals treats two null strings as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KaxinElectronicStyleBean bean = (KaxinElectronicStyleBean) o;
        return nMaxFmtpsl == bean.nMaxFmtpsl &&
                Objects.equals(ocMbbm, bean.ocMbbm) &&
                Objects.equals(vcMbmc, bean.vcMbmc) &&
                Objects.equals(vcTbwjlj, bean.vcTbwjlj);
    }

    /**
     * Hashes the same four fields that equals compares, so equal beans share a hash; changing one
     * of them while the bean sits in a HashSet or HashMap leaves it under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(ocMbbm, vcMbmc, vcTbwjlj, nMaxFmtpsl);
    }
}
