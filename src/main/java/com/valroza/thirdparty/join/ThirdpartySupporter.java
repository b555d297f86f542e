/*
 * Abstract base for a platform bridge that turns integer event ids into actions and replies.
 * `create` stores the context, the optional context class, the response sink, the handler, the
 * helper and the instance itself in static fields that every caller shares, so `create` must run
 * before `handlePlatformRequest`. `handlePlatformRequest` switches on the id and takes one of
 * these paths: echo the id back through `handlePlatformResponse`, open a URI, ask the handler for
 * an exit dialog, reply with the app name or the device language, or register or cancel a local
 * notification keyed by 1000 plus an id. The lifecycle and activity hooks at the end are empty
 * here.
 */
package com.valroza.thirdparty.join;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Marked abstract, so only subclasses are created; whichever instance last ran `create` becomes
 * the one returned by `getSupporter`, and its statics replace those of any earlier instance.
 */
public abstract class ThirdpartySupporter implements ThirdpartyRequest {
	/**
	 * 回收内存
	 */
	public static final int CC_CALL_SYSTEM_GC_COLLECT = -300;

	/**
	 * 系统退出应用
	 */
	public static final int SYS_EXIT_APPLICATION = -200;

	/**
	 * 显示输入框
	 */
	public static final int SHOW_EDITBOX = -100;

	/**
	 * 显示退出对话框
	 */
	public static final int SHOW_SYS_EXIT_DIALOG = -2;

	/**
	 * 显示退出对话框
	 */
	public static final int SHOW_EXIT_DIALOG = -1;

	/**
	 * Ids 0 through 5 name version-update outcomes. `handlePlatformRequest` lists each of them
	 * among the echo cases, so each comes back with an empty message and 0.
	 */
	public static final int UPDATEVERSION = 0;

	/**
	 * Echoed unchanged, like the other update ids.
	 */
	public static final int UPDATE_NO_NEW_VERSION = 1;

	/**
	 * Echoed unchanged; the forced and normal cancel cases differ only by id.
	 */
	public static final int UPDATE_FORCE_UPDATE_CANCEL_BY_USER = 2;

	/**
	 * Echoed unchanged.
	 */
	public static final int UPDATE_NORMAL_UPDATE_CANCEL_BY_USER = 3;

	/**
	 * Echoed unchanged.
	 */
	public static final int UPDATE_NEW_VERSION_DOWNLOAD_FAIL = 4;

	/**
	 * Echoed unchanged, closing the 0 to 5 update range.
	 */
	public static final int UPDATE_CHECK_NEW_VERSION_FAIL = 5;

	/**
	 * 登录
	 */
	public static final int LOGIN = 10;

	/**
	 * 登录成功
	 */
	public static final int LOGIN_SUCCESS = 11;

	/**
	 * 登录取消
	 */
	public static final int LOGIN_CANCEL = 12;

	/**
	 * 登录失败
	 */
	public static final int LOGIN_LOSE = 13;

	/**
	 * 重新登录
	 */
	public static final int LOGIN_AGAIN = 14;

	/**
	 * 注销
	 */
	public static final int LOGOUT = 20;

	/**
	 * 注销成功
	 */
	public static final int LOGOUT_SUCCESS = 21;

	/**
	 * 进入平台
	 */
	public static final int ENTERPLATFORM = 30;

	/**
	 * 平台分享
	 */
	public static final int PLATFORM_SHARE = 31;

	/**
	 * 显示邀请好友窗口
	 */
	public static final int PLATFORM_INVITE_FRIENDS = 32;

	/**
	 * 显示广告
	 */
	public static final int PLATFORM_POP_UP_AD = 33;

	/**
	 * 充值
	 */
	public static final int PLATFORMRECHARGE = 40;

	/**
	 * 充值成功
	 */
	public static final int RECHARGESUCCESS = 41;

	/**
	 * 充值失败
	 */
	public static final int RECHARGELOSE = 42;

	/**
	 * 初始化充值参数
	 */
	public static final int CC_INITIALIZE_RECHARGE_PARAM = 43;
	/**
	 * 返回登陆界面
	 */
	public static final int RETURNLOGINFACE = 50;

	/**
	 * 检测账号
	 */
	public static final int CHECK_USER = 70;

	/**
	 * 检测到账号已经存在
	 */
	public static final int CHECK_USER_ALREADER_EXIST = 71;

	/**
	 * 检测到账号不存在
	 */
	public static final int CHECK_USER_NONEXISTENT = 72;

