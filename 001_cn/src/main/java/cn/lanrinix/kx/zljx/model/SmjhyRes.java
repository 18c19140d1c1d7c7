/*
 * Pairs an int status ocZt, which defaults to 0, with one Rmqxx.
 */
package cn.lanrinix.kx.zljx.model;

import cn.lanrinix.kx.user.bean.Rmqxx;

public class SmjhyRes {
    private int ocZt;
    private Rmqxx rmqxx;

    public int getOcZt() {
        return ocZt;
    }

    public Rmqxx getRmqxx() {
        return rmqxx;
    }

    public void setOcZt(int ocZt) {
        this.ocZt = ocZt;
    }

    public void setRmqxx(Rmqxx rmqxx) {
        this.rmqxx = rmqxx;
    }
}
