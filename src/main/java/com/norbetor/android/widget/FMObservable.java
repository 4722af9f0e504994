package com.norbetor.android.widget;

import java.util.ArrayList;

/**
 * 观察者基类
 */
abstract class FMObservable<T> {
	
	/**
	 * Public and not synchronized. Registration and notification must happen on one thread. The
	 * same observer can be added more than once.
	 */
	public final ArrayList<T> mObserverList = new ArrayList<T>();

	/**
	 * 注册观察者, 用于监听事件
	 * 
	 * @param observer 观察者
	 */
	public void registerObserver(T observer) {
		checkNull(observer);

		mObserverList.add(observer);
	}

	/**
	 * 注销观察者
	 * 
	 * @param observer 观察者
	 */
	public void unRegisterObserver(T observer) {
		checkNull(observer);

		// ArrayList.remove drops only the first match, so duplicate registrations need one call
		// each.
		mObserverList.remove(observer);
	}

	/**
	 * 注销所有观察者
	 */
	public void unRegisterObservers() {
		// 遍历副本，避免边遍历边删除
		for (T observer : new ArrayList<T>(mObserverList)) {
			// Iterating over a copy avoids a ConcurrentModificationException while removing.
			unRegisterObserver(observer);

		}
	}

	/**
	 * 通知所有观察者
	 * 
	 * @param event 事件类型
	 */
	public abstract void notifyObservers(byte event);

	/**
	 * 判空
	 * 
	 * @param observer 观察者
	 */
	private void checkNull(T observer) {
		if (null == observer) {
			throw new NullPointerException();
		}
	}
}
