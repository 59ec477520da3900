/*
 * Binds the views of an invite-friend layout to the fields of InvitefriendActivity with
 * ButterKnife and sends nine of them to one click handler. The constructor walks the ids in a
 * fixed order. Each clickable view is found, cast into the activity's field, saved in this object
 * and given a debounced listener. Plain views are found and type-checked in one step. unbind
 * reverses this: it clears the activity's fields, then removes each saved listener, and it refuses
 * to run a second time.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class InvitefriendActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here means the bindings were already
   * released.
   */
  private InvitefriendActivity target;

  /**
   * One saved View per clickable id, kept so unbind can remove listeners after the matching
   * activity fields are already null.
   */
  private View mDepartmentView;
  private View mAddFriendView;
  private View mRlCreateCompanyView;
  private View mRlDepartmentView;
  private View mJoinFrienfView;
  private View mCeateDepartmentView;
  private View mMenmerDeapermentView;
  private View mMenberView;
  private View mImgRuleView;

  @UiThread
  public InvitefriendActivity_ViewBinding(InvitefriendActivity target) {
    // Uses the window's decor view as the search root, which only holds the layout after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitefriendActivity_ViewBinding(final InvitefriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if tv_choose_departmnt is not in the layout.
    // castView then checks it is a TextView, so a layout change to another widget type fails here
    // instead of later.
    view = Utils.findRequiredView(source, R.id.tv_choose_departmnt, "field 'mDepartment' and method 'onViewClicked'");
    target.mDepartment = Utils.castView(view, R.id.tv_choose_departmnt, "field 'mDepartment'", TextView.class);
    mDepartmentView = view;
    // DebouncingOnClickListener drops any click arriving before the main thread re-enables clicks,
    // so two taps in the same frame reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this binding forwards to the same onViewClicked, so the activity must
        // switch on the view's id to know which of the nine was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_be_invited, "field 'mAddFriend' and method 'onViewClicked'");
    target.mAddFriend = Utils.castView(view, R.id.tv_add_be_invited, "field 'mAddFriend'", TextView.class);
    mAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Although the field is named like a list, it is bound as a GridView; the layout element at
    // listview_invite must be a GridView or a subclass.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_invite, "field 'mListView'", GridView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.img_head_view, "field 'mHeadView'", ImageView.class);
    target.mProjectName = Utils.findRequiredViewAsType(source, R.id.tv_my_conmpany_name, "field 'mProjectName'", TextView.class);
    target.mRepresentative = Utils.findRequiredViewAsType(source, R.id.tv_representative, "field 'mRepresentative'", TextView.class);
    // The CheckBoxes get no listener from this binding. Clicks are wired to the enclosing
    // RelativeLayouts rl_create_company, rl_department_head and rl_menber, and to
    // rl_crete_department, instead.
    target.mCreateCompany = Utils.findRequiredViewAsType(source, R.id.img_create_company, "field 'mCreateCompany'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_create_company, "field 'mRlCreateCompany' and method 'onViewClicked'");
    target.mRlCreateCompany = Utils.castView(view, R.id.rl_create_company, "field 'mRlCreateCompany'", RelativeLayout.class);
    mRlCreateCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgDepartment = Utils.findRequiredViewAsType(source, R.id.img_department_head, "field 'mImgDepartment'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_department_head, "field 'mRlDepartment' and method 'onViewClicked'");
    target.mRlDepartment = Utils.castView(view, R.id.rl_department_head, "field 'mRlDepartment'", RelativeLayout.class);
    mRlDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_join_friend, "field 'mJoinFrienf' and method 'onViewClicked'");
    target.mJoinFrienf = Utils.castView(view, R.id.img_join_friend, "field 'mJoinFrienf'", TextView.class);
    mJoinFrienfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInviteProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name_invite, "field 'mInviteProjectName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_crete_department, "field 'mCeateDepartment' and method 'onViewClicked'");
    target.mCeateDepartment = Utils.castView(view, R.id.rl_crete_department, "field 'mCeateDepartment'", RelativeLayout.class);
    mCeateDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgCreateDeaprtment = Utils.findRequiredViewAsType(source, R.id.img_create_deaprtment, "field 'mImgCreateDeaprtment'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_departmnt_member, "field 'mMenmerDeaperment' and method 'onViewClicked'");
    target.mMenmerDeaperment = Utils.castView(view, R.id.tv_choose_departmnt_member, "field 'mMenmerDeaperment'", TextView.class);
    mMenmerDeapermentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menber, "field 'mMenber' and method 'onViewClicked'");
    target.mMenber = Utils.castView(view, R.id.rl_menber, "field 'mMenber'", RelativeLayout.class);
    mMenberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgMenmer = Utils.findRequiredViewAsType(source, R.id.img_member, "field 'mImgMenmer'", CheckBox.class);
    target.mDeaprtmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'mDeaprtmentName'", TextView.class);
    target.mDeaprtmentNameOne = Utils.findRequiredViewAsType(source, R.id.tv_department_name_one, "field 'mDeaprtmentNameOne'", TextView.class);
    // The right-hand title image is the last clickable view bound, and it is bound as ImageView,
    // unlike the TextView and RelativeLayout click targets above.
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'mImgRule' and method 'onViewClicked'");
    target.mImgRule = Utils.castView(view, R.id.img_title_right, "field 'mImgRule'", ImageView.class);
    mImgRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, because the field is set to null before the activity's view
    // references are cleared through it.
    InvitefriendActivity target = this.target;
    // A repeated unbind throws IllegalStateException, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the view hierarchy be garbage collected while the activity instance may
    // still be referenced.
    target.mDepartment = null;
    target.mAddFriend = null;
    target.mListView = null;
    target.mHeadView = null;
    target.mProjectName = null;
    target.mRepresentative = null;
    target.mCreateCompany = null;
    target.mRlCreateCompany = null;
    target.mImgDepartment = null;
    target.mRlDepartment = null;
    target.mJoinFrienf = null;
    target.mInviteProjectName = null;
    target.mCeateDepartment = null;
    target.mImgCreateDeaprtment = null;
    target.mMenmerDeaperment = null;
    target.mMenber = null;
    target.mImgMenmer = null;
    target.mDeaprtmentName = null;
    target.mDeaprtmentNameOne = null;
    target.mImgRule = null;

    // Each listener is removed through the saved View, not the activity field, because those
    // fields were nulled above. This breaks the link from each view back to the activity through
    // the anonymous listener.
    mDepartmentView.setOnClickListener(null);
    mDepartmentView = null;
    mAddFriendView.setOnClickListener(null);
    mAddFriendView = null;
    mRlCreateCompanyView.setOnClickListener(null);
    mRlCreateCompanyView = null;
    mRlDepartmentView.setOnClickListener(null);
    mRlDepartmentView = null;
    mJoinFrienfView.setOnClickListener(null);
    mJoinFrienfView = null;
    mCeateDepartmentView.setOnClickListener(null);
    mCeateDepartmentView = null;
    mMenmerDeapermentView.setOnClickListener(null);
    mMenmerDeapermentView = null;
    mMenberView.setOnClickListener(null);
    mMenberView = null;
    mImgRuleView.setOnClickListener(null);
    mImgRuleView = null;
  }
}
