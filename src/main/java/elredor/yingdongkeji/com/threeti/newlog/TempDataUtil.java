/*
 * Supplies three fixed JSON arrays as Java string constants: comments on one notice, a log of
 * "look" operations on that notice, and a roster of users with a look/unlook flag. No method
 * builds, parses or changes them; all the data sits in the literals. The arrays are tied by shared
 * ids: every record carries the same projectId, each comment's noticeId equals each log record's
 * resourceId, and user ids in the comments and the log reappear in the roster. Anyone editing one
 * string must keep those ids aligned, or matching across the three arrays is lost. Each string is
 * a complete, well-formed array with pretty-printed newlines and four-space indents.
 */
package elredor.yingdongkeji.com.threeti.newlog;

/**
 * Holds only static fields and is never instantiated by the shown code, so callers read the
 * constants through the class name. The fields are public and non-final, so any code can reassign
 * them and every reader sees the change. Reassigning only swaps the reference, because Java
 * strings are immutable. Nothing here guards against a null or malformed replacement; a reader
 * that parses these strings will see whatever was last assigned.
 */
public class TempDataUtil {

    /**
     * A JSON array of three comment objects, each with id, noticeId, from and to user ids,
     * projectId, content, a numeric createTime, a null updateTime, commentType "comment", an
     * avatar URL and display names. The three createTime values rise in array order: 1533534464000
     * < 1533534475000 < 1533535323000. So the list is oldest first, and a reader wanting newest
     * first must reverse or sort it. The status and isTop fields are quoted strings ("0"), not
     * numbers, so a typed parser must map them to string fields. The nulls in updateTime, orgName
     * and departmentName must be accepted as absent values. Content values are short non-ASCII
     * text, which needs UTF-8 handling end to end.
     */
    public static String commentString = "[\n" +
            "    {\n" +
            "        \"id\": \"2C9136AE6504FB5F01650DC6E8980019\",\n" +
            "        \"noticeId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"commentFromUserId\": \"2C9136AE648C3A1301648C88A39A0010\",\n" +
            "        \"commentToUserId\": \"2C9136AE64987CC6016498B16E6A006D\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"content\": \"好\",\n" +
            "        \"createTime\": 1533534464000,\n" +
            "        \"updateTime\": null,\n" +
            "        \"commentType\": \"comment\",\n" +
            "        \"status\": \"0\",\n" +
            "        \"isTop\": \"0\",\n" +
            "        \"commentMainPic\": \"http://203.0.113.60:801/project/2C9136AE64B6AEC40164B6AED48D0006/userHead.png\",\n" +
            "        \"commentName\": \"张三\",\n" +
            "        \"replyName\": \"李四\",\n" +
            "        \"orgName\": null,\n" +
            "        \"departmentName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"2C9136AE6504FB5F01650DC71399001A\",\n" +
            "        \"noticeId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"commentFromUserId\": \"2C9136AE648C3A1301648C88A39A0010\",\n" +
            "        \"commentToUserId\": \"2C9136AE64987CC6016498B16E6A006D\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"content\": \"好的\",\n" +
            "        \"createTime\": 1533534475000,\n" +
            "        \"updateTime\": null,\n" +
            "        \"commentType\": \"comment\",\n" +
            "        \"status\": \"0\",\n" +
            "        \"isTop\": \"0\",\n" +
            "        \"commentMainPic\": \"http://203.0.113.60:801/project/2C9136AE64B6AEC40164B6AED48D0006/userHead.png\",\n" +
            "        \"commentName\": \"李四\",\n" +
            "        \"replyName\": \"李四\",\n" +
            "        \"orgName\": null,\n" +
            "        \"departmentName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"2C9136AE6504FB5F01650DD40352001B\",\n" +
            "        \"noticeId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"commentFromUserId\": \"2C9136AE648C3A1301648C88A39A0010\",\n" +
            "        \"commentToUserId\": \"2C9136AE64987CC6016498B16E6A006D\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"content\": \"真好\",\n" +
            "        \"createTime\": 1533535323000,\n" +
            "        \"updateTime\": null,\n" +
            "        \"commentType\": \"comment\",\n" +
            "        \"status\": \"0\",\n" +
            "        \"isTop\": \"0\",\n" +
            "        \"commentMainPic\": \"http://203.0.113.60:801/user/2C91908C6121A55F016121AB872A0004/userHead.png\",\n" +
            "        \"commentName\": \"张三\",\n" +
            "        \"replyName\": \"李四\",\n" +
            "        \"orgName\": null,\n" +
            "        \"departmentName\": null\n" +
            "    }\n" +
            "]";