	/**
	 * 验证交易成功
	 */
	public static final int VERIFY_RECEIPT_SOUCCESS = 80;

	/**
	 * 保存交易记录
	 */
	public static final int SAVE_RECEIPT = 81;

	/**
	 * 清除交易记录
	 */
	public static final int CLEAR_RECEIPT = 82;

	/**
	 * 注册
	 */
	public static final int REGISTER = 60;

	/**
	 * 该注册账号已经存在
	 */
	public static final int REGISTER_USER_ALREADER_EXIST = 61;

	/**
	 * 注册成功
	 */
	public static final int REGISTER_SUCCESS = 62;

	/**
	 * 注册失败
	 */
	public static final int REGISTER_LOSE = 63;

	/**
	 * 一键注册
	 */
	public static final int REGISTER_ONEREGISTER = 90;

	/**
	 * 一键注册成功
	 */
	public static final int REGISTER_ONEREGISTER_SUCCESS = 91;

	/**
	 * 一键注册失败
	 */
	public static final int REGISTER_ONEREGISTER_LOSE = 92;

	/**
	 * 绑定账号
	 */
	public static final int BINDACCOUNT = 100;

	/**
	 * 绑定会员成功
	 */
	public static final int BINDACCOUNT_SUCCESS = 101;

	/**
	 * 绑定会员失败
	 */
	public static final int BINDACCOUNT_LOSE = 102;

	/**
	 * 收集crash日志
	 */
	public static final int COLLECT_CRASH_REPORT = 110;
	/**
	 * 结束收集crash日志
	 */
	public static final int COLLECT_CRASH_REPORT_END = 111;

	/**
	 * 成功登陆日志统计
	 */
	public static final int OURPALM_FINDONEUSER = 120;

	/**
	 * 进入游戏日志统计
	 */
	public static final int OURPALM_JUDGEUSER = 121;

	/**
	 * 进入游戏
	 */
	public static final int ENTERED_THE_GAME = 130;

	/**
	 * 找回角色
	 */
	public static final int FOUND_ROLE = 191;

	/**
	 * 调用打开网页窗口
	 */
	public static final int CC_OPEN_URL_LAYOUT = 192;

	/**
	 * 初始化应用名称
	 */
	public static final int INIT_APP_NAME = 140;

	/**
	 * 初始化平台融合参数
	 */
	public static final int INIT_PLATFORM_EXTRAS = 160;

	/**
	 * 初始化平台参数
	 */
	public static final int INIT_OPERATION_PARAMS = 161;

	/**
	 * 账号管理
	 */
	public static final int PLATFORM_ACCOUNT_MANAGER = 170;

	/**
	 * 打开网页
	 */
	public static final int CC_OPEN_URL = 190;

	/**
	 * 打开market客户端执行应用评价的网页调用
	 */
	public static final int CC_MARKETPLACE_REVIEW_TASK = 180;

	/**
	 * 提交bug的操作调用
	 */
	public static final int BUG_FEEDBACK = 150;

	/**
	 * 提交bug到91平台
	 */
	public static final int BUG_SUBMIT_TO_91PLATFORM = 151;

	/**
	 * 退出平台
	 */
	public static final int CC_EXIT_PLATFORM = 200;

	/**
	 * 退出游戏
	 */
	public static final int CC_LOGOUTGAME = 210;

	/**
	 * 数据平台的参数初始化
	 */
	public static final int CC_INIT_PLATFORM_PARAM = 220;

	/**
	 * 清除平台数据监测参数
	 */
	public static final int CC_CLEAN_PLATFORM_PARAM = 230;

	/**
	 * 平台暂停
	 */
	public static final int CC_PLATFORM_PAUSE = 240;

	/**
	 * 平台恢复
	 */
	public static final int CC_PLATFORM_RESUME = 250;

	/**
	 * 销毁平台
	 */
	public static final int CC_DESTORY_PLATFORM = 260;

	/**
	 * 进入平台论坛
	 */
	public static final int CC_ENTER_PLATFORM_BBS = 270;

	/**
	 * 打开market客户端的应用详情
	 */
	public static final int CC_MARKETPLACE_DETAIL_TASK = 280;

	/**
	 * 进入game center页面
	 */
	public static final int CC_SHOW_GAME_CENTER = 290;

	/**
	 * 显示游戏中心排行榜
	 */
	public static final int CC_SHOW_GLEADERBOARD = 300;

	/**
	 * 显示成就信息
	 */
	public static final int CC_SHOWACHIEVEMENT = 310;

