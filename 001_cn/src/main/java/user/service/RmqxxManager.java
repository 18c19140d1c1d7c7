/*
 * Bridges people-record data between the server, through ApiClient, and two local DAOs: one for
 * Rmqxx rows and one for the Ysc copies received from the server. Network methods only queue
 * requests. They pass either a fixed id (1001, 1002) or the caller's HttpErrorSubscriber and
 * LifecycleOwner, so results arrive through those and not through the return value. Local methods
 * catch exceptions, log them, and usually show a toast instead of rethrowing. syncTbsj applies a
 * login sync batch inside one savepoint-backed thread connection and announces success on EventBus
 * only after the commit.
 */
package user.service;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.EventBus;

import app.http.HttpErrorSubscriber;

import app.event.KeyValuePair;

import app.kx.dao.RmqxxDao;
import app.kx.dao.RmqxxYscDao;

import app.net.ApiClient;

import cn.lanrinix.common.model.PushMsgData;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.user.bean.LoginTBSJ;
import cn.lanrinix.kx.user.bean.PeopleForNet;
import cn.lanrinix.kx.user.bean.Rmqxx;
import cn.lanrinix.kx.user.bean.RmqxxYsc;
import cn.lanrinix.kx.user.bean.RmyhJjxx;

import com.j256.ormlite.support.DatabaseConnection;

import java.io.File;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.HashMap;
import java.util.List;

public class RmqxxManager {

  private ApiClient client = null;
  /**
   * Holds the Rmqxx rows that sync, count, delete and update methods act on.
   */
  private RmqxxDao database;
  /**
   * Holds the Ysc copies saved from server lists and looked up by name and phone.
   */
  private RmqxxYscDao yscDatabase;
  private Context context;

  public RmqxxManager(Context context, Handler handler) {
    this.context = context;
    database = new RmqxxDao(context);
    yscDatabase = new RmqxxYscDao(context);
    client = new ApiClient(context, handler);
  }

  /**
   * 新建人名信息.
   *
   * @param rmqxx 人名信息
   */
  public boolean addRmqxx(PeopleForNet rmqxx) {
    try {
      HashMap<String, String> params = new HashMap<>(16);
      params.put("rmqxx", JsonUtils.toJson(rmqxx));
      client.postFormSimple("jservices/rmqxx/addRmqxx", 1001, params);
      // True means only that the JSON conversion and the hand-off to the client did not throw. The
      // server's answer comes later through the client with id 1001.
      return true;
    } catch (Exception e) {
      Log.e("jdoe", e.getMessage(), e);
      Toast.makeText(context, "数据转换异常.", Toast.LENGTH_SHORT).show();
      return false;
    }
  }

  /**
   * 新建人名信息（包括文件）.
   *
   * @param rmqxx 人名信息
   * @param fileMap 文件列表 key是上传类型
   * @param onSuccess 成功回调
   * @param dialog 进度条
   */
  public boolean addRmqxxWithFiles(PeopleForNet rmqxx, HashMap<String, File> fileMap,
      HttpErrorSubscriber onSuccess, LifecycleOwner dialog) {
    try {
      HashMap<String, String> params = new HashMap<>(16);
      params.put("rmqxx", JsonUtils.toJson(rmqxx));
      // Files go in a multipart-style upload alongside the same "rmqxx" JSON field. The outcome
      // reaches the caller through onSuccess, not through the return value.
      client.postUpload("jservices/rmqxx/addRmqxxVer2", fileMap, params, onSuccess, dialog);
      return true;
    } catch (Exception e) {
      Log.e("jdoe", e.getMessage(), e);
      Toast.makeText(context, "数据转换异常.", Toast.LENGTH_SHORT).show();
      return false;
    }
  }

