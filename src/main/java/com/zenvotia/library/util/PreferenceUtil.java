package com.zenvotia.library.util;

import android.content.Context;
import android.content.SharedPreferences;

//SharedPreferences 操作类
public class PreferenceUtil {

	/**
	 * 单例对象
	 */
	private static PreferenceUtil instance;

	/**
	 * Android首选项接口对象 
	 */
	private static SharedPreferences mSharedPreferences;

	/**
	 * 构造
	 * @param context
	 */
	private PreferenceUtil(Context context) {
		// Only the first init call opens the file, and getInstance throws RuntimeException until
		// then. Values are handled by runtime type: Integer, Boolean, String, Float and Long only.
		// saveData with any other type commits an empty edit, and getData returns null. The
		// default's type picks the getter, so reading an int key with a String default throws
		// ClassCastException. commit writes synchronously.
		mSharedPreferences = context.getSharedPreferences(BaseConstants.APP_SHARE, Context.MODE_PRIVATE);
	}


	/**
	 * 通过同步方式获取单例对象
	 * @param context 上下文环境
	 * 单例保证 触发一次 实例化对象 操作一次
	 */
	public static synchronized void init(Context context){
		//当在 类 下的 成员变量 生成一个 拥有 一个对象的实例时
		//必须判断 实例 是否存在
		//不存在再进行创建
		if (instance == null){
			//如果 没有 实例化 对象
			//则 实例化 一个 对象
			instance = new PreferenceUtil(context);
		}
	}


	/**
	 * 获取单例对象
	 * @return 返回PreferenceUtil对象实例
	 */
	public static PreferenceUtil getInstance(){
		//先 判断 该实例化对象是否存在
		if (instance == null){
			//如果 不存在 则 抛出 初始化的 异常
			throw new RuntimeException("class should init!");
		}
		//如果 已经 初始化 对象 则 返回 对象实例
		return instance;
	}


	/**
	 * 保存 基本类型数据
	 * @param key
	 * @param object
	 */
	public void saveData(String key, Object object) {
		//当 key 存放的对象没有 class时
		if (object.getClass() == null) {
			return;
		}

		//获取 简单类名称
		String type = object.getClass().getSimpleName();

		//	Android首选项 编辑接口对象
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		//如果类型是 整型
		if ("Integer".equals(type)) {
			//保存整型数据
			editor.putInt(key, (Integer) object);
		}
		//如果类型是 布尔型
		else if ("Boolean".equals(type)) {
			//保存布尔型数据
			editor.putBoolean(key, (Boolean) object);
		}
		//如果类型为 字符串类型
		else if ("String".equals(type)) {
			//保存字符串类型
			editor.putString(key, (String) object);
		}
		//如果类型为 浮点型
		else if ("Float".equals(type)) {
			//保存 浮点型
			editor.putFloat(key, (Float) object);
		}
		//如果类型为 长整型
		else if ("Long".equals(type)) {
			//保存 长整型数据
			editor.putLong(key, (Long) object);
		}
		//执行保存
		editor.commit();
	}


	/**
	 * 得到保存的数据
	 *
	 * @param key
	 * @param defaultObject
	 * @return
	 */
	public Object getData(String key, Object defaultObject) {
		//获取 默认对象类 的 简单类名
		String type = defaultObject.getClass().getSimpleName();
		//当该类型为 整型
		if ("Integer".equals(type)) {
			//获取 Android首选项 对象类的 整型数据
			return mSharedPreferences.getInt(key, (Integer) defaultObject);
		}
		//当该类型为 布尔型
		else if ("Boolean".equals(type)) {
			//获取 Android首选项 对象类的 布尔型数据
			return mSharedPreferences.getBoolean(key, (Boolean) defaultObject);
		}
		//当该类型为 字符串类型
		else if ("String".equals(type)) {
			//获取 Android首选项 对象类的 字符串类型数据
			return mSharedPreferences.getString(key, (String) defaultObject);
		}
		//当该类型为 浮点型
		else if ("Float".equals(type)) {
			//获取 Android首选项 对象类的 浮点型数据
			return mSharedPreferences.getFloat(key, (Float) defaultObject);
		}
		//当该类型为 长整型
		else if ("Long".equals(type)) {
			//获取 Android首选项 对象类的 长整型数据
			return mSharedPreferences.getLong(key, (Long) defaultObject);
		}
		//当没有该类型相匹配
		return null;
	}
}