	/**
	 * 下载更新的URL添加到列表中
	 */
	public static final int CC_ADD_DOWNLOAD_URL = 320;

	/**
	 * 清空下载的文件
	 */
	public static final int CC_DELETE_DOWNLOAD_FOLDER = 321;

	/**
	 * 下载进度更新
	 */
	public static final int CC_TRANSFER_PROGRESS = 322;

	/**
	 * 传输错误
	 */
	public static final int CC_TRANSFER_ERROR = 323;

	/**
	 * 解压下载的文件
	 */
	public static final int CC_TRANSFER_FILE_UNZIP = 324;

	/**
	 * APPLICATION活动暂停
	 */
	public static final int CC_SYSTEM_PAUSE = 325;

	/**
	 * APPLICATION退出时候调用
	 */
	public static final int CC_EXIT_APPLICATION = 326;

	/**
	 * TalkingData统计的初始化参数
	 */
	public static final int CC_INIT_TALKINGDATA = 330;

	/**
	 * 恢复TalkingData统计
	 */
	public static final int CC_RESUME_TALKINGDATA = 331;

	/**
	 * 暂停TalkingData统计
	 */
	public static final int CC_PAUSE_TALKINGDATA = 332;

	/**
	 * TalkingData统计设置账户相关的信息
	 */
	public static final int CC_TALKINGDATA_SET_ACCOUNT = 333;

	/**
	 * 设置账号类型
	 */
	public static final int CC_TALKINGDATA_SET_ACCOUNT_TYPE = 334;

	/**
	 * 设置用户名
	 */
	public static final int CC_TALKINGDATA_SET_ACCOUNT_NAME = 335;

	/**
	 * 设置玩家等级
	 */
	public static final int CC_TALKINGDATA_SET_LEVEL = 336;

	/**
	 * 设置性别
	 */
	public static final int CC_TALKINGDATA_SET_GENDER = 337;

	/**
	 * 设置年龄
	 */
	public static final int CC_TALKINGDATA_SET_AGE = 338;

	/**
	 * 设置游戏服务区
	 */
	public static final int CC_TALKINGDATA_SET_GAME_SERVER = 339;

	/**
	 * 充值商品改变
	 */
	public static final int CC_TALKINGDATA_RECHARGE_CHANGE_REQUEST = 340;

	/**
	 * 充值商品改变成功
	 */
	public static final int CC_TALKINGDATA_RECHARGE_CHANGE_SUCCESS = 341;

	/**
	 * 玩家获取到游戏中的赠送金币
	 */
	public static final int CC_TALKINGDATA_REWARD_GOLD = 342;

	/**
	 * talkingdata,游戏中充值
	 */
	public static final int CC_TALKINGDATA_PURCHASE = 343;

	/**
	 * 玩家使用游戏中的物品
	 */
	public static final int CC_TALKINGDATA_USE = 344;

	/**
	 * 玩家开始执行游戏任务
	 */
	public static final int CC_TALKINGDATA_TASK_BEGIN = 345;

	/**
	 * 玩家完成游戏任务
	 */
	public static final int CC_TALKINGDATA_TASK_COMPLETED = 346;

	/**
	 * 游戏任务失败
	 */
	public static final int CC_TALKINGDATA_TASK_FAILED = 347;

	/**
	 * 游戏任务自定义事件
	 */
	public static final int CC_TALKINGDATA_CUSTOM_EVENT = 348;

	/**
	 * facebook关闭
	 */
	public static final int CC_FACEBOOK_CLOSE = 400;

	/**
	 * 获取服务器ID
	 */
	public static final int CC_GET_SERVERS_ID = 401;

	/**
	 * 获取支付信息
	 */
	public static final int CC_GET_PAY_INFO = 2500;

	/**
	 * 支付信息结束
	 */
	public static final int CC_PAY_INFO_OVER = 2501;

	/**
	 * 显示平台浮标
	 */
	public static final int CC_PLATFORM_SHOW_BUOY = 2600;

	/**
	 * 隐藏平台浮标
	 */
	public static final int CC_PLATFORM_HIDE_BUOY = 2601;

	/**
	 * 打开游戏退出
	 */
	public static final int CC_GAME_OPEN_EXIT = 2602;

	/**
	 * 确定退出游戏
	 */
	public static final int CC_GAME_EXIT_DETERMINE = 2603;

	/**
	 * 游戏数据跟踪
	 */
	public static final int CC_GAME_DAYA_TRACKING = 3000;

