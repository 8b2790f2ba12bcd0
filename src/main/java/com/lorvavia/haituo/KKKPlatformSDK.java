/*
 * Bridges the Cocos2d-x game layer's platform interface to the KKK game SDK. It covers SDK init,
 * login and relogin, payment, role data submission, exit dialogs, real-name and phone binding,
 * crash-report tags, and Xiaomi push accounts, aliases and topics. Most SDK calls are posted to
 * the UI thread with runOnUiThread. Results return to the game on the GL thread through
 * JyyxMainActivity.runOnGLThread and PlatformHelper callbacks. The constructor (_Qdinit) must run
 * first, then _QdinitSDK before anything that touches manager. mSdkInitState and mLoginState are
 * shared by the callbacks and the query methods, and a login that arrives while init is pending is
 * buffered until the first _QdopenLogin.
 */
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

import com.lorvavia.kkkwan.CommonSdkChanleId;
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

public class KKKPlatformSDK implements IQdSDKAbstract {

	private static final String TAG = KKKPlatformSDK.class.getName();

	/**
	 * Activity passed to the constructor. Every result path casts it to JyyxMainActivity to reach
	 * runOnGLThread, so it has to be that activity type.
	 */
	private Activity mContext = null;

	private String mErrorMsg = "";

	private KKKGameSdk manager = null;

	/**
	 * Deploy (sub-channel) id from the SDK, filled by _Qdinit and again by doInitSdk. It picks the
	 * channel-specific branches in _QdopenPay and _QdgetPlatformSetting.
	 */
	private int mSdkSubChannelId = 0;
	/**
	 * Lowercase channel name from getSubChannelName. It is used in push account and topic names
	 * and returned for "sdk.subChannel".
	 */
	private String mSdkSubChannelName = "";
	/**
	 * Package id from the SDK. It stays "0" if reading it throws, and "sdk.hideAppBig" compares it
	 * against "7771".
	 */
	private String mSdkDistId = "0";
	/**
	 * 1 or 0 from the login JSON's boolean hasCheck. It is forwarded as a number in both the token
	 * JSON and the login result JSON.
	 */
	private int mHasCheck = 0;
	/**
	 * Age from the SDK's "getUserAge" extend function, refreshed on login success, on resume and
	 * after a real-name page success. "sdk.isRealName" reports true only when it is above 0.
	 */
	private int userAge = 0;

	/**
	 * Init progress: 0 before _QdinitSDK, 2 while init runs, 1 once initOnFinish reports code 0 or
	 * 1, and -1 on any other code.
	 */
	private int mSdkInitState = 0;
	/**
	 * Set when the SDK reports a successful login while mSdkInitState is 0 or 2. The uid and token
	 * below hold that login until _QdopenLogin replays it.
	 */
	private boolean mSdkInitLogined = false;
	private String mSdkInitLoginUid = "";
	private String mSdkInitLoginToken = "";

	/**
	 * True until the first _QdopenLogin runs, so a buffered login is replayed at most once.
	 */
	private boolean mIsFirstLogin = true;
	/**
	 * Set by loginResultSuccess. Afterwards _QdopenLogin calls reLogin instead of login.
	 */
	private boolean mHaveLoginSucced = false;

	/**
	 * Login state reported to the game: 0 idle or logged out, 2 login requested, 1 success, -1
	 * failure. It is read by _QdgetLoginState and the login callbacks.
	 */
	private int mLoginState = 0;

	/**
	 * User id of the last successful login. It becomes part of the push user account in the
	 * sdk.submitExt handling.
	 */
	private String mLoginUid = "";

	/**
	 * guid from the last login JSON that carried all token fields. "sdk.copyGuid" copies it, and
	 * it stays "" until then.
	 */
	private String mGUid = "";

	/**
	 * -1 means no status is known yet. "sdk.antiStatus" and "sdk.realNameRegStatus" return these
	 * values as decimal strings.
	 */
	private int mSdkAntiStatus = -1;
	private int mSdkRealNameRegStatus = -1;

	private boolean mIsShowFloatButton = false;

