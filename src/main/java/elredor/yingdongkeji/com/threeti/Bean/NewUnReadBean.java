/*
 * Describes project-invite mail entries through the static nested type ProjectInviteBean. The
 * outer class declares no fields, so binding a whole answer to NewUnReadBean keeps nothing, and
 * all data is read through ProjectInviteBean. Each invite carries ids, a short project name, three
 * kind strings and four party beans: pur, purOriginator, purSend and purTarget. All four share
 * departmentName, orgName and userName, yet they differ in their other fields and have no common
 * supertype, so code that shows any party must handle each type on its own.
 */
package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of mail/listMailMessageByUserId, as Retrofit parses it.
 */
public class NewUnReadBean {

    /**
     * Static, so a parser can build it with no outer NewUnReadBean instance. All its fields are
     * strings or nested beans and start null.
     */
    public static class ProjectInviteBean {

        /**
         * A top-level department name, separate from the departmentName inside each of the four
         * party beans.
         */
        private String departmentName;
        /**
         * mailType, operationType and type are three independent free strings; nothing here checks
         * or combines them.
         */
        private String mailType;
        private String operationType;
        private String type;
        /**
         * id and mailId are distinct fields, and this class does not relate one to the other.
         */
        private String id;
        private String mailId;
        private String projectId;
        /**
         * Each party bean is null when its key is absent, so a call such as getPur().getUserName()
         * needs a null check first.
         */
        private PurBean pur;
        private PurOriginatorBean purOriginator;
        private PurSendBean purSend;
        private PurTargetBean purTarget;
        /**
         * PurOriginatorBean also has a shortName; the two are kept apart and never synced.
         */
        private String shortName;

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getMailType() {
            return mailType;
        }

        public void setMailType(String mailType) {
            this.mailType = mailType;
        }

        public String getOperationType() {
            return operationType;
        }

        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMailId() {
            return mailId;
        }

        public void setMailId(String mailId) {
            this.mailId = mailId;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public PurBean getPur() {
            return pur;
        }

        public void setPur(PurBean pur) {
            this.pur = pur;
        }

        public PurOriginatorBean getPurOriginator() {
            return purOriginator;
        }

        public void setPurOriginator(PurOriginatorBean purOriginator) {
            this.purOriginator = purOriginator;
        }

        public PurSendBean getPurSend() {
            return purSend;
        }

        public void setPurSend(PurSendBean purSend) {
            this.purSend = purSend;
        }

        public PurTargetBean getPurTarget() {
            return purTarget;
        }

        public void setPurTarget(PurTargetBean purTarget) {
            this.purTarget = purTarget;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        /**
         * The only party type with both level and createTime; it also has creator.
         */
        public static class PurBean {

            /**
             * A primitive int, so a missing level reads 0, which cannot be told apart from a sent
             * 0.
             */
            private int level;
            /**
             * A long, so it holds a 64-bit number; it is 0 when absent.
             */
            private long createTime;
            private String creator;
            private String departmentName;
            private String orgName;
            private String userName;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getCreator() {
                return creator;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Has createTime and shortName but no level or creator, unlike PurBean.
         */
        public static class PurOriginatorBean {

            /**
             * Same 0-when-absent rule as PurBean.createTime.
             */
            private long createTime;
            private String departmentName;
            private String orgName;
            private String shortName;
            private String userName;

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Shaped like PurBean without createTime. Because it is a separate type, a PurBean cannot
         * be passed where a PurSendBean is expected.
         */
        public static class PurSendBean {

            /**
             * 0 when absent, the same as PurBean.level.
             */
            private int level;
            /**
             * creator is a plain string here, as in PurBean, and nothing ties it to userName.
             */
            private String creator;
            private String departmentName;
            private String orgName;
            private String userName;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getCreator() {
                return creator;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * The only party type with account; it lacks level, creator and createTime.
         */
        public static class PurTargetBean {

            /**
             * A free string; nothing here checks its format.
             */
            private String account;
            private String departmentName;
            private String orgName;
            /**
             * Has the same name as the field on the other three beans, but each party keeps its
             * own value.
             */
            private String userName;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
