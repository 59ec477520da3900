package server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in backend (see Server): the account paths (SMS code, register, log in, new
 * password), the version check and the terms pages.
 */
class Accounts {

    static void register(final Server server) {
        final Store store = server.store();

        // Form fields mobile, type (register, repassword, transfer, update). Makes a code and
        // keeps it; Server.lastSmsCode(mobile) reads it, as the phone would.
        server.api("user/sms", req -> {
            String mobile = req.get("mobile");
            String type = req.get("type");
            if (mobile.isEmpty()) {
                return Server.fail(400, "手机号不能为空");
            }
            if ("register".equals(type) && store.userByMobile(mobile) != null) {
                return Server.fail(400, "该手机号已注册");
            }
            if ("repassword".equals(type) && store.userByMobile(mobile) == null) {
                return Server.fail(400, "该手机号未注册");
            }
            store.newSmsCode(mobile, type);
            return Server.ok("验证码已发送", null);
        });

        // Form fields mobile, password, mobileCode (from user/sms with type register).
        server.api("user/register", req -> {
            String mobile = req.get("mobile");
            String password = req.get("password");
            if (mobile.isEmpty() || password.isEmpty()) {
                return Server.fail(400, "手机号和密码不能为空");
            }
            if (store.userByMobile(mobile) != null) {
                return Server.fail(400, "该手机号已注册");
            }
            if (!store.useSmsCode(mobile, "register", req.get("mobileCode"))) {
                return Server.fail(400, "验证码错误");
            }
            Store.User user = store.addUser(mobile, password);
            return Server.ok("注册成功", user.view());
        });

        // Form fields mobile, password, type. data is the user (id, mobile, name).
        server.api("user/login", req -> {
            Store.User user = store.userByMobile(req.get("mobile"));
            if (user == null) {
                return Server.fail(400, "该手机号未注册");
            }
            if (!user.password.equals(req.get("password"))) {
                return Server.fail(400, "密码错误");
            }
            return Server.ok("登录成功", user.view());
        });

        // Form fields mobile, newPassword, mobileCode (from user/sms with type repassword, or
        // update when a logged-in user changes the password).
        server.api("user/repassword", req -> {
            String mobile = req.get("mobile");
            String newPassword = req.get("newPassword");
            Store.User user = store.userByMobile(mobile);
            if (user == null) {
                return Server.fail(400, "该手机号未注册");
            }
            if (newPassword.isEmpty()) {
                return Server.fail(400, "密码不能为空");
            }
            if (!store.useSmsCode(mobile, "repassword", req.get("mobileCode"))
                    && !store.useSmsCode(mobile, "update", req.get("mobileCode"))) {
                return Server.fail(400, "验证码错误");
            }
            user.password = newPassword;
            return Server.ok("密码已修改", null);
        });

        // Form field typeKey (android). data is the newest release published for it; with none,
        // versionCode 0 is below any installed version, so the app goes on without an update.
        server.api("version/upgrade", req -> {
            Store.Release newest = null;
            for (Store.Release release : store.releases) {
                if (release.typeKey.equals(req.get("typeKey")) && (newest == null || release.versionCode > newest.versionCode)) {
                    newest = release;
                }
            }
            Map<String, Object> version = new LinkedHashMap<>();
            version.put("typeKey", req.get("typeKey"));
            version.put("versionCode", newest == null ? "0" : String.valueOf(newest.versionCode));
            version.put("versionName", newest == null ? "" : newest.versionName);
            version.put("status", "0");
            version.put("downloadPath", newest == null ? "" : newest.downloadPath);
            version.put("desc", newest == null ? "" : newest.description);
            return Server.ok("", version);
        });

        server.page("/app/terms/service.html", req -> page("服务协议",
                "<p>本服务由本地替代服务器提供，仅用于运行和测试应用。</p>"
                        + "<p>注册即表示您同意：账号信息（手机号、昵称）只保存在本服务器的内存中，服务器停止后即被清除。</p>"));
        server.page("/app/terms/protocol.html", req -> page("隐私政策",
                "<p>本服务器不向任何第三方发送数据。</p>"
                        + "<p>您提交的手机号、密码、日志和文件只保存在内存中，用于回答您的请求，服务器停止后即被清除。</p>"));
    }

    private static Server.Raw page(String title, String body) {
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n"
                + "<body><h1>" + title + "</h1>\n" + body + "\n</body></html>\n";
        return new Server.Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
