package com.norbetor.android.data;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.concurrent.ExecutorService;

import org.apache.http.HttpEntity;

public class FMAsyncHttpsClient {
	private final AsyncHttpClient client;

	public FMAsyncHttpsClient() {
		// 使用默认的SSL证书校验
		client = new AsyncHttpClient(false, 80, 443);
		// Requests run on the shared pool from ThreadPoolManager rather than a pool owned by this
		// client.
		setThreadPool(ThreadPoolManager.getInstance().getExecutorService());
	}
	/**
	 * 设置线程池
	 * @param executorService	线程池
	 */
	public void setThreadPool(ExecutorService executorService) {
		client.setThreadPool(executorService);
	}
	
	/**
	 * 获取异步发送请求的接口类
	 * @return	异步请求客户端
	 */
	public AsyncHttpClient getAsyncHttpClient() {
		return client;
	}

	/**
	 * 封装异步发送GET请求
	 * @param context	上下文对象
	 * @param url		请求URL
	 * @param params	请求参数
	 * @param responseHandler	结果回调函数
	 * @return	请求句柄，URL为空时返回null
	 */
	public RequestHandle get(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		// A null or empty URL gives null instead of a RequestHandle, so callers must null-check
		// the result; the handler is never invoked in that case.
		if(url == null || "".equals(url)) {
			return null;
		}
		return client.get(context,url, params, responseHandler);
	}
	
	/**
	 * 封装异步发送POST请求
	 * @param context	上下文对象
	 * @param url		请求URL
	 * @param params	请求参数
	 * @param responseHandler	结果回调函数
	 * @return	请求句柄，URL为空时返回null
	 */
	public RequestHandle post(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		if(url == null || "".equals(url)) {
			return null;
		}
		return client.post(context,url, params, responseHandler);
	}
	
	/**
	 * 封装异步发送POST请求
	 * @param context	上下文对象
	 * @param url		请求URL
	 * @param entity	请求参数体
	 * @param contentType	内容类型
	 * @param responseHandler	结果回调函数 
	 * @return	请求句柄，URL为空时返回null
	 */
	public RequestHandle post(Context context, String url, HttpEntity entity, String contentType, ResponseHandlerInterface responseHandler) {
		if(url == null || "".equals(url)) {
			return null;
		}
		return client.post(context,url, entity, contentType, responseHandler);
	}
	
	/**
	 * 取消所有异步请求
	 * @param mayInterruptIfRunning	是否中断正在执行的请求
	 */
	public void cancelAllRequest(boolean mayInterruptIfRunning) {
		client.cancelAllRequests(mayInterruptIfRunning);
	}
	
	/**
	 * 取消所有属于当前上下文对象的异步请求
	 * @param context	上下文对象
	 * @param mayInterruptIfRunning	是否中断正在执行的请求
	 */
	public void cancelAllRequest(Context context, boolean mayInterruptIfRunning) {
		// Cancels only requests that were started with this same Context.
		client.cancelRequests(context, mayInterruptIfRunning);
	}
	
	/**
	 * 取消某个请求
	 * @param handle	请求句柄
	 * @param mayInterruptIfRunning	是否中断正在执行的请求
	 */
	public void cancelRequest(RequestHandle handle, boolean mayInterruptIfRunning) {
		// A null handle, such as the null returned for an empty URL, is ignored.
		if(handle != null) {
			handle.cancel(mayInterruptIfRunning);
		}
	}
}
