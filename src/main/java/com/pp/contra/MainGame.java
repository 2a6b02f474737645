/*
 * Hosts an AndEngine game and routes the app's lifecycle, the Back key and SMS purchases to
 * whichever scene is active. On create it restores stage, lives, gun and the registration flag
 * from shared preferences, sizes the camera to the screen's aspect, and starts on a splash scene.
 * The int mySttScene names the live scene; every switch on it picks the matching scene field for
 * music, unloading, updates and refreshes. A purchase runs in order: sendSMS freezes the scene and
 * shows a dialog, then processTransaction reads RegisterInfo's result, credits through addItem and
 * unfreezes. Progress is written on Back, on onStop and after each credit.
 */
package com.pp.contra;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import bgate.contra.androidregister.Database;
import bgate.contra.androidregister.RegisterInfo;
import bgate.contra.scenemanager.IScenePattern;
import bgate.contra.scenemanager.SceneSwitcher;
import bgate.contra.scenemanager.SplashGameScene;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import inputkey.Input;
import inputkey.impl.AndroidInput;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class MainGame extends SimpleBaseGameActivity {

	// ======================
	// Constants
	// ======================

	private static final int DIALOG_NETWORK_ERROR = 0;
	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog; DIALOG_NETWORK_ERROR above is
	 * 0.
	 */
	private static final int DIALOG_ACTIVE = 1;
	private static final int DIALOG_BUY_LIFE = 2;
	private static final int DIALOG_SUGGEST_LIFE = 3;

	public static boolean isInternet;

	/**
	 * checkCountry always sets this to false, so the English Back dialogs are shown and regGame is
	 * forced to 1 in onCreateResources.
	 */
	public static boolean isVietNam;

	/**
	 * Persisted under "KHGame"; it reads 0 on a first run and becomes 1 after a registration
	 * purchase or in onCreateResources when isVietNam is false.
	 */
	public int regGame;

	public static final String PREFS_NAME = "RamboContra";

	/**
	 * 0 when the saved progress equals a fresh game's defaults, 1 otherwise; computed once, by
	 * testCont in onCreate.
	 */
	public int isCont;

	// ================================================
	// STT SCENE MANNER
	// ================================================
	public int mySttScene;
	/**
	 * Values of mySttScene; each one selects which scene field is live in the switches below.
	 */
	public static final int SCENE_GAME = 5;
	public static final int SCENE_ENDSTAGE = 10;
	public static final int SCENE_MENU = 20;
	public static final int SCENE_ENDING = 30;
	public static final int SCENE_GAME3D = 35;

	// ================================================
	// Player info
	// ================================================
	public int infoStage;
	public int infoLife;
	public int infoGun;
	/**
	 * Set by backToMenu; while true, showBackDialog does nothing and addItem skips the on-screen
	 * refresh. Nothing in this class sets it back to false.
	 */
	public static boolean isLoading = false;

	// ================================================
	// CAMERA
	// ================================================
	public BoundCamera mCamera;
	/**
	 * Start values only: calSizeCamera overwrites both before the camera is built.
	 */
	private static int CAMERA_WIDTH = 600;
	private static int CAMERA_HEIGHT = 400;

	// ================================================
	// MYSCENE's stuff
	// ================================================
	public int typeItemUse;
	public String buttonOK;
	public Loading myLoading;
	public Ending myEnding;
	public MenuGame myMenuGame;
	public Question endStage;
	public GameScreen2D myGameScreen;
	public GameScreen3D myGameScreen3D;
	SplashGameScene mySplashGame;

	public int isWin;

	/**
	 * Set when the user confirms the Back-to-Menu dialog.
	 */
	public boolean isBackMenu = false;

	// ================================================
	// DIALOG's stuff
	// ================================================
	public boolean isDialog = false;
	/**
	 * One-shot guard: armed by sendSMS and cleared by addItem, so one purchase result credits at
	 * most once.
	 */
	private boolean canAdd = false;
	public int typeMessage;
	final Runnable unshowAdsRunnable = new Runnable() {
		public void run() {
			unshowAds();
		}
	};
	/**
	 * Created as a field, so it posts to the thread that constructs the activity.
	 */
	final Handler adsHandler = new Handler();
	/**
	 * Wraps showAds so it can be posted to adsHandler.
	 */
	final Runnable showAdsRunnable = new Runnable() {
		public void run() {
			showAds();
		}
	};
	public InterstitialAd mInterstitialAd;
	// ================================================
	// INPUT's stuff
	// ================================================
	public Input input;

	/**
	 * Created in checkConnect during onCreateResources; used by processTransaction and the
	 * purchase dialog buttons.
	 */
	private RegisterInfo mRegisterInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//
		SharedPreferences myStore = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// The defaults 1, 5 and 10 are the fresh-game values that testContAns compares against.
		infoStage = myStore.getInt("stage", 1);
		infoLife = myStore.getInt("life", 5);
		regGame = myStore.getInt("KHGame", 0);
		infoGun = myStore.getInt("Gun", 10);

		// -10 matches no scene constant, so every switch on mySttScene takes its default branch
		// until a scene is set.
		mySttScene = -10;
		//
		input = new AndroidInput(mRenderSurfaceView);
		//
		testCont();
		//
		isWin = 0;
	}

	/**
	 * check country
	 */
	private void checkCountry() {
		isVietNam = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result with data and code 100 is read; the game finishes when showAt is "start"
		// and viewMandatory is "true".
		if (data != null) {
			if (resultCode == 100) {
				String showAt = data.getExtras().getString("showAt");
				String viewMandatory = data.getExtras().getString(
						"viewMandatory");
				// if showAt is equals start && viewMandatory is equals true ->
				// Close game
				if (showAt.equals("start") && viewMandatory.equals("true")) {
					finish();
				}
			}
		}
	}

	@Override
	public synchronized void onPauseGame() {
		// Pauses only the active scene's music. A scene field not yet built throws here, and the
		// empty catch absorbs it.
		super.onPauseGame();
		try {
			switch (mySttScene) {
			case SCENE_GAME:
				if (myGameScreen.backGroundMusic != null) {
					myGameScreen.backGroundMusic.pause();
				}
				break;
			case SCENE_MENU:
				if (myMenuGame.backGroundMusic != null) {
					myMenuGame.backGroundMusic.pause();
				}
				break;
			case SCENE_GAME3D:
				if (myGameScreen3D.backGroundMusic != null) {
					myGameScreen3D.backGroundMusic.pause();
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public synchronized void onResumeGame() {
		// Mirrors onPauseGame, resuming the active scene's music.
		super.onResumeGame();
		try {
			switch (mySttScene) {
			case SCENE_GAME:
				if (myGameScreen.backGroundMusic != null) {
					myGameScreen.backGroundMusic.resume();
				}
				break;
			case SCENE_MENU:
				if (myMenuGame.backGroundMusic != null) {
					myMenuGame.backGroundMusic.resume();
				}
				break;
			case SCENE_GAME3D:
				if (myGameScreen3D.backGroundMusic != null) {
					myGameScreen3D.backGroundMusic.resume();
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}

	}

	public void testCont() {
		if (testContAns()) {
			isCont = 0;
		} else {
			isCont = 1;
		}
	}

	/**
	 * Example: stage 1, life 5, gun 10 gives true and isCont 0; stage 3 with the same lives and
	 * gun gives false and isCont 1.
	 */
	public boolean testContAns() {
		boolean answer = true;
		if (infoStage != 1) {
			answer = false;
		}
		if (infoLife != 5) {
			answer = false;
		}
		if (infoGun != 10) {
			answer = false;
		}
		return answer;
	}

	/**
	 * Lives are only raised, never lowered: 12 stays 12, 2 becomes 5.
	 */
	public void resetInfo() {
		infoStage = 1;
		if (infoLife < 5) {
			infoLife = 5;
		}
		infoGun = 10;

	}

	// ================================================
	// CREATE ENGINE
	// ================================================
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Must come first, because the BoundCamera below is built from the static sizes it sets.
		calSizeCamera();
		mCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions mEngineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				mCamera);
		// Multi-touch is enabled, and both sound and music are requested for the scenes' audio.
		mEngineOptions.getTouchOptions().setNeedsMultiTouch(true);
		mEngineOptions.getAudioOptions().setNeedsSound(true).setNeedsMusic(true);

		return mEngineOptions;
	}

	@Override
	protected void onSetContentView() {
		// Builds the content view by hand: a full-screen FrameLayout holding the render surface.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP
						| Gravity.RIGHT);
		adViewLayoutParams.bottomMargin = 0;
		// Load Ad Interstitial
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// The first interstitial is requested here, so one may be ready when showAds runs.
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
		// A fresh ad is requested each time one is closed, keeping one ready for the next show.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				AdRequest adRequest = new AdRequest.Builder().build();
				mInterstitialAd.loadAd(adRequest);
			}
		});
		mRenderSurfaceView = new RenderSurfaceView(this);
		// The surface renders through mEngine, which must already exist when the content view is
		// set.
		mRenderSurfaceView.setRenderer(mEngine, this);
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);

	}

	@Override
	protected void onCreateResources() {
		// Because checkCountry leaves isVietNam false, regGame becomes 1 on every launch, whatever
		// was saved.
		checkCountry();
		checkConnect();
		if (!isVietNam) {
			regGame = 1;
		}
		// Built after onCreateEngineOptions, so it gets the sizes calSizeCamera computed.
		mySplashGame = new SplashGameScene(CAMERA_WIDTH, CAMERA_HEIGHT);
		mySplashGame.onLoadResources(MainGame.this);
		mEngine.enableVibrator(getBaseContext());
	}

	/**
	 * Sets isInternet to true without testing anything and creates the RegisterInfo the purchase
	 * flow needs.
	 */
	private void checkConnect() {
		isInternet = true;
		mRegisterInfo = new RegisterInfo(this, "CONTRA");
	}

	private void makeConnect() {
		mRegisterInfo = new RegisterInfo(this, "CONTRA");
	}

	@Override
	protected Scene onCreateScene() {
		// Returns the splash built in onCreateResources, which the engine calls before this
		// method.
		return mySplashGame.onLoadScene(MainGame.this);
	}

	/**
	 * Fixes the height at 448 and scales the width to the landscape aspect. Example: a 1080x1920
	 * display is swapped to 1920x1080, and 448*1920/1080 = 796.44, truncated to 796.
	 */
	private void calSizeCamera() {
		float myWidth = getWindowManager().getDefaultDisplay().getWidth();
		float myHeight = getWindowManager().getDefaultDisplay().getHeight();
		float temp;
		if (myWidth < myHeight) {
			temp = myWidth;
			myWidth = myHeight;
			myHeight = temp;
		}
		CAMERA_HEIGHT = 448;
		CAMERA_WIDTH = (int) ((CAMERA_HEIGHT * myWidth) / myHeight);
	}

	@Override
	public Engine getEngine() {
		return mEngine;
	}

	public BoundCamera getCamera() {
		return this.mCamera;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back is handled only while no dialog is up; data is saved even when showBackDialog
		// returns early during loading. Returning true consumes the key.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (!isDialog) {
					showBackDialog();
					saveData();
					return true;
				}
				// While a dialog is showing, returns false without calling the superclass.
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Anything unmatched, including the initial -10, falls back to the menu scene.
	 */
	public IScenePattern getIScenePattern() {
		IScenePattern scenePattern;
		switch (mySttScene) {
		case SCENE_GAME:
			scenePattern = myGameScreen;
			break;
		case SCENE_ENDSTAGE:
			scenePattern = endStage;
			break;
		case SCENE_MENU:
			scenePattern = myMenuGame;
			break;
		case SCENE_ENDING:
			scenePattern = myEnding;
			break;
		case SCENE_GAME3D:
			scenePattern = myGameScreen3D;
			break;
		default:
			scenePattern = myMenuGame;
			break;
		}
		return scenePattern;

	}

	/**
	 * Switches on mySttScene, not on its argument, so it must run before mySttScene is changed, as
	 * backToMenu does.
	 */
	public void iScenePatternUnLoad(int typeScene) {
		switch (mySttScene) {
		case SCENE_GAME:
			myGameScreen.onUnloadResoures(this);
			break;
		case SCENE_ENDSTAGE:
			endStage.onUnloadResoures(this);
			break;
		case SCENE_MENU:
			myMenuGame.onUnloadResoures(this);
			break;
		case SCENE_ENDING:
			myEnding.onUnloadResoures(this);
			break;
		case SCENE_GAME3D:
			myGameScreen3D.onUnloadResoures(this);
			break;
		default:
			break;
		}		
	}

	/**
	 * Goes through the loading scene to a new menu. The Back dialog's OK, the splash and the game
	 * over all come here.
	 */
	public void backToMenu() {
		// Blocks the Back dialog from here on.
		isLoading = true;
		// back to Menu
		mCamera.setChaseEntity(null);
		// Recentres on the middle of the camera, e.g. 398,224 for a 796x448 camera.
		mCamera.setCenter(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2);
		// Unloads the scene still named by mySttScene; this must come before mySttScene is set to
		// SCENE_MENU at the end.
		iScenePatternUnLoad(mySttScene);
		myLoading = new Loading(MainGame.this, CAMERA_WIDTH, CAMERA_HEIGHT);
		myLoading.onLoadResources(MainGame.this);
		Scene loadScene = myLoading.onLoadScene(MainGame.this);
		// A new MenuGame is built each time; SceneSwitcher shows the loading scene on the way to
		// it.
		myMenuGame = new MenuGame(MainGame.this, MainGame.CAMERA_WIDTH, MainGame.CAMERA_HEIGHT);
		SceneSwitcher.switchScene(MainGame.this, myMenuGame, loadScene, myLoading, true);
		mySttScene = SCENE_MENU;
	}

	/**
	 * Does nothing while loading or while a dialog is open; in unmatched scene states no dialog is
	 * shown.
	 */
	public void showBackDialog() {
		if (isLoading) {
			return;
		}
		if (isDialog) {
			return;
		}
		switch (mySttScene) {
		case SCENE_GAME:
		case SCENE_ENDSTAGE:
		case SCENE_ENDING:
		case SCENE_GAME3D:
			// Freezes the current scene behind the dialog. Cancel unfreezes it; OK does not, since
			// backToMenu replaces the scene.
			getEngine().getScene().setIgnoreUpdate(true);
			String nameDialog;
			String nameOK;
			String nameCancel;
			if (isVietNam) {
				nameDialog = "Bạn có muốn thoát ra Menu?";
				nameOK = "Đồng ý";
				nameCancel = "Bỏ qua";
			} else {
				nameDialog = "Back to Menu?";
				nameOK = "OK";
				nameCancel = "Cancel";
			}
			// Set before show, so a second Back press is ignored until a button clears it.
			isDialog = true;
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setMessage(nameDialog).setCancelable(false)
					.setPositiveButton(nameOK, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							isDialog = false;
							isBackMenu = true;
							backToMenu();
						}
					}).setNegativeButton(nameCancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							isDialog = false;
							getEngine().getScene().setIgnoreUpdate(false);
						}
					});
			AlertDialog alert1 = builder1.create();
			alert1.show();
			break;
		// On the menu, the dialog offers to exit the game; the scene is not frozen.
		case SCENE_MENU:
			if (isVietNam) {
				nameDialog = "Bạn có muốn thoát Game?";
				nameOK = "Đồng ý";
				nameCancel = "Bỏ qua";
			} else {
				nameDialog = "Exit Game?";
				nameOK = "OK";
				nameCancel = "Cancel";
			}
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			isDialog = true;
			builder2.setMessage(nameDialog).setCancelable(false)
					.setPositiveButton(nameOK, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							isDialog = false;
							finish();
						}
					}).setNegativeButton(nameCancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							isDialog = false;
						}
					});
			AlertDialog alert2 = builder2.create();
			alert2.show();
			break;
		default:
			break;
		}
	}

	///////////////////////////////////////////////////
	// MY TELEPHONY NEW
	///////////////////////////////////////////////////
	public final void sendSMS(int messageType) {
		// Ignored while a Back dialog is open. Otherwise it arms canAdd, records the type and
		// freezes the scene before the dialog appears.
		if (isDialog) {
			return;
		}
		canAdd = true;
		typeMessage = messageType;
		getEngine().getScene().setIgnoreUpdate(true);
		showSMSDialog();
	}

	public void showSMSDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 0 maps to DIALOG_ACTIVE, 1 to DIALOG_BUY_LIFE, 2 to DIALOG_SUGGEST_LIFE, and any
				// other value to DIALOG_BUY_LIFE.
				switch (typeMessage) {
				case 0:// message to register game
					showDialog(DIALOG_ACTIVE);
					break;
				case 1:// message to buy life - 1
					showDialog(DIALOG_BUY_LIFE);
					break;
				case 2:// message auto suggest to buy life
					showDialog(DIALOG_SUGGEST_LIFE);
					break;
				default:
					showDialog(DIALOG_BUY_LIFE);
					break;
				}
			}
		});
	}

	/**
	 * A result of 1 credits the item through addItem. Any other result, on a life purchase, sets
	 * gameStt to 4 on the active game screen.
	 */
	public void processTransaction() {
		byte result = mRegisterInfo.getResult();
		if (result == 1) {
			addItem();
		} else {
			if (typeMessage == 1) {
				if (mySttScene == SCENE_GAME) {
					myGameScreen.gameStt = 4;
				}
				if (mySttScene == SCENE_GAME3D) {
					myGameScreen3D.gameStt = 4;
				}
			}
		}
		// Unfreezes the scene sendSMS froze; the end-stage and ending scenes are left as they are.
		switch (mySttScene) {
		case SCENE_GAME:
			myGameScreen.setIgnoreUpdateScene(false);
			break;
		case SCENE_MENU:
			myMenuGame.setIgnoreUpdateScene(false);
			break;
		case SCENE_GAME3D:
			myGameScreen3D.setIgnoreUpdateScene(false);
			break;
		default:
			break;
		}

	}

	@Override
	protected Dialog onCreateDialog(final int id, Bundle args) {
		// Activity.showDialog calls this once per id and reuses the dialog it builds.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case DIALOG_ACTIVE:
		case DIALOG_BUY_LIFE:
			if (id == DIALOG_ACTIVE) {
				builder.setMessage("Mở khoá game để chơi được hết các stage!");
			} else {
				builder.setMessage("Gửi tin nhắn để mua thêm mạng chơi!");
			}
			builder.setPositiveButton("Đồng ý",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// With a connection, sends the SMS and restarts the engine that
							// onPrepareDialog stopped. Without one, opens the network error
							// dialog, which restarts the engine itself.
							if (mRegisterInfo.checkConnection()) {
								if (id == DIALOG_ACTIVE) {
									mRegisterInfo.sendSMS(Database.GAME_NUMBER[0],
										"AG CONTRA_6 REG");
								} else {
									mRegisterInfo.sendSMS(Database.GAME_NUMBER[0],
										"AG CONTRA_6 UP");
								}
								dialog.dismiss();
								mEngine.start();
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										showDialog(DIALOG_NETWORK_ERROR);
									}
								});
							}
						}
					});
			// Cancel restarts the engine and unfreezes the scene; on a game screen gameStt is also
			// set to 4.
			builder.setNegativeButton("Hủy",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							mEngine.start();
							switch (mySttScene) {
							case SCENE_GAME:
								myGameScreen.setIgnoreUpdateScene(false);
								myGameScreen.gameStt = 4;
								break;
							case SCENE_MENU:
								myMenuGame.setIgnoreUpdateScene(false);
								break;
							case SCENE_GAME3D:
								myGameScreen3D.setIgnoreUpdateScene(false);
								myGameScreen3D.gameStt = 4;
								break;
							default:
								break;
							}
						}
					});
			break;
		case DIALOG_NETWORK_ERROR:
			builder.setMessage("Không có kết nối mạng!");
			builder.setNeutralButton("Đồng ý", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					mEngine.start();
					switch (mySttScene) {
					case SCENE_GAME:
						myGameScreen.setIgnoreUpdateScene(false);
						myGameScreen.gameStt = 4;
						break;
					case SCENE_MENU:
						myMenuGame.setIgnoreUpdateScene(false);
						break;
					case SCENE_GAME3D:
						myGameScreen3D.setIgnoreUpdateScene(false);
						myGameScreen3D.gameStt = 4;
						break;
					default:
						break;
					}
				}
			});
			break;
		case DIALOG_SUGGEST_LIFE:
			// The life count is read when the dialog is built.
			builder.setMessage("Hiện bạn đang có " + infoLife
					+ " mạng. Bạn có muốn mua thêm 10 mạng.");
			builder.setPositiveButton("Mua mạng", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					mRegisterInfo.sendSMS(Database.GAME_NUMBER[0], "AG CONTRA_6 REG");
					mEngine.start();
				}
			});

			builder.setNegativeButton("Chơi tiếp",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {							
							mEngine.start();
							// Declining hands control back to the menu scene's processSuggestLife.
							myMenuGame.processSuggestLife();
						}
					});
			break;
		}
		return builder.create();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		// Stops the engine each time a managed dialog is shown; the button handlers call
		// mEngine.start to resume it.
		mEngine.stop();
		super.onPrepareDialog(id, dialog, args);
	}

	/**
	 * Example: with typeMessage 1 and infoLife 3, lives become 13 and are saved. canAdd is cleared
	 * first, so a repeated call does nothing until the next sendSMS.
	 */
	private void addItem() {
		if (canAdd) {
			canAdd = false;
			switch (typeMessage) {
			case 0:// message to register game
				regGame = 1;
				saveData();
				break;
			case 1:// message to buy life - 1
				infoLife += 10;
				saveData();
				break;
			case 2:// message auto suggest to buy life
				infoLife += 10;
				saveData();
				myMenuGame.processSuggestLife();
				break;
			default:
				break;
			}
			// Refreshes only scenes that show player info, and only when not in the middle of
			// loading.
			if (mySttScene == SCENE_GAME || mySttScene == SCENE_GAME3D
					|| mySttScene == SCENE_MENU) {
				if (!isLoading) {
					updateDisplayInfo();
				}
			}
		}
	}

	/**
	 * Keys match those read in onCreate. commit writes synchronously before returning.
	 */
	public void saveData() {
		SharedPreferences myStore = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = myStore.edit();
		editor.putInt("stage", infoStage);
		editor.putInt("life", infoLife);
		editor.putInt("Gun", infoGun);
		editor.putInt("KHGame", regGame);
		editor.commit();
	}

	@Override
	protected void onStop() {
		// Saves progress whenever the activity leaves the screen.
		saveData();
		super.onStop();
	}

	/**
	 * Posted to the UI thread, so it can be called from the engine's thread.
	 */
	public void showToast(final String messages) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast toast = Toast.makeText(MainGame.this, messages,
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});

	}

	/** process information on screen after buy new */
	private void updateDisplayInfo() {
		// Dispatches the refresh to the active scene; other scene states are ignored.
		switch (mySttScene) {
		case SCENE_GAME:
			myGameScreen.updateDisplayInfo();
			break;
		case SCENE_MENU:
			myMenuGame.updateDisplayInfo();
			break;
		case SCENE_GAME3D:
			myGameScreen3D.updateDisplayInfo();
			break;
		default:
			break;
		}
	}

	private void unshowAds() {
	}

	/**
	 * Shows the interstitial only if it has been created, which happens in onSetContentView.
	 */
	private void showAds() {
		if (mInterstitialAd != null) {
			mInterstitialAd.show();
		}
	}

}
