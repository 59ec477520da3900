/*
 * Shared string keys for push message kinds; as interface fields they are implicitly public static
 * final constants.
 */
package elredor.yingdongkeji.com.threeti.service;

public interface PushConstants {
    String HX_FROM = "HX-GO";
    /** 角色转换 */
    String GT_ROLE_CONVERT = "roleConvert";
    /** 切换项目 */
    String GT_SWITCH_PROJECT = "gtSwitchProject";
    /** 日志 */
    String GT_DIARY = "gtDiary";
    /** 日程 */
    String GT_SCHEDULE = "gtSchedule";
    /** 审批人 */
    String GT_APPROVE_PEOPLE = "approvePeople";
    String GT_APPROVE_LOOK = "approveLookPeople";
    String GT_AGREE_JOIN_PROJECT = "agreeJoinProject";
    String GT_DELETE_PROJECT_MEMBER = "deleteProject";
}
