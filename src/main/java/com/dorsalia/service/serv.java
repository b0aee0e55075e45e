/*
 * Runs a floating video window drawn over other apps, together with the slot bookkeeping that
 * NavigationActivity's servic flags and counter follow. onStartCommand builds the window on the
 * first start only, then plays NavigationActivity.videourl and calls opened. The close button
 * stops the service, and onDestroy stops playback, removes the window and calls closed. serv2,
 * serv3 and Defaultserv reuse the window and override opened, closed and prepared to keep their
 * own slot state. One finger drags the window and two fingers resize it.
 */
package com.dorsalia.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.dorsalia.popupvideo.NavigationActivity;
import com.dorsalia.popupvideo.R;

/**
 * The first popup: a floating window over other apps that plays NavigationActivity.videourl. It
 * can be dragged, resized by pinch/zoom and closed. serv2, serv3 and Defaultserv use the same
 * window and keep their own slot state.
 */
public class serv extends Service {
	/**
	 * Holds the path playing in slot one, or null when that slot is free; serv.opened of slot one
	 * does not check it, but other slots can.
	 */
	public static String previous_url_service1 = null;
	/**
	 * Height of the first popup's video, set once it is prepared and reset to 0 on close.
	 */
	public static int videoHeight = 0;
	/**
	 * Lower bound in pixels for each side during pinch resizing, so the window cannot shrink to
	 * nothing.
	 */
	static final int MIN_SIZE = 120;

	WindowManager windowManager;
	WindowManager.LayoutParams params;
	FrameLayout popupView;
	VideoView videoView;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Read at each start, so the caller must set videourl before starting the service; a
		// repeated start reuses the open window and switches it to the new path.
		String url = NavigationActivity.videourl;
		if (popupView == null) {
			showWindow();
		}
		videoView.setVideoPath(url);
		videoView.start();
		opened(url);
		// With START_NOT_STICKY the system does not recreate the service after killing it, so no
		// window comes back without a new start.
		return START_NOT_STICKY;
	}

	/** Slot state once this popup plays url. */
	protected void opened(String url) {
		previous_url_service1 = url;
		// Marks slot one as taken and offers slot two, unless serv2 already plays something.
		NavigationActivity.servic1 = false;
		if (serv2.previous_url_service2 == null) {
			NavigationActivity.servic2 = true;
		}
	}

	/** Slot state once this popup is closed. */
	protected void closed() {
		previous_url_service1 = null;
		videoHeight = 0;
		NavigationActivity.servic1 = true;
		// One popup fewer; closed runs only from onDestroy while a window is shown, so each shown
		// window lowers the counter once.
		NavigationActivity.counter--;
	}

	protected void prepared(MediaPlayer mp) {
		videoHeight = mp.getVideoHeight();
	}

	private void showWindow() {
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		popupView = new FrameLayout(this);
		videoView = new VideoView(this);
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				prepared(mp);
			}
		});
		// The video fills the frame; the close button is added after it, so FrameLayout draws it
		// on top.
		popupView.addView(videoView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.CENTER));
		Button close = new Button(this);
		close.setText(R.string.close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stopping the service leads to onDestroy, which tears the window down.
				stopSelf();
			}
		});
		popupView.addView(close, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.END));

		float density = getResources().getDisplayMetrics().density;
		// Starts at 240 by 160 dp converted to pixels, e.g. 480 by 320 at a density of 2; from API
		// 26 a window over other apps needs TYPE_APPLICATION_OVERLAY, and FLAG_NOT_FOCUSABLE
		// leaves key input to the app below.
		params = new WindowManager.LayoutParams((int) (240 * density), (int) (160 * density),
				Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
						: WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		// Top-start gravity makes params.x and params.y offsets from the top left, which the drag
		// code adds to.
		params.gravity = Gravity.TOP | Gravity.START;

		final ScaleGestureDetector scaler = new ScaleGestureDetector(this,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// Each scale step multiplies the current size, e.g. a factor of 1.1 turns
						// 480 into 528; MIN_SIZE stops shrinking at 120 pixels.
						params.width = Math.max(MIN_SIZE,
								(int) (params.width * detector.getScaleFactor()));
						params.height = Math.max(MIN_SIZE,
								(int) (params.height * detector.getScaleFactor()));
						windowManager.updateViewLayout(popupView, params);
						return true;
					}
				});
		popupView.setOnTouchListener(new View.OnTouchListener() {
			private int startX, startY;
			private float touchX, touchY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The detector sees every event first; during a pinch or any multi-finger event,
				// dragging is skipped so the window does not jump.
				scaler.onTouchEvent(event);
				if (event.getPointerCount() > 1 || scaler.isInProgress()) {
					return true;
				}
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					// On touch-down the window position and raw screen point are saved; each move
					// adds the finger's offset since then, e.g. a window at x 100 with the finger
					// going from 300 to 350 gives x 150.
					startX = params.x;
					startY = params.y;
					touchX = event.getRawX();
					touchY = event.getRawY();
				} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
					params.x = startX + (int) (event.getRawX() - touchX);
					params.y = startY + (int) (event.getRawY() - touchY);
					windowManager.updateViewLayout(popupView, params);
				}
				// Returning true, also for ACTION_DOWN, keeps the following move events coming to
				// this listener.
				return true;
			}
		});
		windowManager.addView(popupView, params);
	}

	@Override
	public void onDestroy() {
		// Does nothing when no window was shown; clearing popupView before closed ties each call
		// of closed to one shown window.
		if (popupView != null) {
			videoView.stopPlayback();
			windowManager.removeView(popupView);
			popupView = null;
			closed();
		}
		super.onDestroy();
	}
}
