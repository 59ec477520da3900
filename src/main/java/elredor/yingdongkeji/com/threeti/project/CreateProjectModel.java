/*
 * Sends a new project's parameter map with the createNewProject request and reports the outcome. A
 * body code of 200 passes the body's data string to onSubmitdataOk, a transport failure passes
 * t.toString() to onSubmitDataErr, and any other code calls neither.
 */
package elredor.yingdongkeji.com.threeti.project;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Bean.CreateProjectMessageBean;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;

public class CreateProjectModel implements CreateProjectContract.Model1{
    @Override
    public void onCreateSubmit(Map<String,String> params, final OnCreateSubmitCallBack callBack) {
        // A null map, which CreateNewProjectPresenter returns when building it fails, sends no
        // request and calls neither callback.
        if(params!=null){
            RequestMethods.getInstance().createNewProject(null, params, new Callback<CreateProjectMessageBean>() {
                @Override
                public void onResponse(Call<CreateProjectMessageBean> call, Response<CreateProjectMessageBean> response) {
                    if(response!=null){
                        if(response.body().getCode()==200){
                            if(callBack!=null){
                                callBack.onSubmitdataOk(response.body().getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CreateProjectMessageBean> call, Throwable t) {
                    if(callBack!=null){
                        callBack.onSubmitDataErr(t.toString());
                    }
                }
            });
        }
    }

    public interface OnCreateSubmitCallBack{
        void onSubmitdataOk(String response);
        void onSubmitDataErr(String err);
    }
}
