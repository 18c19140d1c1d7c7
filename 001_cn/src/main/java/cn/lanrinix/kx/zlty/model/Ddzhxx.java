/*
 * Groups the amount nDdje, a Grjlzhmx detail object and a flag paired with the amount nQlhbJe.
 * Both amounts start at 0 explicitly, and grjlzhmx is null until set, so check it before use.
 */
package cn.lanrinix.kx.zlty.model;

public class Ddzhxx {

    private float nDdje = 0;

    private Grjlzhmx grjlzhmx;

    private boolean qlhbFlag;

    private float nQlhbJe = 0;

    public Grjlzhmx getGrjlzhmx() {
        return grjlzhmx;
    }

    public float getnDdje() {
        return nDdje;
    }

    public float getnQlhbJe() {
        return nQlhbJe;
    }

    public boolean isQlhbFlag() {
        return qlhbFlag;
    }

    public void setGrjlzhmx(Grjlzhmx grjlzhmx) {
        this.grjlzhmx = grjlzhmx;
    }

    public void setQlhbFlag(boolean qlhbFlag) {
        this.qlhbFlag = qlhbFlag;
    }

    public void setnDdje(float nDdje) {
        this.nDdje = nDdje;
    }

    public void setnQlhbJe(float nQlhbJe) {
        this.nQlhbJe = nQlhbJe;
    }


}
