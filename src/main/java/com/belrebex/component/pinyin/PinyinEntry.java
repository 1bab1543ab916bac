package com.belrebex.component.pinyin;

import java.io.Serializable;

/**
 * 拼音条目
 * 保存一个文字的一个拼音
 */

public class PinyinEntry implements Serializable {

	/**
	 * The text is kept with each reading, but only the pinyin is read back, by getPinyin, during
	 * matching.
	 */
	private String text; //文字
	private String pinyin; //拼音

	/** 
	 * 构造函数
	 * 
	 * @param text 文字
	 * @param pinyin 拼音
	 */
	public PinyinEntry(String text, String pinyin) {
		this.text = text; 
		this.pinyin = pinyin; 
	}
	
	public String getPinyin() {
		return this.pinyin;
	}

}
