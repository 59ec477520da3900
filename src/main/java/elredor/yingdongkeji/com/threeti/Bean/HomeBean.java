package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Common parent of the entries of the home notice list (notices, version notes, project update
 * logs). HomeNoticeAdapter sorts them by getTime, newest first.
 */
public abstract class HomeBean {

    public abstract long getTime();
}
