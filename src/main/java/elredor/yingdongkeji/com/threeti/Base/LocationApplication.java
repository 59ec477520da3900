/*
 * Runs once at process start: stores itself and its context in static fields, initialises the
 * blankj utilities and NoHttp, and opens a writable greenDAO session on threeti.db. Until onCreate
 * has run, getApplication, getAppContext and getDaoSession return null. It also holds the folder
 * screen's project-or-temporary flag for as long as the process lives.
 */
package elredor.yingdongkeji.com.threeti.Base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.yanzhenjie.nohttp.NoHttp;

import elredor.yingdongkeji.com.threeti.greendao.gen.DaoMaster;
import elredor.yingdongkeji.com.threeti.greendao.gen.DaoSession;

/**
 * 应用类：全局 Context、数据库会话和文件夹模式
 */
public class LocationApplication extends Application {
    public static Context mContext;
    private static LocationApplication application;
    private DaoSession daoSession;
    /** 文件夹页是否在浏览项目文件（否则是临时文件夹） */
    private boolean projectFolder;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        application = this;
        Utils.init(this);
        NoHttp.initialize(this);
        // DevOpenHelper creates the database file when it is missing.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "threeti.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static LocationApplication getApplication() {
        return application;
    }

    public static Context getAppContext() {
        return mContext;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public boolean isProjectFolder() {
        return projectFolder;
    }

    public void setProjectFolder(boolean projectFolder) {
        this.projectFolder = projectFolder;
    }
}
