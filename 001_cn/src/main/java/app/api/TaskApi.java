/*
 * Wraps the exam-task endpoints under the jservices/ path. Each endpoint is a one-call method that
 * hands a request to a single ApiClient built from the given Context and Handler. Query-string
 * methods put their arguments straight into the relative URL and call requestJsonWithId. Form
 * methods put them in a HashMap for postFormSimple, and applyTask and updateTask send fields plus
 * files through postMultipart. Every call also passes a fixed integer id, and no method returns a
 * value, so results come back through the client rather than to the caller.
 */
package app.api;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.net.ApiClient;

/**
 * 视障考试任务相关接口
 */
public class TaskApi {

    /**
     * Shared by every method and created once in the constructor, so all requests from one TaskApi
     * go through the same Context and Handler.
     */
    private ApiClient client;

    public TaskApi(Context context, Handler handler) {
        client = new ApiClient(context, handler);
    }

    /**
     * 删除考试
     */
    public void deleteTask(String ocYhpdbm) {
        String url = "jservices/yhpdxx/delSyzpd?ocYhpdbm=" + ocYhpdbm;
        // The integer is the only per-call tag handed to the client besides the path; each
        // endpoint here keeps its own fixed number, for example 2 for this delete.
        client.requestJsonWithId(url, 2);
    }

    /**
     * 考试结果录入
     */
    public void checkRecord(String ocYhpdbm, String ocSyzpdslbm) {
        String url = "jservices/byj/doCheckKxydxx?ocYhpdbm=" + ocYhpdbm + "&ocSyzpdslbm=" + ocSyzpdslbm;
        client.requestJsonWithId(url, 103);
    }

    /**
     * 结束任务
     */
    public void submitRecord(String ocSyzpdslbm, String vcFkwtda) {
        String url = "jservices/byj/doJlyd?ocSyzpdslbm=" + ocSyzpdslbm + "&vcFkwtda=" + vcFkwtda;
        client.requestJsonWithId(url, 15);
    }

    /**
     * 用户领取任务
     */
    public void joinTask(String ocSypdbm) {
        String url = "jservices/yhpdxx/doJrSypd?ocSypdbm=" + ocSypdbm;
        client.requestJsonWithId(url, 9);
    }

    /**
     * 单位分发任务
     */
    public void distributeTask(String ocByjslbm, String ocSsbkbm) {

        // Unlike the query-string calls, distribution sends its two codes as form fields through
        // postFormSimple with id 105.
        HashMap<String, String> params = new HashMap<>();
        params.put("ocByjslbm", ocByjslbm);
        params.put("ocSsbkbm", ocSsbkbm);
        client.postFormSimple("jservices/byj/doSyzpdDrfb", 105, params);
    }