	/**
	 * 支付成功跟踪
	 */
	public static final int CC_GAME_PAYSUCCESS_TRACKING = 3001;

	/**
	 * 角色创建
	 */
	public static final int CC_ROLE_CREATION = 3002;

	/**
	 * 角色升级
	 */
	public static final int CC_ROLE_UPGRADE = 3003;

	/**
	 * 玩家点击分享按钮发送分享
	 */
	public static final int CC_SHARE_REQUEST = 3005;

	/**
	 * 分享成功
	 */
	public static final int CC_SHARE_SUCCESS = 3006;

	/**
	 * 积分开始
	 */
	public static final int CC_SCORE_START = 3007;

	/**
	 * 积分成功
	 */
	public static final int CC_SCORE_SUCCESS = 3008;

	/**
	 * 获取当前语言
	 */
	public static final int CC_GET_CURRENT_LANGUAGE = 4000;

	/**
	 * 获取外部存储路径
	 */
	public static final int CC_GET_EXTERNAL_PATH = 4002;

	/**
	 * facebook好友请求
	 */
	public static final int CC_FACEBOOK_FRIENDS_REQUEST = 4004;

	/**
	 * facebook好友返回
	 */
	public static final int CC_FACEBOOK_FRIENDS_RETURN = 4005;

	/**
	 * facebook好友邀请
	 */
	public static final int CC_FACEBOOK_FRIENDS_INVITE = 4006;

	/**
	 * facebook好友邀请成功
	 */
	public static final int CC_FACEBOOK_FRIENDS_INVITE_SUCCESS = 4007;

	/**
	 * 发送语音信息大小请求
	 */
	public static final int CC_VOICE_SEND_REQUEST = 4009;

	/**
	 * 发送语音信息大小
	 */
	public static final int CC_VOICE_SEND_OVER = 4010;

	/**
	 * 接收成功上传服务器，获得播放的URL
	 */
	public static final int CC_VOICE_RECEIVE_SUCCESS = 4011;

	/**
	 * 本地播放
	 */
	public static final int CC_VOICE_URL_PLAY = 4012;

	/**
	 * 防止反编译的字符串
	 */
	public static final int CC_PREVENT_DECOMPILE_ONE = 4013;

	/**
	 * 防止反编译的字符串
	 */
	public static final int CC_PREVENT_DECOMPILE_TWO = 4014;

	/**
	 * 复制粘贴文本开始
	 */
	public static final int CC_COPY_PASTE_TEXT_START = 4015;

	/**
	 * 复制粘贴文本结束
	 */
	public static final int CC_COPY_PASTE_TEXT_OVER = 4016;

	/**
	 * facebook打开指定的activity
	 */
	public static final int CC_FACEBOOK_ACTIVITY = 4017;

	/**
	 * 去评价游戏
	 */
	public static final int CC_GOTO_EVALUATEGAME = 4018;

	/**
	 * FACEBOOK的点赞记录
	 */
	public static final int CC_FACEBOOK_LIKES = 4019;

	/**
	 * Facebook平台的Appevent统计信息设置
	 */
	public static final int CC_FACEBOOK_APPEVENTSLOGGER = 4020;

	/**
	 * 显示NT页面
	 */
	public static final int CC_SHOW_NT = 4021;

	/**
	 * facebook被邀请
	 */
	public static final int CC_FACEBOOK_BE_INVITED = 4022;

	/**
	 * 移除PUSH消息通知
	 */
	public static final int CC_REMOVE_PUSH_NOTIFICATION = 4023;

	/**
	 * 打开facebook的粉丝页
	 */
	public static final int CC_OPEN_FANS_PAGE = 4003;

	/**
	 * 注册本地推送通知
	 */
	public static final int CC_GET_PUSH_NOTIFICATION = 4001;

	/**
	 * 平台类型
	 */
	public static final int CC_PLATFORM_TYPE = 193;

	/**
	 * facebook主页
	 */
	public static final int CC_FACEBOOK_HOME = 4024;

	/**
	 * 获取手机信号和网络
	 */
	public static final int CC_GET_SIGNAL_AND_NETWORK = 4025;

	/**
	 * 返回手机信号和网络
	 */
	public static final int CC_GET_RETURN_SIGNAL_AND_NETWORK = 4026;

	/**
	 * 发送输入信息
	 */
	public static final int CC_SENT_INPUT_INFO = 4027;

	/**
	 * 数据分析
	 */
	public static final int CC_DATA_STATISTICS = 4028;

