package com.belrebex.base.component.aace.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Holds keys due at millisecond timestamps and hands back those already past: dataMap_ maps each
 * key to its single timestamp and queue_ groups keys by timestamp in ascending order, and add and
 * remove change both together.
 */
public class TimerQueue<K> {
	
	protected HashMap<K, Long> dataMap_;
	protected TreeMap<Long, LinkedList<K>> queue_;
	
	public TimerQueue()
	{
		this.dataMap_ = new HashMap<K, Long>();
		this.queue_ = new TreeMap<Long, LinkedList<K>>();
	}
	
	public void add(K key, long timestamp)
	{
		// Re-adding a key moves it, so no key sits in two lists.
		if (this.dataMap_.containsKey(key))
		{
			this.remove(key);
		}
		this.dataMap_.put(key, timestamp);
		
		LinkedList<K> list = this.queue_.get(timestamp);
		if (list == null)
		{
			list = new LinkedList<K>();
			list.add(key);
			this.queue_.put(timestamp, list);
		}
		else
		{
			list.add(key);
		}
	}

	public boolean insert(K key, int delay)
	{
		// A negative delay makes the key due at once.
		long timestamp = System.currentTimeMillis() + delay;
		this.add(key, timestamp);
		return true;
	}
	
	public boolean remove(K key)
	{
		Long timestamp = this.dataMap_.remove(key);
		if (timestamp == null)
			return false;
				
		// Find in queue 
		LinkedList<K> list = this.queue_.get(timestamp);
		if (list == null)
			return true;
		
		boolean ret = list.remove(key);
		if (ret && list.isEmpty())
		{
			// delete empty list
			this.queue_.remove(timestamp);
		}
		return true;
	}
	
	// Takes out up to limit expired entries (all of them if limit <= 0); null if none expired
	public ArrayList<K> get(int limit)
	{
		long now = System.currentTimeMillis();
		
		int counter = 0;
		ArrayList<K> array = null;
		
		if (limit > 0)
			array = new ArrayList<K>(limit);
		else
			array = new ArrayList<K>();
		
		Set<Map.Entry<Long, LinkedList<K>>> entrys = this.queue_.entrySet();
		for (Map.Entry<Long, LinkedList<K>> entry : entrys)
		{
			// Keys due exactly now wait; e.g. a and b at 100, c at 150, now 200 and limit 2 return
			// [a, b] and leave c.
			if (entry.getKey() >= now)
				break;
			
			LinkedList<K> list = entry.getValue();
			if (list == null)
				continue;
			
			for (K key : list)
			{
				array.add(key);
				++counter;
				
				if(limit > 0 && counter >= limit)
					break;
			}
			
			if (limit > 0 && counter >= limit)
				break;
		}
		
		if (array.isEmpty())
			return null;
		
		// Keys are removed after the scan, since removing them inside the loops would change the
		// collections being iterated.
		for (K key : array)
		{
			this.remove(key);
		}
		return array;
	}
}
