/*
 * Runs the incoming intercom call screen. It rings and vibrates according to the ringer mode and
 * user settings, then shows the caller name and picture from the CallRespInfoModel passed in the
 * intent. A brand value of 1 routes the call through RtcEngine: permissions, engine setup, and
 * joining the channel after the ask succeeds. Any other brand goes through CloudOpenSDK: token
 * fetch, SDK init, answer/reject/hangUp signals, and live video plus voice talk on a SurfaceView.
 * Server calls through VideoManager or MyDoorManager come first, and their callbacks drive the SDK
 * step and finish(). A self-rescheduling Handler shows elapsed talk time, and event-bus events
 * close the screen.
 */
package cn.lorvatix.zhsq.module.videocall.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.App;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smartdoor.MyDoorManager;
import cn.lorvatix.zhsq.module.videocall.VideoManager;
import cn.lorvatix.zhsq.module.videocall.model.AskInfoModel;
import cn.lorvatix.zhsq.module.videocall.model.CallRespInfoModel;
import cn.lorvatix.zhsq.module.videocall.model.VedioEvent;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ImageViewUtil;
import cn.lorvatix.zhsq.utils.LogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.renrimex.data.EventBus;
import com.hikvision.cloud.sdk.CloudOpenSDK;
import com.hikvision.cloud.sdk.core.CloudOpenSDKListener;
import com.hikvision.cloud.sdk.core.CloudVideoPlayer;
import com.hikvision.cloud.sdk.core.OnCommonCallBack;
import com.hikvision.cloud.sdk.core.TalkCallInfo;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.IOException;
import java.text.DecimalFormat;

import callback.ResultCallback;

