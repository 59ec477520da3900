package elredor.yingdongkeji.com.threeti.Bean.response;

/**
 * Answer of userlog/list, as Retrofit parses it.
 */
public class QueryHistoryResponse {

    private int code;
    private int size;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
