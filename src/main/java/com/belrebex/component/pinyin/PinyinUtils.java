/*
 * Turns text into pinyin segments and matches typed keywords against them, and also flattens text
 * into plain pinyin strings. fillSegments asks pinyin4j for each character's tone-less readings;
 * every character that has readings becomes its own hanzi segment, and each run of characters
 * without readings becomes one plain segment. matchPinyin first tries a case-insensitive substring
 * search, then calls matchFrom from each segment in turn, which consumes the keyword through
 * consecutive segments and backtracks on failure. All conversions share the static format, which
 * each method reconfigures before use.
 */
package com.belrebex.component.pinyin;

import android.text.TextUtils;

import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音工具类
 * 1、将文字转换为包含拼音信息的节点数组
 * 2、提供拼音匹配的支持函数
 */
public class PinyinUtils {
	/**
	 * Settings stick between calls, so fillSegments, which sets only the tone type, uses whatever
	 * ü spelling the last toPinyin call left on it.
	 */
	private static HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat(); //拼音处理格式对象

	/**
	 * 填充节点数组
	 * 将提供的文字数组转换为拼音节点数组，并填充到节点数组列表
	 * 1、文字转换大写
	 * 2、将文字梳理成每个文字或者非拼音字符串为一段（汉字无拼音时也按非拼音字符串看待）
	 * 3、对每一段文字按其拼音列表填充每个节点文字拼音列表
	 * 
	 * @param sourceText 文字
	 * @param segments 节点数组列表
	 */
	public static void fillSegments(String sourceText, List<PinyinSegment> segments) {
		// Null input leaves the list untouched; segments are only appended, never cleared, so
		// callers pass the list they want extended.
		if (null == sourceText || null == segments) {
			return;
		}
		
		//1、转换为大写，否则匹配时，后不容易匹配
		String text = sourceText.toUpperCase();
		
		//2、将文字梳理成每个文字或者非拼音字符串为一段（汉字无拼音时也按非拼音字符串看待）
		
		//（1）初始变量
		if (null == format) {
			format = new HanyuPinyinOutputFormat();
		}
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE); //拼音不带音调
		int size = text.length(); //文字长度
		char c; //当前文字
		// True while a run of characters without readings is being collected in sb; that run is
		// flushed as one plain segment when a character with readings arrives or the text ends.
		boolean isPlaintext = false; //上一段是否为非拼音字符串
		PinyinSegment segment = null; //当前处理的段落
		StringBuffer sb = new StringBuffer(); //段落文字内容
		int pos = -1; //段落内容在原字符串中起始索引
		
