/*
 * Maps the contact list reply into a tree: a code and a DataBean holding a list of organizations
 * and a list of project leaders. Each organization carries its leaders, its members and its
 * departments, and each department its own people in purList. The three person types,
 * OrgLeaderBean, OrgMemberBean and PurListBean, have the same nine fields but no shared type, so
 * code that treats people from any list alike must handle each class or copy their fields. Every
 * list is null until the parser or a setter fills it, so callers check before looping.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

import java.util.List;

/**
 * Answer of orgDepartment/searchLinkmanList, as Retrofit parses it.
 */
public class ContactResponse {

    /**
     * 0 until set; it is the only status kept, as there is no msg field.
     */
    private int code;
    /**
     * null when the reply carries no data, so getData().getOrgList() needs a check on data first.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Two independent lists: project leaders are not nested under any organization here, and
     * nothing keeps a person from appearing both there and in an organization's lists.
     */
    public static class DataBean {

        private List<OrgListBean> orgList;
        private List<ProjectLeaderBean> projectLeader;

        public List<OrgListBean> getOrgList() {
            return orgList;
        }

        public void setOrgList(List<OrgListBean> orgList) {
            this.orgList = orgList;
        }

        public List<ProjectLeaderBean> getProjectLeader() {
            return projectLeader;
        }

        public void setProjectLeader(List<ProjectLeaderBean> projectLeader) {
            this.projectLeader = projectLeader;
        }

        /**
         * Only mainPic, userId and userName: unlike the other person types it has no level,
         * mobile, org or department fields, so those cannot be shown for a project leader from
         * this object.
         */
        public static class ProjectLeaderBean {

            private String mainPic;
            private String userId;
            private String userName;

            public String getMainPic() {
                return mainPic;
            }

            public void setMainPic(String mainPic) {
                this.mainPic = mainPic;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        public static class OrgListBean {

            /**
             * Departments of this organization, each with its own people in purList; null until
             * set.
             */
            private List<DepartmentListBean> departmentList;
            /**
             * Leaders and members come in separate lists of separate classes even though both hold
             * the same fields, so a person's role here is known only by which list holds them.
             */
            private List<OrgLeaderBean> orgLeader;
            private List<OrgMemberBean> orgMember;
            /**
             * A stored int, not derived from departmentList; nothing here keeps it equal to
             * departmentList.size(), and it is 0 when unset.
             */
            private int departmentCount;
            /**
             * The organization's id; people in its lists carry their own orgId strings, which
             * nothing here checks against this one.
             */
            private String id;
            private String shortName;
            private String typeName;

            public List<DepartmentListBean> getDepartmentList() {
                return departmentList;
            }

            public void setDepartmentList(List<DepartmentListBean> departmentList) {
                this.departmentList = departmentList;
            }

            public List<OrgLeaderBean> getOrgLeader() {
                return orgLeader;
            }

            public void setOrgLeader(List<OrgLeaderBean> orgLeader) {
                this.orgLeader = orgLeader;
            }

            public List<OrgMemberBean> getOrgMember() {
                return orgMember;
            }

            public void setOrgMember(List<OrgMemberBean> orgMember) {
                this.orgMember = orgMember;
            }

            public int getDepartmentCount() {
                return departmentCount;
            }

            public void setDepartmentCount(int departmentCount) {
                this.departmentCount = departmentCount;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            /**
             * One leader of the organization; same nine fields as OrgMemberBean and PurListBean,
             * in its own class.
             */
            public static class OrgLeaderBean {

                private String userName;
                /**
                 * int, so a missing level reads 0, which cannot be told apart from a real level 0.
                 */
                private int level;
                private String departmentName;
                /**
                 * id and userId are separate strings; nothing here makes them equal, so use the
                 * one the caller's lookup expects.
                 */
                private String id;
                private String mainPic;
                private String mobile;
                private String orgId;
                private String orgName;
                private String userId;

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public String getDepartmentName() {
                    return departmentName;
                }

                public void setDepartmentName(String departmentName) {
                    this.departmentName = departmentName;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getMainPic() {
                    return mainPic;
                }

                public void setMainPic(String mainPic) {
                    this.mainPic = mainPic;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getOrgId() {
                    return orgId;
                }

                public void setOrgId(String orgId) {
                    this.orgId = orgId;
                }

                public String getOrgName() {
                    return orgName;
                }

                public void setOrgName(String orgName) {
                    this.orgName = orgName;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }
            }

            /**
             * One member of the organization; a copy of OrgLeaderBean's fields, so a change to one
             * person type's fields must be repeated in the other two to keep them alike.
             */
            public static class OrgMemberBean {

                private String userName;
                private int level;
                private String departmentName;
                private String id;
                private String mainPic;
                private String mobile;
                private String orgId;
                private String orgName;
                private String userId;

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public String getDepartmentName() {
                    return departmentName;
                }

                public void setDepartmentName(String departmentName) {
                    this.departmentName = departmentName;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getMainPic() {
                    return mainPic;
                }

                public void setMainPic(String mainPic) {
                    this.mainPic = mainPic;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getOrgId() {
                    return orgId;
                }

                public void setOrgId(String orgId) {
                    this.orgId = orgId;
                }

                public String getOrgName() {
                    return orgName;
                }

                public void setOrgName(String orgName) {
                    this.orgName = orgName;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }
            }

            /**
             * People here sit under their department, while orgLeader and orgMember sit directly
             * under the organization, so collecting every person of an organization means walking
             * orgLeader, orgMember and each department's purList.
             */
            public static class DepartmentListBean {

                private String id;
                private List<PurListBean> purList;
                private String departmentName;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public List<PurListBean> getPurList() {
                    return purList;
                }

                public void setPurList(List<PurListBean> purList) {
                    this.purList = purList;
                }

                public String getDepartmentName() {
                    return departmentName;
                }

                public void setDepartmentName(String departmentName) {
                    this.departmentName = departmentName;
                }

                public static class PurListBean {

                    private int level;
                    private String userName;
                    /**
                     * The person's own copy of the department name, separate from
                     * DepartmentListBean's departmentName; nothing here keeps the two equal.
                     */
                    private String departmentName;
                    private String id;
                    private String mainPic;
                    private String mobile;
                    private String orgId;
                    private String orgName;
                    private String userId;

                    public int getLevel() {
                        return level;
                    }

                    public void setLevel(int level) {
                        this.level = level;
                    }

                    public String getUserName() {
                        return userName;
                    }

                    public void setUserName(String userName) {
                        this.userName = userName;
                    }

                    public String getDepartmentName() {
                        return departmentName;
                    }

                    public void setDepartmentName(String departmentName) {
                        this.departmentName = departmentName;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getMainPic() {
                        return mainPic;
                    }

                    public void setMainPic(String mainPic) {
                        this.mainPic = mainPic;
                    }

                    public String getMobile() {
                        return mobile;
                    }

                    public void setMobile(String mobile) {
                        this.mobile = mobile;
                    }

                    public String getOrgId() {
                        return orgId;
                    }

                    public void setOrgId(String orgId) {
                        this.orgId = orgId;
                    }

                    public String getOrgName() {
                        return orgName;
                    }

                    public void setOrgName(String orgName) {
                        this.orgName = orgName;
                    }

                    public String getUserId() {
                        return userId;
                    }

                    public void setUserId(String userId) {
                        this.userId = userId;
                    }
                }
            }
        }
    }
}
