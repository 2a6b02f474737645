// Stand-in for AndEngine's Engine: updates the scene from the main looper and hands it touches; draws nothing.
package org.andengine.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {

	private static final long UPDATE_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastUpdate;
	private Vibrator mVibrator;

	private final Runnable mUpdateRunnable = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			if (mScene != null && !mScene.isIgnoreUpdate()) {
				// Only the scene is updated here; AndEngine's Engine also runs its own update
				// handlers and updates the camera on each tick.
				mScene.onUpdate((now - mLastUpdate) / 1000f);
			}
			mLastUpdate = now;
			mHandler.postDelayed(this, UPDATE_MILLIS);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public synchronized void start() {
		if (!mRunning) {
			mRunning = true;
			mLastUpdate = SystemClock.uptimeMillis();
			mHandler.postDelayed(mUpdateRunnable, UPDATE_MILLIS);
		}
	}

	public synchronized void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mUpdateRunnable);
	}

	public boolean isRunning() {
		return mRunning;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public BoundCamera getCamera() {
		return mEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public boolean enableVibrator(Context pContext) {
		mVibrator = (Vibrator) pContext.getSystemService(Context.VIBRATOR_SERVICE);
		return mVibrator != null;
	}

	/**
	 * Maps a touch on the view to camera coordinates and hands it to the scene. A stopped engine
	 * takes no touches.
	 */
	public boolean onTouch(View pView, MotionEvent pEvent) {
		if (!mRunning || mScene == null) {
			return false;
		}
		BoundCamera camera = getCamera();
		float x = camera.getXMin() + pEvent.getX() * camera.getWidth() / pView.getWidth();
		float y = camera.getYMin() + pEvent.getY() * camera.getHeight() / pView.getHeight();
		return mScene.onSceneTouchEvent(pEvent.getActionMasked(), x, y);
	}
}