	/**
	 * 用户中心
	 */
	public static final int CC_USER_CENTER = 4029;

	/**
	 * 充值列表
	 */
	public static final int CC_RECHAEGE_LIST = 4030;

	/**
	 * 上下文
	 */
	private static Context sContext;

	/**
	 * 上下文类
	 */
	private static Class<?> sContextClass;

	/**
	 * 用于Handle处理
	 */
	private static ThirdpartyHandler sThirdpartyHandler;

	/**
	 * 用于Helper相关处理
	 */
	private static ThirdpartyHelper sThirdpartyHelper;

	/**
	 * Static, so the whole process shares one supporter; it stays null until `create` or
	 * `setSupporter` runs.
	 */
	private static ThirdpartySupporter sSupporter;

	/**
	 * Both `create` overloads call this with `this` first, so the newest created instance replaces
	 * the previous one.
	 */
	public static void setSupporter(ThirdpartySupporter supporter) {
		ThirdpartySupporter.sSupporter = supporter;
	}

	/**
	 * Returns null if neither `create` nor `setSupporter` has run yet.
	 */
	public static ThirdpartySupporter getSupporter() {
		return sSupporter;
	}

	/**
	 * The stored context is later used to start activities, read the locale and register
	 * notifications. Nothing here clears it, so it stays referenced until it is replaced.
	 */
	public static void setContext(Context context) {
		ThirdpartySupporter.sContext = context;
	}

	/**
	 * Only the second `create` overload calls this. The first overload leaves any earlier class
	 * value in place rather than resetting it.
	 */
	public static void setContextClass(Class<?> clss) {
		ThirdpartySupporter.sContextClass = clss;
	}

	/**
	 * The stored handler is read by the exit-dialog case, which checks it for null before use.
	 */
	public static void setThirdpartyHandler(ThirdpartyHandler handler) {
		ThirdpartySupporter.sThirdpartyHandler = handler;
	}

	/**
	 * The stored helper is read by the app-name case, which falls back to an empty name when it is
	 * null.
	 */
	public static void setThirdpartyHelper(ThirdpartyHelper helper) {
		ThirdpartySupporter.sThirdpartyHelper = helper;
	}

	/**
	 * Returns null before `create`. The URL, language and notification paths dereference the
	 * result directly, so calling them early throws `NullPointerException`.
	 */
	public static Context getContext() {
		return sContext;
	}

	public static Class<?> getContextClass() {
		return sContextClass;
	}

	/**
	 * Reads a static field declared further down; declaration order does not matter for this
	 * access.
	 */
	public static ThirdpartyResponse getThirdpartyResponse() {
		return sThirdpartyResponse;
	}

	/**
	 * May return null; callers in this class check for that before use.
	 */
	public static ThirdpartyHandler getThirdpartyHandler() {
		return sThirdpartyHandler;
	}

	/**
	 * May return null, as the app-name case allows for.
	 */
	public static ThirdpartyHelper getThirdpartyHelper() {
		return sThirdpartyHelper;
	}

	/**
	 * The single sink for every reply this class sends through `handlePlatformResponse`.
	 */
	private static ThirdpartyResponse sThirdpartyResponse;

	/**
	 * The method name keeps the field's `s` prefix. Whatever is stored here receives each reply,
	 * and replacing it redirects all later replies.
	 */
	public static void setsThirdpartyResponse(ThirdpartyResponse supperResponse) {
		ThirdpartySupporter.sThirdpartyResponse = supperResponse;
	}

	/**
	 * Does no setup; the shared statics are filled only by `create` or the individual setters.
	 */
	public ThirdpartySupporter() {
	}

	/**
	 * Stores each collaborator in the shared statics, starting with this instance as the
	 * supporter. It does not touch the context class, which keeps whatever value an earlier call
	 * set.
	 */
	public void create(Context context, ThirdpartyResponse thirdpartyResponse,
			ThirdpartyHandler thirdpartyHandler,
			ThirdpartyHelper thirdpartyHelper, String[] arg) {
		ThirdpartySupporter.setSupporter(this);
		ThirdpartySupporter.setContext(context);
		ThirdpartySupporter.setsThirdpartyResponse(thirdpartyResponse);
		ThirdpartySupporter.setThirdpartyHandler(thirdpartyHandler);
		ThirdpartySupporter.setThirdpartyHelper(thirdpartyHelper);

	}