public class VideoChatCallActivity extends BaseActivity {
	@BindView(R.id.iv_img)
	ImageView ivImg;
	@BindView(R.id.videotalk_player_area)
	RelativeLayout videotalk_player_area;
	@BindView(R.id.remote_video_view_container)
	RelativeLayout mRemoteContainer;
	@BindView(R.id.tv_from_and_time)
	TextView tv_from_and_time;
	@BindView(R.id.tv_door_name)
	TextView tv_door_name;
	@BindView(R.id.lin_take)
	LinearLayout lin_take;
	private static final String TAG = VideoChatCallActivity.class.getSimpleName();
	/**
	 * Order matters: setData checks indexes 0, 1 and 2, and onRequestPermissionsResult reads
	 * grantResults at the same positions.
	 */
	private static final String[] REQUESTED_PERMISSIONS = new String[] {
			Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
	/**
	 * Request code 22 lets onRequestPermissionsResult tell the three-permission engine request
	 * apart from the microphone-only request, which uses code 1.
	 */
	private static final int PERMISSION_REQ_ID = 22;
	/**
	 * Set only when CloudOpenSDK init succeeds. videoCallAsk answers a non-brand-1 call only while
	 * this is true.
	 */
	private boolean isInit = false;
	private RtcEngine mRtcEngine;
	/**
	 * Set by onEndCall before the server hangup. It makes videoCalHangup send hangUp instead of
	 * reject for non-brand-1 calls, and lets onDestroy leave the channel; endCall clears it.
	 */
	private boolean mCallEnd;
	private SurfaceView mRemoteView;
	/**
	 * RtcEngine calls these methods off the UI thread, so each one posts its work through
	 * runOnUiThread before touching views.
	 */
	private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
		@Override
		public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Masking with 0xFFFFFFFFL logs the uid as unsigned, e.g. a uid of -1 prints
					// as 4294967295.
					LogUtil.d("video", "First remote video decoded, uid: " + (uid & 0xFFFFFFFFL));
					// The first decoded remote frame marks the call as talking; videoCalHangup
					// tears down the call only when this flag is set.
					mTalking = true;
					setupRemoteVideo(uid);
				}
			});
		}

		@Override
		public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					LogUtil.d("video", "Join channel success, uid: " + (uid & 0xFFFFFFFFL));
				}
			});
		}

		@Override
		public void onUserOffline(final int uid, int reason) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					LogUtil.d("video", "User offline, uid: " + (uid & 0xFFFFFFFFL));
					// Removes only the renderer view; the channel itself stays joined.
					onRemoteUserLeft();
				}
			});
		}
	};
	@BindView(R.id.videotalk_id_pb)
	ProgressBar mProgressBar;
	@BindView(R.id.videotalk_id_surface_v)
	SurfaceView mSurfaceView;
	/**
	 * Set when remote video decodes (brand 1) or when the answer signal succeeds.
	 */
	private boolean mTalking;
	CallRespInfoModel callRespInfoModel;
	AskInfoModel askInfoModel;
	private long baseTimer;
	/**
	 * Handles every message alike, whatever its what value. It formats the seconds since baseTimer
	 * as hh:mm:ss and re-posts itself after 1000 ms, so one message starts a tick that runs until
	 * removeCallbacksAndMessages. Example: 3725 s gives 3725/3600 = 1 hour, (3725%3600)/60 = 2
	 * minutes, 3725%60 = 5 seconds, shown as 01:02:05.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Zero means the clock has not started. baseTimer is never reset, so a tick loop
			// restarted by startPlay keeps counting from the first tick.
			if (0 == baseTimer) {
				baseTimer = SystemClock.elapsedRealtime();
			}
			int timer = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
			String minute = new DecimalFormat("00").format((timer % 3600) / 60);
			String sencond = new DecimalFormat("00").format(timer % 60);
			String mhour = new DecimalFormat("00").format(timer / 3600);
			tv_from_and_time.setText(getString(R.string.answering) + " " + mhour + ":" + minute + ":" + sencond);
			Message message = Message.obtain();
			message.what = 0;
			this.sendMessageDelayed(message, 1000);
		}
	};

	/**
	 * Both players are built in startPlay for the same serial and channel: mRealPlayer draws video
	 * on the surface, and mTalkPlayer carries the voice talk.
	 */
	private CloudVideoPlayer mRealPlayer;
	private CloudVideoPlayer mTalkPlayer;
	private String mDeviceSerial;
	private int mChannelNo = 1;
	private boolean isPlaying;
	/**
	 * Holds isPlaying as it was when the surface was destroyed; surfaceCreated restarts playback
	 * only if video was playing then.
	 */
	private boolean isOldPlaying;
	/**
	 * Null until surfaceCreated runs; startPlay hands it to the video player.
	 */
	private SurfaceHolder mSurfaceHolder;
	/**
	 * Success hides the progress bar and then asks for the microphone, which leads to voice talk.
	 * Failure shows the error and module codes and hides the progress bar.
	 */
	private CloudOpenSDKListener.OnRealPlayListener onRealPlayListener = new CloudOpenSDKListener.OnRealPlayListener() {
		@Override
		public void onRealPlaySuccess() {
			isPlaying = true;
			mProgressBar.setVisibility(View.GONE);
			// Voice talk is started only after live video is up.
			requestPermission();
		}

		@Override
		public void onRealPlayFailed(int errorCode, String deviceSerial, String moduleCode, String timestamp) {
			ToastUtil.show(String.format("errorCode：%d, %s", errorCode, moduleCode));
			mProgressBar.setVisibility(View.GONE);
		}

		@Override
		public void onStopRealPlaySuccess() {

		}

		@Override
		public void onVideoSizeChanged(int width, int height) {

		}
	};
	/**
	 * All three callbacks are empty, so voice talk results are not shown.
	 */
	private CloudOpenSDKListener.OnVoiceTalkListener onVoiceTalkListener = new CloudOpenSDKListener.OnVoiceTalkListener() {
		@Override
		public void onStartVoiceTalkSuccess() {
		}

		@Override
		public void onStopVoiceTalkSuccess() {
		}

		@Override
		public void onVoiceTalkFail(int errorCode, String deviceSerial, String moduleCode, String timestamp) {
		}
	};

	/**
	 * Click handler from the layout. It does nothing without call data, and sets mCallEnd before
	 * the server hangup so the callback picks the hangUp signal.
	 */
	public void onEndCall(View view) {
		if (callRespInfoModel == null)
			return;
		mCallEnd = true;
		videoCalHangup(callRespInfoModel.getData().getId() + "");
	}

	/**
	 * Without call data it only shows a failure toast. On success it stops ringing and runs the
	 * server hangup, which finishes the screen; on error it only hides the waiting dialog.
	 */
	public void onOpenDoor(View view) {
		if (callRespInfoModel == null) {
			ToastUtil.show(getString(R.string.failed_to_open));
			return;
		}
		showWaiting(getString(R.string.opening_door));
		MyDoorManager.getInstance()
				.openDoor(callRespInfoModel.getData().getDeviceId() + "", "7", new ResultCallback<String, String>() {
					@Override
					public void run(String error, String data) {
						hideWaiting();
						if (error == null) {
							playerStop();
							ToastUtil.show(getString(R.string.successfully_opened));
							videoCalHangup(callRespInfoModel.getData().getId() + "");

						}
					}
				});
	}

	/**
	 * Answering starts with the server ask; the SDK-specific steps run in its callback.
	 */
	public void onStartCall(View view) {
		if (callRespInfoModel == null) {
			ToastUtil.show(getString(R.string.failed_to_answer));
			return;
		}
		videoCallAsk(callRespInfoModel.getData().getId() + "");
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_video_chat_call;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// These flags show the call over the lock screen, wake the display and keep it on.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		setTransparentForImageView();
		hideToolbar();
		hideStatus();
		addSubscriber();
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// 获得手机的铃声模式
		int ringerMode = audioManager.getRingerMode();
		// Chooses ring plus vibration, vibration only, or nothing, based on the ringer mode.
		PlaySound(this, ringerMode);
		// The surface callback pairs surfaceDestroyed, which saves isPlaying, with surfaceCreated,
		// which restarts playback if video was playing.
		mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				mSurfaceHolder = holder;
				if (isOldPlaying) {
					startPlay();
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				isOldPlaying = isPlaying;

			}
		});

		// Without this extra, the views keep their layout defaults and every button handler
		// returns early.
		callRespInfoModel = (CallRespInfoModel) getIntent().getSerializableExtra("callRespInfoModel");
		if (callRespInfoModel == null)
			return;
		setData();
	}

	/**
	 * 设置数据
	 */
	private void setData() {
		// The time label stays hidden until the call is answered. Brand 1 shows the remote
		// container and needs all three permissions before the engine starts; any other brand
		// shows the player area and starts the token and SDK init chain.
		tv_from_and_time.setVisibility(View.GONE);
		tv_door_name.setText(callRespInfoModel.getData().getCallName());
		if (TextUtils.isEmpty(callRespInfoModel.getData().getPicUrl())) {
			ivImg.setVisibility(View.GONE);
		} else {
			ivImg.setVisibility(View.VISIBLE);
			ImageViewUtil.setScaleUrlRound(ivImg, callRespInfoModel.getData().getPicUrl());
		}
		if (callRespInfoModel.getData().getBrand() == 1) {
			mRemoteContainer.setVisibility(View.VISIBLE);
			// The && chain stops at the first missing permission. That check requests all three,
			// so engine setup then continues in onRequestPermissionsResult.
			if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
					checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
					checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
				initEngineAndJoinChannel();
			}
		} else {
			videotalk_player_area.setVisibility(View.VISIBLE);
			oauthToken();
		}
	}

	/**
	 * Asks for the microphone only, using request code 1. If it is already granted, voice talk
	 * starts at once.
	 */
	private void requestPermission() {
		if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) !=
				PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { android.Manifest.permission.RECORD_AUDIO }, 1);
		} else {
			doSomeThing();
		}
	}

	private void doSomeThing() {
		// mTalkPlayer exists only after startPlay, which runs before the real-play success that
		// leads here.
		mTalkPlayer.startVoiceTalk();
	}

	/**
	 * Matches the literal 1 passed in requestPermission.
	 */
	private static final int MY_PERMISSIONS_REQUEST = 1;
	/**
	 * 来电铃声
	 */
	MediaPlayer mMediaPlayer;

	/**
	 * RINGER_MODE_NORMAL rings and vibrates, RINGER_MODE_VIBRATE only vibrates, and silent mode
	 * does neither. Each output is further gated by its own user setting.
	 */
	public void PlaySound(Context context, int ringModel) {
		if (AudioManager.RINGER_MODE_NORMAL == ringModel) {// 手机铃声模式为普通模式
			palyerStart(context);
			vibratorStart();
		} else if (AudioManager.RINGER_MODE_VIBRATE == ringModel) {
			vibratorStart();
		}
	}

	Vibrator vibrator;

	private void vibratorStart() {
		// The setting is stored as the string "true". The pattern waits 1000 ms, vibrates 1000,
		// pauses 1000 and vibrates 500; repeat index 0 loops it until playerStop cancels it.
		if (LoginManager.getInstance().getVibrator().equals("true")) {
			vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);// 震动
			vibrator.vibrate(new long[] { 1000, 1000, 1000, 500 }, 0);
		}
	}

	private void palyerStart(Context context) {
		if (LoginManager.getInstance().getMusic().equals("true")) {
			Log.e("ee", "正在响铃");
			Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131623937");
			// An existing player is reused instead of creating a second one.
			if (mMediaPlayer == null) {
				mMediaPlayer = new MediaPlayer();
			}
			// prepare() runs synchronously. Any failure is only logged, so the ringtone is skipped
			// while vibration continues.
			try {
				mMediaPlayer.setDataSource(context, uri);
				// Looping keeps the ringtone playing until playerStop.
				mMediaPlayer.setLooping(true);
				mMediaPlayer.prepare();
				mMediaPlayer.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stops sound and vibration without releasing the player; the release happens only in
	 * onDestroy. The null checks let it run when ringing or vibration never started.
	 */
	private void playerStop() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
		}
		if (vibrator != null) {
			vibrator.cancel();
		}
	}

	/**
	 * Posting to the UI thread lets this be called from any thread.
	 */
	private void showLongToast(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Returns true if the permission is granted. Otherwise it requests the whole
	 * REQUESTED_PERMISSIONS array, not just the permission checked, and returns false.
	 */
	private boolean checkSelfPermission(String permission, int requestCode) {
		if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
			return false;
		}

		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unsubscribes first so no bus events reach the closing screen.
		removeSubscriber();
		if (mCallEnd) {
			leaveChannel();
		}
		stopPlay();
		// A null token removes every pending message, which ends the self-rescheduling time tick.
		handler.removeCallbacksAndMessages(null);
		playerStop();
		// The player is released only here, after playerStop has stopped it.
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		RtcEngine.destroy();
	}

	/**
	 * Engine creation failure is rethrown as a RuntimeException, so the screen stops instead of
	 * running without an engine.
	 */
	private void initializeEngine() {
		try {
			mRtcEngine = RtcEngine.create(getBaseContext(), "YOUR_AGORA_APP_ID", mRtcEventHandler);
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
			throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
		}
	}

	/**
	 * Sends 640x360 video at 15 fps in fixed portrait orientation.
	 */
	private void setupVideoConfig() {
		mRtcEngine.enableVideo();
		mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
				VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
				0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
	}

	/**
	 * Views are tagged with their uid. If a child with this uid already exists, the method
	 * returns, so repeated callbacks add no duplicate renderer.
	 */
	private void setupRemoteVideo(int uid) {
		int count = mRemoteContainer.getChildCount();
		View view = null;
		for (int i = 0; i < count; i++) {
			View v = mRemoteContainer.getChildAt(i);
			if (v.getTag() instanceof Integer && ((int) v.getTag()) == uid) {
				view = v;
			}
		}

		if (view != null) {
			return;
		}

		mRemoteView = RtcEngine.CreateRendererView(getBaseContext());
		mRemoteContainer.addView(mRemoteView);
		mRtcEngine.setupRemoteVideo(new VideoCanvas(mRemoteView, 1, uid));
		mRemoteView.setTag(uid);
	}

	private void onRemoteUserLeft() {
		removeRemoteVideo();
	}

	/**
	 * Clears mCallEnd so onDestroy does not leave the channel a second time.
	 */
	private void endCall() {
		mCallEnd = false;
		removeRemoteVideo();
		leaveChannel();
	}

	private void removeRemoteVideo() {
		if (mRemoteView != null) {
			mRemoteContainer.removeView(mRemoteView);
		}
		// Reset to null so later calls do nothing.
		mRemoteView = null;
	}

	private void leaveChannel() {
		if (mRtcEngine != null) {
			mRtcEngine.leaveChannel();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		// Code 22 needs all three permissions: a denial shows a toast and finishes the screen, and
		// a full grant starts the engine.
		if (requestCode == PERMISSION_REQ_ID) {
			if (grantResults.length > 0 && (grantResults[0] != PackageManager.PERMISSION_GRANTED ||
					grantResults[1] != PackageManager.PERMISSION_GRANTED ||
					grantResults[2] != PackageManager.PERMISSION_GRANTED)) {
				showLongToast("Need permissions " + Manifest.permission.RECORD_AUDIO + "/" +
						Manifest.permission.CAMERA + "/" + Manifest.permission.WRITE_EXTERNAL_STORAGE);
				finish();
				return;
			}

			// Here we continue only if all permissions are granted.
			initEngineAndJoinChannel();
		}
		// Code 1 is the microphone request: a grant starts voice talk, and a denial opens a
		// dialog.
		if (requestCode == MY_PERMISSIONS_REQUEST) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				doSomeThing();
			} else {
				DialogUtil.alert(getString(R.string.permission_audio), getString(R.string.cancel),
						getString(R.string.go_open), new AlertDialogBase.DialogListener() {
							@Override
							public boolean onClick(Dialog dialog, int n) {
								// Button value 2 opens this app's details settings screen. Any
								// other button, or cancelling the dialog, finishes the screen.
								if (n == 2) {
									Uri packageURI = Uri.parse("package:cn.lorvatix.zhsq");
									Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
									startActivityForResult(intent, 1);
								} else {
									finish();
								}
								return true;
							}

							@Override
							public void onDialogCancel() {
								finish();
							}
						});
			}
		}
	}

	/**
	 * Only creates the engine and enables video; joinChannel joins the channel later, once the ask
	 * succeeds.
	 */
	private void initEngineAndJoinChannel() {
		initializeEngine();
		setupVideoConfig();
	}

	private void startCall() {
		if (callRespInfoModel == null)
			return;

		joinChannel();
	}

	private void joinChannel() {
		// The channel name is the call room id from askInfoModel, so this needs a successful
		// videoCallAsk first.
		mRtcEngine.joinChannel(null, askInfoModel.getCallRoomId() + "", null, 0);
	}

	/**
	 * 挂断
	 *
	 * @param id 列表id
	 */
	private void videoCalHangup(String id) {
		// Runs the server hangup first and stays open on error. On success, if talking, it stops
		// ringing and tears down: brand 1 leaves the channel, and other brands send hangUp or
		// reject depending on mCallEnd. It then finishes either way.
		VideoManager.getInstance().videoCalHangup(id, new ResultCallback<String, AskInfoModel>() {
			@Override
			public void run(String error, AskInfoModel data) {
				LogUtil.e("挂断可视对讲-->", error + " -- " + data);
				if (error == null) {
					if (mTalking) {
						playerStop();
						if (callRespInfoModel.getData().getBrand() == 1) {
							endCall();
						} else {
							if (mCallEnd) {
								hangUp();
							} else {
								reject();
							}
						}

					}
					finish();
				}
			}
		});
	}

	/**
	 * 请求接听
	 *
	 * @param id 列表id
	 */
	private void videoCallAsk(String id) {
		// Starts the time tick before the server call. On success it stores askInfoModel and stops
		// ringing.
		Message message = Message.obtain(handler, 1);
		handler.sendMessageDelayed(message, 1000);
		VideoManager.getInstance().videoCallAsk(id, new ResultCallback<String, AskInfoModel>() {
			@Override
			public void run(String error, AskInfoModel data) {
				if (error == null) {
					askInfoModel = data;
					playerStop();
					// Brand 1 joins the channel and switches to the timer view. Other brands set
					// mDeviceSerial, which startPlay needs, and answer only once SDK init is done.
					if (askInfoModel.getBrand() == 1) {
						startCall();
						tv_from_and_time.setVisibility(View.VISIBLE);
						ivImg.setVisibility(View.GONE);
						lin_take.setVisibility(View.GONE);
						Message message = Message.obtain(handler, 1);
						handler.sendMessageDelayed(message, 1000);
					} else {
						if (isInit) {
							mDeviceSerial = askInfoModel.getDeviceSerial();
							answer();
						}
					}
				}
			}
		});
	}

	/**
	 * Sends a reject signal built from askInfoModel. Success clears isPlaying and shows a toast;
	 * failure is only logged.
	 */
	private void reject() {
		LogUtil.d("mqtt", "reject");
		TalkCallInfo info = new TalkCallInfo();
		info.setDeviceSerial(askInfoModel.getDeviceSerial());// 设备序列号
		// The sum is computed as an int before the string concatenation, e.g. floor 12 and room 3
		// give 1203.
		info.setRoomNum(askInfoModel.getFloorNumber() * 100 + askInfoModel.getRoomNumber() + "");// 房间号
		info.setPeriodNumber(askInfoModel.getPeriodNumber() + "");// 期号
		info.setBuildingNumber(askInfoModel.getBuildingNumber() + "");// 幢
		info.setUnitNumber(askInfoModel.getUnitNumber() + "");// 单元号
		info.setFloorNumber(askInfoModel.getFloorNumber() + "");// 楼层号
		info.setDevIndex("");// 门口机ID
		info.setUnitType(askInfoModel.getUnitType());// 门口机类型
		CloudOpenSDK.getInstance().sendVideoIntercomCallSignal(info, "reject", new OnCommonCallBack() {
			@Override
			public void onFailed(Exception e) {
				LogUtil.d("mqtt", e.getMessage());
			}

			@Override
			public void onSuccess() {
				ToastUtil.show(getString(R.string.successfully_refused));
				isPlaying = false;
			}
		});
	}

	/**
	 * 接听
	 */
	private void answer() {
		// Success marks the call as talking and starts live video; failure shows the exception
		// message.
		LogUtil.d("mqtt", "answer");
		TalkCallInfo info = new TalkCallInfo();
		info.setDeviceSerial(askInfoModel.getDeviceSerial());// 设备序列号
		info.setRoomNum(askInfoModel.getFloorNumber() * 100 + askInfoModel.getRoomNumber() + "");// 房间号由楼层号和房号合成
		info.setPeriodNumber(askInfoModel.getPeriodNumber() + "");// 期号
		info.setBuildingNumber(askInfoModel.getBuildingNumber() + "");// 幢
		info.setUnitNumber(askInfoModel.getUnitNumber() + "");// 单元号
		info.setFloorNumber(askInfoModel.getFloorNumber() + "");// 楼层号
		info.setDevIndex("");// 门口机ID
		info.setUnitType(askInfoModel.getUnitType());// 门口机类型
		CloudOpenSDK.getInstance().sendVideoIntercomCallSignal(info, "answer", new OnCommonCallBack() {
			@Override
			public void onFailed(Exception e) {
				LogUtil.d("mqtt", e.getMessage());
				ToastUtil.show(e.getMessage());
			}

			@Override
			public void onSuccess() {
				mTalking = true;
				startPlay();
				ToastUtil.show(getString(R.string.answered_successfully));
			}
		});
	}

	/**
	 * 挂断
	 */
	private void hangUp() {
		// A successful hangUp signal stops live video and voice talk.
		LogUtil.d("mqtt", "hangUp");
		TalkCallInfo info = new TalkCallInfo();
		info.setDeviceSerial(askInfoModel.getDeviceSerial());// 设备序列号
		info.setRoomNum(askInfoModel.getFloorNumber() * 100 + askInfoModel.getRoomNumber() + "");// 房间号由楼层号和房号合成
		info.setPeriodNumber(askInfoModel.getPeriodNumber() + "");// 期号
		info.setBuildingNumber(askInfoModel.getBuildingNumber() + "");// 幢
		info.setUnitNumber(askInfoModel.getUnitNumber() + "");// 单元号
		info.setFloorNumber(askInfoModel.getFloorNumber() + "");// 楼层号
		info.setDevIndex("");// 门口机ID
		info.setUnitType(askInfoModel.getUnitType());// 门口机类型
		CloudOpenSDK.getInstance().sendVideoIntercomCallSignal(info, "hangUp", new OnCommonCallBack() {
			@Override
			public void onFailed(Exception e) {
				LogUtil.d("mqtt", e.getMessage());
			}

			@Override
			public void onSuccess() {
				stopPlay();
				ToastUtil.show(getString(R.string.hang_up_successfully));
			}
		});
	}

	/**
	 * 开始播放视频
	 */
	private void startPlay() {
		// Switches to the timer view and restarts the tick.
		tv_from_and_time.setVisibility(View.VISIBLE);
		ivImg.setVisibility(View.GONE);
		lin_take.setVisibility(View.GONE);
		// Pending messages are cleared before the new post, so only one tick loop runs.
		handler.removeCallbacksAndMessages(null);
		Message message = Message.obtain(handler, 1);
		handler.sendMessageDelayed(message, 1000);
		// Any previous players are stopped before the new pair replaces them.
		stopPlay();
		mRealPlayer = CloudOpenSDK.getInstance().createPlayer(mDeviceSerial, mChannelNo);
		mRealPlayer.setSurfaceHolder(mSurfaceHolder);
		mRealPlayer.setOnRealPlayListener(onRealPlayListener);
		mTalkPlayer = CloudOpenSDK.getInstance().createPlayer(mDeviceSerial, mChannelNo);
		mTalkPlayer.setOnVoicTalkListener(onVoiceTalkListener);
		mRealPlayer.closeSound();
		mTalkPlayer.closeSound();
		// The progress bar stays visible until the real-play listener reports success or failure.
		mRealPlayer.startRealPlay();
		mProgressBar.setVisibility(View.VISIBLE);
	}

	private void stopPlay() {
		// Both players are created together in startPlay, so a non-null mRealPlayer means
		// mTalkPlayer exists too.
		if (mRealPlayer != null) {
			mRealPlayer.stopRealPlay();
			mTalkPlayer.stopVoiceTalk();
			isPlaying = false;
		}
	}

	/**
	 * 获取accessToken
	 */
	private void oauthToken() {
		// The token feeds SDK init. On failure it shows a toast and isInit stays false, so
		// answering starts no playback.
		VideoManager.getInstance().getHKToken(new ResultCallback<String, String>() {
			@Override
			public void run(String error, String data) {
				if (error == null) {
					initHikCloudOpenSDK(data);

				} else {
					ToastUtil.show("token获取失败！");
				}
			}
		});
	}

	/**
	 * 初始化
	 */
	private void initHikCloudOpenSDK(String token) {
		// Init failure finishes the screen; success sets the isInit flag that videoCallAsk checks.
		CloudOpenSDK.getInstance()
				.setLogDebugMode(false)
				.init(App.getinst(), token, new OnCommonCallBack() {
					@Override
					public void onFailed(Exception e) {
						isInit = false;
						finish();
						LogUtil.d("AppApplication", "初始化失败");

					}

					@Override
					public void onSuccess() {
						isInit = true;
						LogUtil.d("AppApplication", "初始化成功");
					}
				});
	}

	// 订阅
	private void addSubscriber() {
		// Registers on VideoManager's bus so onEvent is delivered; onDestroy unregisters it.
		VideoManager.getInstance().getEventBus().register(this);
	}

	// 注销
	private void removeSubscriber() {
		VideoManager.getInstance().getEventBus().unregister(this);
	}

	@EventBus.Subscribe
	private void onEvent(VedioEvent event) {
		// Type 4000 is ignored. Types 4010, 4002, 4004, 4006 and 4008 each show their own toast,
		// and every type except 4000 then finishes the screen.
		if (event.getArg().eventType == 4000) {
			return;
		}
		if (event.getArg().eventType == 4010) {
			ToastUtil.show(getString(R.string.processed));
		} else if (event.getArg().eventType == 4002) {
			ToastUtil.show(getString(R.string.cancelled));
		} else if (event.getArg().eventType == 4004) {
			ToastUtil.show(getString(R.string.connected));
		} else if (event.getArg().eventType == 4006) {
			ToastUtil.show(getString(R.string.rejected));
		} else if (event.getArg().eventType == 4008) {
			ToastUtil.show(getString(R.string.end));
		}
		finish();
	}
}
