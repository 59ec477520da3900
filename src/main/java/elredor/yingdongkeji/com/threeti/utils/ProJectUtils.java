package elredor.yingdongkeji.com.threeti.utils;

import android.text.TextUtils;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;

/**
 * 判断当前项目是否为本地当前项目
 */
public class ProJectUtils {
    /**
     * Read once when the class loads. Later project switches are not seen by isCurrentProject.
     */
    private static String currentProId= LocalDataPackage.getInstance().getProjectId();
    public static boolean isCurrentProject(String projectId){
        return TextUtils.equals(currentProId,projectId);
    }
}
