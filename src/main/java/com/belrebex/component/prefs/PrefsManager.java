package com.belrebex.component.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrebex.component.AppContext;

import java.util.Map;

/**
 * 属性管理类
 */

public class PrefsManager {
	
	//单实例
	private static PrefsManager instance = null;
	
	//SharedPreferences
	private SharedPreferences prefs = null;
	
	/**
	 * 构造函数
	 */
	private PrefsManager() {
	}

	/**
	 * 获得属性管理对象实例
	 * 
	 * @return 属性管理对象
	 */
	public static PrefsManager getInstance() {
		// The lazy singleton is not synchronized, so concurrent first calls can create separate
		// instances.
		if (null == instance) {
			instance = new PrefsManager();
		}
		return instance;
	}
	
	/**
	 * 获取所有属性及其值
	 * 
	 * @return 所有属性及其值
	 */
	public Map<String, ?> getAll() {
		ensurePrefs();
		return prefs.getAll();
	}
	
	/**
	 * 添加bool属性值
	 * 
	 * @param key 属性名
	 * @param val 属性值
	 */
	public void putBoolean(String key, boolean val) {
		ensurePrefs();
		// apply() writes to disk asynchronously. A read right after sees the new value in memory,
		// but the disk write may not be finished yet.
		prefs.edit().putBoolean(key, val).apply();
	}

	/**
	 * 添加String属性值
	 * 
	 * @param key 属性名
	 * @param val 属性值
	 */
	public void putString(String key, String val) {
		ensurePrefs();
		prefs.edit().putString(key, val).apply();
	}
	
	/**
	 * 根据属性名获取long属性值
	 * @param key 属性名
	 * @return 属性值
	 */
	public long getLong(String key) {
		ensurePrefs();
		// A missing key reads as 0, the same as a stored 0, so absence cannot be told apart from
		// zero.
		return prefs.getLong(key, 0);
	}
	
	/**
	 * 获得编辑属性的Editor
	 * 
	 * @return 编辑属性的Editor
	 */
	public SharedPreferences.Editor edit() {
		ensurePrefs();
		// The caller must commit or apply this Editor. Nothing is saved otherwise.
		return prefs.edit();
	}
	
	/**
	 * 根据属性名获取String属性值
	 * @param key 属性名
	 * @return 属性值
	 */
	public String getString(String key) {
		ensurePrefs();
		// A missing key reads as an empty string, not null.
		return prefs.getString(key, "");
	}

	/**
	 * 根据属性名获取bool属性值
	 * @param key 属性名
	 * @return 属性值
	 */
	public boolean getBoolean(String key) {
		ensurePrefs();
		return prefs.getBoolean(key, false);
	}
	
	/**
	 * 根据属性名获取bool属性值
	 * @param key 属性名
	 * @param defValue 默认值
	 * @return 属性值
	 */
	public boolean getBooleanWithDefault(String key, boolean defValue) {
		ensurePrefs();
		return prefs.getBoolean(key, defValue);
	}
	/**
	 * 根据属性名添加long属性值
	 * @param key 属性名
	 * @param val 属性值
	 */
	public void putLong(String key, long val) {
		ensurePrefs();
		prefs.edit().putLong(key, val).apply();
	}
	
	
	/**
	 * 确保 SharedPreferences 已创建
	 */
	private void ensurePrefs() {
		if (null == prefs) {
			// The file is created lazily on first use, so AppContext.getApplication() must already
			// be available by then. All values live in this single private file.
			prefs = AppContext.getApplication().getSharedPreferences("youban", Context.MODE_PRIVATE);
		}
	}
}
