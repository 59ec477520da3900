/*
 * Stores notice drafts in the local SQLite cache. saveNotice serialises title, content, attached
 * files, images and project id as JSON under that project id and a shared key. getSavedNotice and
 * delete look the draft up by the same id, so callers must pass the project id.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.utils.SQLiteCacheHelp;

public class NoticeSavaUtil {
  public static String NOTICE_KEY = "my_notice_save_key";
  private SQLiteCacheHelp help;

  public NoticeSavaUtil(Context cx) {
    this.help = new SQLiteCacheHelp(cx);
  }

  public void saveNotice(String projectId, String title, String content, List<NewMsgFilesBean> list,
      ArrayList<String> imageList) {
    NoticeSaveBean bean = new NoticeSaveBean();
    bean.title = title;
    bean.content = content;
    bean.filesList = list;
    bean.imageList = imageList;
    bean.projectId = projectId;
    help.writable().insert(projectId, NOTICE_KEY, JSONObject.toJSONString(bean)).commit();
  }

  public NoticeSaveBean getSavedNotice(String id) {
    String result = help.readable().query(id, NOTICE_KEY);
    // Returns null when nothing is stored, so callers must check before using the draft.
    if (TextUtils.isEmpty(result)) {
      return null;
    }
    return JSON.parseObject(result, NoticeSaveBean.class);
  }

  public void delete(String id) {
    help.writable().delete(id, NOTICE_KEY);
  }
}