    /**
     * 考试任务打印
     */
    public void printTask(String ocYhpdbm, String vcWznr) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ocYhpdbm", ocYhpdbm);
        params.put("vcWznr", vcWznr);
        client.postFormSimple("jservices/byj/doSyzpdDy", 13, params);
    }

    /**
     * 回收
     */
    public void moveTask(String ocSyzpdslbm) {
        String url = "jservices/byj/doSyzpdYdkx?ocSyzpdslbm=" + ocSyzpdslbm;
        client.requestJsonWithId(url, 21);
    }

    /**
     * 提交分配计划
     */
    public void submitPlan(String nZdzpdsl, String nZdkxsl, String nYxq) {
        String url = "jservices/byj/doYfhs?nZdzpdsl=" + nZdzpdsl + "&nZdkxsl=" + nZdkxsl + "&nYxq=" + nYxq;
        client.requestJsonWithId(url, 17);
    }

    /**
     * 通过试卷编码获取试卷详情
     */
    public void getOrderByTask(String ocSypdbm) {
        String url = "jservices/yhpdxx/getOrderBySypdbm?ocSypdbm=" + ocSypdbm;
        this.client.requestJsonWithId(url, 8);
    }

    /**
     * 根据班级编码分页查询已完成的试卷列表
     */
    public void pageQueryRecords(String ocSsbkbm, int page, int rows, String vcOrder) {
        // Raw HashMap sized 16. page and rows are turned into strings with "" + so every value
        // handed to postFormSimple is text, and ocFyFlag is always sent as "0".
        HashMap params = new HashMap<>(16);
        params.put("ocSsbkbm", ocSsbkbm);
        params.put("page", "" + page);
        params.put("rows", "" + rows);
        params.put("vcOrder", vcOrder);
        params.put("ocFyFlag", "0");
        client.postFormSimple("jservices/byj/pagedQueryByjSkxx", 14, params);
    }

    /**
     * 考试主页考试任务分页查询
     */
    public void pageQueryKxsl(String ocYhpdbm, int page, int rows, String vcOrder) {
        // The int page and rows values are stringified by concatenation, e.g. page 2 and rows 20
        // give ...&page=2&rows=20&vcOrder=...
        String url = "jservices/byj/pagedQuerySyzpdKxsl?ocYhpdbm=" + ocYhpdbm + "&page="
                + page + "&rows=" + rows + "&vcOrder=" + vcOrder;
        this.client.requestJsonWithId(url, 5);
    }

    /**
     * 查询考试类型
     */
    public void pageQueryTypes(int page, int rows) {
        String url = "jservices/yhpdxx/pagedQuerySyzpdlx?page=" + page + "&rows=" + rows;
        client.requestJsonWithId(url, 3);
    }

    /**
     * 分页查询考试列表
     */
    public void pageQueryTasks(int page, int rows, String ocSypdbm) {
        String url = "jservices/yhpdxx/pagedQuerySyzpdxx?page=" + page + "&rows=" + rows + "&ocSypdbm=" + ocSypdbm;
        client.requestJsonWithId(url, 1);
    }

    /**
     * 视障用户考试列表
     */
    public void pageQueryUserTasks(int page, int rows) {
        String url = "jservices/yhpdxx/pagedQueryYhSyzpd?page=" + page + "&rows=" + rows;
        client.requestJsonWithId(url, 16);
    }

    /**
     * 视障用户详细信息列表
     */
    public void pageQueryUserInfo(int page, int rows) {
        String url = "jservices/yhpdxx/pagedQueryZyyhpdxx?page=" + page + "&rows=" + rows;
        client.requestJsonWithId(url, 5);
    }

    /**
     * 设置打印信息
     */
    public void setDrop(HashMap<String, String> params) {
        // Forwards the caller's map unchanged, so the caller must supply every field the endpoint
        // expects.
        client.postFormSimple("jservices/yhpdxx/setDrpdy", 6, params);
    }

    /**
     * 查询打印信息
     */
    public void queryDrop(String ocSyzpdbm) {
        String url = "jservices/yhpdxx/queryDrpdy?ocSyzpdbm=" + ocSyzpdbm;
        client.requestJsonWithId(url, 11);
    }

    /**
     * 获取试卷答题详情单
     */
    public void queryUserDetail(String ocYhpdbm) {
        String url = "jservices/byj/queryYhpdDmnr?ocYhpdbm=" + ocYhpdbm;
        client.requestJsonWithId(url, 19);
    }

    /**
     * 更新任务反馈标志
     */
    public void updateTaskFeedback(String ocSyzpdbm) {
        String url = "jservices/yhpdxx/updateSypdFkbz?ocSyzpdbm=" + ocSyzpdbm;
        client.requestJsonWithId(url, 18);
    }

    /**
     * 创建考试任务申请（带文件上传）
     */
    public void applyTask(Map<String, String> params, Map<String, File> files) {
        // Note the argument order: postMultipart takes the file map before the field map, the
        // reverse of this method's parameters.
        this.client.postMultipart("jservices/yhpdxx/applySyzpd", files, params, 4);
    }

    /**
     * 更新任务（带文件上传）
     */
    public void updateTask(Map<String, String> params, Map<String, File> files) {
        // Same multipart call as applyTask but to updateSyzpd with id 7; files and params are
        // passed through without checks.
        this.client.postMultipart("jservices/yhpdxx/updateSyzpd", files, params, 7);
    }

    /**
     * 试卷开放打印
     */
    public void openTask(HashMap<String, String> params) {
        // openTask, closeTask and forwardTask differ only in path and id; each posts the caller's
        // map as-is.
        client.postFormSimple("jservices/yhpdxx/doSyzpdKfdy", 101, params);
    }

    /**
     * 试卷关闭打印
     */
    public void closeTask(HashMap<String, String> params) {
        client.postFormSimple("jservices/yhpdxx/doSyzpdGbdy", 102, params);
    }

    /**
     * 考试任务流转到单位
     */
    public void forwardTask(HashMap<String, String> params) {
        client.postFormSimple("jservices/byj/doSyzpdFfyd", 104, params);
    }

}
