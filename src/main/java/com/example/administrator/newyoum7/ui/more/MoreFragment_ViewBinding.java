/*
 * Connects a MoreFragment to the views of its inflated layout and routes their taps back to it.
 * The constructor looks up every required view by id, casts it to the field's type and stores it
 * on the fragment. For twelve views it also attaches a debouncing click listener that calls the
 * fragment's single onClick, and it keeps those views in its own fields. unbind must run once
 * after construction: it clears the fragment's view fields and detaches the listeners, and a
 * second call throws.
 */
package com.example.administrator.newyoum7.ui.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.newyoum7.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to detect a
   * repeated call.
   */
  private MoreFragment target;

  /**
   * The click-view fields hold each view that got a listener, so unbind can remove the listener
   * even though the fragment's own field is already null.
   */
  private View notificationsSwitchClickView;

  private View removeSavedConstraintClickView;

  private View mailIconConstraintClickView;

  private View favMoreConstraintClickView;

  private View logoMoreConstraintClickView;

  private View lockMoreConstraintClickView;

  private View instaClickView;

  private View facebookClickView;

  private View twitterClickView;

  private View youtubeClickView;

  private View shareMoreConstraintClickView;

  private View sectionsConstraintClickView;

  /**
   * Every id looked up here must exist in source with a compatible type, or binding fails in the
   * constructor before the fragment gets any half-set fields for later ids.
   */
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    // Reused scratch reference for each view that needs both a field and a click listener.
    View view;
    target.sectionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.sections_recycler_view, "field 'sectionsRecyclerView'", RecyclerView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.notificationImg = Utils.findRequiredViewAsType(source, R.id.notification_img, "field 'notificationImg'", ImageView.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", TextView.class);
    // The description names both the field and the method, so an error for a missing id says what
    // the lookup was for.
    view = Utils.findRequiredView(source, R.id.notifications_switch, "field 'notificationsSwitch' and method 'onClick'");
    // Fails if the found view is not a SwitchCompat, so a layout change of widget type surfaces
    // here rather than as a later ClassCastException.
    target.notificationsSwitch = Utils.castView(view, R.id.notifications_switch, "field 'notificationsSwitch'", SwitchCompat.class);
    notificationsSwitchClickView = view;
    // The listener captures the final target parameter, so each attached view keeps a reference to
    // the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls this same handler with itself as the argument, so the fragment
        // can only tell the twelve sources apart by inspecting the view it receives.
        target.onClick(p0);
      }
    });
    target.notificationConstraint = Utils.findRequiredViewAsType(source, R.id.notification_constraint, "field 'notificationConstraint'", ConstraintLayout.class);
    target.removeSavedImg = Utils.findRequiredViewAsType(source, R.id.remove_saved_img, "field 'removeSavedImg'", ImageView.class);
    target.removeSaved = Utils.findRequiredViewAsType(source, R.id.remove_saved, "field 'removeSaved'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remove_saved_constraint, "field 'removeSavedConstraint' and method 'onClick'");
    target.removeSavedConstraint = Utils.castView(view, R.id.remove_saved_constraint, "field 'removeSavedConstraint'", ConstraintLayout.class);
    removeSavedConstraintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mailImg = Utils.findRequiredViewAsType(source, R.id.mail_img, "field 'mailImg'", ImageView.class);
    target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mail_icon_constraint, "field 'mailIconConstraint' and method 'onClick'");
    target.mailIconConstraint = Utils.castView(view, R.id.mail_icon_constraint, "field 'mailIconConstraint'", ConstraintLayout.class);
    mailIconConstraintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.favMoreImg = Utils.findRequiredViewAsType(source, R.id.fav_more_img, "field 'favMoreImg'", ImageView.class);
    target.favMore = Utils.findRequiredViewAsType(source, R.id.fav_more, "field 'favMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fav_more_constraint, "field 'favMoreConstraint' and method 'onClick'");
    target.favMoreConstraint = Utils.castView(view, R.id.fav_more_constraint, "field 'favMoreConstraint'", ConstraintLayout.class);
    favMoreConstraintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.logoMoreImg = Utils.findRequiredViewAsType(source, R.id.logo_more_img, "field 'logoMoreImg'", ImageView.class);
    target.logoMore = Utils.findRequiredViewAsType(source, R.id.logo_more, "field 'logoMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logo_more_constraint, "field 'logoMoreConstraint' and method 'onClick'");
    target.logoMoreConstraint = Utils.castView(view, R.id.logo_more_constraint, "field 'logoMoreConstraint'", ConstraintLayout.class);
    logoMoreConstraintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lockMoreImg = Utils.findRequiredViewAsType(source, R.id.lock_more_img, "field 'lockMoreImg'", ImageView.class);
    target.lockMore = Utils.findRequiredViewAsType(source, R.id.lock_more, "field 'lockMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lock_more_constraint, "field 'lockMoreConstraint' and method 'onClick'");
    target.lockMoreConstraint = Utils.castView(view, R.id.lock_more_constraint, "field 'lockMoreConstraint'", ConstraintLayout.class);
    lockMoreConstraintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The line_more row is bound only as fields and gets no listener, so taps on it never reach
    // onClick.
    target.lineMoreImg = Utils.findRequiredViewAsType(source, R.id.line_more_img, "field 'lineMoreImg'", ImageView.class);
    target.lineMore = Utils.findRequiredViewAsType(source, R.id.line_more, "field 'lineMore'", TextView.class);
    target.lineMoreConstraint = Utils.findRequiredViewAsType(source, R.id.line_more_constraint, "field 'lineMoreConstraint'", ConstraintLayout.class);
    // The four social icons are bound as ImageViews and share the same onClick as the layout rows.
    view = Utils.findRequiredView(source, R.id.insta, "field 'insta' and method 'onClick'");
    target.insta = Utils.castView(view, R.id.insta, "field 'insta'", ImageView.class);
    instaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "field 'facebook' and method 'onClick'");
    target.facebook = Utils.castView(view, R.id.facebook, "field 'facebook'", ImageView.class);
    facebookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter, "field 'twitter' and method 'onClick'");
    target.twitter = Utils.castView(view, R.id.twitter, "field 'twitter'", ImageView.class);
    twitterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.youtube, "field 'youtube' and method 'onClick'");
    target.youtube = Utils.castView(view, R.id.youtube, "field 'youtube'", ImageView.class);
    youtubeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shareMoreImg = Utils.findRequiredViewAsType(source, R.id.share_more_img, "field 'shareMoreImg'", ImageView.class);
    target.shareMore = Utils.findRequiredViewAsType(source, R.id.share_more, "field 'shareMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_more_constraint, "field 'shareMoreConstraint' and method 'onClick'");
    target.shareMoreConstraint = Utils.castView(view, R.id.share_more_constraint, "field 'shareMoreConstraint'", ConstraintLayout.class);
    shareMoreConstraintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is looked up only to receive clicks, with no fragment field, so this class's
    // reference is the only one unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.sections_constraint, "method 'onClick'");
    sectionsConstraintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // Guards against a double unbind, since the second pass would otherwise dereference click-view
    // fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call fails at the guard above.
    this.target = null;

    // After this the fragment holds no view references, so touching these fields between unbind
    // and the next binding gives a NullPointerException.
    target.sectionsRecyclerView = null;
    target.arrow = null;
    target.notificationImg = null;
    target.notification = null;
    target.notificationsSwitch = null;
    target.notificationConstraint = null;
    target.removeSavedImg = null;
    target.removeSaved = null;
    target.removeSavedConstraint = null;
    target.mailImg = null;
    target.mail = null;
    target.mailIconConstraint = null;
    target.favMoreImg = null;
    target.favMore = null;
    target.favMoreConstraint = null;
    target.logoMoreImg = null;
    target.logoMore = null;
    target.logoMoreConstraint = null;
    target.lockMoreImg = null;
    target.lockMore = null;
    target.lockMoreConstraint = null;
    target.lineMoreImg = null;
    target.lineMore = null;
    target.lineMoreConstraint = null;
    target.insta = null;
    target.facebook = null;
    target.twitter = null;
    target.youtube = null;
    target.shareMoreImg = null;
    target.shareMore = null;
    target.shareMoreConstraint = null;

    // Removing the listener breaks the view-to-fragment link held through the captured target;
    // only setting the field to null would leave that link in place.
    notificationsSwitchClickView.setOnClickListener(null);
    notificationsSwitchClickView = null;
    removeSavedConstraintClickView.setOnClickListener(null);
    removeSavedConstraintClickView = null;
    mailIconConstraintClickView.setOnClickListener(null);
    mailIconConstraintClickView = null;
    favMoreConstraintClickView.setOnClickListener(null);
    favMoreConstraintClickView = null;
    logoMoreConstraintClickView.setOnClickListener(null);
    logoMoreConstraintClickView = null;
    lockMoreConstraintClickView.setOnClickListener(null);
    lockMoreConstraintClickView = null;
    instaClickView.setOnClickListener(null);
    instaClickView = null;
    facebookClickView.setOnClickListener(null);
    facebookClickView = null;
    twitterClickView.setOnClickListener(null);
    twitterClickView = null;
    youtubeClickView.setOnClickListener(null);
    youtubeClickView = null;
    shareMoreConstraintClickView.setOnClickListener(null);
    shareMoreConstraintClickView = null;
    sectionsConstraintClickView.setOnClickListener(null);
    sectionsConstraintClickView = null;
  }
}
