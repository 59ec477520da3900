package elredor.yingdongkeji.com.threeti.utils;

import android.text.TextUtils;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;

/**
 * 判断当前项目是否为本地当前项目
 */
public class ProJectUtils {
    /**
     * Refreshed from LocalDataPackage on each isCurrentProject call, so project switches are seen.
     */
    private static String currentProId= LocalDataPackage.getInstance().getProjectId();
    public static boolean isCurrentProject(String projectId){
        currentProId = LocalDataPackage.getInstance().getProjectId();
        return TextUtils.equals(currentProId,projectId);
    }
}
