/*
 * Adapts the shared third-party supporter to the Facebook SDK and AppsFlyer. create runs the base
 * setup and then, on the UI thread, initialises both SDKs, a share dialog, and login and share
 * callbacks that share one CallbackManager. handlePlatformRequest routes request ids to local
 * handlers and passes unmatched ids to the base class, while results go back through
 * handlePlatformResponse. Facebook app activation is tied to resume and pause, and activity
 * results are fed to the callback manager. Static fields such as FB_ID and the stored payment user
 * and amount are shared state between calls.
 */
package com.valroza.support.valroza;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.valroza.support.ResourseUtils;
import com.valroza.thirdparty.join.ThirdpartyHandler;
import com.valroza.thirdparty.join.ThirdpartyHelper;
import com.valroza.thirdparty.join.ThirdpartyResponse;
import com.valroza.thirdparty.join.ThirdpartySupporter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ValroZaSupportXiaoMiSDK extends ThirdpartySupporter {
	
	public static boolean initSDK = false;
	private static final String TAG = "GPlusFragent";
	/**
	 * Because this field is static, every instance shares it. It stays empty until initPlatformSDK
	 * runs, and resume and pause pass whatever value it holds at that moment.
	 */
	public static String FB_ID = "";
	ShareDialog shareDialog;

	public static boolean isLogin = false;//是否已经登录
	public static String mUid = null;
	public static boolean sInitCheckLogin = false;
	public static boolean sCheckLogin = true;// 是否需要校验登录
	public String[] initData;
	public static String sResult;
	String gameName = null;
	int currentMessageCode=-1;
	final int OPEN_URL=190;
	CallbackManager callbackManager;
	public boolean isLoginPlatformAccount=false;//是否已登录平台账号
	public boolean isFacebookLogin=true;//为 true 时分享前需先进行 Facebook 登录
	private int login_mtype=-1;
	public static String ordereInfo;
	AppEventsLogger mylogger;
	/**
	 * Set by analytics event 7 and read by event 8; both stay null until an event 7 has arrived.
	 */
	public static String  myUserId;
	public static String  myPaymonny;

	@Override
	public void handlePlatformRequest(int resultId, int dataId, String message) {

		// Dispatch is on dataId, not resultId; resultId is only passed on to the base class in the
		// default branch.
		switch (dataId) {
		case REGISTER: // Platform Register
			platformRegister(message);
			break;
		case LOGIN_AGAIN: // 切换账号
			platformAccountAgainLogin();
			break;
		case 30: // 账号管理
			platformAccountManager();
			break;
		// Ids with an empty branch are consumed here and never reach the base handler.
		case 10: // Platform Pay
			break;
		case PLATFORM_ACCOUNT_MANAGER: // 充值管理
			platformAccountManager();
			
			break;
		case 192: // 个人中心
			break;
		case INIT_APP_NAME: // 应用名
			requestAppName();
			break;
		case SYS_EXIT_APPLICATION: // 应用退出
			platformApplicationExit();
			break;
		case CC_SHARE_REQUEST: // facebook分享
			platformFacebookShare(message);
			break;
		case 40: // 张号登录
			
			break;
		case LOGOUT: // 账号登出
			platformAccountLogout();
			break;
		case 4028: // 成就系统
			break;
		case CC_EXIT_APPLICATION: // 游戏是否退出
			isGameExit();
			break;
		case 3000 : // sdk登录
			play800LoginSDK(message);
			break;
		case CC_ROLE_CREATION:
			
			break;
		case CC_FACEBOOK_APPEVENTSLOGGER: // facebook统计功能
			platformFacebookAppEvents(message);
			break;
		default:
			super.handlePlatformRequest(resultId, dataId, message);
			break;
		}

	}


	@Override
	 public void create(Context context, ThirdpartyResponse response, ThirdpartyHandler handler,
				ThirdpartyHelper helper, String[] initData) {
			// Runs after the base setup. initPlatformSDK reads getContext() instead of its own
			// context argument and casts it to Activity, so that context must be an Activity.
			super.create(context, response, handler, helper, initData);
			initPlatformSDK(context, initData);
	 }
	
		@Override
		public void start() {
			super.start();
		}

		@Override
		public void stop() {
			super.stop();
		}

		@Override
		public void resume() {
			super.resume();
			// 注意  Logs 'install' and 'app activate' App Events.
			AppEventsLogger.activateApp(getContext(), FB_ID); 

		}

		@Override
		public void pause() {
			// Facebook deactivation happens before the base pause, while in resume activation
			// follows the base call.
			AppEventsLogger.deactivateApp(getContext(), FB_ID);
			super.pause();
		}

		@Override
		public void destroy() {
			super.destroy();
		}

		@Override
		public void activityResult(int requestCode, int resultCode, Intent data) {
			super.activityResult(requestCode, resultCode, data);
			// callbackManager is assigned on the UI thread inside initPlatformSDK, so that code
			// must have run before any activity result arrives here.
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}


	/**
	 * 退出检测
	 */
	public void isGameExit(){
		// Schedules a one-shot task two seconds from now. The task cancels the timer from inside
		// run, which ends the timer's background thread.
		Timer timer = new Timer();
		timer.schedule(new XMCheckLogoutTask(timer), 2000);
	}
	
	public class XMCheckLogoutTask extends TimerTask {
	Timer timer;
	public XMCheckLogoutTask(Timer timer) {
		this.timer = timer;
	}
		@Override
		public void run() {
			this.timer.cancel();
		}
	}

	public void requestAppName() {
		// Sends INIT_APP_NAME straight to the base handler with resultId 0 and an empty message.
		super.handlePlatformRequest(0, INIT_APP_NAME, "");
	}
	
	/**
	 * 退出游戏
	 */
	private void platformApplicationExit() {
		// Exiting reports the same LOGOUT_SUCCESS result as an account logout.
		handlePlatformResponse(LOGOUT_SUCCESS, "", 0);
	}
	
	/**
	 * 退出账号
	 */
	@SuppressLint("RestrictedApi") 
	private void platformAccountLogout() {
			handlePlatformResponse(LOGOUT_SUCCESS, "", 0);
	}

	
	/**
	 * 切换账号
	 */
	private void platformAccountAgainLogin() {
		// Switching account is handled as a plain logout, so callers see LOGOUT_SUCCESS.
		platformAccountLogout();
	}
	
	
	private void platformAccountLogin(String message) {
	}
	
	/**
	 * 充值请求
	 */
	private void platformRecharge(final String payInfo) {
		    String[] split = payInfo.split("\\|");

		}
	
	private void platformFacebookShare(String message) {
		((Activity) getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// While the flag is set, a share request only starts a read-permission login and
				// its link is dropped. The login callback clears the flag, so the next request
				// opens the dialog.
				if(isFacebookLogin){
					LoginManager.getInstance().logInWithReadPermissions((Activity) getContext(), Arrays.asList("public_profile"));
				}else{
					// message is parsed as the link URL. If the dialog cannot show link content,
					// nothing is shown and no result is sent.
					if (ShareDialog.canShow(ShareLinkContent.class)) {
			            ShareLinkContent linkContent = new ShareLinkContent.Builder()
			                    .setContentUrl(Uri.parse(message))
			                    .build();
			           
			            // Success is reported by the share callback registered in initPlatformSDK,
			            // not here.
			            shareDialog.show(linkContent);
					}
				}
				
			}
		});
	}
	
	/**
	 * 初始化SDK 
	 */
	public void initPlatformSDK(Context context, String[] initData) {
		((Activity) getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The Facebook SDK is initialised with the application context before the logger,
				// dialog and callbacks are created.
				FacebookSdk.sdkInitialize(getContext().getApplicationContext());
				// myAppsFlyerinit posts its own runnable. Because this code already runs on the UI
				// thread, Activity.runOnUiThread executes it straight away.
				myAppsFlyerinit();
				// FB_ID has to be read before the logger is built, because newLogger takes it.
				FB_ID=ResourseUtils.getString(getContext(), "facebook_app_id");
				mylogger = AppEventsLogger.newLogger(getContext(), FB_ID);
				 // One callback manager serves both the share dialog and the login manager, and
				 // activityResult forwards to it.
				 callbackManager = CallbackManager.Factory.create();
				shareDialog = new ShareDialog((Activity) getContext());
				shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
					@Override
					public void onSuccess(Sharer.Result result) {
						// Only a successful share is reported back, as CC_SHARE_SUCCESS.
						handlePlatformResponse(CC_SHARE_SUCCESS, "", 0);
						
					}

					@Override
					public void onCancel() {

					}

					@Override
					public void onError(FacebookException error) {

					}
				});
				
				// Login results arrive through the same callback manager, and only success changes
				// state, by clearing isFacebookLogin.
				LoginManager.getInstance().registerCallback(callbackManager,
			            new FacebookCallback<LoginResult>() {
			                @Override
			                public void onSuccess(LoginResult loginResult) {
			                	isFacebookLogin=false;
			                }

			                @Override
			                public void onCancel() {

			                }

			                @Override
			                public void onError(FacebookException exception) {
			                }
			            });
			}
		});
	}


	
	
	private void platformUserCenter() {
		
	}


	// 应该弹出充值列表
	private void platformRechargeList() {
		
	}

	/**
	 * 游戏登录账号管理
	 */
	private void platformAccountManager() {
		
	
	}
	
	/**
	 * 用户注册回调
	 * 
	 * @param message
	 */
	private void platformRegister(String message) {
		
	
	}
	
	
	private void play800LoginSDK(String message) {
	
	}
	
	       /**
             * appsflyer 初始化
             */
        	private void myAppsFlyerinit(){
        		((Activity) getContext()).runOnUiThread(new Runnable() {
        			 @Override
        			 public void run() {
        				 AppsFlyerConversionListener conversionDataListener=new AppsFlyerConversionListener() {
        					    @Override
        					    public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
        					    }

        					    @Override
        					    public void onAppOpenAttribution(Map<String, String> conversionData) {
        					    	
        					    }      
        					    @Override  
        					    public void onInstallConversionFailure(String errorMessage) {
        					    	
        					    }
        					    @Override
        					    public void onAttributionFailure(String errorMessage) {

        					    };
        					    
        					};
        					// The AppsFlyer key comes from the appsflyer_id string resource, and
        					// tracking starts on the Application of the current Activity.
        					String appsflyerId = ResourseUtils.getString(getContext(), "appsflyer_id");
        					AppsFlyerLib.getInstance().init(appsflyerId, conversionDataListener, getContext().getApplicationContext());
        					AppsFlyerLib.getInstance().startTracking(((Activity) getContext()).getApplication());

        			 }
        		});	
        	}
        	/**
        	 *  FaceBook统计功能
        	 */
        	private void platformFacebookAppEvents(String message){
        		 ((Activity) getContext()).runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
        	      // message holds comma-separated fields with the event number first. For example,
        	      // "7,42,9.99" stores "42" as myUserId and "9.99" as myPaymonny. A non-numeric
        	      // first field makes Integer.valueOf throw.
        	      String [] userData = message.split("\\,");
        	      Log.d(TAG, "platformFacebookAppEvents: userData:"+ Arrays.toString(userData));
      		      // The same empty map is sent with every named event, so those events carry no
      		      // parameters.
      		      Map<String, Object> eventValue = new HashMap<String, Object>();
      		      
    	       	      // Events 1 to 6 go to both AppsFlyer and the Facebook logger. Events 7 to 9
    	       	      // go to AppsFlyer only, and any other number is ignored.
    	       	      switch( Integer.valueOf(userData[0])){
    	       	      case 1:
	       		    AppsFlyerLib.getInstance().trackEvent(getContext(), "Load", eventValue);
	       		 
	       	    	 mylogger.logEvent("Load");
 	       	      break;
     	       case 2:
      		    AppsFlyerLib.getInstance().trackEvent(getContext(), "LoadEnd", eventValue);
      		  
	     		   mylogger.logEvent("LoadEnd");
    	       	      break;
     	       case 3:
     		    AppsFlyerLib.getInstance().trackEvent(getContext(), "Registration", eventValue);
     		   
	     		   mylogger.logEvent("Registration");
   	       	      break;
     	       case 4:
    		    AppsFlyerLib.getInstance().trackEvent(getContext(), "StartGame", eventValue);

	     		   mylogger.logEvent("StartGame");
  	       	      break;
     	    case 5:
   		  AppsFlyerLib.getInstance().trackEvent(getContext(), "Createroloe", eventValue);
      		    
      		      mylogger.logEvent("Createroloe");
 	       	      break;
     	    case 6:
    		  AppsFlyerLib.getInstance().trackEvent(getContext(), "EndNew", eventValue);
	    		  
	       		   mylogger.logEvent("EndNew");
   	       	      break;
   	       	      
   	       	     case 7:
	    		   // 记录支付用户与金额，供 case 8 的购买事件使用
	    		   myUserId= userData[1];
	    		   // Event 7 needs at least three fields; with fewer, the index throws inside the
	    		   // UI runnable.
	    		   myPaymonny=userData[2];
	    		 
    		  AppsFlyerLib.getInstance().trackEvent(getContext(), "af_payment_info_available", eventValue);

	  	       	      break;
	     	    case 8:
	     	    	// The purchase uses the amount and user id stored by the latest event 7, plus
	     	    	// a fixed content type and USD currency. If no event 7 has arrived yet, both
	     	    	// values are null.
	     	    	Map<String, Object> purchaseValues = new HashMap<String, Object>();
	     	    	purchaseValues.put(AFInAppEventParameterName.REVENUE,myPaymonny);
	     	    	purchaseValues.put(AFInAppEventParameterName.CONTENT_TYPE, "category_a");
	     	    	purchaseValues.put(AFInAppEventParameterName.CONTENT_ID, myUserId);
	     	    	purchaseValues.put(AFInAppEventParameterName.CURRENCY, "USD");
	     		  AppsFlyerLib.getInstance().trackEvent(getContext(), AFInAppEventType.PURCHASE, purchaseValues);
      		     
	 	       	      break;
	 	       	      
     	    case 9:
	     	    
	     		  AppsFlyerLib.getInstance().trackEvent(getContext(), "PayError", eventValue);
	     		   
	 	       	      break;
   	       }

                     };
           });
               }
	
}
