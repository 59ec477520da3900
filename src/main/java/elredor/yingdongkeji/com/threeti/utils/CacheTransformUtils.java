/*
 * Converts a FileBean list to a JSON array string and back with fastjson, so the list can be kept
 * as text and restored later.
 */
package elredor.yingdongkeji.com.threeti.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.FileBean;

public class CacheTransformUtils {

    public static String formList(List<FileBean> data) {
        JSONArray object = new JSONArray();
        object.addAll(data);
        String s = JSON.toJSONString(object);
        return s;
    }

    public static List<FileBean> getFileBeanList(String data) {
        return JSON.parseArray(data,FileBean.class);
    }
}
