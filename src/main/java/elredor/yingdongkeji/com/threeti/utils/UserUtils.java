/*
 * Builds display strings for users: a shortened org-department-name label, a role title from a
 * numeric level, an org/department description chosen by level, and a dash-joined
 * org/department/position suffix. All of them treat null or empty parts as absent.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.text.TextUtils;

/**
 * 用户信息工具类
 */
public class UserUtils {
    /**
     * 拼接单位-部门-用户名，单位最多5字，部门和用户名最多3字
     */
    public String setUserName(String orgName, String departmentName, String userName) {
        // Worked example: org "ABCDEFG" becomes "ABCDE..-", department "XY" becomes "XY-", and
        // user "abcd" becomes "abc", giving "ABCDE..-XY-abc". Each missing part contributes
        // nothing, so all three empty gives "".
        if (!TextUtils.isEmpty(orgName)) {
            if (orgName.length() > 5) {
                orgName = orgName.substring(0, 5) + "..-";
            } else {
                orgName = orgName + "-";
            }
        } else {
            orgName = "";
        }

        if (!TextUtils.isEmpty(departmentName)) {
            if (departmentName.length() > 3) {
                departmentName = departmentName.substring(0, 3) + "..-";
            } else {
                departmentName = departmentName + "-";
            }
        } else {
            departmentName = "";
        }

        if (!TextUtils.isEmpty(userName)) {
            if (userName.length() > 3) {
                // The user name is cut without an ellipsis or trailing dash, since it is always
                // the last segment.
                userName = userName.substring(0, 3);
            }
        } else {
            userName = "";
        }
        return orgName + departmentName + userName;
    }


    /*
    * 设置等级
    * */
    public static String setLevel(Object isMyproject, int level) {
        // Levels 1, 3, 4, 5 and 6 have titles; level 2 and any other value give "". The
        // project-creator title overrides the level title.
        String resule;
        switch (level) {
            case 1:
                resule = "单位代表";
                break;
            case 3:
                resule = "部门负责人";
                break;
            case 4:
                resule = "部门成员";
                break;
            case 5:
                resule = "成员";
                break;
            case 6:
                resule = "单位成员";
                break;
            default:
                resule = "";
                break;
        }
        // The object is compared by its toString text, so any value whose text is exactly "Y"
        // counts as the creator.
        if (isMyproject != null) {
            if (TextUtils.equals("Y", isMyproject.toString()))
                resule = "项目创建人";
        }
        return resule;
    }

    /*
    * 设置部门或者团队
    * */
    public static String setOrgOrDepartMent(
            String orgName,
            String departName,
            String userName,
            int level) {
        // The default "成员" survives only for levels 1, 3, 4 and 6 when orgName is empty. For
        // example, level 3 with no org and department "D" gives "成员-D(部门)", while levels 5 and
        // other values always return "".
        String result = "成员";
        switch (level) {
            case 1:
                if (!TextUtils.isEmpty(orgName)) {
                    result = orgName + "(单位)";
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(orgName)) {
                    result = orgName + "(单位)";
                }
                if (!TextUtils.isEmpty(departName)) {
                    result = result + "-" + departName + "(部门)";
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(orgName)) {
                    result = orgName + "(单位)";
                }
                if (!TextUtils.isEmpty(departName)) {
                    result = result + "-" + departName + "(部门)";
                }
                break;
            case 6:
                if (!TextUtils.isEmpty(orgName)) {
                    result = orgName + "(单位)";
                }
                if (!TextUtils.isEmpty(userName)) {
                    // Level 6 appends the user name instead of a department, e.g. org "O" and user
                    // "U" give "O(单位)-U".
                    result = result + "-" + userName;
                }
                break;
            case 5:
                result = "";
                break;

            default:
                result = "";
                break;
        }
        return result;
    }


    /**
     * 拼接单位、部门和职位
     */
    public static String setUserNameFromLevel(String orgName, String departName, String position) {
        // Each non-empty part is added in order, e.g. ("O", "D", "P") gives "—O—D(P)" and ("",
        // "D", "") gives "—D".
        String result = "";
        if (!TextUtils.isEmpty(orgName)) {
            result = "—" + orgName;
        }
        if (!TextUtils.isEmpty(departName)) {
            result = result + "—" + departName;
        }
        if (!TextUtils.isEmpty(position)) {
            result = result + "(" + position + ")";
        }
        return result;
    }
}