    /**
     * A JSON array of twenty operation records, all with resourceType "notice", operationType
     * "look" and the same resourceId and orgId. The array is sorted newest first: the id strings
     * fall strictly from "31366" to "29611" and time falls with them, for example 1533535708000
     * before 1533535324000. A new record must be inserted at the place its time gives, not
     * appended, to keep that order. The ids are quoted digit strings, so sorting them as text
     * would only match numeric order while all ids keep the same length. The operationPeople and
     * operationName fields are null in every record. Several users appear more than once, so
     * counting distinct viewers means deduplicating by userId, not counting entries.
     */
    public static String markString = "[\n" +
            "    {\n" +
            "        \"id\": \"31366\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C9136AE648C3A1301648C88A39A0010\",\n" +
            "        \"time\": 1533535708000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"张三浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"公司成员\",\n" +
            "        \"userName\": \"张三\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"31363\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C9136AE648C3A1301648C88A39A0010\",\n" +
            "        \"time\": 1533535324000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"张三浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"公司成员\",\n" +
            "        \"userName\": \"张三\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"31362\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C9136AE648C3A1301648C88A39A0010\",\n" +
            "        \"time\": 1533535317000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"张三浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"公司成员\",\n" +
            "        \"userName\": \"张三\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"31361\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C9136AE648C3A1301648C88A39A0010\",\n" +
            "        \"time\": 1533534476000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"张三浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"公司成员\",\n" +
            "        \"userName\": \"张三\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"31360\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C9136AE648C3A1301648C88A39A0010\",\n" +
            "        \"time\": 1533534466000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"张三浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"公司成员\",\n" +
            "        \"userName\": \"张三\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"31359\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C9136AE648C3A1301648C88A39A0010\",\n" +
            "        \"time\": 1533534107000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"张三浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"公司成员\",\n" +
            "        \"userName\": \"张三\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"31341\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C9136AE648C3A1301648C88A39A0010\",\n" +
            "        \"time\": 1533518470000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"张三浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"公司成员\",\n" +
            "        \"userName\": \"张三\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"31212\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C91908C61217F360161217F36710000\",\n" +
            "        \"time\": 1533351877000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"Demo浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"公司代表\",\n" +
            "        \"userName\": \"王五\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"30804\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C9136AE648C3A1301648C88A39A0010\",\n" +
            "        \"time\": 1532940686000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"张三浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"公司成员\",\n" +
            "        \"userName\": \"张三\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"30742\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C9136AE63D499880163D7EDEE01008C\",\n" +
            "        \"time\": 1532930319000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"孙七浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"部门A\",\n" +
            "        \"userName\": \"孙七\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"30741\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C9136AE63D499880163D7EDEE01008C\",\n" +
            "        \"time\": 1532930231000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"孙七浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"部门A\",\n" +
            "        \"userName\": \"孙七\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"30737\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C9136AE64987CC6016498B16E6A006D\",\n" +
            "        \"time\": 1532923677000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"李四浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"公司成员\",\n" +
            "        \"userName\": \"李四\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"30735\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C9136AE64987CC6016498B16E6A006D\",\n" +
            "        \"time\": 1532923153000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"李四浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"公司成员\",\n" +
            "        \"userName\": \"李四\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"30718\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C9136AE64987CC6016498B16E6A006D\",\n" +
            "        \"time\": 1532922348000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"李四浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"公司成员\",\n" +
            "        \"userName\": \"李四\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"30591\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C91908C6121A55F016121AB872A0004\",\n" +
            "        \"time\": 1532767435000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"赵六浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"公司成员\",\n" +
            "        \"userName\": \"赵六\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"30590\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C91908C6121A55F016121AB872A0004\",\n" +
            "        \"time\": 1532767427000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"赵六浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"公司成员\",\n" +
            "        \"userName\": \"赵六\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"30372\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C91908C6121A55F016121AB872A0004\",\n" +
            "        \"time\": 1532689457000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"赵六浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"公司成员\",\n" +
            "        \"userName\": \"赵六\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"30135\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C91908C61217F360161217F36710000\",\n" +
            "        \"time\": 1532657092000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"Demo浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"公司代表\",\n" +
            "        \"userName\": \"王五\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"30134\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C91908C61217F360161217F36710000\",\n" +
            "        \"time\": 1532657082000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"Demo浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"公司代表\",\n" +
            "        \"userName\": \"王五\",\n" +
            "        \"operationName\": null\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"29611\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"userId\": \"2C91908C61217F360161217F36710000\",\n" +
            "        \"time\": 1532058615000,\n" +
            "        \"resourceType\": \"notice\",\n" +
            "        \"resourceId\": \"2C9136AE64AB2C7B0164AB4F7910000E\",\n" +
            "        \"operationType\": \"look\",\n" +
            "        \"operationDesc\": \"Demo浏览了学以致用\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"operationPeople\": null,\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"公司代表\",\n" +
            "        \"userName\": \"王五\",\n" +
            "        \"operationName\": null\n" +
            "    }\n" +
            "]";