  /**
   * 保存服务器返回的人名列表至本地数据库以供查看使用.
   *
   * @param list 返回的人名列表
   */
  public void saveRmqxxList(List<RmqxxYsc> list) {
    try {
      yscDatabase.saveAll(list);
    } catch (Exception e) {
      Log.e("jdoe", e.getMessage(), e);
      Toast.makeText(context, "数据访问异常.", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * 根据id删除本地数据库中的远程人名信息.
   *
   * @param id 远程人名信息ID
   */
  public void deleteLocalRmqxxById(long id) {
    try {
      yscDatabase.deleteYscById(id);
    } catch (Exception e) {
      Log.e("jdoe", e.getMessage(), e);
      Toast.makeText(context, "数据访问异常.", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * 删除指定本地人名信息.
   *
   * @param id 人名信息id
   */
  public void deleteLocalRmqxx(String id) {
    try {
      database.deleteById(id);
    } catch (Exception e) {
      Log.e("jdoe", e.getMessage(), e);
      Toast.makeText(context, "数据访问异常.", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * 删除指定人名信息.
   *
   * @param rmqxx 人名信息ID
   */
  public void deleteRmqxx(String rmqxx) {
    String url = "jservices/rmqxx/deleteRmqxx?ocRmqxxbm=" + rmqxx;
    client.requestJsonWithId(url, 1002);
  }

  /**
   * 统计指定分组内的人名个数.
   *
   * @param fzId 分组id
   */
  public int countRmqxx(String fzId) {
    try {
      // Counts the list the DAO returns for the group. Only SQLException is caught here, and it
      // yields -1, which callers can tell apart from an empty group's 0.
      return database.findOthersInGroup(fzId).size();
    } catch (SQLException e) {
      Log.e("jdoe", e.getMessage(), e);
      Toast.makeText(context, "数据访问异常.", Toast.LENGTH_SHORT).show();
      return -1;
    }
  }

  /**
   * 查询指定人名信息详情.
   *
   * @param rmqxxId 远程人名信息编码
   * @param onSuccess 成功回调
   * @param dialog 进度条
   */
  public void queryRmqxxDetails(String rmqxxId, HttpErrorSubscriber onSuccess, LifecycleOwner dialog) {
    String url = "jservices/rmqxx/queryRmqxxDetails?ocRmqxxbm=" + rmqxxId;
    client.getFromBaseUrl(url, onSuccess, dialog);
  }

  /**
   * 查找指定人名信息.
   *
   * @param name 人名
   * @param phone 手机号
   */
  public RmqxxYsc findRmqxxYsc(String name, String phone) {
    try {
      // Failures are logged without a toast and turn into null, which is also what a caller gets
      // back when no matching row is found.
      return yscDatabase.findByPhoneAndName(name, phone);
    } catch (Exception e) {
      Log.e("jdoe", e.getMessage(), e);
      return null;
    }
  }

  /**
   * 同步登录返回的人名数据.
   *
   * @param data 同步数据
   */
  public void syncTbsj(LoginTBSJ data) {
    DatabaseConnection connection = null;
    Savepoint savePoint = null;
    try {
      // Starting a thread connection makes the DAO calls below, on this thread, share one
      // connection, so the savepoint covers them all.
      connection = database.getDao().startThreadConnection();
      savePoint = connection.setSavePoint(null);
      // Deletions run before adds and updates. For example, if "a" is in both lists, it is removed
      // and then reinserted, so it ends up present.
      if (data.getDelRmqxxs() != null) {
        for (String delId : data.getDelRmqxxs()) {
          database.deleteById(delId);
        }
      }

      if (data.getAddOrUpdateRmqxxs() != null) {
        for (PeopleForNet rmqxx : data.getAddOrUpdateRmqxxs()) {
          // An update is done as delete-by-id then insert, so a record that is new and one that
          // already exists take the same path.
          database.deleteById(rmqxx.getOcRmqxxbm());
          database.insert(rmqxx.toRmqxx());
        }
      }

      // Once commit succeeds, nulling savePoint keeps the catch block from rolling back work that
      // is already committed. Nulling connection after endThreadConnection keeps the catch from
      // ending the connection twice.
      connection.commit(savePoint);
      savePoint = null;
      database.getDao().endThreadConnection(connection);
      connection = null;

      // Posted only after a successful commit, so listeners reading "sync_zljx_data" see the
      // synced rows.
      EventBus.getDefault().post(new KeyValuePair("sync_zljx_data"));
    } catch (Exception e) {
      Log.e("jdoe", e.getMessage(), e);
      Toast.makeText(context, "数据访问异常.", Toast.LENGTH_SHORT).show();
      // A failed sync is rolled back and its thread connection ended.
      try {
        // savePoint is non-null only if the failure came between setSavePoint and the commit. For
        // example, a null data object throws at getDelRmqxxs and is rolled back here.
        if (savePoint != null) connection.rollback(savePoint);
      } catch (SQLException re) {
        Log.e("jdoe", re.getMessage(), re);
      }
      try {
        // This also runs when the commit succeeded but endThreadConnection threw, because
        // connection is still set. If startThreadConnection itself failed, both values are null
        // and nothing is done.
        if (connection != null) database.getDao().endThreadConnection(connection);
      } catch (SQLException ee) {
        Log.e("jdoe", ee.getMessage(), ee);
      }
    }
  }

  /**
   * 保存Rmqxx到本地.
   *
   * @param rmqxx 要保存的Rmqxx
   */
  public void saveLocalRmqxx(Rmqxx rmqxx) {
    try {
      database.updateRmqxx(rmqxx);
    } catch (Exception e) {
      Log.e("jdoe", e.getMessage(), e);
      Toast.makeText(context, "数据访问异常.", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * 更新人名信息.
   *
   * @param rmqxx 人名信息
   * @param fileMap 修改的文件部分
   * @param onSuccess 成功回调
   * @param dialog 进度条
   */
  public boolean updateRmqxxWithFiles(PeopleForNet rmqxx, HashMap<String, File> fileMap,
      HttpErrorSubscriber onSuccess, LifecycleOwner dialog) {
    try {
      HashMap<String, String> params = new HashMap<>();
      params.put("rmqxx", JsonUtils.toJson(rmqxx));
      client.postUpload("jservices/rmqxx/updateRmqxxVer2", fileMap, params, onSuccess, dialog);
      return true;
    } catch (Exception e) {
      Log.e("jdoe", e.getMessage(), e);
      Toast.makeText(context, "数据转换异常.", Toast.LENGTH_SHORT).show();
      return false;
    }
  }

  /**
   * 保存Jjxx信息.
   *
   * @param jjxx Jjxx信息
   */
  public void saveJjxx(RmyhJjxx jjxx) {
    try {
      database.updateJjcs(jjxx);
    } catch (Exception e) {
      Log.e("jdoe", e.getMessage(), e);
      Toast.makeText(context, "数据访问异常.", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * 根据推送消息修改本地人名信息.
   */
  public void saveYscPush(PushMsgData pmd) {
    try {
      // Both push fields are converted with toString. If either is null, the resulting exception
      // is caught below and shown as a data-access toast.
      database.reassignUserCode(pmd.getDataOther().toString(), pmd.getData().toString());
    } catch (Exception e) {
      Log.e("jdoe", e.getMessage(), e);
      Toast.makeText(context, "数据访问异常.", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * 修改数据库中信息.
   *
   * @param rmqxxId 人名信息编码
   * @param regupLocalPicPath 本地路径
   */
  public void saveLocalData(String rmqxxId, String regupLocalPicPath) {
    try {
      // Stores the local picture path against the record with this id. A failure only logs and
      // shows a toast, so the caller cannot tell whether the path was saved.
      database.updatePhotoPath(rmqxxId, regupLocalPicPath);
    } catch (Exception e) {
      Log.e("jdoe", e.getMessage(), e);
      Toast.makeText(context, "数据访问异常.", Toast.LENGTH_SHORT).show();
    }
  }
}
