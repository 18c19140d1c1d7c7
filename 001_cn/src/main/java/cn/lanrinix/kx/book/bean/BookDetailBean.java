/*
 * Mutable data holder with no logic: a list of BookPageBean entries, three strings and an int,
 * each read and written through a plain getter and setter without checks.
 */
package cn.lanrinix.kx.book.bean;

import java.util.List;

public class BookDetailBean {

    private List<BookPageBean> nyyxwjList;
    private String vcFdyxwjlj;
    private String vcFmyxwjlj;
    private String vcYxwjwh;
    /**
     * Defaults to 0 if never set; nothing here ties it to the list's size.
     */
    private int nSl;

    public List<BookPageBean> getNyyxwjList() {
        return nyyxwjList;
    }

    public String getVcFdyxwjlj() {
        return vcFdyxwjlj;
    }

    public String getVcFmyxwjlj() {
        return vcFmyxwjlj;
    }

    public String getVcYxwjwh() {
        return vcYxwjwh;
    }

    public int getnSl() {
        return nSl;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through the getter;
     * null is accepted.
     */
    public void setNyyxwjList(List<BookPageBean> nyyxwjList) {
        this.nyyxwjList = nyyxwjList;
    }

    public void setVcFdyxwjlj(String vcFdyxwjlj) {
        this.vcFdyxwjlj = vcFdyxwjlj;
    }

    public void setVcFmyxwjlj(String vcFmyxwjlj) {
        this.vcFmyxwjlj = vcFmyxwjlj;
    }

    public void setVcYxwjwh(String vcYxwjwh) {
        this.vcYxwjwh = vcYxwjwh;
    }

    public void setnSl(int nSl) {
        this.nSl = nSl;
    }

}
