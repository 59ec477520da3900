/*
 * Carries either a company bean or a department bean, and each setter records in type which kind
 * was set last.
 */
package elredor.yingdongkeji.com.threeti.Bean;

/**
 * 传输信息，传输的时候可以或者公司建制，也可以获取科室建制，一起传递的时候需要区分
 */

public class TransferBean extends BaseBean{
    private BookBean bookBean;

    private BookDepartmentBean departmentBean;
    /**
     * Holds 0 until a setter runs; calling both setters keeps both beans, but type reflects only
     * the later call.
     */
    private int type;

  public static final int COMPANY=1;
    public static final int DEPARTMENT=2;

    public BookBean getBookBean() {
        return bookBean;
    }

    public void setBookBean(BookBean bookBean) {
        this.bookBean = bookBean;
        type=COMPANY;
    }

    public BookDepartmentBean getDepartmentBean() {
        return departmentBean;
    }

    public void setDepartmentBean(BookDepartmentBean departmentBean) {
        this.departmentBean = departmentBean;
        type=DEPARTMENT;
    }

    public int getType() {
        return type;
    }
}
