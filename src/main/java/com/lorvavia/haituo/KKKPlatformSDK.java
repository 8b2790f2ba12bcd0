package com.lorvavia.haituo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.kkk.gamesdk.KKKGameSdk;
import cn.kkk.gamesdk.api.KKKCallback;
import cn.kkk.gamesdk.api.PermissionCallBack;
import cn.kkk.gamesdk.base.entity.KKKGameChargeInfo;
import cn.kkk.gamesdk.base.entity.KKKGameInitInfo;
import cn.kkk.gamesdk.base.entity.KKKGameRoleData;
import cn.kkk.gamesdk.base.inter.KKKGameCallBack;

import com.lorvavia.kkkwan.JyyxMainActivity;
import com.lorvavia.kkkwan.KKKSDKConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.IQdSDKAbstract;
import org.cocos2dx.lib.IQdSDKQueryExitCallback;
import org.cocos2dx.lib.PlatformHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the game's platform interface to the SDK. SDK calls are posted to the UI thread, and
 * results go back to the game on the GL thread.
 */
public class KKKPlatformSDK implements IQdSDKAbstract {

	private static final String TAG = KKKPlatformSDK.class.getName();

	private Activity mContext = null;

	private String mErrorMsg = "";

	private KKKGameSdk manger = null;

	private int mSdkSubChannelId = 0;
	private String mSdkSubChannelName = "";
	private String mSdkDistId = "0";
	private int mHasCheck = 0;
	/**
	 * Age from the SDK. A value above 0 makes sdk.isRealName report "true".
	 */
	private int useAge = 0;

	/**
	 * Init state is 0 before any attempt, 2 while running, 1 after success and -1 after failure.
	 */
	private int mSdkInitState = 0;
	private boolean mSdkInitLogined = false;
	private String mSdkInitLoginUid = "";
	private String mSdkInitLoginToken = "";

	private boolean mIsFirstLogin = true;
	private boolean mHaveLoginSucced = false;

	/**
	 * Login state is 0 when idle or logged out, 2 while the login UI is open, 1 when logged in and
	 * -1 after a failed login.
	 */
	private int mLoginState = 0;

	private String mLoginUid = "";

	private String mGUid = "";

	private int mSdkAntiStatus = -1;
	private int mSdkRealNameRegStatus = -1;

	private boolean mIsShowFloatButton = false;

	public KKKPlatformSDK(Activity context) {
		_Qdinit(context);
	}

	@Override
	public void _QdSendExtendInfo(String key, String value) {
	}

	@Override
	public void _QdSendStatistic(String event) {
	}

	@Override
	public void _Qdinit(final Activity context) {
		// Channel id, channel name and package id are read here so settings queries work before
		// init. doInitSdk reads them again.
		mContext = context;
		try {
			mSdkSubChannelId = (int) KKKGameSdk.getInstance().getDeployId(mContext);
			mSdkSubChannelName = getSubChannelName(mSdkSubChannelId);
			mSdkDistId = KKKGameSdk.getInstance().getPackageId(mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void _QdinitSDK() {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Init state is 0 before any attempt, 2 while running, 1 after success and -1
				// after failure. Only 0 or -1 start a new attempt, so repeated calls while it runs
				// or after success do nothing.
				if (mSdkInitState == 0 || mSdkInitState == -1) {
					// The state becomes 2 before init is called, so a second request queued on the
					// UI thread sees 2 and does not start init again.
					mSdkInitState = 2;
					doInitSdk();
				}
			}
		});
	}