		//（2）识别每一个文字的拼音，然后分段处理
		for (int i = 0; i < size; ++i) {
			//根据是否有拼音，按照段落类型分段（非拼音、拼音），对段落填充拼音数据
			c = text.charAt(i);
			try {
				//取第i个字符的音标
				String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format); 
				
				// pinyin4j gives null for characters it has no reading for, such as Latin letters
				// and digits; these join the open plain run.
				if (null == pinyins) { //无法识别拼音
					if (!isPlaintext) { //不是非拼音段落
						//开始一段新段落（非拼音段落）
						segment = new PinyinSegment();
						isPlaintext = true;
						
						sb.delete(0, sb.length());
						pos = i;
					}
					
					sb.append(c); //添加文字到段落中
					continue;
				}
				// Example: for "AB中" the run "AB" is flushed as a plain segment at index 0 with
				// the single entry "ab", then 中 becomes a hanzi segment at index 2.
				if (isPlaintext) { //非拼音段落
					//填充并添加前一段
					addSegment(segments, segment, false, sb.toString(), new String[] { sb.toString().toLowerCase() }, pos);
					sb.delete(0, sb.length());
					
					isPlaintext = false;
				}
				
				//开始一段新段落（拼音段落）
				segment = new PinyinSegment();
				pos = i;
				
				//填充并添加到文字节点数组
				addSegment(segments, segment, true, String.valueOf(c), pinyins, pos);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
		}
		//添加最后一段文字内容
		if (isPlaintext) {
			addSegment(segments, segment, false, sb.toString(), new String[] { sb.toString().toLowerCase() }, pos);
			sb.delete(0, sb.length());
		}
	}
	
	
	/**
	 * 汉字转换为拼音（过滤掉了多音字和无拼音的字符）
	 * 
	 * @param string 要转换的字符串
	 * @return 拼音字符串
	 */
	public static String toPinyin(String string) {
		if (TextUtils.isEmpty(string)) {
			return "";
		}
		
		StringBuilder pinyinResult = new StringBuilder();
		
		//1、转换为大写
		String text = string.toUpperCase();
		
		//2、初始变量
		if (null == format) {
			format = new HanyuPinyinOutputFormat();
		}
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE); //拼音不带音调
		format.setVCharType(HanyuPinyinVCharType.WITH_V); //将拼音中的u用v表示
		int size = text.length(); //文字长度
		char c; //当前文字

		//3、识别每一个文字的拼音
		for (int i = 0; i < size; ++i) {
			c = text.charAt(i);
			try {
				//取第i个字符的音标
				String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format); 
				
				// Characters without readings are dropped and only the first reading of each
				// character is kept, so "A中" yields just 中's first syllable.
				if (null == pinyins || pinyins.length <= 0) { //无法识别拼音
					//跳过该字符
					continue;
				}
				else {
					//直接添加到拼音字符串
					pinyinResult.append(pinyins[0]);
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
		}
		
		return pinyinResult.toString();
	}

	/**
	 * 汉字转换为拼音（保留字符和非汉字字符）
	 * 
	 * @param sourceText 要转换的字符串
	 * @return 转换为大写的拼音字符串
	 */
    public static String toPinyinKeepingOthers(String sourceText) {
        if (TextUtils.isEmpty(sourceText)) {
			return "";
		}
		
		StringBuilder pinyinResult = new StringBuilder();
		
		//（1）初始变量
		if (null == format) {
			format = new HanyuPinyinOutputFormat();
		}
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE); //拼音不带音调
		format.setVCharType(HanyuPinyinVCharType.WITH_V); //将拼音中的u用v表示
		int size = sourceText.length(); //文字长度
		char c; //当前文字
		//（2）识别每一个文字的拼音
		for (int i = 0; i < size; ++i) {
			c = sourceText.charAt(i);
			try {
				//取第i个字符的音标
				String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format); 
				if (null == pinyins || pinyins.length <= 0) { //无法识别拼音
					pinyinResult.append(c);
				}
				else {
					//直接添加到拼音字符串
					pinyinResult.append(pinyins[0]);
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
		}
		
		// Everything is uppercased, kept characters included, e.g. "a中" gives "A" followed by 中's
		// first syllable in capitals.
		return pinyinResult.toString().toUpperCase();
    
	}
    
    /**
	 * 添加段落到节点数组列表
	 * 将提供的文字填充到段落并添加到节点数组列表尾部
	 * 
	 * @param segments 节点数组列表
	 * @param segment 段落
	 * @param hanzi 是否汉字
	 * @param text 文字内容
	 * @param pinyins 拼音列表
	 * @param pos 段落内容在原字符串中起始索引
	 */
	private static void addSegment(List<PinyinSegment> segments, PinyinSegment segment, boolean hanzi, String text, String[] pinyins, int pos) {
		if (null == segments || null == segment || null == text || null == pinyins) {
			return;
		}
		
		//填充拼音分段信息
		fillSegment(segment, hanzi, text, pinyins, pos);
		//将前一段落加入链表
		segments.add(segment);
	}
	
	/**
	 * 填充段落
	 * 将提供的文字信息和拼音填充到段落
	 * 
	 * @param segment 段落
	 * @param hanzi 是否汉字
	 * @param text 文字内容
	 * @param pinyins 拼音列表
	 * @param pos 段落内容在原字符串中起始索引
	 */
	private static void fillSegment(PinyinSegment segment, boolean hanzi, String text, String[] pinyins, int pos) {
		if (null == segment || null == text || null == pinyins) {
			return;
		}

		//设置是否汉字标记
		segment.setHanzi(hanzi);
		//设置在原文字内容中的索引
		segment.setIndex(pos);
		
		int count = pinyins.length; //文字的拼音数
		PinyinEntry pinyinEntry;
		int i;
		// Only hanzi with several readings are deduplicated, since tone-less readings can repeat;
		// the first reading stays at index 0, so matchFrom tries it first. Example: readings de,
		// di, di give entries de, di.
		if (hanzi && count > 1) { //是多音字词语
			//第1个拼音作为主拼音，存储为第一个数组元素
			pinyinEntry = new PinyinEntry(text, pinyins[0]);
			segment.getEntries().add(pinyinEntry);
			//添加其它拼音
			for (i = 1; i < count; ++i) {
				//检测数组是否已经存在该拼音
				int scount = segment.getEntries().size();
				int j = 0;
				for (j = 0; j < scount; ++j) {
					if (segment.getEntries().get(j).getPinyin().equals(pinyins[i])) {
						break;
					}
				}
				if (j == scount) { 
					//添加拼音
					pinyinEntry = new PinyinEntry(text, pinyins[i]);
					segment.getEntries().add(pinyinEntry);
				}
			}
		}
		else {
			//添加拼音到节点数据
			for (i = 0; i < count; ++i) {
				pinyinEntry = new PinyinEntry(text, pinyins[i]);
				segment.getEntries().add(pinyinEntry);
			}
		}
	}	
	
	/**
	 * 匹配拼音
	 * 在提供的节点数组列表中匹配目标数组中的关键字
	 * 
	 * @param segments 节点数组列表
	 * @param matchIfContain 待匹配的内容
	 * @param targetString 用于匹配的关键字
	 * @param result 用于存储匹配的结果字符串（如果 targetString 中前面和后面有不匹配的字符，则不存储）
	 * @return 匹配成功返回true，否则返回false
	 */
	public static boolean matchPinyin(List<PinyinSegment> segments, String matchIfContain, String targetString, StringBuffer result) {
		if (null == segments || null == targetString || null == result) {
			return false;
		}
		// Cleared so the result holds only this call's match.
		result.delete(0, result.length());
		
		//全部转换为小写，忽略大小写
		String tempTarget = targetString.toLowerCase();
	
		// Fast path on the raw text; result gets the original-case slice, e.g. "Hello" with "ELL"
		// gives "ell". An empty keyword matches here at position 0 with an empty result.
		int pos = matchIfContain.toLowerCase().indexOf(tempTarget);
		if (pos > -1) {
			result.append(matchIfContain.substring(pos, pos + tempTarget.length()));
			return true;
		}
		
		int size = segments.size();
		StringBuffer sb;
		//从任意节点位置开始匹配
		for (int i = 0; i < size; ++i) {
			// Must be empty at each start, because matchFrom treats an empty result as meaning it
			// is on the first segment of the attempt.
			result.delete(0, result.length());

			sb = new StringBuffer();
			sb.append(tempTarget);
			
			//从节点i开始匹配
			if (true == matchFrom(segments, i, 0, matchIfContain, sb, result)) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * 从指定节点开始匹配
	 * 
	 * @param segments 节点数组列表
	 * @param iseg 用于匹配的节点索引
	 * @param entry 当前节点中用于匹配的拼音索引
	 * @param matchIfContain 待匹配的原文字内容
	 * @param targetString 剩余的待匹配关键字
	 * @param result 用于存储匹配的结果字符串
	 * @return 匹配成功返回true，否则返回false
	 */
	private static boolean matchFrom(List<PinyinSegment> segments, int iseg, int entry, String matchIfContain, StringBuffer targetString, StringBuffer result) {
		// targetString is consumed from its front and result grows by the matched original text;
		// on a false return both are as they were on entry, which lets callers try the next
		// alternative.
		if (null == segments || null == matchIfContain || null == targetString || null == result) {
			return false;
		}
		//取用于匹配的关键字
		String raw = targetString.toString();
		if (raw.length() <= 0) {
			return true;
		}
		if (iseg >= segments.size()) {
			//匹配后还有剩余字符
			return false;
		}
		
		PinyinSegment segment = segments.get(iseg);
		if (entry >= segment.getEntries().size()) {
			return false;
		}
		
		//当前节点的拼音
		PinyinEntry pinyinEntry = segment.getEntries().get(entry);

		// The keyword has been lowercased, hanzi pinyin is kept in its format case and plain
		// segment pinyin is stored lowercased.
		if (segment.isHanzi()) { //是汉字
			//优先按首字母匹配
			if (raw.startsWith(String.valueOf(pinyinEntry.getPinyin().charAt(0)))) {
				// Initials are tried first so abbreviations work. Example with 中(zhong) 国(guo) and
				// keyword "zg": z is consumed and 中 appended, then g matches 国's initial, leaving
				// an empty keyword and the result 中国.
				targetString.delete(0, 1);
				//添加匹配到的字符到匹配结果
				result.append(matchIfContain.charAt(segment.getIndex()));
				//匹配下一个节点
				if (true == matchFrom(segments, iseg + 1, 0, matchIfContain, targetString, result)) {
					return true;
				}
				//匹配下一个节点失败
				targetString.insert(0, pinyinEntry.getPinyin().charAt(0));
				//从匹配结果中移除字符
				result.deleteCharAt(result.length() - 1);
			}
			//检测是否已经匹配结束
			if (pinyinEntry.getPinyin().startsWith(raw)) {
				//添加匹配到的字符到匹配结果
				result.append(matchIfContain.charAt(segment.getIndex()));
				//匹配完毕
				targetString.delete(0, targetString.length());
				// A keyword ending partway into a syllable, e.g. remaining "zh" against zhong,
				// finishes the match here; a partial syllable is accepted only at the keyword's
				// end.
				return true;
			}
			
			//按整个拼音
			if (raw.startsWith(pinyinEntry.getPinyin())) {
				// Whole syllable: for keyword "zhongg" the initial path fails at 国, then zhong is
				// consumed here and g matches 国's initial.
				targetString.delete(0, pinyinEntry.getPinyin().length());
				//添加匹配到的字符到匹配结果
				result.append(matchIfContain.charAt(segment.getIndex()));
				//匹配下一个点
				if (true == matchFrom(segments, iseg + 1, 0, matchIfContain, targetString, result)) {
					return true;
				}
				//匹配下一个节点失败
				targetString.insert(0, pinyinEntry.getPinyin());
				//从匹配结果中移除字符
				result.deleteCharAt(result.length() - 1);
			}
			else {
				//按其它拼音匹配
				if (true == matchFrom(segments, iseg, entry + 1, matchIfContain, targetString, result)) {
					return true;
				}
			}
		}
		else {
			//检测是否已经匹配结束
			if (pinyinEntry.getPinyin().startsWith(raw)) {
				// Plain runs map character for character onto the original text, so the slice at
				// the segment index of the keyword's length is the matched text in its original
				// case.
				int pos = segment.getIndex() + 0;
				result.append(matchIfContain.substring(pos, pos + raw.length()));
				//匹配完毕
				targetString.delete(0, targetString.length());
				return true;
			}
			if (raw.startsWith(pinyinEntry.getPinyin())) {
				targetString.delete(0, pinyinEntry.getPinyin().length());
				int pos = segment.getIndex() + 0;
				//添加匹配到的字符到匹配结果
				result.append(matchIfContain.substring(pos, pos + pinyinEntry.getPinyin().length()));
				//匹配下一个点
				if (true == matchFrom(segments, iseg + 1, 0, matchIfContain, targetString, result)) {
					return true;
				}
				//匹配下一个节点失败
				targetString.insert(0, pinyinEntry.getPinyin());
				//从匹配结果中移除字符
				result.delete(result.length() - pinyinEntry.getPinyin().length(), result.length());
			}
			else if (result.length() <= 0) {
				//前面未匹配到字符
				if (pinyinEntry.getPinyin().contains(raw)) {
					// Only on the starting segment may the keyword sit inside the run, e.g. run
					// "abcde" with keyword "cd" gives offset 2 and those two original characters.
					int pos = pinyinEntry.getPinyin().indexOf(raw);
					result.append(matchIfContain.substring(segment.getIndex() + pos, segment.getIndex() + pos + raw.length()));
					//匹配完毕
					targetString.delete(0, targetString.length());
					return true;
				}
				
				//检测中间是否有匹配的字符
				//按剩余的少量汉字处理
				int size = pinyinEntry.getPinyin().length();
				String sub;
				// Each suffix is tried so a match may start inside the run and continue into the
				// next segment, e.g. run "abc" then 中 with keyword "bcz": suffix "bc" at offset 1
				// is consumed, then z matches 中.
				for (int i = 0; i < size; ++i) {
					sub = pinyinEntry.getPinyin().substring(i);
					
					//检测是否已经匹配结束
					if (raw.startsWith(sub)) {
						targetString.delete(0, sub.length());
						int pos = segment.getIndex() + i;
						//添加匹配到的字符到匹配结果
						result.append(matchIfContain.substring(pos, pos + sub.length()));
						//匹配下一个点
						if (true == matchFrom(segments, iseg + 1, 0, matchIfContain, targetString, result)) {
							return true;
						}
						//匹配下一个节点失败
						targetString.insert(0, pinyinEntry.getPinyin().substring(i));
						//从匹配结果中移除字符
						result.delete(result.length() - sub.length(), result.length());
					}
				}

				//按其它拼音匹配
				if (true == matchFrom(segments, iseg, entry + 1, matchIfContain, targetString, result)) {
					return true;
				}
			}
			else {
				//按其它拼音匹配
				if (true == matchFrom(segments, iseg, entry + 1, matchIfContain, targetString, result)) {
					// Plain segments hold a single entry, so this recursion stops at the entry
					// bound and returns false; a run in the middle of a match must match from its
					// first character.
					return true;
				}
			}
		}
		
		return false;
	}

	
	
	/**
	 * 获得文字首字母
	 * 
	 * @param str 文字
	 * @return 文字首字母
	 */
	public static String getFirstLetter(String str) {
		//无法识别时返回#
		String l = "#";
		
		// Any exception, such as from a null or empty string, or from a character without
		// readings, which leaves pinyinList null, keeps "#".
		try {
			char c = str.charAt(0);
			String s = String.valueOf(c);
			
			if (s.matches("^[a-z,A-Z].*$")) {
				l = s.toUpperCase();
			}
			else {
				String[] pinyinList = PinyinHelper.toHanyuPinyinStringArray(c);
				// The default format adds tone numbers, but only the first letter is used.
				l = String.valueOf(pinyinList[0].charAt(0)).toUpperCase();
			}
		} catch (Exception e) {
		}
		
		return l;
	}
	

}
