/*
 * Wraps the month schedule answer: a code and a DataBean that holds two string lists, list and
 * urList, which arrive side by side with no link enforced between them.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

import java.util.List;

/**
 * Answer of userSchedule/findScheduleByMonth, as Retrofit parses it.
 */
public class ScheduleResponse {

    private int code;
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

    public static class DataBean {

        /**
         * Null when its key is absent; entries are plain strings that this class does not parse.
         */
        private List<String> list;
        /**
         * Read separately from list, so the two can differ in length.
         */
        private List<String> urList;

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        public List<String> getUrList() {
            return urList;
        }

        public void setUrList(List<String> urList) {
            this.urList = urList;
        }
    }
}
