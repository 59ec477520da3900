/*
 * Declares the create-project screen roles: the Presenter takes the form as a string array, and
 * Model1 takes the named map and reports through CreateProjectModel.OnCreateSubmitCallBack.
 */
package elredor.yingdongkeji.com.threeti.project;

import java.util.Map;

public interface CreateProjectContract {
    public interface View{
        void onSubmitDataOk(String response);
        void onSubmitDataErr(String err);
    }

    interface Presenter{
        void submitCreateData(String[] builder);
    }

interface Model1{
    void onCreateSubmit(Map<String,String> params,CreateProjectModel.OnCreateSubmitCallBack callBack);
}
}
