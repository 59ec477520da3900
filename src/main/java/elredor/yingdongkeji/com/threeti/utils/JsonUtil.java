/*
 * Thin wrappers over one shared Gson instance that turn objects into JSON and parse JSON back into
 * a class or into a generic Type such as a parameterized list.
 */
package elredor.yingdongkeji.com.threeti.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON 与对象互转
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String parseMapToJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static Object parseJsonToList(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
