/*
 * Converts draft lists to JSON text and back with fastjson, so that DraftsCacheHelper can keep
 * each list in one text column. Each serializer turns a null or empty list into "" rather than
 * "[]", and each parser turns null or "" back into a new empty ArrayList, so an empty list
 * survives a round trip.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.InviterBean;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.fillpersoninfo.TabsBean;
import elredor.yingdongkeji.com.threeti.newlog.LogResourcesBean;

public class DraftDataConvertUtil {


    /**
     * Copies the items into a fastjson JSONArray and serializes that array, giving text such as
     * "[{...},{...}]". A null or empty list leaves s as "".
     */
    public static String formList(List<LogResourcesBean> list) {

        String s="";
        if (list == null || list.size() == 0) {

        } else {
            JSONArray r = new JSONArray();
            r.addAll(list);
            s=JSON.toJSONString(r);
        }
        return s;
    }

    public static String visiblePerson(List<ContactInfoEntity> list) {
        String s="";
        if (list == null || list.size() == 0) {

        } else {
            JSONArray r = new JSONArray();
            r.addAll(list);
            s=JSON.toJSONString(r);
        }
        return s;
    }

    /**
     * Empty text returns a new mutable empty list, because parseArray is only reached for
     * non-empty input. Text that is not a JSON array of LogResourcesBean objects goes straight to
     * fastjson.
     */
    public static List<LogResourcesBean> getFileBeanList(String s) {
        if (TextUtils.isEmpty(s)) {
            return new ArrayList<>();
        }
        return JSON.parseArray(s, LogResourcesBean.class);
    }
    /**
     * Reverses visiblePerson with the same empty-text rule as getFileBeanList.
     */
    public static List<ContactInfoEntity> getvisiblePerson(String s) {
        if (TextUtils.isEmpty(s)) {
            return new ArrayList<>();
        }
        return JSON.parseArray(s, ContactInfoEntity.class);
    }

    /**
     * Follows the same rule as formList for TabsBean items: null or empty gives "", otherwise a
     * JSON array.
     */
    public static String convertString(List<TabsBean> list) {
        String s = "";
        if (list == null || list.size() == 0) {

        } else {
            JSONArray r = new JSONArray();
            r.addAll(list);
            s=JSON.toJSONString(r);

        }
        return s;
    }
    /**
     * Follows the same rule for InviterBean items.
     */
    public static String errorPerson(List<InviterBean> list) {
        String s="";
        if (list == null || list.size() == 0) {

        } else {
            JSONArray r = new JSONArray();
            r.addAll(list);
            s=JSON.toJSONString(r);
        }
        return s;
    }

}