	/**
	 * Only records the activity and reads channel ids. The SDK itself is not initialized until the
	 * game calls _QdinitSDK.
	 */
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
		// Reads the channel ids before SDK init so that platform-setting queries such as
		// "sdk.subChannel" already have values. On an exception the defaults 0, "" and "0" remain.
		mContext = context;
		try {
			mSdkSubChannelId = KKKGameSdk.getInstance().getDeployId(mContext);
			mSdkSubChannelName = getSubChannelName(mSdkSubChannelId);
			mSdkDistId = KKKGameSdk.getInstance().getPackageId(mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void _QdinitSDK() {
		// Guard accepts only state 0 (never started) or -1 (failed), so a failed init can be
		// retried but calls during or after a running init are ignored. Setting 2 before doInitSdk
		// is what makes loginOnFinish buffer an early login.
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mSdkInitState == 0 || mSdkInitState == -1) {
					mSdkInitState = 2;
					doInitSdk();
				}
			}
		});
	}

	/**
	 * Single listener passed to manager.init. Every SDK result lands here and is turned into local
	 * state plus a PlatformHelper callback on the GL thread.
	 */
	private KKKGameCallBack sdkCallBack = new KKKGameCallBack() {

		@Override
		public void loginOnFinish(final int code,final String result) {
			Log.e("[M3kwSDK]", "login OnFinish:code=" + code);
			// Codes 0 and 1 are both treated as success, code 2 is ignored without touching state,
			// and any other code is a failure.
			switch (code) {
			case 0:
			case 1:
				// login success
				try {
					String returnInfo = "";
					// getString throws JSONException when userId is absent. The outer catch then
					// only prints it, so the game gets no login callback and mLoginState keeps its
					// previous value.
					JSONObject jsonobj = new JSONObject(result);
					String userId = jsonobj.getString("userId");
					// The boolean is stored as 1 or 0 because it is later put into JSON as a
					// number.
					boolean hasCheck = jsonobj.getBoolean("hasCheck");
					if(hasCheck){
						mHasCheck = 1;
					}else{
						mHasCheck = 0;
					}

					if (TextUtils.isEmpty(userId)) {
						// fall back to the current login user id
						String currentId = manager.getCurrentUserId(mContext);
						if (!TextUtils.isEmpty(currentId)) {
							userId = currentId;
						} else {
							// need to login again
							manager.reLogin(mContext);
							break;
						}
					}

					// Separate try: if timestamp, sign, guid or cp_ext is missing, returnInfo
					// stays "" and mGUid is not updated, but the login still proceeds with an
					// empty token.
					try {
						String timestamp = jsonobj.getString("timestamp");
						String sign = jsonobj.getString("sign");
						String gGuid = jsonobj.getString("guid");
						String gCpExt = jsonobj.getString("cp_ext");

						mGUid = gGuid;
						// The token handed to the game renames the SDK keys (timestamp becomes
						// time, userId becomes user_id) and adds hasCheck and a fixed
						// __shenyou_format of "2".
						JSONObject loginInfo = new JSONObject();
						loginInfo.put("time", timestamp);
						loginInfo.put("sign", sign);
						loginInfo.put("user_id", userId);
						loginInfo.put("guid", gGuid);
						loginInfo.put("cp_ext", gCpExt);
						loginInfo.put("hasCheck", mHasCheck);
						loginInfo.put("__shenyou_format", "2");
						returnInfo = loginInfo.toString();
					} catch (JSONException e1) {
					}

					if (userId.equals("") && returnInfo.equals("")) {
						break;
					}
					// Absent userName becomes "", and the buffered path below does not keep it.
					String userName = jsonobj.optString("userName", "");
					
					// Set before the branch, so the state is 1 even when delivery is deferred.
					// _QdopenLogin sets 1 again when it replays.
					mLoginState = 1;
					// If init has not finished (state 0 or 2), the login is not reported now. It is
					// stored and replayed by the first _QdopenLogin.
					if (mSdkInitState == 0 || mSdkInitState == 2) {
						// Only the uid and token are buffered. On replay the uid is passed as both
						// user name and user id.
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
			// Any unknown code marks failure (-1) and tells the game with empty login fields.
			default:
				mLoginState = -1;
				loginResultFail();
				break;
			}
		}
		
		@Override
		public void reloginOnFinish(final int code,final String result) {
			Log.e("[M3kwSDK]", "Relogin OnFinish:code=" + code);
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
		public void logoutOnFinish(int code, String result) {
			Log.e("[M3kwSDK]", "logout OnFinish:arg1=" + code);
			if (code == 0) {
				mLoginState = 0;
				onLogout(0);
			}
		}

		@Override
		public void exitViewOnFinish(int code, String result) {
			Log.e("[M3kwSDK]", "exitView OnFinish:code=" + code);
			if (code == 0) {
				// exitView success
				if (mExitViewCallback != null) {
					mExitViewCallback.onExit();
				} else {
					mContext.finish();
				}
			}
		}

		@Override
		public void chargeOnFinish(int code, String result) {
			Log.e("[M3kwSDK]", "charge OnFinish:code=" + code);
			if (code == 0) {
				try {
					JSONObject obj = new JSONObject(result);
					int statusCode = obj.getInt("statusCode");
					obj.optString("desc");
					if (statusCode == 0) {
						((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
							@Override
							public void run() {
								String payJson = "";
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
		public void initOnFinish(int code, String result) {
			Log.e("[M3kwSDK]", "InitSdk:arg1=" + code);
			if (code == 0) {
				mSdkInitState = 1;
			} else if (code == 1) {
				mSdkInitState = 1;
			} else {
				mSdkInitState = -1;
			}

			((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
				@Override
				public void run() {
					PlatformHelper.initSDKCallback(mSdkInitState);
					String initJson = "";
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
		public void extendFunctionOnFinish(String functionType, String code) {
		}

	};

	/**
	 * Reports whatever mLoginState holds when the runnable runs (the caller has just set -1), with
	 * every string field empty.
	 */
	private void loginResultFail() {
		((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
			@Override
			public void run() {
				PlatformHelper.loginCallback(mLoginState, "", "", "", "");
			}

		});
	}

	/**
	 * Marks the account as logged in, so the next _QdopenLogin switches accounts via reLogin. It
	 * also refreshes userAge. parseInt throws NumberFormatException if the extend function returns
	 * a null or non-numeric value, and loginOnFinish's JSONException handler does not catch that.
	 */
	private void loginResultSuccess(final String userName, final String userId, final String token) {
		mLoginUid = userId;
		mHaveLoginSucced = true;
		Object result = KKKGameSdk.getInstance().extendFunctionExecute(
				mContext, "getUserAge", null);
		userAge =  Integer.parseInt(String.valueOf(result));
		Log.e("[M3kwSDK]", "getUserAge" + userAge);
		((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Log.d("[M3kwSDK]", "loginResultSuccess :");
				String loginresultJson = "";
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
		mLoginState = 0;
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					mLoginState = 2;
					Log.e("[M3kwSDK]", mIsFirstLogin + "|" + mSdkInitLogined + "|" + mHaveLoginSucced);
					// Three paths. On the first call with a login buffered during init, that login
					// is replayed as success. After any earlier success, the SDK's relogin view is
					// opened. Otherwise a fresh login is started. For example, if the SDK
					// auto-logs in while init is at state 2, the game's first openLogin gets an
					// immediate success callback without any SDK UI.
					if (mIsFirstLogin && mSdkInitLogined) {
						mIsFirstLogin = false;
						mLoginState = 1;
						loginResultSuccess(mSdkInitLoginUid, mSdkInitLoginUid, mSdkInitLoginToken);
					} else {
						if (mHaveLoginSucced) {
							Log.e("[M3kwSDK]", "showReLogionView");
							manager.reLogin(mContext);
						}else{
							manager.login(mContext);
						}
					}
					// Cleared on every path, including the plain login, so a login buffered after
					// this point is never replayed.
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
					// Pass-through data joined by "|". For example, order "A1", role "1001" and
					// server "s3" give "A1|1001|s3".
					strCallbackInfo = cpOrderId + "|" + gameUserRoleId + "|" + gameUserServerId;

					String strProductId = "";
					strProductId = goodsBid;
					// Product id precedence is orderExt1, then innerPayId, then goodsBid. For
					// example, goodsBid "g6", innerPayId "" and orderExt1 "p6" give "p6".
					strProductId = TextUtils.isEmpty(innerPayId) ? strProductId : innerPayId;
					strProductId = TextUtils.isEmpty(orderExt1) ? strProductId : orderExt1;
										
					String strProductName = "金币";
					// The fixed default product name is replaced whenever orderExt2 is non-empty.
					strProductName = TextUtils.isEmpty(orderExt2) ? strProductName : orderExt2;
					if (mSdkSubChannelId == CommonSdkChanleId.KUGOU ) {
						String zoneT = null;
						try {
							Pattern pt = null;
							Matcher mc = null;
							String ss = ".*(\\d+)$";
							pt = Pattern.compile(ss);
							mc = pt.matcher(gameUserRoleSno);

							while (mc.find()) {
								zoneT = mc.group(1);
							}
						} catch (Exception e) {
						}

						if( null == zoneT) {
							zoneT = "" + (gameUserRoleSid % 10000);
						}
					} else if( mSdkSubChannelId == CommonSdkChanleId.Samsung_AIBEI ) {
						strProductId = "1";
						strProductName = "剑与英雄";
					}

					Log.e("[M3kwSDK]", "strProductId:" + strProductId);
					KKKGameChargeInfo chargeInfo = new KKKGameChargeInfo();
					chargeInfo.setProductIdCp(strProductId);//计费点
					// Amount is totalPrice times 100 and the in-game currency count is totalPrice
					// times 1000, which matches the rate of 10. For example, a totalPrice of 6
					// gives an amount of 600 and a count of 6000.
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
					// An empty guild name is sent as "none", and the extra level fields are sent
					// as empty strings.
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

	/**
	 * Returns 0 as soon as the write is posted to the UI thread, before the clipboard actually
	 * changes. It returns -1 only when posting itself throws. The clipboard service comes from
	 * Cocos2dxActivity.getContext() rather than mContext.
	 */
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
		 return 0;
	}
	
	
	@Override
	public String _QdInvoke(final String what, final String args) {
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (what.equals("sdk.postGiftCode")) {
						JSONObject params = new JSONObject(args);
						String giftcode = params.optString("code");
					} else if (what.equals("sdk.openGm")) {
						manager.openGmPage(mContext);
						Log.e("[M3kwSDK]", "sdk.openGm");
					} else if (what.equals("sdk.regPushTopic")) {
						JSONObject params = new JSONObject(args);
						String topic = params.optString("topic");
						int underscoreIndex = topic.indexOf("_");
						// A topic without an underscore, or one starting with it, does nothing.
						if (underscoreIndex > 0) {
							String topicHead = topic.substring(0, underscoreIndex + 1);
							List<String> oldTopics = MiPushClient.getAllTopic(mContext.getApplicationContext());
							for (String oldTopic : oldTopics) {
								if (oldTopic.indexOf(topicHead) == 0 && !oldTopic.equals(topic)) {
									MiPushClient.unsubscribe(mContext.getApplicationContext(), oldTopic, null);
								}
							}
							// A bare head such as "server_" still clears the group but subscribes
							// nothing.
							if (underscoreIndex < topic.length() - 1){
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
						// Uses queryexit_callback, so confirming the SDK exit view finishes the
						// activity.
						_QdqueryExit(queryexit_callback);
					} else if (what.equals("sdk.appExit")) {
						mContext.finish();
					} else if (what.equals("sdk.qqActivity")) {
						JSONObject params = new JSONObject(args);
						String url = params.optString("url");
						// An intent carrying only the data URI, so the system picks the handler
						// from the URL scheme. A failure to start it is only logged.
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
						// The two clipboard commands differ only in this toast: copyToClipboard2
						// copies silently.
						Toast.makeText(mContext, "复制成功(" + args + ")", 2000).show();
					} else if( what.equals("sdk.copyToClipboard2")) {
						Log.d("[M3kwSDK]", "sdk.copyToClipboard2 :" + args);
						copyToClipboard(args);
					} else if( what.equals("sdk.checkPermission")) {
						// Checks a single permission named in the args. An absent name becomes "".
						JSONObject params = new JSONObject(args);
						String permName = params.optString("permission", "");

						final String[] perms = {permName};

						KKKGameSdk.getInstance().checkPermission(mContext, perms, new PermissionCallBack() {
							@Override
							public void checkPermissionResult(String[] permissionsGranted, String[] permissionDenied) {
								boolean result_check = false;

								// Counts as granted when the granted array exists and its first
								// entry is non-null. The game receives {"result":1} or
								// {"result":0} under "sdk.checkPermissionResult".
								if( null != permissionsGranted && null != permissionsGranted[0] ) {
									result_check = true;
								}

								final int final_result = result_check ? 1 : 0;

								((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
									@Override
									public void run() {
										String resultJson = "";
										try {
											JSONObject json = new JSONObject();
											json.put("result", final_result);
											resultJson = json.toString();
										} catch (JSONException e) {
										}

										PlatformHelper.commonCallback("sdk.checkPermissionResult", 0, resultJson);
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
	 * Set on the UI thread by _QdqueryExit just before the SDK exit view is shown, and read by
	 * exitViewOnFinish when the user confirms.
	 */
	IQdSDKQueryExitCallback mExitViewCallback = null;

	@Override
	public boolean _QdqueryExit(IQdSDKQueryExitCallback callback) {
		boolean rc = false;
		try {
			rc = manager.hasExitView(mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (rc) {
			final IQdSDKQueryExitCallback qecb = callback;
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						mExitViewCallback = qecb;
						// 显示退出框
						manager.showExitView(mContext);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
				@Override
				public void run() {
					PlatformHelper.commonCallback("sdk.queryExitView", 1, "");
				}
			});
		}
		return rc;
	}

	/**
	 * Callback used by the "sdk.queryExit" command and by the real-name failure path. A confirmed
	 * SDK exit finishes the activity.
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
					PlatformHelper.commonCallback("sdk.queryExitCallback", 0, "");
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
						// The role payload comes from the game as JSON. Absent numeric-looking
						// fields default to "0" and an absent guild name to "none".
						JSONObject game_data = new JSONObject(value);

						boolean newrole = game_data.optBoolean("isNewRole");
						boolean isfirst = game_data.optBoolean("isFirst");
						// Without roleCTime, the current time in whole seconds is used.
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
						// Gender "0" and "1" map to two fixed strings, and any other value or a
						// missing value becomes "none".
						if( role_sex_str.equals("0") ) {
							role_sex = "男";
						} else if(role_sex_str.equals("1")) {
							role_sex = "女";
						} else {
							role_sex = "none";
						}

						Log.d("[M3kwSDK]", "guildId=====" + roleBattleGroup);
						String battlegroupid = "";
						// Only a positive guildId becomes the party id. 0 or a negative id sends
						// "".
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

						// Call order matters to the SDK. A new role on its first submit gets
						// roleCreate and then roleLogin. Any other first submit gets roleLogin
						// only, and later submits get roleLevelUpdate.
						if (newrole && isfirst) {// 创建角色
							manager.roleCreate(mContext, roleData);
						}

						if (isfirst) { // 第一次
							manager.roleLogin(mContext, roleData);
						} else {
							manager.roleLevelUpdate(mContext, roleData);
						}

						// On the first submit, the push registration is rebuilt for this role. For
						// example, channel "xiaomi", uid "u9", server sid "3", name "Hero" and id
						// "77" give account "xiaomi_u9", aliases "3_Hero" and "3_Role77", and
						// topics "channel_xiaomi" and "server_3". registerPush drops any other
						// topics, including ones set through "sdk.regPushTopic".
						if (isfirst) {
							List<String> userAccounts = new ArrayList<String>();
							userAccounts.add(mSdkSubChannelName + "_" + mLoginUid);
							List<String> alias = new ArrayList<String>();
							alias.add(roleSid + "_" + roleName);
							alias.add(roleSid + "_Role" + roleId);

							List<String> topics = new ArrayList<String>();
							topics.add("channel_" + mSdkSubChannelName);
							topics.add("server_" + roleSid);
							registerPush(userAccounts, alias, topics);
						}
					} catch (Exception e) {
						Log.e("[M3kwSDK]", "set sdk.submitExt exception:" + e.toString());
					}
				} else if (key.equals("crash.roleid")) {
					// Crash reports get the role id as user id, and the role name is stored as
					// user data under the key itself.
					CrashReport.setUserId(value);
				} else if (key.equals("crash.rolename")) {
					CrashReport.putUserData(mContext, key, value);
				} else if (key.equals("sdk.bindPhone")) {
					try {
						// The SDK's success result is forwarded as {"state":result} under
						// "sdk.bindPhoneSucc". Failures send nothing to the game.
						manager.openBindPhonePage(mContext, new KKKCallback() {
							@Override
							public void onSuccess(final String result) {
								((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
									@Override
									public void run() {
										String resultJson = "";
										try {
											JSONObject json = new JSONObject();
											json.put("state", result);
											resultJson = json.toString();
										} catch (JSONException e) {
										}
										PlatformHelper.commonCallback("sdk.bindPhoneSucc", 0, resultJson);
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
								if (manager.checkBindPhoneState()) {
									bindPhoneState = "true";
								}
								String resultJson = "";
								try {
									JSONObject json = new JSONObject();
									json.put("state", bindPhoneState);
									resultJson = json.toString();
								} catch (JSONException e) {
								}
								PlatformHelper.commonCallback("sdk.bindPhoneSucc", 0, resultJson);
							}
							
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (key.equals("sdk.extendFunctionExecute")) {
					try {
						// Runs an SDK extend function by name with a description argument. The
						// result is only logged, never returned to the game.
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
					// Copies the guid from the last complete login token, which is "" before any
					// login.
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
						
						// On success the age is reloaded. Result "0" sets the status to 1. Any
						// other result sets 0 and starts the exit flow through _QdqueryExit. The
						// age is reported in both cases. On failure the status becomes 0 and age 0
						// is reported.
						KKKGameSdk.getInstance().openRealNamePage(mContext, 1, new KKKCallback() {
							@Override
							public void onSuccess(String result) {
								mSdkRealNameRegStatus = 1;
								Object realresult = KKKGameSdk.getInstance().extendFunctionExecute(
										mContext, "getUserAge", null);
								int age =  Integer.parseInt(String.valueOf(realresult));
								userAge = age;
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
	 * Sends {"age":n} to the game as "sdk.realNameOnFinish" on the GL thread. Exceptions are
	 * printed rather than thrown so SDK callbacks are not interrupted.
	 */
	private void callBackRealName(final int finalAge) {
		try{
			((JyyxMainActivity) mContext).runOnGLThread(new Runnable() {
				@Override
				public void run () {
					try {
						String resultJson = "";
						try {
							JSONObject json = new JSONObject();
							json.put("age", finalAge);
							resultJson = json.toString();
						} catch (JSONException e) {
						}

						PlatformHelper.commonCallback("sdk.realNameOnFinish", 0, resultJson);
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
			// Channel ids are read again here in case the constructor's read threw.
			mSdkSubChannelId = KKKGameSdk.getInstance().getDeployId(mContext);
			mSdkSubChannelName = getSubChannelName(mSdkSubChannelId);
			mSdkDistId = KKKGameSdk.getInstance().getPackageId(mContext);

			// Landscape layout, floating-button position 5, exchange rate 10 (the same rate
			// _QdopenPay sends) and debug off. If anything in this block throws, it is only
			// printed and mSdkInitState stays at 2, which _QdinitSDK will not restart.
			KKKGameInitInfo info = new KKKGameInitInfo();
			info.setLandScape(true);
			info.setFloatPosition(5);
			info.setRate(10);
			info.setProductName("钻石");
			info.setDebug(false);
			// manager is assigned only here, so every method that uses it needs _QdinitSDK to have
			// run first.
			manager = KKKGameSdk.getInstance();
			manager.init(mContext, info, sdkCallBack);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String _QdgetPlatformId() {
		return "m3kw";
	}

	@Override
	public String _QdgetError(String extra) {
		return mErrorMsg;
	}

	@Override
	public void _QdonResume() {
		Object result = KKKGameSdk.getInstance().extendFunctionExecute(
				mContext, "getUserAge", null);
		userAge =  Integer.parseInt(String.valueOf(result));
		Log.e("[M3kwSDK]", "resume getUserAge:" + userAge);
	}

	@Override
	public void _QdonPause() {
	}

	@Override
	public int _QdgetLoginState(String extra) {
		return mLoginState;
	}

	@Override
	public void _QdsetUserInfo(String userInfo) {
	}

	@Override
	public void _Qdlogout(String extra) {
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
	public void _QdonActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void _Qdexit() {
		try {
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
			// Splash image prefix: two channels use "uc_" and all others use "splash_".
			result = (mSdkSubChannelId == CommonSdkChanleId.UC  || mSdkSubChannelId == CommonSdkChanleId.HUAWEI) ? "uc_" : "splash_";
		}else if (key.equals("sdk.splashBgColor")) {
			result =  "ff000000";
		} else if (key.equals("sdk.hideAppBig")) {
			// True only for the default channel combined with package id "7771".
			result = (mSdkSubChannelId == CommonSdkChanleId.KKK && mSdkDistId.equals("7771")) ? "true" : "false";
		} else if (key.equals("sdk.canDelayInit")) {
			result = (mSdkSubChannelId == CommonSdkChanleId.Mzw) ? "true" : "false";
		} else if (key.equals("sdk.isSupportRealName")) {
			result = "true";
		} else if (key.equals("sdk.isRealName")) {
			result = "false";
			// The player counts as real-name verified only when the last known age is positive, so
			// 0 (unknown or failed) reports "false".
			if(userAge > 0) {
				result = "true";
			}
		} else if (key.equals("sdk.getUserAge")) {
			result = String.valueOf(userAge);
		} else if( key.equals("sdk.regedPushTopic")) {
			// Subscribed topics are joined, each followed by ";", for example
			// "channel_x;server_3;". With no topics the result is "".
			List<String> topics = MiPushClient.getAllTopic(mContext.getApplicationContext());
			result = "";

			for( String topic:topics){
				result +=  (topic + ";");
			}
		} else if( key.equals("sdk.package")) {
			result = "";
			try{
				// Finds the current process's name by matching its pid in the running-process
				// list. It stays "" if no entry matches or the lookup throws.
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
			try {
				// Returns straight from the SDK. If the check throws, control falls through and
				// the method returns "".
				boolean bindState = manager.checkBindPhoneState();
				return bindState?"true":"false";
			} catch(Exception e){
				e.printStackTrace();
			}
		} else if( key.equals("sdk.isShowCopyGuid")) {
			return "true";
		} else if(key.equals("sdk.mustCheckPerm")){
			// Reads the deploy id fresh from the SDK instead of using the cached mSdkSubChannelId.
			// Only two channels report "true".
			int deployId = KKKGameSdk.getInstance().getDeployId(mContext);
			return (deployId == CommonSdkChanleId.HUAWEI || deployId == CommonSdkChanleId.OPPO) ? "true" : "false";
		} else if(key.equals("sdk.bangScreen")){
			// Returns the notch height computed by NotchSupport for this activity, as a decimal
			// string.
			int notchHeight = NotchSupport.notchHeightInScreen(mContext);
			return String.valueOf(notchHeight);
		} else if(key.equals("sdk.doScreen")){
			return "false";

		} else if(key.equals("game.rotation")){
			return String.valueOf(JyyxMainActivity.pOrientation);
		}

		return result;
	}

	/**
	 * Forwards a logout reason code to the game on the GL thread. The callbacks in this class send
	 * 0 for a plain logout and 1, 2 or 4 for the mapped relogin results.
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
	 * Reconciles the Xiaomi push registration with the desired lists in three identical passes:
	 * user accounts, aliases, then topics. Each pass first removes registered entries missing from
	 * the desired list, then adds desired entries missing from the snapshot taken at the start.
	 * For example, registered topics [channel_a, server_1] with desired [channel_a, server_2]
	 * unsubscribe server_1 and subscribe server_2.
	 */
	public void registerPush(List<String> accountList, List<String> aliasList, List<String> topicList) {
		List<String> userAccounts = MiPushClient.getAllUserAccount(mContext.getApplicationContext());
		List<String> alias = MiPushClient.getAllAlias(mContext.getApplicationContext());
		List<String> topics = MiPushClient.getAllTopic(mContext.getApplicationContext());

		for (String userAccount : userAccounts) {
			boolean isFind = false;
			for (String uAcc : accountList) {
				if (userAccount.equals(uAcc)) {
					isFind = true;
					break;
				}
			}
			if (!isFind) {
				MiPushClient.unsetUserAccount(mContext.getApplicationContext(), userAccount, null);
			}
		}
		// Compares against the snapshot, not the live state, so a desired entry listed twice and
		// not yet registered is set twice.
		for (String uAcc : accountList) {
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
			for (String name2 : aliasList) {
				if (name.equals(name2)) {
					isFind = true;
					break;
				}
			}

			if (!isFind) {
				MiPushClient.unsetAlias(mContext.getApplicationContext(), name, null);
			}
		}
		for (String name2 : aliasList) {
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
			for (String name2 : topicList) {
				if (name.equals(name2)) {
					isFind = true;
					break;
				}
			}
			if (!isFind) {
				MiPushClient.unsubscribe(mContext.getApplicationContext(), name, null);
			}
		}
		for (String name2 : topicList) {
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
	 * Maps a deploy id to the lowercase channel name used in push names and platform settings.
	 * Each known constant has a fixed name, and the order of the cases does not matter because
	 * each case breaks.
	 */
	public String getSubChannelName(int subId) {
		String subchannelname = "";
		switch (subId) {
		/*
		 * 默认
		 */
		case CommonSdkChanleId.KKK:
			subchannelname = "m3kw";
			break;
		/*
		 * 百度渠道
		 */
		case CommonSdkChanleId.BAIDU91:
			subchannelname = "baidu91";
			break;
		/*
		 * 豌豆荚渠道
		 */
		case CommonSdkChanleId.WANDOUJIA:
			subchannelname = "wandoujia";
			break;
		/*
		 * 360渠道
		 */
		case CommonSdkChanleId.QIHU360:
			subchannelname = "qihu360";
			break;
		/*
		 * Game3G渠道
		 */
		case CommonSdkChanleId.GAME3G:
			subchannelname = "game3g";
			break;
		/*
		 * 安锋渠道
		 */
		case CommonSdkChanleId.ANFAN:
			subchannelname = "anfan";
			break;
		case CommonSdkChanleId.DANGLE:
			subchannelname = "dangle";
			break;
		case CommonSdkChanleId.HUAWEI:
			subchannelname = "huawei";
			break;
		case CommonSdkChanleId.JINLI:
			subchannelname = "jinli";
			break;
		case CommonSdkChanleId.KENO:
			subchannelname = "keno";
			break;
		case CommonSdkChanleId.XIAOMI:
			subchannelname = "xiaomi";
			break;
		case CommonSdkChanleId.OPPO:
			subchannelname = "oppo";
			break;
		/*
		 * UC渠道
		 */
		case CommonSdkChanleId.UC:
			subchannelname = "uc";
			break;
		case CommonSdkChanleId.BAIDU:
			subchannelname = "baidu";
			break;
		case CommonSdkChanleId.LENOVO:
			subchannelname = "lenovo";
			break;
		case CommonSdkChanleId.UNION:
			subchannelname = "union";
			break;
		case CommonSdkChanleId.HTC:
			subchannelname = "htc";
			break;
		case CommonSdkChanleId.SYZJ:
			subchannelname = "syzj";
			break;
		case CommonSdkChanleId.ANZHI:
			subchannelname = "anzhi";
			break;
		case CommonSdkChanleId.TENGXUN:
			subchannelname = "tengxun";
			break;
		case CommonSdkChanleId.MOGOO:
			subchannelname = "mogoo";
			break;
		/*
		 * vivo渠道
		 */
		case CommonSdkChanleId.VIVO:
			subchannelname = "vivo";
			break;
		case CommonSdkChanleId.XUNLEI:
			subchannelname = "xunlei";
			break;
		case CommonSdkChanleId.YOULE:
			subchannelname = "youle";
			break;
		case CommonSdkChanleId.YOUMI:
			subchannelname = "youmi";
			break;
		case CommonSdkChanleId.YYWAN:
			subchannelname = "yywan";
			break;
		case CommonSdkChanleId.GS:
			subchannelname = "gs";
			break;
		case CommonSdkChanleId.DDLE:
			subchannelname = "ddle";
			break;
		/*
		 * 易玩
		 */
		case CommonSdkChanleId.YWAN:
			subchannelname = "ywan";
			break;
		case CommonSdkChanleId.TianWan:
			subchannelname = "tianwan";
			break;
		case CommonSdkChanleId.CHANYOU:
			subchannelname = "chanyou";
			break;
		case CommonSdkChanleId.MEIZU:
			subchannelname = "meizu";
			break;
		case CommonSdkChanleId.KKK_TENGXUN:
			subchannelname = "yaowantengxun";
			break;
		case CommonSdkChanleId.UUCUN:
			subchannelname = "uucun";
			break;
		case CommonSdkChanleId.ZHIDIAN:
			subchannelname = "zhidian";
			break;
		case CommonSdkChanleId.BAINA:
			subchannelname = "baina";
			break;
		case CommonSdkChanleId.FANYUE:
			subchannelname = "fanyue";
			break;
		case CommonSdkChanleId.COOLPAD:
			subchannelname = "coolpad";
			break;
		case CommonSdkChanleId.YIGUO:
			subchannelname = "yiguo";
			break;
		case CommonSdkChanleId.CASE7:
			subchannelname = "case7";
			break;
		case CommonSdkChanleId.ZHUODONG:
			subchannelname = "zhuodong";
			break;
		case CommonSdkChanleId.YYHUI:
			subchannelname = "yyhui";
			break;
		case CommonSdkChanleId.JIFENG:
			subchannelname = "jifeng";
			break;
		case CommonSdkChanleId.ANJUBAO:
			subchannelname = "anjubao";
			break;
		case CommonSdkChanleId.DOUDOU:
			subchannelname = "doudou";
			break;
		case CommonSdkChanleId.LEWAN:
			subchannelname = "lewan";
			break;
		case CommonSdkChanleId.FANYUEDUOWAN:
			subchannelname = "fanyueduowan";
			break;
		case CommonSdkChanleId.MOMO:
			subchannelname = "momo";
			break;
		case CommonSdkChanleId.HUANLIU:
			subchannelname = "huanliu";
			break;
		case CommonSdkChanleId.MOGOO360:
			subchannelname = "mogoo360";
			break;
		case CommonSdkChanleId.SDK4399:
			subchannelname = "sdk4399";
			break;
		/*
		 * 优酷渠道
		 */
		case CommonSdkChanleId.YOUKU:
			subchannelname = "youku";
			break;
		case CommonSdkChanleId.XMW:
			subchannelname = "xmw";
			break;
		case CommonSdkChanleId.YOUZISDK:
			subchannelname = "youzisdk";
			break;
		case CommonSdkChanleId.SDK65:
			subchannelname = "sdk65";
			break;
		case CommonSdkChanleId.YouLong:
			subchannelname = "youlong";
			break;
		case CommonSdkChanleId.PPS:
			subchannelname = "pps";
			break;
		case CommonSdkChanleId.KUGOU:
			subchannelname = "kugou";
			break;
		case CommonSdkChanleId.TENG3k:
			subchannelname = "teng3k";
			break;
		case CommonSdkChanleId.QTLD:
			subchannelname = "qtld";
			break;
		case CommonSdkChanleId.IOS_PP:
			subchannelname = "iospp";
			break;
		case CommonSdkChanleId.IOS_KY:
			subchannelname = "iosky";
			break;
		case CommonSdkChanleId.IOS_TBT:
			subchannelname = "iostbt";
			break;
		case CommonSdkChanleId.IOS_iTools:
			subchannelname = "iositools";
			break;
		case CommonSdkChanleId.IOS_AISI:
			subchannelname = "iosaisi";
			break;
		case CommonSdkChanleId.IOS_XY:
			subchannelname = "iosxy";
			break;
		case CommonSdkChanleId.IOS_HAIMA:
			subchannelname = "ioshaima";
			break;
		case CommonSdkChanleId.IOS_HAIMA_NEW:
			subchannelname = "ioshaimanew";
			break;
		case CommonSdkChanleId.IOS_I_IPHONE:
			subchannelname = "iosiiphone";
			break;
		case CommonSdkChanleId.IOS_FUJIA:
			subchannelname = "iosfujia";
			break;
		case CommonSdkChanleId.CAOHUA:
			subchannelname = "caohua";
			break;
		case CommonSdkChanleId.LinYouYJ:
			subchannelname = "linyouyj";
			break;
		case CommonSdkChanleId.JDKJ:
			subchannelname = "jdkj";
			break;
		case CommonSdkChanleId.IOS_KKK_SOTRE:
			subchannelname = "ioskkksotre";
			break;
		case CommonSdkChanleId.LinYou:
			subchannelname = "linyou";
			break;
		case CommonSdkChanleId.SoGou:
			subchannelname = "sogou";
			break;
		case CommonSdkChanleId.DIYIQU_AB:
			subchannelname = "diyiquab";
			break;
		case CommonSdkChanleId.ZHANGYUE:
			subchannelname = "zhangyue";
			break;
		case CommonSdkChanleId.SINA:
			subchannelname = "sina";
			break;
		case CommonSdkChanleId.GAME_37:
			subchannelname = "game37";
			break;
		case CommonSdkChanleId.JRTT:
			subchannelname = "jrtt";
			break;
		case CommonSdkChanleId.EWan:
			subchannelname = "ewan";
			break;
		case CommonSdkChanleId.ZhuoYi:
			subchannelname = "zhuoyi";
			break;
		case CommonSdkChanleId.MZYW:
			subchannelname = "mzyw";
			break;
		case CommonSdkChanleId.M360_SOCIAL_DATA:
			subchannelname = "m360socialdata";
			break;
		case CommonSdkChanleId.CAOHUA_MSDK:
			subchannelname = "caohuamsdk";
			break;
		case CommonSdkChanleId.CC_SDK:
			subchannelname = "ccsdk";
			break;
		case CommonSdkChanleId.PaoJiao:
			subchannelname = "paojiao";
			break;
		case CommonSdkChanleId.ShouYouBang:
			subchannelname = "shouyoubang";
			break;
		case CommonSdkChanleId.AnQu:
			subchannelname = "anqu";
			break;
		case CommonSdkChanleId.SDK_07073:
			subchannelname = "sdk07073";
			break;
		case CommonSdkChanleId.LieBao:
			subchannelname = "liebao";
			break;
		case CommonSdkChanleId.KuaiYong:
			subchannelname = "kuaiyong";
			break;
		case CommonSdkChanleId.DuWan:
			subchannelname = "duwan";
			break;
		case CommonSdkChanleId.KaoPu:
			subchannelname = "kaopu";
			break;
		case CommonSdkChanleId.Sdk_49you:
			subchannelname = "sdk49you";
			break;
		case CommonSdkChanleId.ShouMeng:
			subchannelname = "shoumeng";
			break;
		case CommonSdkChanleId.DianDian:
			subchannelname = "diandian";
			break;
		case CommonSdkChanleId.chacha1:
			subchannelname = "chacha1";
			break;
		case CommonSdkChanleId.MoPin_IOS:
			subchannelname = "mopinios";
			break;
		case CommonSdkChanleId.huasuo:
			subchannelname = "huasuo";
			break;
		case CommonSdkChanleId.shunwang:
			subchannelname = "shunwang";
			break;
		case CommonSdkChanleId.BenShouJi:
			subchannelname = "benshouji";
			break;
		case CommonSdkChanleId.ZLZS:
			subchannelname = "zlzs";
			break;
		case CommonSdkChanleId.DianDianLeGou:
			subchannelname = "diandianlegou";
			break;
		case CommonSdkChanleId.Iphone51:
			subchannelname = "iphone51";
			break;
		case CommonSdkChanleId.xscm:
			subchannelname = "xscm";
			break;
		case CommonSdkChanleId.qianbao:
			subchannelname = "qianbao";
			break;
		case CommonSdkChanleId.ll:
			subchannelname = "ll";
			break;
		case CommonSdkChanleId.leshi:
			subchannelname = "leshi";
			break;
		case CommonSdkChanleId.changmeng:
			subchannelname = "changmeng";
			break;
		case CommonSdkChanleId.AngDa:
			subchannelname = "angda";
			break;
		case CommonSdkChanleId.QMYX:
			subchannelname = "qmyx";
			break;
		case CommonSdkChanleId.ribao:
			subchannelname = "ribao";
			break;
		case CommonSdkChanleId.shxj:
			subchannelname = "shxj";
			break;
		case CommonSdkChanleId.AiYueWan:
			subchannelname = "aiyuewan";
			break;
		case CommonSdkChanleId.YSDK:
			subchannelname = "ysdk";
			break;
		case CommonSdkChanleId.QMZS:
			subchannelname = "qmzs";
			break;
		case CommonSdkChanleId.MoLi:
			subchannelname = "moli";
			break;
		case CommonSdkChanleId.Mzw:
			subchannelname = "mzw";
			break;
		case CommonSdkChanleId.Samsung_AIBEI:
			subchannelname = "samsung_aibei";
			break;
		case CommonSdkChanleId.PPTV:
			subchannelname = "pptv";
			break;
		case CommonSdkChanleId.MGuo:
			subchannelname = "mguo";
			break;
		case CommonSdkChanleId.Nubiya:
			subchannelname = "nubiya";
			break;
		case CommonSdkChanleId.GaoShouYou:
			subchannelname = "gaoshouyou";
			break;
		case CommonSdkChanleId.BiBiYouXi:
			subchannelname = "bibiyouxi";
			break;
		case CommonSdkChanleId.Samsung_YX:
			subchannelname = "samsung_yx";
			break;
		case CommonSdkChanleId.baidu_3K:
			subchannelname = "baidu_3k";
			break;
		case CommonSdkChanleId.SZMY:
			subchannelname = "szmy";
			break;
		case CommonSdkChanleId.FISH:
			subchannelname = "fish";
			break;
		case CommonSdkChanleId.FISH_IOS:
			subchannelname = "fish_ios";
			break;
		case CommonSdkChanleId.MaYa:
			subchannelname = "maya";
			break;
		case CommonSdkChanleId.JCPlay:
			subchannelname = "jcplay";
			break;
		case CommonSdkChanleId.JCPlay_IOS:
			subchannelname = "jcplay_ios";
			break;
		case CommonSdkChanleId.wan11:
			subchannelname = "wan11";
			break;
		case CommonSdkChanleId.wan11_IOS:
			subchannelname = "wan11_ios";
			break;
		case CommonSdkChanleId.SongShu:
			subchannelname = "songshu";
			break;
		case CommonSdkChanleId.SongShu_IOS:
			subchannelname = "songshu_ios";
			break;
		case CommonSdkChanleId.KeYi:
			subchannelname = "keyi";
			break;
		case CommonSdkChanleId.changxiang_ios:
			subchannelname = "changxiang_ios";
			break;
		case CommonSdkChanleId.KeYi_IOS:
			subchannelname = "keyi_ios";
			break;
		case CommonSdkChanleId.MaYa_IOS:
			subchannelname = "maya_ios";
			break;
		case CommonSdkChanleId.FeiMiao:
			subchannelname = "feimiao";
			break;
		case CommonSdkChanleId.FeiMiao_IOS:
			subchannelname = "feimiao_ios";
			break;
		case CommonSdkChanleId.XiaoQi:
			subchannelname = "xiaoqi";
			break;
		case CommonSdkChanleId.H5_GameDog:
			subchannelname = "h5_gamedog";
			break;
		case CommonSdkChanleId.H5_3500:
			subchannelname = "h5_3500";
			break;
		case CommonSdkChanleId.H5_XiaoXiong:
			subchannelname = "h5_xiaoxiong";
			break;
		case CommonSdkChanleId.H5_16Game:
			subchannelname = "h5_16game";
			break;
		case CommonSdkChanleId.H5_WantPlay:
			subchannelname = "h5_wantplay";
			break;
		case CommonSdkChanleId.H5_WhaleGame:
			subchannelname = "h5_whalegame";
			break;
		case CommonSdkChanleId.H5_LiuLian:
			subchannelname = "h5_liulian";
			break;
		case CommonSdkChanleId.H5_511wan:
			subchannelname = "h5_511wan";
			break;
		case CommonSdkChanleId.H5_YouYue:
			subchannelname = "h5_youyue";
			break;
		case CommonSdkChanleId.H5_1758:
			subchannelname = "h5_1758";
			break;
		case CommonSdkChanleId.H5_7724:
			subchannelname = "h5_7724";
			break;
		case CommonSdkChanleId.H5_333Game:
			subchannelname = "h5_333game";
			break;
		case CommonSdkChanleId.H5_XianXia:
			subchannelname = "h5_xianxia";
			break;
		case CommonSdkChanleId.H5_4177Game:
			subchannelname = "h5_4177game";
			break;
		case CommonSdkChanleId.H5_QunHeiGame:
			subchannelname = "h5_qunheigame";
			break;
		case CommonSdkChanleId.H5_7724Game:
			subchannelname = "h5_7724game";
			break;
		case CommonSdkChanleId.H5_1758Game:
			subchannelname = "h5_1758game";
			break;
		case CommonSdkChanleId.H5_NUKE:
			subchannelname = "h5_nuke";
			break;
		case CommonSdkChanleId.H5_RAZOR:
			subchannelname = "h5_razor";
			break;
		case CommonSdkChanleId.H5_CHANGDU:
			subchannelname = "h5_changdu";
			break;
		case CommonSdkChanleId.H5_jssina:
			subchannelname = "h5_jssina";
			break;
		case CommonSdkChanleId.H5_8090:
			subchannelname = "h5_8090";
			break;
		case CommonSdkChanleId.H5_aidiangame:
			subchannelname = "h5_aidiangame";
			break;
		case CommonSdkChanleId.H5_kewan:
			subchannelname = "h5_kewan";
			break;
		case CommonSdkChanleId.H5_himalayas:
			subchannelname = "h5_himalayas";
			break;
		case CommonSdkChanleId.douyu:
			subchannelname = "douyu";
			break;
		case CommonSdkChanleId.H5_51qu:
			subchannelname = "h5_51qu";
			break;
		case CommonSdkChanleId.H5_168game:
			subchannelname = "h5_168game";
			break;
		case CommonSdkChanleId.bilibili:
			subchannelname = "bilibili";
			break;
		case CommonSdkChanleId.H5_game5144:
			subchannelname = "h5_game5144";
			break;
		case CommonSdkChanleId.H5_haoy666:
			subchannelname = "h5_haoy666";
			break;
		case CommonSdkChanleId.H5_wufan:
			subchannelname = "h5_wufan";
			break;
		case CommonSdkChanleId.H5_qqkongjian:
			subchannelname = "h5_qqkongjian";
			break;
		case CommonSdkChanleId.H5_yxjb:
			subchannelname = "h5_yxjb";
			break;
		case CommonSdkChanleId.liebaoyidong:
			subchannelname = "liebaoyidong";
			break;
		case CommonSdkChanleId.ShiYue:
			subchannelname = "shiyue";
			break;
		case CommonSdkChanleId.tt:
			subchannelname = "tt";
			break;
		case CommonSdkChanleId.wifikey:
			subchannelname = "wifikey";
			break;
		case CommonSdkChanleId.LeiDian:
			subchannelname = "leidian";
			break;
		case CommonSdkChanleId.yxfan:
			subchannelname = "yxfan";
			break;
		case CommonSdkChanleId.H5_yunwa:
			subchannelname = "h5_yunwa";
			break;
		case CommonSdkChanleId.iOS_qiwan:
			subchannelname = "ios_qiwan";
			break;
		case CommonSdkChanleId.h5_921game:
			subchannelname = "h5_921game";
			break;
		case CommonSdkChanleId.QuXuan:
			subchannelname = "quxuan";
			break;
		case CommonSdkChanleId.iOS_tianyu:
			subchannelname = "ios_tianyu";
			break;
		case CommonSdkChanleId.iOS_zhijin:
			subchannelname = "ios_zhijin";
			break;
		case CommonSdkChanleId.H5_maimeng:
			subchannelname = "h5_maimeng";
			break;
		case CommonSdkChanleId.iOS_shiyue:
			subchannelname = "ios_shiyue";
			break;
		case CommonSdkChanleId.H5_jd:
			subchannelname = "h5_jd";
			break;
		case CommonSdkChanleId.H5_aoyou:
			subchannelname = "h5_aoyou";
			break;
		case CommonSdkChanleId.iOS_ShenHai:
			subchannelname = "ios_shenhai";
			break;
		case CommonSdkChanleId.LeYou:
			subchannelname = "leyou";
			break;
		case CommonSdkChanleId.LeHiHi:
			subchannelname = "lehihi";
			break;
		case CommonSdkChanleId.iOS_LeHiHi:
			subchannelname = "ios_lehihi";
			break;
		case CommonSdkChanleId.douyin:
			subchannelname = "douyin";
			break;
		case CommonSdkChanleId.BlueStacks:
			subchannelname = "bluestacks";
			break;
		case CommonSdkChanleId.yuewen:
			subchannelname = "yuewen";
			break;
		case CommonSdkChanleId.NetEaseCloud:
			subchannelname = "neteasecloud";
			break;
		case CommonSdkChanleId.YeShen:
			subchannelname = "yeshen";
			break;
		case CommonSdkChanleId.iOS_QuXuan:
			subchannelname = "ios_quxuan";
			break;
		case CommonSdkChanleId.KUYOU:
			subchannelname = "kuyou";
			break;
		// An unknown id falls back to its decimal text, so 9999 becomes "9999" and still yields
		// usable topic names such as "channel_9999".
		default:
			subchannelname = String.valueOf(subId);
			break;
		}
		return subchannelname;
	}
}
