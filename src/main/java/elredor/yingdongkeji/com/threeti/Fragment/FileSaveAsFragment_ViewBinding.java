/*
 * Connects FileSaveAsFragment's annotated fields to views in its inflated layout. The constructor
 * looks up each id in the source view and writes the result into the matching package-visible
 * field. unbind nulls the same fields. The fragment gets this object back as the Unbinder from
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class FileSaveAsFragment_ViewBinding implements Unbinder {
  private FileSaveAsFragment target;

  @UiThread
  public FileSaveAsFragment_ViewBinding(FileSaveAsFragment target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.saveasfrg_fanhui, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.saveasfrg__tv_title, "field 'title'", TextView.class);
    target.rAdd = Utils.findRequiredViewAsType(source, R.id.saveasfrg_r_tv_add, "field 'rAdd'", TextView.class);
    target.selectPathShow = Utils.findRequiredViewAsType(source, R.id.saveas_selectpathshow, "field 'selectPathShow'", LinearLayout.class);
    target.xggx = Utils.findRequiredViewAsType(source, R.id.tv_xggx, "field 'xggx'", TextView.class);
    target.zstt = Utils.findRequiredViewAsType(source, R.id.tv_zstt, "field 'zstt'", TextView.class);
    target.xmwj = Utils.findRequiredViewAsType(source, R.id.tv_xmwj, "field 'xmwj'", TextView.class);
    target.saveListshow = Utils.findRequiredViewAsType(source, R.id.saveas_llshow, "field 'saveListshow'", LinearLayout.class);
    target.pathShow = Utils.findRequiredViewAsType(source, R.id.saves_pathshow, "field 'pathShow'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.saveas_gridview, "field 'gridView'", GridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.saveas_listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileSaveAsFragment target = this.target;
    // The nulled target marks the binding as cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view tree be collected while the fragment instance
    // lives on.
    target.back = null;
    target.title = null;
    target.rAdd = null;
    target.selectPathShow = null;
    target.xggx = null;
    target.zstt = null;
    target.xmwj = null;
    target.saveListshow = null;
    target.pathShow = null;
    target.gridView = null;
    target.listView = null;
  }
}
