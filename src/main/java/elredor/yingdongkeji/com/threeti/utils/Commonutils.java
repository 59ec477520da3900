/*
 * Small helpers used across screens. They convert objects to and from a Base64 string with Java
 * serialization, place a drawable at the left or right of a TextView, and convert between
 * comma-separated strings and string lists. They also choose a display name for the current user
 * from LocalDataPackage. serialize and deSerialization are inverses, and both use NO_WRAP so the
 * encoded text has no line breaks.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;

/**
 * 通用工具：序列化、图标、字符串与列表
 */
public class Commonutils {

    /**
     * 对象序列化为字符串（Base64）
     */
    public static String serialize(Object object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // The object and everything it references must implement Serializable, or writeObject
        // throws NotSerializableException.
        out.writeObject(object);
        out.close();
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 字符串反序列化为对象；空字符串得到 null
     */
    public static Object deSerialization(String str) throws IOException, ClassNotFoundException {
        // Null or empty input returns null. An empty stream would otherwise make the
        // ObjectInputStream constructor throw, since it reads a header.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }

    /**
     * 文字左侧图标
     */
    public static void setImg(Context context, TextView textView, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // setCompoundDrawables only shows a drawable that has bounds, so the drawable's minimum
        // size is set first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 文字右侧图标
     */
    public static void setEdittextImg(Context context, TextView textView, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    public static void clearDrawable(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 逗号分隔的字符串转为列表
     */
    public static ArrayList<String> stringToList(String str) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            // split drops trailing empty strings, so "a,b," gives [a, b], while "a,,b" keeps an
            // empty middle entry.
            list.addAll(Arrays.asList(str.split(",")));
        }
        return list;
    }

    /**
     * 列表用逗号连接为字符串
     */
    public static String joinWithComma(List<String> list) {
        StringBuilder builder = new StringBuilder();
        // A null list gives an empty string, the same as an empty list. A null element is appended
        // as the text null.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    /**
     * 日志创建人名称：当前用户的名字，没有则用手机号
     */
    public static String getLogCreatorName(Context context) {
        String name = LocalDataPackage.getInstance().getUserName();
        return TextUtils.isEmpty(name) ? LocalDataPackage.getInstance().getPhoneNum() : name;
    }
}
