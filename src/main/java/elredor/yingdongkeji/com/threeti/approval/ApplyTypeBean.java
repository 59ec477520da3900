/*
 * Holds the approval classes as a three-level tree of names. Each DataBean has a name and a list
 * of ApproveClassListBeanX, each of those has a name and a list of ApproveClassListBean, and those
 * carry only a name. There are only getters and setters, with no checks, so any name or list is
 * null when it was never set.
 */
package elredor.yingdongkeji.com.threeti.approval;

import java.util.List;

/**
 * Answer of approve/getApproveClass, as Retrofit parses it.
 */
public class ApplyTypeBean {

    /**
     * Top level of the tree; null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        /**
         * Second level under this entry. It may be null or empty, and callers walking the tree
         * must allow for both.
         */
        private List<ApproveClassListBeanX> approveClassList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ApproveClassListBeanX> getApproveClassList() {
            return approveClassList;
        }

        public void setApproveClassList(List<ApproveClassListBeanX> approveClassList) {
            this.approveClassList = approveClassList;
        }

        /**
         * Middle level: a name plus its own list of leaf classes.
         */
        public static class ApproveClassListBeanX {

            private String name;
            /**
             * Same field name as in DataBean but a different element type, one level deeper.
             */
            private List<ApproveClassListBean> approveClassList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ApproveClassListBean> getApproveClassList() {
                return approveClassList;
            }

            public void setApproveClassList(List<ApproveClassListBean> approveClassList) {
                this.approveClassList = approveClassList;
            }

            /**
             * Leaf level: a name only, with no further list.
             */
            public static class ApproveClassListBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