	/**
	 * Receives every SDK result. Login and logout outcomes update mLoginState before they are
	 * forwarded.
	 */
	private KKKGameCallBack sdkCallBack = new KKKGameCallBack() {

		@Override
		public void loginOnFinish(final int code,final String result) {
			Log.e("[M3kwSDK]", "login OnFinish:code=" + code);
			// Codes 0 and 1 are both success. Code 2 changes nothing. Any other code sets the
			// login state to -1 and reports a failure.
			switch (code) {
			case 0:
			case 1:
				// login success
				try {
					String returnInfo = "";
					JSONObject jsonobj = new JSONObject(result);
					String userId = jsonobj.getString("userId");
					boolean hasCheck = jsonobj.getBoolean("hasCheck");
					if(hasCheck){
						mHasCheck = 1;
					}else{
						mHasCheck = 0;
					}

					// The SDK may send an empty userId. The current SDK user is used instead, and
					// if that is also empty a re-login is started and nothing is reported.
					if (TextUtils.isEmpty(userId)) {
						// fall back to the current login user id
						String currentId = manger.getCurrentUserId(mContext);
						if (!TextUtils.isEmpty(currentId)) {
							userId = currentId;
						} else {
							// need to login again
							manger.reLogin(mContext);
							break;
						}
					}

					// All four fields must be present. If any is missing, the token stays "" and
					// mGUid is not updated, but the login is still reported.
					try {
						String timestamp = jsonobj.getString("timestamp");
						String sign = jsonobj.getString("sign");
						String gGuid = jsonobj.getString("guid");
						String gCpExt = jsonobj.getString("cp_ext");

						mGUid = gGuid;
						JSONObject loginInfo = new JSONObject();
						loginInfo.put("time", timestamp);
						loginInfo.put("sign", sign);
						loginInfo.put("user_id", userId);
						loginInfo.put("guid", gGuid);
						loginInfo.put("cp_ext", gCpExt);
						loginInfo.put("hasCheck", mHasCheck);
						// The game receives the token as this JSON string. For example
						// {"time":..,"sign":..,"user_id":"u1","guid":..,"cp_ext":..,"hasCheck":1,"__shenyou_format":"2"}.
						loginInfo.put("__shenyou_format", "2");
						returnInfo = loginInfo.toString();
					} catch (JSONException e1) {
					}

					if (userId.equals("") && returnInfo.equals("")) {
						break;
					}
					String userName = jsonobj.optString("userName", "");
					
					mLoginState = 1;
					// If init has not finished (state 0 or 2), the login is not reported now. It is
					// stored and replayed by the first _QdopenLogin.
					if (mSdkInitState == 0 || mSdkInitState == 2) {
						mSdkInitLogined = true;
						mSdkInitLoginUid = userId;
						mSdkInitLoginToken = returnInfo;
						break;
					} else {
						loginResultSuccess(userName, userId, returnInfo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			case 2:
				break;
			default:
				mLoginState = -1;
				loginResultFail();
				break;
			}
		}
		
		@Override
		public void reloginOnFinish(final int code,final String result) {
			Log.e("[M3kwSDK]", "Relogin OnFinish:code=" + code);
			// Relogin results map to logout codes: 0 and 3 give 2, 1 gives 4, 4 gives 1. Other
			// codes are ignored and keep the login state.
			switch (code) {
			case 0:
			case 3:
			{
				mLoginState = 0;
				onLogout(2);
				break;
			}
			case 1:
			{
				mLoginState = 0;
				onLogout(4);
				break;
			}
			case 4:
			{
				mLoginState = 0;
				onLogout(1);
				break;
			}
			
			default:
				break;
			}
		}

		@Override
		public void logoutOnFinish(int arg0,String result) {
			Log.e("[M3kwSDK]", "logout OnFinish:arg1=" + arg0);
			if (arg0 == 0) {
				mLoginState = 0;
				onLogout(0);
			}
		}

		@Override
		public void exitViewOnFinish(int arg0, String result) {
			Log.e("[M3kwSDK]", "exitView OnFinish:code=" + arg0);
			if (arg0 == 0) {
				// exitView success
				if (mExitViewCallback != null) {
					mExitViewCallback.onExit();
				} else {
					mContext.finish();
				}
			}
		}

		@Override
		public void chargeOnFinish(int arg0, String result) {
			Log.e("[M3kwSDK]", "charge OnFinish:code=" + arg0);
			if (arg0 == 0) {
				try {
					JSONObject obj = new JSONObject(result);
					int statusCode = obj.getInt("statusCode");
					obj.optString("desc");
					// Only a result with code 0 and statusCode 0 is reported to the game, as
					// payCallback(1, {"payState":1}). No callback is sent for any other result.
					if (statusCode == 0) {
						((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
							@Override
							public void run() {
								String payJson = new String();
								try {
									JSONObject obj = new JSONObject();
									obj.put("payState", 1);
									payJson = obj.toString();
								} catch (JSONException e) {
								}
								PlatformHelper.payCallback(1, payJson);
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void initOnFinish(int arg0, String result) {
			Log.e("[M3kwSDK]", "InitSdk:arg1=" + arg0);
			// Codes 0 and 1 both count as success. Anything else leaves the state at -1, so
			// _QdinitSDK may retry.
			if (arg0 == 0) {
				mSdkInitState = 1;
			} else if (arg0 == 1) {
				mSdkInitState = 1;
			} else {
				mSdkInitState = -1;
			}

			((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
				@Override
				public void run() {
					// The game thread gets the state twice, once by initSDKCallback and once as
					// {"status":n} on "sdk.sdkInitBack".
					PlatformHelper.initSDKCallback(mSdkInitState);
					String initJson = new String("");
					try {
						JSONObject json = new JSONObject();
						json.put("status", mSdkInitState);
						initJson = json.toString();
					} catch (JSONException e) {
					}
					PlatformHelper.commonCallback("sdk.sdkInitBack", 0, initJson);
				}
			});
		}

		@Override
		public void extendFunctionOnFinish(String funtionType, String code) {
		}

	};

	private void loginResultFail() {
		((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
			@Override
			public void run() {
				PlatformHelper.loginCallback(mLoginState, "", "", "", "");
			}

		});
	}

	/**
	 * The age is queried on the calling thread before the result is posted to the game thread.
	 */
	private void loginResultSuccess(final String userName, final String userId, final String token) {
		mLoginUid = userId;
		mHaveLoginSucced = true;
		Object result = KKKGameSdk.getInstance().extendFunctionExecute(
				mContext, "getUserAge", null);
		useAge =  Integer.parseInt(String.valueOf(result));
		Log.e("[M3kwSDK]", "getUserAge" + useAge);
		((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Log.d("[M3kwSDK]", "loginResultSuccess :");
				String loginresultJson = new String("");
				try {
					JSONObject json = new JSONObject();
					json.put("userName", userName);
					json.put("userId", userId);
					json.put("token", token);
					json.put("hasCheck", mHasCheck);
					loginresultJson = json.toString();
				} catch (JSONException e) {
				}
				PlatformHelper.loginCallback(mLoginState, userName, userId, token, loginresultJson);
			}
		});
	}

	@Override
	public int _QdgetSDKInitState() {
		return mSdkInitState;
	}

	@Override
	public void _Qdlogin(String extra) {

	}

	@Override
	public void _QdopenLogin(String extra) {
		// The state goes to 2 on the UI thread before the login UI opens.
		mLoginState = 0;
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					mLoginState = 2;
					Log.e("[M3kwSDK]", mIsFirstLogin + "|" + mSdkInitLogined + "|" + mHaveLoginSucced);
					// This replays the login stored during init once. The uid is also passed as
					// the user name, because the stored login keeps no name.
					if (mIsFirstLogin && mSdkInitLogined) {
						mIsFirstLogin = false;
						mLoginState = 1;
						loginResultSuccess(mSdkInitLoginUid, mSdkInitLoginUid, mSdkInitLoginToken);
					} else {
						// After any successful login, later calls show the SDK re-login view
						// instead of a fresh login.
						if (mHaveLoginSucced) {
							Log.e("[M3kwSDK]", "showReLogionView");
							manger.reLogin(mContext);
						}else{
							manger.login(mContext);
						}
					}
					// Cleared on every path, so the stored init login can be replayed only by the
					// first call.
					mIsFirstLogin = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void _QdopenPay(final String args) {
		Log.d("[M3kwSDK]", "_QdopenPay: ");
		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject payParam = new JSONObject(args);

					String cpOrderId = payParam.optString("cpOrderId");
					String cpUserInfo = payParam.optString("cpUserInfo");
					int totalPrice = payParam.optInt("totalPrice");
					String orderExt1 = payParam.optString("orderExt1");
					String orderExt2 = payParam.optString("orderExt2");
					String goodsBid = payParam.optString("goodsBid");
					String productName = payParam.optString("productName"); 
					String productDesc = payParam.optString("productDesc"); 
					int goodsCount = payParam.optInt("goodsCount"); 
					String callbackUrl = payParam.optString("callbackUrl");
					String gameUserRoleId = payParam.optString("gameUserRoleId");
					Integer gameUserRoleSid = payParam.optInt("gameUserRoleSid");
					String gameUserRoleSno = payParam.optString("gameUserRoleSno");
					String gameUserRoleName = payParam.optString("gameUserRoleName");
					String gameUserRoleLev = payParam.optString("gameUserRoleLev");
					String gameUserVip = payParam.optString("gameUserVip");
					String gameUserGuild = payParam.optString("gameUserGuild");
					String gameUserBalance = payParam.optString("gameUserBalance");
					String gameUserServerName = payParam.optString("gameUserServerName");
					String gameUserServerId = payParam.optString("gameUserServerId");
					String innerPayId = payParam.optString("innerPayId");

					String strCallbackInfo = "";
					// Callback info is "order|role|server". For example "A1|R9|S3".
					strCallbackInfo = cpOrderId + "|" + gameUserRoleId + "|" + gameUserServerId;

					String strProductId = "";
					strProductId = goodsBid;
					// Product id priority is orderExt1, then innerPayId, then goodsBid. The first
					// one that is not empty wins.
					strProductId = TextUtils.isEmpty(innerPayId) ? strProductId : innerPayId;
					strProductId = TextUtils.isEmpty(orderExt1) ? strProductId : orderExt1;
										
					String strProductName = "金币";
					strProductName = TextUtils.isEmpty(orderExt2) ? strProductName : orderExt2;
					if (mSdkSubChannelId == 58 ) {
						String zoneT = null;
						try {
							Pattern pt = null;
							Matcher mc = null;
							// The greedy ".*" leaves only the final digit to the group. For
							// example "S123" gives "3".
							String ss = ".*(\\d+)$";
							pt = Pattern.compile(ss);
							mc = pt.matcher(gameUserRoleSno);

							while (mc.find()) {
								zoneT = mc.group(1);
							}
						} catch (Exception e) {
						}

						if( null == zoneT) {
							// Used when the sno has no trailing digit. For example gameUserRoleSid
							// 120005 gives "5".
							zoneT = "" + (gameUserRoleSid % 10000);
						}
					} else if( mSdkSubChannelId == 121 ) {
						// For this channel the id and name are fixed, overriding the priority
						// above.
						strProductId = "1";
						strProductName = "剑与英雄";
					}

					Log.e("[M3kwSDK]", "strProductId:" + strProductId);
					KKKGameChargeInfo chargeInfo = new KKKGameChargeInfo();
					chargeInfo.setProductIdCp(strProductId);//计费点
					// For totalPrice 6 this sends amount 600, rate 10 and 6000 game currency.
					chargeInfo.setAmount(totalPrice * 100);//支付金额
					chargeInfo.setRate(10);//兑换比例
					chargeInfo.setChargeMount(totalPrice * 1000);//游戏币数量
					chargeInfo.setProductName(strProductName);//商品名
					chargeInfo.setDes(productDesc);//商品描述
					chargeInfo.setCallBackInfo(strCallbackInfo);
					chargeInfo.setServerId(gameUserServerId);
					chargeInfo.setRoleId(gameUserRoleId);
					chargeInfo.setRoleName(gameUserRoleName);
					chargeInfo.setServerName(gameUserServerName);
					chargeInfo.setCallbackURL(callbackUrl);
					chargeInfo.setLastMoney(gameUserBalance);
					chargeInfo.setRoleLevel(gameUserRoleLev);
					chargeInfo.setSociaty(TextUtils.isEmpty(gameUserGuild) ? "none" : gameUserGuild);
					chargeInfo.setSociatylevel("");
					chargeInfo.setFortlevel("");
					chargeInfo.setPetlevel("");
					chargeInfo.setVipLevel(gameUserVip);
					chargeInfo.setCpRoleChannelId(null);
					chargeInfo.setCpSign(null);
					KKKGameSdk.getInstance().charge(mContext, chargeInfo);
				} catch (Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void _QdplayAnimation() {
	}

	@Override
	public void _QdopenUserPanel() {
	}

	public int copyToClipboard(final String s) {
		 try{
			 Runnable runnable = new Runnable() {
				 @Override
				 public void run() {
					 ClipboardManager clipboard = (ClipboardManager) Cocos2dxActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
					 ClipData clip = ClipData.newPlainText("Copied Text", s);
					 clipboard.setPrimaryClip(clip);
				 }
			 };
			 mContext.runOnUiThread(runnable);
		 } catch (Exception e) {
			 e.printStackTrace();
			 return -1;
		 }
		 // 0 means the copy was posted, not that it finished. -1 is returned only if posting
		 // throws.
		 return 0;
	}
	
	
	@Override
	public String _QdInvoke(final String what, final String args) {
		// Every action runs later on the UI thread, so the return value is always "" and errors
		// are only logged.
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (what.equals("sdk.postGiftCode")) {
						JSONObject params = new JSONObject(args);
						String giftcode = params.optString("code");
					} else if (what.equals("sdk.openGm")) {
						manger.openGmPage(mContext);
						Log.e("[M3kwSDK]", "sdk.openGm");
					} else if (what.equals("sdk.regPushTopic")) {
						JSONObject params = new JSONObject(args);
						String topic = params.optString("topic");
						// A topic is handled only if it contains "_" after the first character.
						// Text up to and including the first "_" is the group prefix.
						int testIndex = topic.indexOf("_");
						if (testIndex > 0) {
							String topicHead = topic.substring(0, testIndex + 1);
							List<String> oldTopics = MiPushClient.getAllTopic(mContext.getApplicationContext());
							for (String oldTopic : oldTopics) {
								// For "server_12" this drops every other subscribed topic starting
								// with "server_" and keeps "server_12" itself.
								if (oldTopic.indexOf(topicHead) == 0 && !oldTopic.equals(topic)) {
									MiPushClient.unsubscribe(mContext.getApplicationContext(), oldTopic, null);
								}
							}
							// A bare prefix such as "server_" clears its group and subscribes to
							// nothing.
							if (testIndex < topic.length() - 1){
								Log.e("[M3kwSDK]", "Reg rxdgPush topic:" + topic);
								MiPushClient.subscribe(mContext.getApplicationContext(), topic, null);
							}
						}
					} else if (what.equals("sdk.clearPush")) {
						MiPushClient.clearNotification(mContext.getApplicationContext());
					} else if (what.equals("sdk.disablePush")) {
						MiPushClient.disablePush(mContext.getApplicationContext());
					} else if (what.equals("sdk.enablePush")) {
						MiPushClient.enablePush(mContext.getApplicationContext());
					} else if (what.equals("sdk.queryExit")) {
						_QdqueryExit(queryexit_callback);
					} else if (what.equals("sdk.appExit")) {
						mContext.finish();
					} else if (what.equals("sdk.qqActivity")) {
						JSONObject params = new JSONObject(args);
						String url = params.optString("url");
						Intent intent = new Intent();
						intent.setData(Uri.parse(url));
						try {
							mContext.startActivity(intent);
						} catch (Exception e) {
							Log.e("[M3kwSDK]", "sdk.qqActivity exception");
						}
						Log.e("[M3kwSDK]", "sdk.qqActivity");
					} else if( what.equals("sdk.copyToClipboard")) {
						Log.d("[M3kwSDK]", "sdk.copyToClipboard :" + args);
						copyToClipboard(args);
						Toast.makeText(mContext, "复制成功(" + args + ")", 2000).show();
					} else if( what.equals("sdk.copyToClipboard2")) {
						Log.d("[M3kwSDK]", "sdk.copyToClipboard2 :" + args);
						copyToClipboard(args);
					} else if( what.equals("sdk.checkPermission")) {
						JSONObject params = new JSONObject(args);
						String permName = params.optString("permission", "");

						final String[] perms = {permName};

						KKKGameSdk.getInstance().checkPermission(mContext, perms, new PermissionCallBack() {
							@Override
							public void checkPermissionResult(String[] permissionsGranted, String[] permissionDenied) {
								boolean result_check = false;

								// Only one permission is requested, so a non-null first granted
								// entry means granted (1). Anything else reports 0.
								if( null != permissionsGranted && null != permissionsGranted[0] ) {
									result_check = true;
								}

								final int final_result = result_check ? 1 : 0;

								((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
									@Override
									public void run() {
										String register_r = new String("");
										try {
											JSONObject json = new JSONObject();
											json.put("result", final_result);
											register_r = json.toString();
										} catch (JSONException e) {
										}

										PlatformHelper.commonCallback("sdk.checkPermissionResult", 0, register_r);
									}
								});
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return "";
	}
	
	/**
	 * Set only when an exit view is shown, and used by exitViewOnFinish.
	 */
	IQdSDKQueryExitCallback mExitViewCallback = null;

	@Override
	public boolean _QdqueryExit(IQdSDKQueryExitCallback arg0) {
		boolean rc = false;
		try {
			rc = manger.hasExitView(mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If the SDK has no exit view, or asking it throws, the game is told with code 1 to handle
		// exit itself.
		if (rc == true) {
			final IQdSDKQueryExitCallback qecb = arg0;
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						// The callback is stored before the exit view is shown, so it is in place
						// when exitViewOnFinish arrives.
						mExitViewCallback = qecb;
						// 显示退出框
						manger.showExitView(mContext);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
				@Override
				public void run() {
					PlatformHelper.commonCallback("sdk.queryExitView", 1, new String(""));
				}
			});
		}
		return rc;
	}

	/**
	 * Used for the sdk.queryExit action and after real-name registration fails.
	 */
	private IQdSDKQueryExitCallback queryexit_callback = new IQdSDKQueryExitCallback() {
		@Override
		public void onExit() {
			mContext.finish();
		}

		@Override
		public void onNo3rdExiterProvide() {
			((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
				@Override
				public void run() {
					PlatformHelper.commonCallback("sdk.queryExitCallback", 0, new String(""));
				}
			});
		}
	};

	@Override
	public void _QdsetPlatformSetting(final String key, final String value) {
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				if (key.equals("game.showFloatButton")) {
					boolean isShow = value.equals("true");
					mIsShowFloatButton = isShow;
				} else if (key.equals("sdk.submitExt")) {
					try {
						Log.d("[M3kwSDK]", "set sdk.submitExt");
						JSONObject game_data = new JSONObject(value);

						boolean newrole = game_data.optBoolean("isNewRole");
						boolean isfirst = game_data.optBoolean("isFirst");
						// Defaults to the current time in epoch seconds when the game gives no
						// creation time.
						String roleCTime = game_data.optString("roleCTime", String.valueOf(System.currentTimeMillis() / 1000));
						String roleId = game_data.optString("roleId");
						String roleSid = game_data.optString("roleSid");
						String roleSno = game_data.optString("roleSno");
						String roleName = game_data.optString("roleName");
						String roleLev = game_data.optString("roleLev", "0");
						String vipLev = game_data.optString("vipLev", "0");
						String serverId = game_data.optString("serverId");
						String serverDispId = game_data.optString("serverDispId");
						String serverName = game_data.optString("serverName");
						String roleMoney = game_data.optString("gold", "0");
						String fortLev = game_data.optString("fortlevel", "0");
						String petLev = game_data.optString("partylevel", "0");
						String roleCombat = game_data.optString("power", "0");
						Integer roleBattleGroup = game_data.optInt("guildId", 0);
						String guildName = game_data.optString("guildName", "none");
						String role_sex_str = game_data.optString("gender","");
						String role_sex = "";
						// Gender "0" and "1" map to the two fixed labels. Any other value, or
						// none, becomes "none".
						if( role_sex_str.equals("0") ) {
							role_sex = "男";
						} else if(role_sex_str.equals("1")) {
							role_sex = "女";
						} else {
							role_sex = "none";
						}

						Log.d("[M3kwSDK]", "guildId=====" + roleBattleGroup);
						String battlegroupid = "";
						// A guildId of 0 or below sends an empty party id.
						if (roleBattleGroup > 0) {
							battlegroupid = Integer.toString(roleBattleGroup);
						}

						KKKGameRoleData roleData = new KKKGameRoleData();
						roleData.setRoleId(roleId);
						roleData.setRoleName(roleName);
						roleData.setRoleLevel(roleLev);
						roleData.setServerId(serverId);
						roleData.setServerName(serverName);
						roleData.setVipLevel(vipLev);
						roleData.setUserMoney(roleMoney);
						roleData.setRoleCTime(roleCTime);
						roleData.setGender(role_sex);
						roleData.setPower(roleCombat);
						roleData.setPartyId(battlegroupid);
						roleData.setPartyName(guildName);
						roleData.setProfessionId("0");
						roleData.setProfession("none");
						roleData.setPartyRoleId("0");
						roleData.setPartyRoleName("none");
						roleData.setFortLevel(fortLev);
						roleData.setPartyLevel(petLev);
						roleData.setPetLevel("0");
						roleData.setFriendList(null);

						// A new role on its first submit is created and then logged in. Later
						// submits only send level updates.
						if (newrole && isfirst) {// 创建角色
							manger.roleCreate(mContext, roleData);
						}

						if (isfirst) { // 第一次
							manger.roleLogin(mContext, roleData);
						} else {
							manger.roleLevelUpdate(mContext, roleData);
						}

						// Push registration uses mLoginUid, so it expects a successful login
						// before the first submit.
						if (isfirst) {
							List<String> userAccounts = new ArrayList<String>();
							// For sid "3", name "Ann", id "77" the aliases are "3_Ann" and
							// "3_Role77". The topics are "channel_<sub channel>" and "server_3".
							userAccounts.add(mSdkSubChannelName + "_" + mLoginUid);
							List<String> alias = new ArrayList<String>();
							alias.add(roleSid + "_" + roleName);
							alias.add(roleSid + "_Role" + roleId);

							List<String> topics = new ArrayList<String>();
							topics.add("channel_" + mSdkSubChannelName);
							topics.add("server_" + roleSid);
							RegisterPush(userAccounts, alias, topics);
						}
					} catch (Exception e) {
						Log.e("[M3kwSDK]", "set sdk.submitExt exception:" + e.toString());
					}
				} else if (key.equals("crash.roleid")) {
					CrashReport.setUserId(value);
				} else if (key.equals("crash.rolename")) {
					CrashReport.putUserData(mContext, key, value);
				} else if (key.equals("sdk.bindPhone")) {
					try {
						manger.openBindPhonePage(mContext, new KKKCallback() {
							@Override
							public void onSuccess(final String result) {
								((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
									@Override
									public void run() {
										String register_r = new String("");
										try {
											JSONObject json = new JSONObject();
											json.put("state", result);
											register_r = json.toString();
										} catch (JSONException e) {
										}
										PlatformHelper.commonCallback("sdk.bindPhoneSucc", 0, register_r);
									}
								});
							}

							@Override
							public void onFailure(String e, int code) {

							}

						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (key.equals("sdk.checkBindPhone")) {
					try {
						((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
							@Override
							public void run() {
								String bindPhoneState = "false";
								if (manger.checkBindPhoneState()) {
									bindPhoneState = "true";
								}
								String register_r = new String("");
								try {
									JSONObject json = new JSONObject();
									json.put("state", bindPhoneState);
									register_r = json.toString();
								} catch (JSONException e) {
								}
								// Answered under the same event name as a completed binding, with
								// state "true" or "false".
								PlatformHelper.commonCallback("sdk.bindPhoneSucc", 0, register_r);
							}
							
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (key.equals("sdk.extendFunctionExecute")) {
					try {
						JSONObject extendParam = new JSONObject(value);
						String funType = extendParam.optString("funType", "");
						String funDesc = extendParam.optString("funDesc", "");
						Object result = KKKGameSdk.getInstance().extendFunctionExecute(mContext, funType, funDesc);
						if(result != null){
							Log.d("commonsdk", "extendFunctionExecute , return : " + result.toString());
						} else {
							Log.d("commonsdk", "extendFunctionExecute , none return ");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (key.equals("sdk.copyGuid")) {
					Log.d("[M3kwSDK]", "sdk.copyGuid :" + mGUid);
					copyToClipboard(mGUid);
					Toast.makeText(mContext, "绑定ID复制成功(" + mGUid + ")", 2000)
							.show();
				} else if (key.equals("sdk.copyToClipboard")) {
					Log.d("[M3kwSDK]", "sdk.copyToClipboard :" + value);
					copyToClipboard(value);
					Toast.makeText(mContext, "复制成功(" + value + ")", 2000).show();
				} else if (key.equals("sdk.copyToClipboard2")) {
					Log.d("[M3kwSDK]", "sdk.copyToClipboard2 :" + value);
					copyToClipboard(value);
				} else if (key.equals("sdk.openRealNameWeb")) {
					try {
						Log.d("[M3kwSDK]", "sdk.openRealNameWeb");
						
						KKKGameSdk.getInstance().openRealNamePage(mContext, 1, new KKKCallback() {
							@Override
							public void onSuccess(String result) {
								mSdkRealNameRegStatus = 1;
								Object realresult = KKKGameSdk.getInstance().extendFunctionExecute(
										mContext, "getUserAge", null);
								int age =  Integer.parseInt(String.valueOf(realresult));
								useAge = age;
								// Result "0" counts as registered. Any other success result marks
								// the user unregistered and opens the exit query, after refreshing
								// the age.
								if (result.equals("0")) {
									mSdkRealNameRegStatus = 1;
								} else {
									mSdkRealNameRegStatus = 0;

									_QdqueryExit(queryexit_callback);
								}
								callBackRealName(age);
							}

							@Override
							public void onFailure(String e, int code) {
								// Failure reports age 0 and marks the user unregistered.
								mSdkRealNameRegStatus = 0;
								callBackRealName(0);
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		});
	}

	/**
	 * The age is sent as {"age":n} on "sdk.realNameOnFinish".
	 */
	private void callBackRealName(final int finalAge) {
		try{
			((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
				@Override
				public void run () {
					try {
						String registerr = new String("");
						try {
							JSONObject json = new JSONObject();
							json.put("age", finalAge);
							registerr = json.toString();
						} catch (JSONException e) {
						}

						PlatformHelper.commonCallback("sdk.realNameOnFinish", 0, registerr);
					} catch (Exception e){
						e.printStackTrace();
					}
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void doInitSdk() {
		try {
			mSdkSubChannelId = (int) KKKGameSdk.getInstance().getDeployId(mContext);
			mSdkSubChannelName = getSubChannelName(mSdkSubChannelId);
			mSdkDistId = KKKGameSdk.getInstance().getPackageId(mContext);

			KKKGameInitInfo info = new KKKGameInitInfo();
			info.setLandScape(true);
			info.setFloatPosition(5);
			info.setRate(10);
			info.setProductName("钻石");
			info.setDebug(false);
			// manger is assigned only here, so every method that uses it needs _QdinitSDK to have
			// run first.
			manger = KKKGameSdk.getInstance();
			manger.init(mContext, info, sdkCallBack);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String _QdgetPlatformId() {
		return "m3kw";
	}

	@Override
	public String _QdgetError(String arg0) {
		return mErrorMsg;
	}

	@Override
	public void _QdonResume() {
		// Refreshes the age on every resume so real-name status seen by the game stays current.
		Object result = KKKGameSdk.getInstance().extendFunctionExecute(
				mContext, "getUserAge", null);
		useAge =  Integer.parseInt(String.valueOf(result));
		Log.e("[M3kwSDK]", "resume getUserAge:" + useAge);
	}

	@Override
	public void _QdonPause() {
	}

	@Override
	public int _QdgetLoginState(String arg0) {
		return mLoginState;
	}

	@Override
	public void _QdsetUserInfo(String arg0) {
	}

	@Override
	public void _Qdlogout(String arg0) {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					mLoginState = 0;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void _QdonActivityResult(int arg0, int arg1, Intent arg2) {
	}

	@Override
	public void _Qdexit() {
		try {
			// Only an SDK that finished init successfully is shut down.
			if (mSdkInitState == 1) {
				KKKGameSdk.getInstance().onDestroy(mContext);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String _QdgetPlatformSetting(String key) {
		String result = "";
		if (key.equals("sdk.isDebug")) {
			result = KKKSDKConfig.debugMode ? "true" : "false";
		} else if (key.equals("sdk.subChannel")) {
			result = mSdkSubChannelName;
		} else if (key.equals("sdk.subChannelId")) {
			result = String.valueOf(mSdkSubChannelId);
		} else if (key.equals("sdk.sdkInitState")) {
			result = String.valueOf(mSdkInitState);
		} else if (key.equals("sdk.distId")) {
			result = mSdkDistId;
		} else if (key.equals("sdk.needInit")) {
			result = "true";
		} else if (key.equals("sdk.needSubmitExt")) {
			result = "true";
		} else if (key.equals("sdk.submitExtOnLev")) {
			result = "true";
		} else if (key.equals("sdk.needAnti")) {
			result = "false";
		} else if (key.equals("sdk.antiStatus")) {
			synchronized (this) {
				result = ("" + mSdkAntiStatus);
			}
		} else if (key.equals("sdk.realNameRegStatus")) {
			synchronized (this) {
				result = ("" + mSdkRealNameRegStatus);
			}
		} else if (key.equals("sdk.showSplash")) {
			result = "true";
		} else if (key.equals("sdk.queryExit")) {
			result = "true";
		} else if (key.equals("sdk.splashKeepSize")) {
			result = "true";
		} else if (key.equals("sdk.splashImageNum")) {
			result = "2";
		} else if (key.equals("sdk.splashImageName")) {
			result = (mSdkSubChannelId == 13  || mSdkSubChannelId == 8) ? "uc_" : "splash_";
		}else if (key.equals("sdk.splashBgColor")) {
			result =  "ff000000";
		} else if (key.equals("sdk.hideAppBig")) {
			result = (mSdkSubChannelId == 0 && mSdkDistId.equals("7771")) ? "true" : "false";
		} else if (key.equals("sdk.canDelayInit")) {
			result = (mSdkSubChannelId == 120) ? "true" : "false";
		} else if (key.equals("sdk.isSupportRealName")) {
			result = "true";
		} else if (key.equals("sdk.isRealName")) {
			result = "false";
			// Any positive age counts as real-name registered.
			if(useAge > 0) {
				result = "true";
			}
		} else if (key.equals("sdk.getUserAge")) {
			result = String.valueOf(useAge);
		} else if( key.equals("sdk.regedPushTopic")) {
			List<String> topics = MiPushClient.getAllTopic(mContext.getApplicationContext());
			result = "";

			// Each topic is followed by ";". For example "a;b;", or "" when there are none.
			for( String topic:topics){
				result +=  (topic + ";");
			}
		} else if( key.equals("sdk.package")) {
			result = "";
			try{
				// Returns the name of this process, or "" if it is not found or the lookup throws.
				int pid = android.os.Process.myPid();
				final ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
				for (final ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
					if( procInfo.pid == pid ) {
						result = procInfo.processName;
						break;
					}
				}
			} catch( Exception e ) {
				e.printStackTrace();
			}
		} else if( key.equals("sdk.supportNewGm" )) {
			result = "true";
		} else if( key.equals("sdk.isSupportBindPhone" )) {
			result = "true";
		} else if( key.equals("sdk.isBindPhone")){
			// If the check throws, this falls through and returns "".
			try {
				boolean bindState = manger.checkBindPhoneState();
				return bindState?"true":"false";
			} catch(Exception e){
				e.printStackTrace();
			}
		} else if( key.equals("sdk.isShowCopyGuid")) {
			return "true";
		} else if(key.equals("sdk.mustCheckPerm")){
			// Reads the deploy id again here instead of using the cached value.
			int deployId = (int)KKKGameSdk.getInstance().getDeployId(mContext);
			return (deployId==8 || deployId==12) ? "true" : "false";
		} else if(key.equals("sdk.bangScreen")){
			int notchHeight = NotchSupport.notchHeightInScreen(mContext);
			return String.valueOf(notchHeight);
		} else if(key.equals("sdk.doScreen")){
			return "false";

		} else if(key.equals("game.rotation")){
			JyyxMainActivity va =(JyyxMainActivity)mContext;
			return String.valueOf(JyyxMainActivity.pOrientation);
		}

		return result;
	}

	/**
	 * Forwards the code to the game thread unchanged.
	 */
	public void onLogout(final int result) {
		Log.d("[M3kwSDK]", "onLogout " + result);
		((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
			@Override
			public void run() {
				PlatformHelper.logoutCallback(result);
			}
		});
	}

	/**
	 * This brings push accounts, aliases and topics in line with the given lists. Registered
	 * entries not in the lists are removed, and listed entries not yet registered are added.
	 */
	public void RegisterPush(List<String> UserAccount, List<String> AliasData, List<String> TopicData) {
		List<String> userAccounts = MiPushClient.getAllUserAccount(mContext.getApplicationContext());
		List<String> alias = MiPushClient.getAllAlias(mContext.getApplicationContext());
		List<String> topics = MiPushClient.getAllTopic(mContext.getApplicationContext());

		for (String userAccount : userAccounts) {
			boolean isFind = false;
			for (String uAcc : UserAccount) {
				if (userAccount.equals(uAcc)) {
					isFind = true;
					break;
				}
			}
			if (!isFind) {
				MiPushClient.unsetUserAccount(mContext.getApplicationContext(), userAccount, null);
			}
		}
		// Compared against the snapshot taken at the start, so a value listed twice and not yet
		// registered is set twice.
		for (String uAcc : UserAccount) {
			boolean isFind = false;
			for (String userAccount : userAccounts) {
				if (uAcc.equals(userAccount)) {
					isFind = true;
					break;
				}
			}
			if (!isFind) {
				Log.e("[M3kwSDK]", "Reg rxdgPush account:" + uAcc);
				MiPushClient.setUserAccount(mContext.getApplicationContext(), uAcc, null);
			}
		}

		for (String name : alias) {
			boolean isFind = false;
			for (String name2 : AliasData) {
				if (name.equals(name2)) {
					isFind = true;
					break;
				}
			}

			if (!isFind) {
				MiPushClient.unsetAlias(mContext.getApplicationContext(), name, null);
			}
		}
		for (String name2 : AliasData) {
			boolean isFind = false;
			for (String name : alias) {
				if (name2.equals(name)) {
					isFind = true;
					break;
				}
			}
			if (!isFind) {
				Log.e("[M3kwSDK]", "Reg rxdgPush alias:" + name2);
				MiPushClient.setAlias(mContext.getApplicationContext(), name2, null);
			}
		}

		for (String name : topics) {
			boolean isFind = false;
			for (String name2 : TopicData) {
				if (name.equals(name2)) {
					isFind = true;
					break;
				}
			}
			if (!isFind) {
				MiPushClient.unsubscribe(mContext.getApplicationContext(), name, null);
			}
		}
		for (String name2 : TopicData) {
			boolean isFind = false;
			for (String name : topics) {
				if (name2.equals(name)) {
					isFind = true;
					break;
				}
			}
			if (!isFind) {
				Log.e("[M3kwSDK]", "Reg rxdgPush topic:" + name2);
				MiPushClient.subscribe(mContext.getApplicationContext(), name2, null);
			}
		}
	}

	/**
	 * Maps a deploy id to its channel name. Ids without a case map to their decimal text, for
	 * example 185 gives "185".
	 */
	public String getSubChannelName(int subId) {
		String subchannelname = "";
		switch (subId) {
		/*
		 * 默认
		 */
		case 0:
			subchannelname = "m3kw";
			break;
		/*
		 * 百度渠道
		 */
		case 1:
			subchannelname = "baidu91";
			break;
		/*
		 * 豌豆荚渠道
		 */
		case 2:
			subchannelname = "wandoujia";
			break;
		/*
		 * 360渠道
		 */
		case 3:
			subchannelname = "qihu360";
			break;
		/*
		 * Game3G渠道
		 */
		case 4:
			subchannelname = "game3g";
			break;
		/*
		 * 安锋渠道
		 */
		case 5:
			subchannelname = "anfan";
			break;
		case 6:
			subchannelname = "dangle";
			break;
		case 8:
			subchannelname = "huawei";
			break;
		case 9:
			subchannelname = "jinli";
			break;
		case 10:
			subchannelname = "keno";
			break;
		case 11:
			subchannelname = "xiaomi";
			break;
		case 12:
			subchannelname = "oppo";
			break;
		/*
		 * UC渠道
		 */
		case 13:
			subchannelname = "uc";
			break;
		case 14:
			subchannelname = "baidu";
			break;
		case 15:
			subchannelname = "lenovo";
			break;
		case 16:
			subchannelname = "union";
			break;
		case 17:
			subchannelname = "htc";
			break;
		case 18:
			subchannelname = "syzj";
			break;
		case 19:
			subchannelname = "anzhi";
			break;
		case 20:
			subchannelname = "tengxun";
			break;
		case 21:
			subchannelname = "mogoo";
			break;
		/*
		 * vivo渠道
		 */
		case 22:
			subchannelname = "vivo";
			break;
		case 23:
			subchannelname = "xunlei";
			break;
		case 24:
			subchannelname = "youle";
			break;
		case 25:
			subchannelname = "youmi";
			break;
		case 26:
			subchannelname = "yywan";
			break;
		case 27:
			subchannelname = "gs";
			break;
		case 28:
			subchannelname = "ddle";
			break;
		/*
		 * 易玩
		 */
		case 29:
			subchannelname = "ywan";
			break;
		case 30:
			subchannelname = "tianwan";
			break;
		case 31:
			subchannelname = "chanyou";
			break;
		case 32:
			subchannelname = "meizu";
			break;
		case 33:
			subchannelname = "yaowantengxun";
			break;
		case 34:
			subchannelname = "uucun";
			break;
		case 35:
			subchannelname = "zhidian";
			break;
		case 36:
			subchannelname = "baina";
			break;
		case 37:
			subchannelname = "fanyue";
			break;
		case 38:
			subchannelname = "coolpad";
			break;
		case 39:
			subchannelname = "yiguo";
			break;
		case 40:
			subchannelname = "case7";
			break;
		case 41:
			subchannelname = "zhuodong";
			break;
		case 42:
			subchannelname = "yyhui";
			break;
		case 43:
			subchannelname = "jifeng";
			break;
		case 44:
			subchannelname = "anjubao";
			break;
		case 45:
			subchannelname = "doudou";
			break;
		case 46:
			subchannelname = "lewan";
			break;
		case 47:
			subchannelname = "fanyueduowan";
			break;
		case 48:
			subchannelname = "momo";
			break;
		case 49:
			subchannelname = "huanliu";
			break;
		case 50:
			subchannelname = "mogoo360";
			break;
		case 51:
			subchannelname = "sdk4399";
			break;
		/*
		 * 优酷渠道
		 */
		case 52:
			subchannelname = "youku";
			break;
		case 53:
			subchannelname = "xmw";
			break;
		case 54:
			subchannelname = "youzisdk";
			break;
		case 55:
			subchannelname = "sdk65";
			break;
		case 56:
			subchannelname = "youlong";
			break;
		case 57:
			subchannelname = "pps";
			break;
		case 58:
			subchannelname = "kugou";
			break;
		case 59:
			subchannelname = "teng3k";
			break;
		case 60:
			subchannelname = "qtld";
			break;
		case 61:
			subchannelname = "iospp";
			break;
		case 62:
			subchannelname = "iosky";
			break;
		case 63:
			subchannelname = "iostbt";
			break;
		case 64:
			subchannelname = "iositools";
			break;
		case 65:
			subchannelname = "iosaisi";
			break;
		case 66:
			subchannelname = "iosxy";
			break;
		case 67:
			subchannelname = "ioshaima";
			break;
		case 68:
			subchannelname = "ioshaimanew";
			break;
		case 69:
			subchannelname = "iosiiphone";
			break;
		case 70:
			subchannelname = "iosfujia";
			break;
		case 71:
			subchannelname = "caohua";
			break;
		case 72:
			subchannelname = "linyouyj";
			break;
		case 73:
			subchannelname = "jdkj";
			break;
		case 74:
			subchannelname = "ioskkksotre";
			break;
		case 75:
			subchannelname = "linyou";
			break;
		case 76:
			subchannelname = "sogou";
			break;
		case 77:
			subchannelname = "diyiquab";
			break;
		case 78:
			subchannelname = "zhangyue";
			break;
		case 79:
			subchannelname = "sina";
			break;
		case 80:
			subchannelname = "game37";
			break;
		case 81:
			subchannelname = "jrtt";
			break;
		case 82:
			subchannelname = "ewan";
			break;
		case 83:
			subchannelname = "zhuoyi";
			break;
		case 84:
			subchannelname = "mzyw";
			break;
		case 85:
			subchannelname = "m360socialdata";
			break;
		case 86:
			subchannelname = "caohuamsdk";
			break;
		case 87:
			subchannelname = "ccsdk";
			break;
		case 88:
			subchannelname = "paojiao";
			break;
		case 89:
			subchannelname = "shouyoubang";
			break;
		case 90:
			subchannelname = "anqu";
			break;
		case 91:
			subchannelname = "sdk07073";
			break;
		case 92:
			subchannelname = "liebao";
			break;
		case 93:
			subchannelname = "kuaiyong";
			break;
		case 94:
			subchannelname = "duwan";
			break;
		case 95:
			subchannelname = "kaopu";
			break;
		case 96:
			subchannelname = "sdk49you";
			break;
		case 97:
			subchannelname = "shoumeng";
			break;
		case 98:
			subchannelname = "diandian";
			break;
		case 99:
			subchannelname = "chacha1";
			break;
		case 100:
			subchannelname = "mopinios";
			break;
		case 101:
			subchannelname = "huasuo";
			break;
		case 102:
			subchannelname = "shunwang";
			break;
		case 103:
			subchannelname = "benshouji";
			break;
		case 104:
			subchannelname = "zlzs";
			break;
		case 105:
			subchannelname = "diandianlegou";
			break;
		case 106:
			subchannelname = "iphone51";
			break;
		case 107:
			subchannelname = "xscm";
			break;
		case 108:
			subchannelname = "qianbao";
			break;
		case 109:
			subchannelname = "ll";
			break;
		case 110:
			subchannelname = "leshi";
			break;
		case 111:
			subchannelname = "changmeng";
			break;
		case 112:
			subchannelname = "angda";
			break;
		case 113:
			subchannelname = "qmyx";
			break;
		case 114:
			subchannelname = "ribao";
			break;
		case 115:
			subchannelname = "shxj";
			break;
		case 116:
			subchannelname = "aiyuewan";
			break;
		case 117:
			subchannelname = "ysdk";
			break;
		case 118:
			subchannelname = "qmzs";
			break;
		case 119:
			subchannelname = "moli";
			break;
		case 120:
			subchannelname = "mzw";
			break;
		case 121:
			subchannelname = "samsung_aibei";
			break;
		case 122:
			subchannelname = "pptv";
			break;
		case 123:
			subchannelname = "mguo";
			break;
		case 124:
			subchannelname = "nubiya";
			break;
		case 125:
			subchannelname = "gaoshouyou";
			break;
		case 126:
			subchannelname = "bibiyouxi";
			break;
		case 127:
			subchannelname = "samsung_yx";
			break;
		case 128:
			subchannelname = "baidu_3k";
			break;
		case 129:
			subchannelname = "szmy";
			break;
		case 130:
			subchannelname = "fish";
			break;
		case 131:
			subchannelname = "fish_ios";
			break;
		case 132:
			subchannelname = "maya";
			break;
		case 133:
			subchannelname = "jcplay";
			break;
		case 134:
			subchannelname = "jcplay_ios";
			break;
		case 135:
			subchannelname = "wan11";
			break;
		case 136:
			subchannelname = "wan11_ios";
			break;
		case 137:
			subchannelname = "songshu";
			break;
		case 138:
			subchannelname = "songshu_ios";
			break;
		case 139:
			subchannelname = "keyi";
			break;
		case 140:
			subchannelname = "changxiang_ios";
			break;
		case 141:
			subchannelname = "keyi_ios";
			break;
		case 142:
			subchannelname = "maya_ios";
			break;
		case 143:
			subchannelname = "feimiao";
			break;
		case 144:
			subchannelname = "feimiao_ios";
			break;
		case 145:
			subchannelname = "xiaoqi";
			break;
		case 146:
			subchannelname = "h5_gamedog";
			break;
		case 147:
			subchannelname = "h5_3500";
			break;
		case 148:
			subchannelname = "h5_xiaoxiong";
			break;
		case 149:
			subchannelname = "h5_16game";
			break;
		case 150:
			subchannelname = "h5_wantplay";
			break;
		case 151:
			subchannelname = "h5_whalegame";
			break;
		case 152:
			subchannelname = "h5_liulian";
			break;
		case 153:
			subchannelname = "h5_511wan";
			break;
		case 154:
			subchannelname = "h5_youyue";
			break;
		case 155:
			subchannelname = "h5_1758";
			break;
		case 156:
			subchannelname = "h5_7724";
			break;
		case 157:
			subchannelname = "h5_333game";
			break;
		case 158:
			subchannelname = "h5_xianxia";
			break;
		case 159:
			subchannelname = "h5_4177game";
			break;
		case 160:
			subchannelname = "h5_qunheigame";
			break;
		case 161:
			subchannelname = "h5_7724game";
			break;
		case 162:
			subchannelname = "h5_1758game";
			break;
		case 163:
			subchannelname = "h5_nuke";
			break;
		case 164:
			subchannelname = "h5_razor";
			break;
		case 165:
			subchannelname = "h5_changdu";
			break;
		case 166:
			subchannelname = "h5_jssina";
			break;
		case 167:
			subchannelname = "h5_8090";
			break;
		case 168:
			subchannelname = "h5_aidiangame";
			break;
		case 169:
			subchannelname = "h5_kewan";
			break;
		case 170:
			subchannelname = "h5_himalayas";
			break;
		case 171:
			subchannelname = "douyu";
			break;
		case 172:
			subchannelname = "h5_51qu";
			break;
		case 173:
			subchannelname = "h5_168game";
			break;
		case 174:
			subchannelname = "bilibili";
			break;
		case 175:
			subchannelname = "h5_game5144";
			break;
		case 176:
			subchannelname = "h5_haoy666";
			break;
		case 177:
			subchannelname = "h5_wufan";
			break;
		case 178:
			subchannelname = "h5_qqkongjian";
			break;
		case 179:
			subchannelname = "h5_yxjb";
			break;
		case 180:
			subchannelname = "liebaoyidong";
			break;
		case 181:
			subchannelname = "shiyue";
			break;
		case 182:
			subchannelname = "tt";
			break;
		case 183:
			subchannelname = "wifikey";
			break;
		case 184:
			subchannelname = "leidian";
			break;
		case 186:
			subchannelname = "yxfan";
			break;
		case 187:
			subchannelname = "h5_yunwa";
			break;
		case 188:
			subchannelname = "ios_qiwan";
			break;
		case 189:
			subchannelname = "h5_921game";
			break;
		case 190:
			subchannelname = "quxuan";
			break;
		case 191:
			subchannelname = "ios_tianyu";
			break;
		case 192:
			subchannelname = "ios_zhijin";
			break;
		case 193:
			subchannelname = "h5_maimeng";
			break;
		case 194:
			subchannelname = "ios_shiyue";
			break;
		case 195:
			subchannelname = "h5_jd";
			break;
		case 196:
			subchannelname = "h5_aoyou";
			break;
		case 197:
			subchannelname = "ios_shenhai";
			break;
		case 198:
			subchannelname = "leyou";
			break;
		case 199:
			subchannelname = "lehihi";
			break;
		case 200:
			subchannelname = "ios_lehihi";
			break;
		case 201:
			subchannelname = "douyin";
			break;
		case 202:
			subchannelname = "bluestacks";
			break;
		case 203:
			subchannelname = "yuewen";
			break;
		case 204:
			subchannelname = "neteasecloud";
			break;
		case 205:
			subchannelname = "yeshen";
			break;
		case 206:
			subchannelname = "ios_quxuan";
			break;
		case 207:
			subchannelname = "kuyou";
			break;
		// The fallback keeps the name non-empty, so push topics and accounts built from it stay
		// distinct per id.
		default:
			subchannelname = String.valueOf(subId);
			break;
		}
		return subchannelname;
	}
}
