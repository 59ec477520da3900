package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in backend (see Server): its in-memory state. Users, and the SMS codes sent
 * to mobiles; later paths keep their records here too.
 */
public class Store {

    /** A registered user. The password is kept here only and never answered. */
    public static class User {
        public String id;
        public String mobile;
        public String password;
        public String name = "";
        public long createTime;

        /** The user as the app reads it (LoginResponse's and RegisterResponseEntity's data). */
        public Map<String, Object> view() {
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("id", id);
            view.put("mobile", mobile);
            view.put("name", name);
            return view;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByMobile = new HashMap<>();
    /** Key mobile + "|" + type (register, repassword, ...). */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsByMobile = new HashMap<>();

    /** A new record id: 32 upper-case hex digits. */
    public String newId() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    public User userByMobile(String mobile) {
        return usersByMobile.get(mobile);
    }

    public User user(String id) {
        return usersById.get(id);
    }

    public List<User> users() {
        return new ArrayList<>(usersById.values());
    }

    public User addUser(String mobile, String password) {
        User user = new User();
        user.id = newId();
        user.mobile = mobile;
        user.password = password;
        user.createTime = System.currentTimeMillis();
        usersById.put(user.id, user);
        usersByMobile.put(mobile, user);
        return user;
    }

    /** Makes a random 6-digit code for this mobile and type and keeps it. */
    public synchronized String newSmsCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "|" + type, code);
        lastSmsByMobile.put(mobile, code);
        return code;
    }

    /** True when code is the one last sent for this mobile and type; a matching code is used up. */
    public synchronized boolean useSmsCode(String mobile, String type, String code) {
        String key = mobile + "|" + type;
        String sent = smsCodes.get(key);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    public synchronized String lastSmsCode(String mobile) {
        return lastSmsByMobile.get(mobile);
    }
}
