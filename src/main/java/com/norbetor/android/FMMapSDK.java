package com.norbetor.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.norbetor.android.map.JniView;
import com.norbetor.android.utils.FMLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.regex.Pattern;

/**
 * Static holder for SDK-wide state; the getters return null until one of the init overloads has
 * run.
 */
public class FMMapSDK {
    // 默认主题
    public static final String DEFAULT_THEME = "2001";
    /**请求SDK所需要的权限requestCode*/
    public static final int SDK_PERMISSION_RESULT_CODE = 100;
    // 加载so库
    static {
        // Loading happens once, when the class is first touched, so any failure to find the native
        // library surfaces at that point, before init.
        System.loadLibrary("FMKernel");
    }
    // SDK所有权限
    public static final String[] SDK_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private static FMResourceManager resourceManager = null;
    private static String cacheDirectory = null;
    private static String packageName = null;
	private static String sdkKey = null;
	private static String sha1Value = null;

	/**
	 * 初始化方法
	 * @param application 当前程序Application对象
	 * @return 初始化成功或者失败
	 */
	public static boolean init(Application application){
	    return  init(application.getApplicationContext());
    }

	/**
	 * 初始化方法
	 * @param application 当前程序Application对象
	 * @param pCacheDir 地图缓存路径
	 * @return 初始化成功或者失败
	 */
	public static boolean init(Application application, String pCacheDir){
		// Only this overload points the native log directory at the cache path; the other
		// overloads leave it unchanged.
		JniView.setLogDir(pCacheDir);
	    return  init(application.getApplicationContext(), pCacheDir);
	}
	/**
	 * 初始化方法
	 * @param context 程序上下文
	 * @return 初始化成功或者失败
	 */
	public static boolean init(Context context){
	    // getSdcardPath throws when external storage is not mounted, so this overload can fail
	    // before any state is set.
	    return  init(context, getSdcardPath() + "norbetor" + File.separator);
	}
	/**
	 * 初始化方法
	 * @param context 程序上下文
	 * @param pCacheDir 地图缓存路径
	 * @return 初始化成功或者失败
	 */
	public static boolean init(Context context, String pCacheDir){

		// 获取sdk配置中的key值
		packageName = context.getPackageName();
		ApplicationInfo info;
		try {
			// If the manifest has no meta-data block, metaData is null and the getString call
			// throws a NullPointerException that is not caught here.
			info = context.getPackageManager().getApplicationInfo(
					packageName, PackageManager.GET_META_DATA);
			sdkKey = info.metaData.getString("com.norbetor.mapapi.appkey");
			if(null == sdkKey) {
				FMLog.le("FMMapSDK#init","您未配置key，请查看AndroidManifest.xml文件检查key。");
			}
		} catch (PackageManager.NameNotFoundException e) {
			FMLog.le("FMMapSDK#init", e.getMessage());
		}
		
		// The class "A-z" also admits the ASCII characters between 'Z' and 'a', such as '_' and
		// '['. A bad key is only logged and does not stop initialization.
		Pattern pattern = Pattern.compile("^[a-zA-z\\d]{32}$");
		if (getSDKKey() == null || !pattern.matcher(getSDKKey()).matches()) {
			FMLog.le("FMMapSDK#init", "您配置的key值不正确，请访问蜂鸟云控制台检查此应用下的key值。");
		}
		
		
        cacheDirectory = pCacheDir;
        // Forces a trailing separator so callers can append file names directly, e.g.
        // "/sdcard/map" becomes "/sdcard/map/".
        if(!cacheDirectory.endsWith(File.separator)){
            cacheDirectory = cacheDirectory + File.separator;
        }

        resourceManager = new FMResourceManager(context);

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Display metrics are captured once here and are not refreshed later, for example on
        // rotation.
        FMDevice.sDisplayMetrics = metrics;

		// 获取应用签名
		sha1Value = computeSha1(context);
		if((null == sha1Value) || ("".equals(sha1Value))) {
			FMLog.le("FMMapSDK#init","请配置应用的keystore。");
		}
		// Always true; a missing key, a bad key or an empty signature is only logged.
		return  true;
	}

    /**
     * 获取地图缓存路径
     * @return 地图缓存路径
     */
    public static String getCacheDirectory(){
        return cacheDirectory;
    }
    /**
     * 获取key值
     * @return key值
     */
    public static String getSDKKey() {
		return sdkKey;
	}
    /**
     * 获取当前应用包名
     * @return 当前应用包名
     */
    public static String getPackageName(){
    	return packageName;
    }
    /**
     * 获取SDK3D引擎库版本号
     * @return SDK版本号
     */
    public static String getVersion(){
    	return BuildConfig.VERSION_NAME;
    }
    /**
     * 获取资源管理器
     * @return 资源管理器
     */
    public static FMResourceManager getFMResourceManager() {
    	return resourceManager;
    }

	/**
	 * 获取当前应用的keystore sha1值
	 * @return 当前应用的keystore sha1值
	 */
	public static String getSha1Value() {
		return sha1Value;
	}

    /**
     * 构造方法
     */
	FMMapSDK(){
	}


	private static String computeSha1(Context context) {
		String result = "";
		try {
			// 获取应用的签名信息
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Only the first signing certificate is hashed.
			byte[] cerStr = info.signatures[0].toByteArray();
			// 获取流对象
			InputStream inputStream = new ByteArrayInputStream(cerStr);
			if(null != inputStream) {
				// 获取证书工厂
				CertificateFactory cFactory = CertificateFactory.getInstance("X509");
				// 获取签名证书
				X509Certificate certificate = (X509Certificate)cFactory.generateCertificate(inputStream);
				// 获取签名的散列值
				result = bytesToHex(MessageDigest.getInstance("SHA1").digest(certificate.getEncoded()));
				// 关闭流
				inputStream.close();
			}

		} catch (Exception e) {
			// On any failure the result is the empty string rather than null, which is what init
			// checks for.
			result = "";
			FMLog.le("SHA1", e.getMessage());
		}
		return result;
	}

	/**
	 * 将字节数组转换为16进制字符串
	 * @param cerStr
	 * 		签名证书的字节数组
	 * @return
	 * 		返回签名证书的16进制字符串
	 */
	private static String bytesToHex(byte[] cerStr) {
		StringBuilder result = new StringBuilder(cerStr.length * 2);
		String sTemp;
		for (int i = 0; i < cerStr.length; i++) {
			// A negative byte turns into an eight-digit value, e.g. -1 gives "ffffffff", so only
			// its last two digits are kept.
			sTemp = Integer.toHexString(cerStr[i]);
			int length = sTemp.length();
			// This pads a single digit, e.g. 0x0a gives "0A".
			if(1 == length) {
				sTemp = "0" + sTemp;
			}
			if(length > 2){
				sTemp = sTemp.substring(length - 2, length);
			}
			result.append(sTemp.toUpperCase());
			// The output uses colon-separated uppercase pairs, e.g. "AB:01:FF", with no trailing
			// colon.
			if (i < cerStr.length - 1)
				result.append(':');
		}
		return result.toString();
	}

    /**
     * SD卡是否加载成功
     * @return SD卡是否加载成功
     */
    private static boolean isSdcardMounted(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ;
    }
    /**
     * 获取SD卡路径
     * @return SD卡路径
     */
    private static String getSdcardPath() {
        if(!isSdcardMounted()) {
            FMLog.le("FMMapSDK#getSDcardPath", "no disk to save the resource of SDK...");
            throw new NullPointerException("no disk to save the resource of SDK...");
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