    /**
     * A JSON array of seven user records in one project and org, each with operationStatus and
     * lookORunlook holding the same value, either "look" or "unlook". Counting them gives 3 "look"
     * entries and 4 "unlook" entries, so a read/unread split drawn from this string yields 3 and
     * 4. Keep both flags equal in any edit, since nothing in the data reconciles them if they
     * differ. The levelName field takes three forms: text, an empty string in one record and null
     * in another. departmentId and departmentName are null except for two records that share one
     * department, so a reader must allow either field to be missing.
     */
    public static String lookUserString = "[\n" +
            "    {\n" +
            "        \"id\": \"2C9136AE6491707C016491755AD70009\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"departmentId\": null,\n" +
            "        \"userId\": \"2C91908C61217F360161217F36710000\",\n" +
            "        \"userName\": \"王五\",\n" +
            "        \"levelName\": \"\",\n" +
            "        \"status\": \"0\",\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": null,\n" +
            "        \"operationStatus\": \"look\",\n" +
            "        \"lookORunlook\": \"look\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"2C9136AE6491707C01649176993E000D\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"departmentId\": null,\n" +
            "        \"userId\": \"2C91908C62F0219A0162F046A771000D\",\n" +
            "        \"userName\": \"测试\",\n" +
            "        \"levelName\": \"公司成员\",\n" +
            "        \"status\": \"0\",\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": null,\n" +
            "        \"operationStatus\": \"unlook\",\n" +
            "        \"lookORunlook\": \"unlook\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"2C9136AE649927DD01649927DE000001\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"departmentId\": null,\n" +
            "        \"userId\": \"2C9136AE64987CC6016498B16E6A006D\",\n" +
            "        \"userName\": \"李四\",\n" +
            "        \"levelName\": \"公司成员\",\n" +
            "        \"status\": \"0\",\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": null,\n" +
            "        \"operationStatus\": \"unlook\",\n" +
            "        \"lookORunlook\": \"unlook\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"2C9136AE64A0B6600164A1CE623400BE\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"departmentId\": null,\n" +
            "        \"userId\": \"2C9136AE645A703F01645DA9E6AA0053\",\n" +
            "        \"userName\": \"周八\",\n" +
            "        \"levelName\": \"职称\",\n" +
            "        \"status\": \"0\",\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": null,\n" +
            "        \"operationStatus\": \"look\",\n" +
            "        \"lookORunlook\": \"look\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"2C9136AE64B16DFF0164B16DFFAC0001\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"departmentId\": \"2C9136AE6491707C016491755A840008\",\n" +
            "        \"userId\": \"2C9136AE63D499880163D7EDEE01008C\",\n" +
            "        \"userName\": \"孙七\",\n" +
            "        \"levelName\": \"部门负责人\",\n" +
            "        \"status\": \"0\",\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"部门A\",\n" +
            "        \"operationStatus\": \"unlook\",\n" +
            "        \"lookORunlook\": \"unlook\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"2C9136AE64B6AEC40164B6AED48D0006\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"departmentId\": null,\n" +
            "        \"userId\": \"2C9136AE648C3A1301648C88A39A0010\",\n" +
            "        \"userName\": \"张三\",\n" +
            "        \"levelName\": null,\n" +
            "        \"status\": \"0\",\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": null,\n" +
            "        \"operationStatus\": \"look\",\n" +
            "        \"lookORunlook\": \"look\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"2C9136AE64E05C370164E097C79A0102\",\n" +
            "        \"projectId\": \"2C9136AE6491707C01649174E1590004\",\n" +
            "        \"orgId\": \"2C9136AE6491707C016491755A7E0006\",\n" +
            "        \"departmentId\": \"2C9136AE6491707C016491755A840008\",\n" +
            "        \"userId\": \"2C91908C61651F770161654EBEA20002\",\n" +
            "        \"userName\": \"吴九\",\n" +
            "        \"levelName\": \"部门成员\",\n" +
            "        \"status\": \"0\",\n" +
            "        \"orgName\": \"审批专用\",\n" +
            "        \"departmentName\": \"部门A\",\n" +
            "        \"operationStatus\": \"unlook\",\n" +
            "        \"lookORunlook\": \"unlook\"\n" +
            "    }\n" +
            "]";
}
