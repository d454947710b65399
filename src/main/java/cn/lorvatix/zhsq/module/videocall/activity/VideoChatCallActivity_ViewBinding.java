/*
 * Binds the views of VideoChatCallActivity's layout into its fields and clears them again. The
 * constructor looks up eight views by id and type, and unbind nulls the same eight fields. The two
 * must stay in step when a view is added or removed.
 */
package cn.lorvatix.zhsq.module.videocall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvatix.zhsq.R;

public class VideoChatCallActivity_ViewBinding implements Unbinder {
  private VideoChatCallActivity target;

  @UiThread
  public VideoChatCallActivity_ViewBinding(VideoChatCallActivity target) {
    // Without an explicit root, the window's decor view is searched, so the layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoChatCallActivity_ViewBinding(VideoChatCallActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.tv_door_name = Utils.findRequiredViewAsType(source, R.id.tv_door_name, "field 'tv_door_name'", TextView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.videotalk_id_surface_v, "field 'mSurfaceView'", SurfaceView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.videotalk_id_pb, "field 'mProgressBar'", ProgressBar.class);
    target.tv_from_and_time = Utils.findRequiredViewAsType(source, R.id.tv_from_and_time, "field 'tv_from_and_time'", TextView.class);
    target.lin_take = Utils.findRequiredViewAsType(source, R.id.lin_take, "field 'lin_take'", LinearLayout.class);
    target.mRemoteContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'mRemoteContainer'", RelativeLayout.class);
    target.videotalk_player_area = Utils.findRequiredViewAsType(source, R.id.videotalk_player_area, "field 'videotalk_player_area'", RelativeLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChatCallActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity keeps no view references after unbinding.
    target.tv_door_name = null;
    target.mSurfaceView = null;
    target.mProgressBar = null;
    target.tv_from_and_time = null;
    target.lin_take = null;
    target.mRemoteContainer = null;
    target.videotalk_player_area = null;
    target.ivImg = null;
  }
}
