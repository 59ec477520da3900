/*
 * Stores, reads and deletes a per-project list of InviterBean entries in a SQLite-backed cache,
 * addressed by the project id together with the fixed key SAVE_ERROR_PEOPLE_KEY. Writes serialize
 * through DraftDataConvertUtil.errorPerson, and reads parse the stored text back with fastjson as
 * an InviterBean array, so both sides must agree on that text format.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.InviterBean;

public class SaveErrorPeopleUtil {
    public static String SAVE_ERROR_PEOPLE_KEY = "my_error_invite_people_key";
    private SQLiteCacheHelp help;

    public SaveErrorPeopleUtil(Context context) {
        help =new SQLiteCacheHelp(context);
    }

    /**
     * 保存一些错误人员
     */
    public void saveErrorPerson(String projectId, List<InviterBean> persons){
        help.writable().insert(projectId,  SAVE_ERROR_PEOPLE_KEY, 
                DraftDataConvertUtil.errorPerson(persons)).commit();
    }

    public List<InviterBean> getErrorPerson(String projectId){
        String result = help.readable().query(projectId, SAVE_ERROR_PEOPLE_KEY);
        // A missing or empty entry yields a new empty list instead of null, so callers can iterate
        // the result without a null check.
        return  TextUtils.isEmpty(result) ? new ArrayList<>() : JSON.parseArray(result, InviterBean.class);
    }

    public void delete(String projectId){
        help.writable().delete(projectId,  SAVE_ERROR_PEOPLE_KEY);
    }
}
