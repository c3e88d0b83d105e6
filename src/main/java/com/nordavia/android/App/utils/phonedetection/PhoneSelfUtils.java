/*
 * Builds the bean lists behind a phone self-check screen: hardware check items come from parallel
 * static arrays and are filtered by what the device reports, alongside system summary rows and
 * assessment result sections. It also reads device state (RAM, storage, Wi-Fi, SIM, airplane mode,
 * fingerprint, speaker), maps the analytics channel to a numeric id, and runs two view animations.
 * The item arrays nameList, imageList, imageListGray and imageListId are indexed together, so they
 * must keep the same order and length. currVolume is shared state: OpenSpeaker saves the
 * voice-call volume into it and CloseSpeaker restores it, so they are meant to be called in that
 * order.
 */
package com.nordavia.android.App.utils.phonedetection;

import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.nordavia.android.App.R;
import com.nordavia.android.App.app.JkxClientApplication;
import com.nordavia.android.App.bean.AbNormalBean;
import com.nordavia.android.App.bean.ChannelEntity;
import com.nordavia.android.App.bean.PhoneSelfBean;
import com.nordavia.android.App.bean.PhoneSystemBean;
import com.nordavia.android.App.utils.JkxStringUtils;
import com.nordavia.android.App.utils.phonedetection.finger.FingerprintCore;
import com.umeng.analytics.AnalyticsConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PhoneSelfUtils {
	/**
	 * Voice-call volume recorded by OpenSpeaker and written back by CloseSpeaker; it stays 0 until
	 * OpenSpeaker has run once.
	 */
	private static int currVolume;
	
	//获得手机存储状态	
	private static String state = Environment.MEDIA_MOUNTED;
	/**
	 * Read once when the class loads, so getSDTotalSize compares against this snapshot and does
	 * not see later mount or unmount changes.
	 */
	private static String sdcard = Environment.getExternalStorageState();

	/**
	 * Instance fields, evaluated each time a PhoneSelfUtils is constructed; the static storage
	 * methods below build their own StatFs instead of reading these.
	 */
	private File file = Environment.getExternalStorageDirectory();
	private StatFs statFs = new StatFs(file.getPath());

	/**
	 * 获取客户的来源
	 * @return
	 */
	public static String orderSource(){
		// Stays null when the channel is blank, when no channel spelling matches, or when anything
		// throws. Matching uses contains() in getChannelAll order and stops at the first hit. For
		// example, a channel string "huawei_2" contains "huawei" and yields "614". A string
		// containing both "360" and "baidu" yields "607", because "360" is checked earlier.
		String orderSource = null;
		try{
			String metaDataString = AnalyticsConfig.getChannel(JkxClientApplication.clientApplication);
			if(JkxStringUtils.isNotBlank(metaDataString)){
				List<ChannelEntity> channelList = getChannelAll();
				ChannelEntity channelEntity = null;
				for (int i = 0;i < channelList.size(); i++) {
					channelEntity = channelList.get(i);
					if(metaDataString.contains(channelEntity.nameSpell)){
						orderSource = channelEntity.id + "";
						break;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return  orderSource;
	}
	
	/**
	 * 手机系统
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<PhoneSystemBean> phoneSystemList(Context context) {
		// Builds one bean per namePhoneList entry, taking the icon at the same index from
		// imagePhoneList. Index 0 gets the rounded-up RAM string, index 1 the external storage
		// total (or "-1"), and index 2 the Android release string.
		ArrayList<PhoneSystemBean> list = new ArrayList<PhoneSystemBean>();
		for (int i = 0; i < namePhoneList.length; i++) {
			PhoneSystemBean bean = new PhoneSystemBean();
			bean.name = namePhoneList[i];
			bean.image = imagePhoneList[i];
			if(i == 0){
				bean.sizes = JkxStringUtils.valueOf(getTotalRam(context));
			}else if(i == 1){
				bean.sizes = JkxStringUtils.valueOf(getSDTotalSize(context));
			}else if(i == 2){
				bean.sizes = JkxStringUtils.valueOf(android.os.Build.VERSION.RELEASE);
			}
			list.add(bean);
		}
		return list;
	}

	/**
	 * 第二个头
	 * 
	 * @param huiShouList
	 * @return
	 */
	public static List<PhoneSelfBean> phoneListTwo(List<PhoneSelfBean> huiShouList) {
		// Copies every bean except the first into a new bean with status 4 and itemType 2, so the
		// input beans are not modified. A list of zero or one element gives an empty result; a
		// null list throws NullPointerException at size().
		List<PhoneSelfBean> list = new ArrayList<PhoneSelfBean>();
		PhoneSelfBean bean1 = null;
		PhoneSelfBean bean2 = null;
		String name = null;
		for (int i = 0; i < huiShouList.size(); i++) {
			if(i != 0){
				bean1 = huiShouList.get(i);
				bean2 = new PhoneSelfBean();
				name = bean1.name;
				bean2.id = bean1.id;
				bean2.name = name;
				bean2.status = 4;
				bean2.image = bean1.image;
				bean2.imageGray = bean1.imageGray;
				bean2.itemType = 2;
				list.add(bean2);
			}
		}
		return list;
	}

	/**
	 * 手机获取
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<PhoneSelfBean> phoneListTop(Context context) {
		// Same detected items as phoneList, but every itemType is overwritten with 0, including
		// the first one that phoneList set to 1.
		ArrayList<PhoneSelfBean> list = phoneList(context);
		for (PhoneSelfBean phoneSelfBean : list) {
			phoneSelfBean.itemType = 0;
		}
		return list;
	}
	
	/**
	 * 手机获取
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<PhoneSelfBean> phoneListBtm(Context context) {
		ArrayList<PhoneSelfBean> list = phoneList(context);
		// nameList[0] falls through to the unconditional branch in phoneList, so index 0 is always
		// the compass entry and this drops it.
		list.remove(0);
		return list;
	}
	/***
	 * 手机获取
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<PhoneSelfBean> phoneListCenter(Context context) {
		// Same filtering as phoneList, except that every kept item gets itemType 1.
		ArrayList<PhoneSelfBean> list = new ArrayList<PhoneSelfBean>();
		String phone = null;
		PhoneSelfBean bean = null;
		// A single index i reads all four parallel arrays, so a shorter icon or id array would
		// throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < nameList.length; i++) {
			bean = new PhoneSelfBean();
			phone = nameList[i];
			bean.id = imageListId[i];
			bean.name = phone;
			bean.status = 4;
			bean.image = imageList[i];
			bean.imageGray = imageListGray[i];
			bean.itemType = 1;
			if (i == 0) {
				bean.itemType = 1;
			}

			// 判断指纹功能
			if ("指纹功能".equals(phone)) {
				// The fingerprint item is kept only on API 23 or later, and only when
				// FingerprintCore returns a manager that reports the hardware as present.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// 判断指纹功能
					if (FingerprintCore.getFingerprintManager(context) != null) {
						if (FingerprintCore.getFingerprintManager(context).isHardwareDetected()){
							list.add(bean);
						}
					}
				}
			} else if ("蓝牙".equals(phone)) {// 判断蓝牙
				// A null default adapter means the device has no Bluetooth, so the item is left
				// out.
				if (BluetoothAdapter.getDefaultAdapter() != null) {
					list.add(bean);
				}
			} else if ("陀螺仪".equals(phone)) {// 陀螺仪不加入列表
			} else if ("前置摄像头".equals(phone)) {
				if(hasFrontFacingCamera()){
					list.add(bean);
				}
			} else if ("后置摄像头".equals(phone)) {
				if(hasBackFacingCamera()){
					list.add(bean);
				}
			} else if ("通话功能".equals(phone)) {
				// The call item is kept only when hasSimCard sees a SIM state other than absent or
				// unknown.
				if(hasSimCard(context)){
					list.add(bean);
				}
			} else {
				// Compass, microphone/speaker, battery, keys, Wi-Fi, proximity, touch and screen
				// are always added; the gyroscope branch above never adds its item.
				list.add(bean);
			}
		}
		return list;
	}
	
	/***
	 * 手机获取
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<PhoneSelfBean> phoneList(Context context) {
		ArrayList<PhoneSelfBean> list = new ArrayList<PhoneSelfBean>();
		String phone = null;
		PhoneSelfBean bean = null;
		for (int i = 0; i < nameList.length; i++) {
			bean = new PhoneSelfBean();
			phone = nameList[i];
			bean.id = imageListId[i];
			bean.name = phone;
			bean.status = 4;
			bean.image = imageList[i];
			bean.imageGray = imageListGray[i];
			// Items default to itemType 2, and only index 0 gets 1. Since the compass at index 0
			// is always kept, the first element of the result always has itemType 1.
			bean.itemType = 2;
			if (i == 0) {
				bean.itemType = 1;
			}

			// 判断指纹功能
			if ("指纹功能".equals(phone)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// 判断指纹功能
					if (FingerprintCore.getFingerprintManager(context) != null) {
						if (FingerprintCore.getFingerprintManager(context).isHardwareDetected()){
							list.add(bean);
						}
					}
				}
			} else if ("蓝牙".equals(phone)) {// 判断蓝牙
				if (BluetoothAdapter.getDefaultAdapter() != null) {
					list.add(bean);
				}
			} else if ("陀螺仪".equals(phone)) {// 陀螺仪不加入列表
			} else if ("前置摄像头".equals(phone)) {
				if(hasFrontFacingCamera()){
					list.add(bean);
				}
			} else if ("后置摄像头".equals(phone)) {
				if(hasBackFacingCamera()){
					list.add(bean);
				}
			} else if ("通话功能".equals(phone)) {
				if(hasSimCard(context)){
					list.add(bean);
				}
			} else {
				list.add(bean);
			}
		}
		return list;
	}

	/***
	 * 修改展示列表
	 * 
	 * @param list
	 * @return
	 */
	public static List<PhoneSelfBean> updatePhpneSelfBean(List<PhoneSelfBean> list) {
		// Appends an empty placeholder bean with itemType 2 to the same list and returns it; a
		// null or empty list comes back unchanged.
		if(list != null && list.size() > 0){
			PhoneSelfBean bean = new PhoneSelfBean();
			bean.itemType = 2;
			list.add(bean);
		}
		return list;
	}
	
	
	/****
	 * 添加到列表
	 * 
	 * @param list
	 * @param bean
	 */
	public static void addList(List<PhoneSelfBean> list, PhoneSelfBean bean) {
		if(list == null){
			list = new ArrayList<PhoneSelfBean>();
		}
		// The bean lands in the caller's list in place when that list is non-null.
		list.add(bean);
	}

	
	/**
	 * 展示
	 * 
	 * @param context
	 * @param list
	 * @param extraList
	 * @return
	 */
	public static List<PhoneSelfBean> deweightPhpneSelfBean(Context context,List<PhoneSelfBean> list,List<PhoneSelfBean> extraList) {
		// Nothing is appended unless both lists are non-null and non-empty, so extras are never
		// added to an empty main list.
		if(extraList == null || extraList.size() <= 0 || list == null || list.size() <= 0){
			return list;
		}
		
		for (PhoneSelfBean phoneSelfBean : extraList) {
			// Mutates the extra beans themselves (itemType 3) before appending them to list in
			// place.
			phoneSelfBean.itemType = 3;
		}
		list.addAll(extraList);
		return list;
	}

	/**
	 * 评估结果
	 * 
	 * @param staringList
	 * @param anomalyList
	 * @param notItemList
	 * @param recoverList
	 * @return
	 */
	public static List<AbNormalBean> abNormalAsse(List<AbNormalBean> staringList,List<PhoneSelfBean> anomalyList,List<PhoneSelfBean> notItemList,List<PhoneSelfBean> recoverList) {
		// Appends sections to staringList in a fixed order, creating the list when it is null.
		// Section 1 (the summary) is always added. Section 2 (repair recommendations) is added
		// only when recoverList has items. Section 3 (the item rows) is added only when anomalies
		// or not-item rows exist. Section 5 is added only after section 3 and only when
		// recoverList has items.
		if(staringList == null){
			staringList = new ArrayList<AbNormalBean>();
		}
		AbNormalBean bean = new AbNormalBean();
		bean.typeId = 1;
		if (anomalyList != null && anomalyList.size() > 0) {
			bean.isAbNormal = true;
			// The count is embedded in the text; for example, three anomalies give "3项异常问题".
			bean.abNormalName = anomalyList.size() + "项异常问题";
		} else {
			bean.abNormalName = "您的手机非常健康";
			bean.isAbNormal = false;
		}
		staringList.add(bean);

		if (recoverList != null && recoverList.size() > 0) {
			bean = new AbNormalBean();
			bean.typeId = 2;
			bean.title = "推荐维修";
			bean.content = "根据您的手机的异常问题推荐维修方案";
			bean.list = recoverList;
			staringList.add(bean);
		}
		
		
		List<PhoneSelfBean> list = new ArrayList<PhoneSelfBean>();
	    PhoneSelfBean abNormalBean = null;
		PhoneSelfBean mBean = null;
		// Holds the last anomaly index so the not-item numbering continues after it. With two
		// anomalies (numberId 0 and 1) it ends at 1, and the not-items get 2, 3 and so on. With no
		// anomalies it stays -1, so the not-items start at 0.
		int tempIndex = -1;
		if (anomalyList != null && anomalyList.size() > 0) {
			for (int i = 0; i < anomalyList.size(); i++) {
				abNormalBean = anomalyList.get(i);
				mBean = new PhoneSelfBean();
				mBean.imageGray = abNormalBean.imageGray;
				// Anomaly rows use itemType 4 and not-item rows use itemType 3; only imageGray,
				// name and numberId are copied from the source beans.
				mBean.itemType = 4;
				mBean.name = abNormalBean.name;
				mBean.numberId = i;
				list.add(mBean);
				tempIndex = i;
			}
		}
		if (notItemList != null && notItemList.size() > 0) {
			for (int i = 0; i < notItemList.size(); i++) {
				abNormalBean = notItemList.get(i);
				mBean = new PhoneSelfBean();
				mBean.imageGray = abNormalBean.imageGray;
				mBean.itemType = 3;
				mBean.name = abNormalBean.name;
				mBean.numberId = tempIndex + i + 1;
				list.add(mBean);
			}
		}

		// list is never null at this point; the check only keeps an empty row section out of the
		// result.
		if (list != null && list.size() > 0) {
			bean = new AbNormalBean();
			bean.typeId = 3;
			bean.list = list;
			staringList.add(bean);
			if (recoverList != null && recoverList.size() > 0) {
				bean = new AbNormalBean();
				bean.typeId = 5;
				staringList.add(bean);
			}
		}
		return staringList;
	}

	/**
	 * Reads the first line of /proc/meminfo, takes its second whitespace-separated token (a kB
	 * figure), divides by 1024*1024 and rounds up. For example, 3857012 kB gives about 3.68, which
	 * becomes "4GB". If the read fails, firstLine stays null and the result is "0GB".
	 */
	public static String getTotalRam(Context context) {// 大小
		String path = "/proc/meminfo";// 系统内存信息文件
		String firstLine = null;
		int totalRam = 0;
		try {
			FileReader fileReader = new FileReader(path);
			BufferedReader br = new BufferedReader(fileReader, 8192);
			firstLine = br.readLine().split("\\s+")[1];
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (firstLine != null) {
			// Converting to float before dividing keeps the fraction, so ceil rounds any partial
			// gigabyte up.
			totalRam = (int) Math.ceil((Float.valueOf(firstLine).floatValue() / (1024 * 1024)));// 向上取整后的内存容量(GB)
		}
		return totalRam + "GB";
	}

	 public static String getSDTotalSize(Context context) {
	        
	        // Compares two values captured at class load; when external storage was not mounted
	        // then, the method returns "-1" rather than a size.
	        if (sdcard.equals(state)) {
	            //通过Environment.getExternalStorageDirectory()方法来获取外存的目录
	            File file = Environment.getExternalStorageDirectory();
	            StatFs  statFs = new StatFs(file.getPath());
	            //Block在一些存储介质中可指将要存取的数据分成大小相等的区域，每个区域的大小就是一个block
	            long blockSize = statFs.getBlockSize();
	            //表示存储介质中所有的block的数目
	            long totalBlocks = statFs.getBlockCount();
	            //获取（存储介质中）总空间
	            long totalSize = blockSize  * totalBlocks;
	            //Formatter.formatFileSize获得的是带单位的字符串
	            return Formatter.formatFileSize(context, totalSize);
	        } else {
	            return "-1";
	        }
	        
	    }
	 
	 /**
	  * Same total as getSDTotalSize, but with no mount check.
	  */
	 private String getSDTotalSizeTwo(Context context) {
	        File file = Environment.getExternalStorageDirectory();
	        StatFs  statFs = new StatFs(file.getPath());
	        //Block在一些存储介质中可指将要存取的数据分成大小相等的区域，每个区域的大小就是一个block
	        long blockSize = statFs.getBlockSize();
	        //表示存储介质中所有的block的数目
	        long totalBlocks = statFs.getBlockCount();
	        //获取（存储介质中）总空间
	        long totalSize = blockSize  * totalBlocks;
	        //Formatter.formatFileSize获得的是带单位的字符串
	        return Formatter.formatFileSize(context, totalSize);
	    }
	 /***
	     * 获取SDCard剩余存储空间
	     * @return
	     */
	    private String getSDAvailableSize(Context context) {
	        File file = Environment.getExternalStorageDirectory();
	        StatFs  statFs = new StatFs(file.getPath());
	        //Block在一些存储介质中可指将要存取的数据分成大小相等的区域，每个区域的大小就是一个block
	        long blockSize = statFs.getBlockSize();
	        // Available blocks are the ones usable by applications. For example, 4096-byte blocks
	        // with 1,000,000 available give 4,096,000,000 bytes before Formatter adds a unit.
	        long availableBlocks = statFs.getAvailableBlocks();
	        //获取存储介质中的剩余空间
	        long availableSize = blockSize * availableBlocks;
	        return Formatter.formatFileSize(context, availableSize);
	    }
	    /***
	     * 得到路径到data的总容量
	     * @param context
	     * @return
	     */
	    private String getRomTotalSize(Context context) {
	        // Same block arithmetic as the external-storage total, applied to the data directory's
	        // file system.
	        File fileData = Environment.getDataDirectory();
	        StatFs  statFsData = new StatFs(fileData.getPath());
	        //Block在一些存储介质中可指将要存取的数据分成大小相等的区域，每个区域的大小就是一个block
	        long blockSize = statFsData.getBlockSize();
	        //表示存储介质中所有的block的数目
	        long totalBlocks = statFsData.getBlockCount();
	        //获取（存储介质中）总空间
	        long totalSize = blockSize  * totalBlocks;
	        //Formatter.formatFileSize获得的是带单位的字符串
	        return Formatter.formatFileSize(context, totalSize);
	    }
	    /***
	     *从Data得到剩余空间
	     * @return
	     */
	    private String getRomAvailableSize(Context context) {
	        // Free space on the data directory's file system, counting only blocks available to
	        // applications.
	        File file = Environment.getDataDirectory();
	        StatFs  statFs = new StatFs(file.getPath());
	        //Block在一些存储介质中可指将要存取的数据分成大小相等的区域，每个区域的大小就是一个block
	        long blockSize = statFs.getBlockSize();
	        long availableBlocks = statFs.getAvailableBlocks();
	        //获取存储介质中的剩余空间
	        long availableSize = blockSize * availableBlocks;
	        return Formatter.formatFileSize(context, availableSize);
	    }
	    
	    
	    public static boolean isWifiIsGood(Context context) {
	        ConnectivityManager  m = (ConnectivityManager) context
	        .getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo mWifi = m
	                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

	        // True only when the Wi-Fi network info reports a connected state; a mobile data
	        // connection alone gives false.
	        return mWifi.isConnected();
	    }
	  
	    /**
	     * Parallel with imagePhoneList; the three indexes match the three branches in
	     * phoneSystemList.
	     */
	    public static String[] namePhoneList = { "内存","容量", "系统" };

		public static int[] imagePhoneList = { R.drawable.icon_phone_storage,R.drawable.icon_phone_capacity, R.drawable.icon_phone_system };
		
	    public static boolean isMicrophoneGood(Context context){
	    	
			MediaRecorder recorder = new MediaRecorder();
			// The result comes only from the FEATURE_MICROPHONE flag; the recorder is released
			// before returning and never records.
			boolean hasMicrophone = context.getPackageManager()
					.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
			recorder.release();
	    	
	    	return hasMicrophone;
	    }
	    
	    public static boolean isSpeakerGood(Context context){
	    	// Checking the speaker switches speakerphone on and raises the call volume through
	    	// OpenSpeaker, so CloseSpeaker is needed afterwards to undo it.
	    	return OpenSpeaker(context);
	    }


	
	/***
	  * 打开扬声器 
	 */ 
public static boolean OpenSpeaker(Context context) { 
    try { 
        AudioManager audioManager = (AudioManager) context 
                .getSystemService(Context.AUDIO_SERVICE); 
        // Saved on every call, even when speakerphone is already on. A second OpenSpeaker before
        // CloseSpeaker therefore records the already-raised volume.
        currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

        // Speakerphone is switched on and the voice-call stream set to its maximum only when
        // speakerphone was off; flags 0 change the volume without showing UI.
        if (!audioManager.isSpeakerphoneOn()) { 
            audioManager.setSpeakerphoneOn(true); 
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 
                            0); 
        } 
    } catch (Exception e) { 
        e.printStackTrace(); 
        // Returns false only when an exception is thrown; success does not depend on whether
        // anything was changed.
        return false;
    } 
    return true;
} 

/*** 
 * 关闭扬声器 
 */ 
public static void CloseSpeaker(Context context) { 
    try { 
        AudioManager audioManager = (AudioManager) context 
                .getSystemService(Context.AUDIO_SERVICE); 
        if (audioManager != null) { 
            // Restores currVolume only when speakerphone is on, and exceptions are swallowed, so
            // the caller gets no failure signal.
            if (audioManager.isSpeakerphoneOn()) { 
                audioManager.setSpeakerphoneOn(false); 
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 
                        currVolume, 
                        0); 
            } 
        } 
    } catch (Exception e) { 
        e.printStackTrace(); 
    } 
} 
	    
	    

	    /**
	     * 指南针
	     * 
	     * @param context
	     */
	    public static void isCompass(Context context, Handler mHandler) {
	    }
	    
	    public static boolean HasProxSense(Context context){
	    	// Always reports that no proximity sensor is available, whatever the context.
	    	return false;
	    	
	    }

	    private static boolean checkCameraFacing(int facing) {
	        // Below API 9 there is no multi-camera query, so no camera facing is ever reported
	        // there.
	        if (getSdkVersion() < Build.VERSION_CODES.GINGERBREAD) {
	            return false;
	        }
	        int cameraCount = Camera.getNumberOfCameras();
	        Camera.CameraInfo info = new Camera.CameraInfo();
	        // Reuses one CameraInfo for every camera and returns on the first match; zero cameras
	        // gives false.
	        for (int i = 0; i < cameraCount; i++) {
	            Camera.getCameraInfo(i, info);
	            if (facing == info.facing) {
	                return true;
	            }
	        }
	        return false;
	    }

	    public static boolean hasBackFacingCamera() {
	        // 0 and 1 are the values of Camera.CameraInfo.CAMERA_FACING_BACK and
	        // CAMERA_FACING_FRONT.
	        final int CAMERA_FACING_BACK = 0;
	        return checkCameraFacing(CAMERA_FACING_BACK);
	    }

	    public static boolean hasFrontFacingCamera() {
	        final int CAMERA_FACING_FRONT = 1;
	        return checkCameraFacing(CAMERA_FACING_FRONT);
	    }

	    public static int getSdkVersion() {
	        return Build.VERSION.SDK_INT;
	    }
	    
	    /**
	     * Fourteen check items; each index is shared with imageList, imageListGray and
	     * imageListId. The branch strings in phoneList and phoneListCenter must match these
	     * entries exactly, or an item falls through to the always-added case.
	     */
	    public static String[] nameList = {"指南针","麦克风和喇叭","电池","指纹功能","蓝牙","按键功能","无线Wi-fi","通话功能","距离传感器","触摸屏功能","屏幕显示","前置摄像头","后置摄像头","陀螺仪"};

		public static int[] imageList = { R.drawable.icon_phone_compass,R.drawable.icon_phone_audio, R.drawable.icon_phone_battery,R.drawable.icon_phone_finger,R.drawable.icon_phone_bluetooth,R.drawable.icon_phone_keyboard, R.drawable.icon_phone_wifi,R.drawable.icon_phone_call,R.drawable.icon_phone_distance,R.drawable.icon_phone_touch,R.drawable.icon_phone_sceen,R.drawable.icon_phone_front,R.drawable.icon_phone_break,R.drawable.icon_phone_gyroscope };

		public static int[] imageListGray = { R.drawable.icon_phone_compass_gray,R.drawable.icon_phone_audio_gray, R.drawable.icon_phone_battery_gray,R.drawable.icon_phone_finger_gray,R.drawable.icon_phone_bluetooth_gray,R.drawable.icon_phone_keyboard_gray, R.drawable.icon_phone_wifi_gray,R.drawable.icon_phone_call_gray,R.drawable.icon_phone_distance_gray,R.drawable.icon_phone_touch_gray,R.drawable.icon_phone_sceen_gray,R.drawable.icon_phone_front_gray,R.drawable.icon_phone_break_gray,R.drawable.icon_phone_gyroscope_gray  };
		
		public static int[] imageListId = {68,31,53,413,45,25,410,76,51,135,135,39,40,0};
		
		/**
		 * Parallel with channelId and channelName (twenty entries each). orderSource matches
		 * entries in this order with case-sensitive contains(), so reordering changes which id
		 * wins.
		 */
		public static String[] channelNameSpell = {"360","91","oppo","Vivo","anzhi","androidMarket","baidu","smartisan","huawei","jikeyoupin","kuan","meizu","otherMarket","sougou","tengxun","wandoujia","wangyi","xiaomi","PCguanwang","xiadanfenxiang"};
		
	    public static int[] channelId = {607,615,617,624,618,611,606,623,614,620,621,613,619,622,609,610,616,612,647,6666666};
	    
	    public static String[] channelName = {"360手机助手", "91助手", "OPPO软件商店", "vivo应用商店", "安智市场","安卓市场", "百度手机助手", "锤子应用市场", "华为应用市场", "极客优品", "酷安网", "魅族应用市场", "其他市场", "搜狗手机助手", "腾讯应用宝", "豌豆荚","网易应用市场", "小米应用市场", "电脑维修APP_官网", "自有平台"};
	    
		/**
		 * 获取客户端所有的渠道集合
		 * @return
		 */
		public static List<ChannelEntity> getChannelAll(){
			// Builds a fresh list on every call, with its length taken from channelNameSpell, so
			// channelId and channelName must be at least as long.
			List<ChannelEntity> list = new ArrayList<ChannelEntity>();
			for(int i = 0;i < channelNameSpell.length;i++){
				ChannelEntity channelEntity = new ChannelEntity();
				channelEntity.id = channelId[i];
				channelEntity.name = channelName[i];
				channelEntity.nameSpell = channelNameSpell[i];
				list.add(channelEntity);
			}
			return list;
		}
	    
	    /** 线框从下到上动画 */  
	    public static void startUpAnimation(final View views) {  
	          
	        AnimationSet animationSet = new AnimationSet(true);  
	        // With this constructor the deltas are absolute pixels: the view slides from 60 px
	        // below its position up to it over 200 ms, so it ends where its layout puts it.
	        TranslateAnimation transAnimation = new TranslateAnimation(0, 0.0f, 60, 0);  
	        transAnimation.setDuration(200); 
	          
	        animationSet.addAnimation(transAnimation);  
	     // 为动画设置监听  
	        animationSet.setAnimationListener(new Animation.AnimationListener() {  
	              
	            @Override  
	            public void onAnimationStart(Animation animation) {  
	            	// Made visible at the start so a previously hidden view shows while it slides
	            	// in.
	            	views.setVisibility(View.VISIBLE);
	            }  
	              
	            @Override  
	            public void onAnimationRepeat(Animation animation) {  
	                  
	            }  
	              
	            @Override  
	            public void onAnimationEnd(Animation animation) {  
	            	
	            }  
	        });  
	        views.startAnimation(animationSet);  
	    }  
	    
	    
	    /** 透明度渐变动画，结束后设置背景 */  
	    public static void startAlphaAnimation(Context context,final RelativeLayout views) {
	        AnimationSet animationSet = new AnimationSet(true);  
	        // Fades from full opacity to 0.9 over five seconds. fillAfter is not set, so the view
	        // returns to full opacity when the animation ends.
	        AlphaAnimation mAlphaAnimation = new AlphaAnimation(1.0f, 0.9f);
	        mAlphaAnimation.setDuration(5000);
	        
	        animationSet.addAnimation(mAlphaAnimation);
		        
	        // 为动画设置监听  
	        animationSet.setAnimationListener(new Animation.AnimationListener() {  
	            @Override  
	            public void onAnimationStart(Animation animation) {  
	            	views.setVisibility(View.VISIBLE);
	            }  
	              
	            @Override  
	            public void onAnimationRepeat(Animation animation) {  
	                  
	            }  
	              
	            @Override  
	            public void onAnimationEnd(Animation animation) {  
	            	// The background is swapped only after the fade completes, not when it starts.
	            	views.setBackgroundResource(R.drawable.icon_phone_start_bg);
	            }  
	        });  
	        views.startAnimation(animationSet);
	        
	    }
	    
	    /** 
	     * 是否开启飞行模式 
	     *  
	     * @return 
	     */  
		public static boolean IsAirModeOn(Context context) {  
	    	// Before API 17 the flag lives in Settings.System, and from 17 on in Settings.Global.
	    	// A missing setting defaults to 0, which means off.
	    	if (Build.VERSION.SDK_INT < 17) {
	    		return Settings.System.getInt(context.getContentResolver(),
	    				Settings.System.AIRPLANE_MODE_ON, 0) != 0;
	    	}
	        return (Settings.Global.getInt(context.getContentResolver(),
	        		Settings.Global.AIRPLANE_MODE_ON,0) != 0);
	    }

	    /** 
	     * 切换飞行模式 
	     *  
	     * @param context 
	     */  
	    public static boolean setAirplaneMode(Context context) {  
	        try {
	        	// Reads and writes Settings.System using the Global key name, then flips the
	        	// value. For example, a stored 1 (on) is written as 0.
	        	boolean airModeON = Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;

				Settings.System
				        .putInt(context.getContentResolver(),
				        		Settings.Global.AIRPLANE_MODE_ON, airModeON ? 0 : 1);

				// 广播飞行模式信息改变
				Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
				// The "state" extra carries the new mode, true when turning it on, for receivers
				// of ACTION_AIRPLANE_MODE_CHANGED.
				intent.putExtra("state", !airModeON);
				context.sendBroadcast(intent);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception from the settings write or the broadcast gives false; true means
				// both calls returned normally.
				return false;
			}  	
	    }
	    
	    /****
	     *是否支持指纹 
	     * 
	     * @param context
	     * @return
	     */
	    @SuppressWarnings("unused")
		public static boolean supportFingerprint(Context context) {
	        // Requires, in this order, API 23 or later, fingerprint hardware, a secure keyguard
	        // and at least one enrolled fingerprint; the first failing check returns false.
	        if (Build.VERSION.SDK_INT < 23) {
	            return false;
	        }
	        else {
	            KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
	            FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
	            if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
	                return false;
	            }
	            else if (!keyguardManager.isKeyguardSecure()) {
	                return false;
	            }
	            else if (!fingerprintManager.hasEnrolledFingerprints()) {
	                return false;
	            }

	            return true;
	        }
	    }
	    
	    public static int DoubleFormatInt(int length){
	    	// Divides 100 by length, rounded half-up to one decimal, then formats with no decimals
	    	// using DecimalFormat's default half-even rounding. For example, 3 gives 33.3 and then
	    	// 33, and 8 gives 12.5 and then 12. A length of 0 throws ArithmeticException from
	    	// BigDecimal.
	    	double result = div(100, length, 1);
	    	DecimalFormat decimalFormat = new DecimalFormat("######0");//不保留小数
	    	String doudouString = decimalFormat.format(result);//format 返回的是字符串
	    	result = Integer.parseInt(doudouString);
	    	
			return (int)result;
	    	
	    }
	    
	    public static double div(double v1, double v2, int scale) {
	        if (scale < 0) {
	          throw new IllegalArgumentException(
	              "The scale must be a positive integer or zero");
	        }
	        // Double.toString gives BigDecimal the decimal text rather than the exact binary
	        // value, so 0.1 divides as 0.1.
	        BigDecimal b1 = new BigDecimal(Double.toString(v1));
	        BigDecimal b2 = new BigDecimal(Double.toString(v2));
	        // Rounds half-up to scale decimal places; for example, div(100, 3, 1) returns 33.3.
	        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	    }
	    
	    public static boolean hasSimCard(Context context) {

	        boolean result = true;

	        try{
		        TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//管理手机通讯（网络状态、手机状态、设备信息等等）
		        // Only absent and unknown states count as having no SIM; ready, PIN-locked and
		        // every other state leave result true. Any exception returns false.
		        switch (mgr.getSimState()) {
		            case TelephonyManager.SIM_STATE_ABSENT:
		                result = false; // 没有SIM卡
		                break;
		            case TelephonyManager.SIM_STATE_UNKNOWN:
		                //未知状态
		                result = false;
		                    break;
		        }            
	        }catch (Exception e) {
				e.printStackTrace();
				return false;
			}
	        return result;
	    }
	    
	    
	    /***
	     * 大于0时保留两位小数转为字符串
	     * 
	     * @param doubleData
	     * @return
	     */
	    public static String intTodouble(double doubleData){
	    	// Positive values always get two decimals (for example, 12.5 becomes "12.50"); zero
	    	// and negative values go through JkxStringUtils.valueOf.
	    	if(doubleData > 0.00){
	    		java.text.DecimalFormat df = new java.text.DecimalFormat("######0.00"); 
	    		return df.format(doubleData);//返回的是String类型
	    	}
	    	return JkxStringUtils.valueOf(doubleData);
	    }
}
