/*
 * Builds one page from its arguments. Only a page flagged isLast shows the start button, and a
 * click on it records the flag and moves on to MainActivity.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.MainActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;

/**
 * 引导页与启动图：显示参数 picId 的图片；最后一页（isLast）有“立即体验”，点击后不再显示引导页并进入登录
 */
public class AdFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad, container, false);
        // The arguments bundle must be set before the view is created, and it must carry picId.
        Bundle arguments = getArguments();
        ((ImageView) view.findViewById(R.id.iv_ad)).setImageResource(arguments.getInt("picId"));
        TextView start = (TextView) view.findViewById(R.id.tv_ad_start);
        // Without isLast the button keeps the visibility the layout gives it.
        if (arguments.getBoolean("isLast", false)) {
            start.setVisibility(View.VISIBLE);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is written before MainActivity starts, and finishing the host
                    // activity keeps Back from returning to these pages.
                    SharedPrefUtil.putBoolean(getActivity(), "isfirst_login", false);
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    getActivity().finish();
                }
            });
        }
        return view;
    }
}
