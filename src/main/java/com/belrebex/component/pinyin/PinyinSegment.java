/*
 * Holds one segment built by PinyinUtils.fillSegments: either a single character with readings or
 * a run of characters without any, its start index in the source text, and its candidate readings,
 * which matching tries in list order.
 */
package com.belrebex.component.pinyin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文字片断
 * 文字片断的拼音结果只有一个，此时说明这段文字为非拼音的字母或数字，或者，六音中的多音字拼音大多数都相同。
 * 文字片断的拼音结果有多个，此时说明这段文字为拼音和其它字符的混合字符串；此时，对这个文字片断在匹配时，匹配到长度为此文字片断中每一个拼音的每一段
 */

public class PinyinSegment implements Serializable {

	private boolean hanzi = false; //是否汉字
	private int index = -1; //在原字符串中的第一个字符的位置
	private List<PinyinEntry> entries = new ArrayList<PinyinEntry>(); //拼音列表
	
	
	public boolean isHanzi() { 
		return hanzi; 
	}

	public void setHanzi(boolean hanzi) { 
		this.hanzi = hanzi; 
	}

	public int getIndex() { 
		return index; 
	}

	public void setIndex(int index) { 
		this.index = index; 
	}
	
	public List<PinyinEntry> getEntries() { 
		return entries; 
	}

}
