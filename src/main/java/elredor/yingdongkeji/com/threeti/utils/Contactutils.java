/*
 * Builds a list of contacts from the device's phone-number entries, sorted by display name. It
 * skips numbers already present in the caller's list and numbers already seen in the same scan.
 * Each number is normalized by removing spaces and hyphens before comparison, so "12 34-56" and
 * "123456" count as one.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import elredor.yingdongkeji.com.threeti.Bean.ContactBean;

/**
 * 手机通讯录
 */
public class Contactutils {

    /**
     * 读取手机通讯录中的联系人（姓名、号码，号码去掉空格和"-"），
     * 返回新的列表，不含 existing 中已有号码和重复号码
     */
    public static List<ContactBean> getPhoneContacts(Context context, List<ContactBean> existing) {
        List<ContactBean> result = new ArrayList<>();
        // Holds every number seen so far. It is seeded with the existing numbers as stored,
        // without normalization.
        Set<String> phones = new HashSet<>();
        if (existing != null) {
            for (ContactBean bean : existing) {
                if (bean.getPhone() != null) {
                    phones.add(bean.getPhone());
                }
            }
        }
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        Cursor cursor = null;
        try {
            // Reading contacts needs the READ_CONTACTS permission. Without it the query throws
            // SecurityException, which is a RuntimeException and is caught below, and the contacts
            // collected so far are returned.
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                // Columns are read by position, matching the order of projection.
                String name = cursor.getString(0);
                String phone = cursor.getString(1);
                if (TextUtils.isEmpty(phone)) {
                    continue;
                }
                phone = phone.replace(" ", "").replace("-", "");
                if (phones.contains(phone)) {
                    continue;
                }
                phones.add(phone);
                ContactBean bean = new ContactBean();
                // A contact with no name uses its number as the name.
                bean.setName(TextUtils.isEmpty(name) ? phone : name);
                bean.setPhone(phone);
                result.add(bean);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