	/**
	 * Same registration as the other overload, but also records the context class, so this is the
	 * overload that sets it.
	 */
	public void create(Context context, Class<?> clazz,
			ThirdpartyResponse thirdpartyResponse,
			ThirdpartyHandler thirdpartyHandler,
			ThirdpartyHelper thirdpartyHelper, String[] arg) {
		ThirdpartySupporter.setSupporter(this);
		ThirdpartySupporter.setContext(context);
		ThirdpartySupporter.setContextClass(clazz);
		ThirdpartySupporter.setsThirdpartyResponse(thirdpartyResponse);
		ThirdpartySupporter.setThirdpartyHandler(thirdpartyHandler);
		ThirdpartySupporter.setThirdpartyHelper(thirdpartyHelper);
	}

	/**
	 * 处理平台请求，未单独处理的事件直接原样回应
	 * 
	 * @param platformType
	 * @param eventId
	 * @param message
	 */
	@Override
	public void handlePlatformRequest(int platformType, int eventId,
			String message) {
		// Each case ends in `break`, so exactly one branch runs per call. Most branches reply
		// synchronously through `handlePlatformResponse` before returning; the URL, fans-page,
		// dialog and notification branches send no reply.
		switch (eventId) {
		case ThirdpartySupporter.SHOW_EXIT_DIALOG:
		case ThirdpartySupporter.UPDATEVERSION:
		case ThirdpartySupporter.UPDATE_NO_NEW_VERSION:
		case ThirdpartySupporter.UPDATE_FORCE_UPDATE_CANCEL_BY_USER:
		case ThirdpartySupporter.UPDATE_NORMAL_UPDATE_CANCEL_BY_USER:
		case ThirdpartySupporter.UPDATE_NEW_VERSION_DOWNLOAD_FAIL:
		case ThirdpartySupporter.UPDATE_CHECK_NEW_VERSION_FAIL:
		case ThirdpartySupporter.LOGIN:
		case ThirdpartySupporter.LOGIN_SUCCESS:
		case ThirdpartySupporter.LOGIN_CANCEL:
		case ThirdpartySupporter.LOGIN_LOSE:
		case ThirdpartySupporter.LOGOUT:
		case ThirdpartySupporter.LOGOUT_SUCCESS:
		case ThirdpartySupporter.PLATFORMRECHARGE:
		case ThirdpartySupporter.RECHARGESUCCESS:
		case ThirdpartySupporter.RECHARGELOSE:
		case ThirdpartySupporter.REGISTER:
		case ThirdpartySupporter.REGISTER_USER_ALREADER_EXIST:
		case ThirdpartySupporter.REGISTER_SUCCESS:
		case ThirdpartySupporter.REGISTER_LOSE:
		case ThirdpartySupporter.CHECK_USER:
		case ThirdpartySupporter.CHECK_USER_ALREADER_EXIST:
		case ThirdpartySupporter.CHECK_USER_NONEXISTENT:
		case ThirdpartySupporter.VERIFY_RECEIPT_SOUCCESS:
		case ThirdpartySupporter.SAVE_RECEIPT:
		case ThirdpartySupporter.CLEAR_RECEIPT:
		case ThirdpartySupporter.REGISTER_ONEREGISTER:
		case ThirdpartySupporter.REGISTER_ONEREGISTER_SUCCESS:
		case ThirdpartySupporter.REGISTER_ONEREGISTER_LOSE:
		case ThirdpartySupporter.BINDACCOUNT:
		case ThirdpartySupporter.BINDACCOUNT_SUCCESS:
		case ThirdpartySupporter.BINDACCOUNT_LOSE:
		case ThirdpartySupporter.COLLECT_CRASH_REPORT:
		case ThirdpartySupporter.COLLECT_CRASH_REPORT_END:
		case ThirdpartySupporter.OURPALM_FINDONEUSER:
		case ThirdpartySupporter.OURPALM_JUDGEUSER:
		case ThirdpartySupporter.BUG_FEEDBACK:
		case ThirdpartySupporter.BUG_SUBMIT_TO_91PLATFORM:
		case ThirdpartySupporter.CC_EXIT_PLATFORM:
		case ThirdpartySupporter.CC_LOGOUTGAME:
		case ThirdpartySupporter.CC_PLATFORM_PAUSE:
		case ThirdpartySupporter.CC_PLATFORM_RESUME:
		case ThirdpartySupporter.CC_DESTORY_PLATFORM:
		case ThirdpartySupporter.CC_ENTER_PLATFORM_BBS:
		case ThirdpartySupporter.CC_SHOWACHIEVEMENT:
		// Every id in this group gets the same reply. Example: `LOGIN_SUCCESS` (11) comes in and
		// the response sink receives (11, "", 0); the message argument is ignored.
		case ThirdpartySupporter.CC_GET_SERVERS_ID: {
			this.handlePlatformResponse(eventId, "", 0);
		}
			break;
		// Treats the message as a URI and opens it the same way the `CC_OPEN_URL` case does,
		// without sending a reply.
		case ThirdpartySupporter.CC_OPEN_FANS_PAGE: {
			this.openFansPage(message);
		}
			break;
		// If no handler is registered, this branch does nothing at all: no dialog is shown and no
		// reply is sent.
		case ThirdpartySupporter.SHOW_SYS_EXIT_DIALOG: {
			if (this.getThirdpartyHandler() != null) {
				this.getThirdpartyHandler().showExitDialog();
			}
		}
			break;
		case ThirdpartySupporter.CC_OPEN_URL: {
			// Parses the parameter as a URI and opens it with ACTION_VIEW through the stored
			// context, with no intent flags added. No reply is sent. If no activity can handle the
			// URI, nothing is opened.
			Uri uri = Uri.parse(message);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				// Only `ActivityNotFoundException` is caught. If the context was never set, the
				// resulting `NullPointerException` propagates to the caller.
				ThirdpartySupporter.getContext().startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// 没有可打开该链接的应用
			}
		}
			break;
		// Replies under `INIT_APP_NAME` (140) with the helper's application name, or with an empty
		// string when no helper is registered. No other branch reads the helper.
		case ThirdpartySupporter.INIT_APP_NAME: {
			this.handlePlatformResponse(
					eventId,
					ThirdpartySupporter.getThirdpartyHelper() != null ? ThirdpartySupporter
							.getThirdpartyHelper().getApplicationName() : "", 0);
		}
			break;
		// TalkingData的请求同样以当前语言回应
		case ThirdpartySupporter.CC_INIT_TALKINGDATA:
		// Each id from here down to `CC_TALKINGDATA_CUSTOM_EVENT` falls through to the language
		// lookup below.
		case ThirdpartySupporter.CC_RESUME_TALKINGDATA:
		case ThirdpartySupporter.CC_PAUSE_TALKINGDATA:
		case ThirdpartySupporter.CC_TALKINGDATA_SET_ACCOUNT:
		case ThirdpartySupporter.CC_TALKINGDATA_SET_ACCOUNT_TYPE:
		case ThirdpartySupporter.CC_TALKINGDATA_SET_ACCOUNT_NAME:
		case ThirdpartySupporter.CC_TALKINGDATA_SET_LEVEL:
		case ThirdpartySupporter.CC_TALKINGDATA_SET_GENDER:
		case ThirdpartySupporter.CC_TALKINGDATA_SET_AGE:
		case ThirdpartySupporter.CC_TALKINGDATA_SET_GAME_SERVER:
		case ThirdpartySupporter.CC_TALKINGDATA_RECHARGE_CHANGE_REQUEST:
		case ThirdpartySupporter.CC_TALKINGDATA_RECHARGE_CHANGE_SUCCESS:
		case ThirdpartySupporter.CC_TALKINGDATA_REWARD_GOLD:
		case ThirdpartySupporter.CC_TALKINGDATA_PURCHASE:
		case ThirdpartySupporter.CC_TALKINGDATA_USE:
		case ThirdpartySupporter.CC_TALKINGDATA_TASK_BEGIN:
		case ThirdpartySupporter.CC_TALKINGDATA_TASK_COMPLETED:
		case ThirdpartySupporter.CC_TALKINGDATA_TASK_FAILED:
		case ThirdpartySupporter.CC_TALKINGDATA_CUSTOM_EVENT:
		case ThirdpartySupporter.CC_GET_CURRENT_LANGUAGE: {
			// Reads the language code of the current configuration's locale. Example: a device set
			// to Chinese yields "zh". A `CC_TALKINGDATA_PURCHASE` request (343) therefore produces
			// the reply (4000, "zh", 0), because the reply id is fixed at
			// `CC_GET_CURRENT_LANGUAGE` and does not echo the incoming id.
			String language = ThirdpartySupporter.getContext().getResources()
					.getConfiguration().locale.getLanguage();
			this.handlePlatformResponse(ThirdpartySupporter.CC_GET_CURRENT_LANGUAGE,
					language, 0);
		}
			break;
		// Logs to standard output, then registers a notification from the pipe-separated message.
		// No reply is sent to the response sink.
		case ThirdpartySupporter.CC_GET_PUSH_NOTIFICATION: {
			System.out.println("进入本地推送============");
			this.getPushNotifiation(message);
		}
			break;
		// Cancels the notification whose stored id is 1000 plus the numeric message. No reply is
		// sent.
		case ThirdpartySupporter.CC_REMOVE_PUSH_NOTIFICATION: {
			this.removePushNotification(message);
		}
			break;
		// Any id without its own case lands here, including `SHOW_EDITBOX` (-100) and
		// `CC_OPEN_URL_LAYOUT` (192). The reply matches the explicit echo group above: the id, an
		// empty message and 0.
		default: {
			this.handlePlatformResponse(eventId, "", 0);
		}
			break;
		}
	}

	/**
	 * Builds an `ACTION_VIEW` intent for the parsed URI and starts it through the shared context.
	 * When no activity can handle the URI, the exception is swallowed and nothing happens.
	 */
	private void openFansPage(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			ThirdpartySupporter.getContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// 没有可打开该链接的应用
		}
	}

	/**
	 * Example: id "5" cancels 1005, which matches a notification registered with a fourth field of
	 * "5". Input such as " 5" or "5a" throws instead.
	 */
	public void removePushNotification(String id) {
		// The whole parameter must be a decimal integer, or parseInt throws NumberFormatException.
		// A null parameter also throws. As in getPushNotifiation, 1000 is added to the id.
		Notifier.cancelLocalNotification(1000 + Integer.parseInt(id));
	}

	/**
	 * The pipe is escaped because `split` takes a regular expression. The fourth field must hold a
	 * decimal integer, and 1000 is added to it. Example: "x|y|z|12" registers id 1012 and passes
	 * the whole message along unchanged. With fewer than four fields, `data[3]` throws
	 * `ArrayIndexOutOfBoundsException`. Trailing empty fields are dropped by `split`, so "a|b|c|"
	 * also throws.
	 */
	public void getPushNotifiation(String message) {
		// Uses `print` rather than `println`, so no line break follows the logged message.
		System.out.print("data==================" + message);
		// The message is dereferenced here, so a null message throws before anything is
		// registered.
		String[] data = message.split("\\|");
		// Passes the shared context, which must already be set by `create`.
		Notifier.registerLocalNotificationAll(ThirdpartySupporter.getContext(),
				message, 1000 + Integer.parseInt(data[3]));
	}

	/**
	 * Protected so subclasses can send their own replies. It throws `NullPointerException` if no
	 * response sink has been stored yet.
	 */
	protected void handlePlatformResponse(int resultId, String message,
			int intData) {
		ThirdpartySupporter.getThirdpartyResponse().handlePlatformResponse(
				resultId, message, intData);
	}

	/**
	 * Empty default hook; a subclass overrides it to react to activity results. Nothing in this
	 * class calls it.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * A second empty result hook with the same parameters. It is separate from `onActivityResult`,
	 * so overriding one does not affect the other.
	 */
	public void activityResult(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * Empty hook for a delivered intent, kept apart from `onNewIntent`.
	 */
	public void newIntent(Intent intent) {

	}

	/**
	 * Empty hook that receives the saved state bundle, which may be null on a first launch.
	 */
	public void onCreate(Bundle savedInstanceState) {

	}

	/**
	 * Empty default that subclasses may override.
	 */
	public void onNewIntent(Intent intent) {

	}

	/**
	 * Empty default; a subclass may write its own state into `outState`.
	 */
	public void onSaveInstanceState(Bundle outState) {

	}

	/**
	 * Empty lifecycle hook. The shared statics are not touched here or in any of the hooks below.
	 */
	public void start() {

	}

	/**
	 * Empty default.
	 */
	public void restart() {

	}

	/**
	 * Empty default. The `CC_PLATFORM_RESUME` event does not call this; that event is only echoed.
	 */
	public void resume() {

	}

	/**
	 * Empty default. It is likewise separate from the `CC_PLATFORM_PAUSE` event, which is only
	 * echoed.
	 */
	public void pause() {

	}

	/**
	 * Empty default.
	 */
	public void stop() {

	}

	/**
	 * Empty default; back presses are not consumed here.
	 */
	public void backPressed() {

	}

	/**
	 * Empty default. It leaves the shared statics in place, so a destroyed instance can still be
	 * returned by `getSupporter`.
	 */
	public void destroy() {

	}

	/**
	 * Empty default; overriding it does not change what `handlePlatformRequest` does.
	 */
	public void finish() {

	}
}
