/*
 * Stores a list of ContactInfoEntity as a JSON string in shared preferences, under a key built
 * from the current user id and the project id, and reads it back. A save replaces the earlier list
 * for that key, and a read never returns null.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;

/**
 * 记事可见人：按用户与项目保存上次选择的可见人，下次发记事时默认选中
 */
public class VisiblePersonSaveUtil {

    private final Context context;

    public VisiblePersonSaveUtil(Context context) {
        // Keeps the application context, so holding this object does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    private String key(String projectId) {
        // For user u1 and project p9 the key is visible_person_u1_p9; a null projectId becomes the
        // text null in the key.
        return "visible_person_" + LocalDataPackage.getInstance().getUserId() + "_" + projectId;
    }

    public void saveVisiblePerson(String projectId, List<ContactInfoEntity> list) {
        // A null list is saved as an empty JSON array, so a later read gives an empty list.
        SharedPrefUtil.putString(context, key(projectId), JSON.toJSONString(list == null ? new ArrayList<ContactInfoEntity>() : list));
    }

    /**
     * 没有保存过时为空列表
     */
    public List<ContactInfoEntity> getVisiblePerson(String projectId) {
        String json = SharedPrefUtil.getString(context, key(projectId), "");
        List<ContactInfoEntity> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // Malformed JSON is caught and logged below, and the read then falls back to an
                // empty list.
                list = JSON.parseArray(json, ContactInfoEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list == null ? new ArrayList<ContactInfoEntity>() : list;
    }
}
