/*
 * Application subclass that, on start, registers itself as a singleton, makes sure a server URL is
 * stored, creates the app's folders in the background and starts the Fresco image pipeline with
 * custom caches. The remaining methods are thin accessors over SPUtil: plain values go under the
 * "common_info" and "account_info" files, while privilege, role and shop objects are turned into
 * JSON with Gson on write and parsed back on each read. Every accessor reaches storage through
 * getInstance().getmContext(), so all of them depend on onCreate having stored this instance
 * first. String getters fall back to an empty string and the JSON-backed getters to null when
 * nothing was saved.
 */
package com.galdenia.businesssjb;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.file.FileUtils;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdenia.businesssjb.netbeans.PrivilegeBean;
import com.galdenia.businesssjb.netbeans.RoleBean;
import com.galdenia.businesssjb.netbeans.resbean.PrivilegeRes;
import com.galdenia.businesssjb.netbeans.resbean.ShopBaseInfoRes;
import com.galdenia.businesssjb.utils.NutriuntionFileUrl;
import com.galdenia.nutriunionlibrary.NUApplication;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.utils.SPUtil;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SJBApplication extends NUApplication{

	public static SJBApplication mSJBApplication;
	private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
	/**
	 * A sixth of the VM heap limit, fixed once at class load; for example a 256 MB heap gives
	 * 268435456 / 6 = 44739242 bytes.
	 */
	public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 6;
	/**
	 * Small-image disk cache limits are 20 MB normally, dropping to 10 MB and 5 MB on low and very
	 * low disk space; the main cache uses 50, 30 and 10 MB the same way.
	 */
	public static final int MAX_SMALL_DISK_CACHE_SIZE = 20 * ByteConstants.MB;
	public static final int MAX_DISK_CACHE_SIZE = 50 * ByteConstants.MB;
	public static final int MAX_DISK_CACHE_LOW_SIZE = 30 * ByteConstants.MB;
	public static final int MAX_DISK_CACHE_VERYLOW_SIZE = 10 * ByteConstants.MB;
	public static final int MAX_SMALL_DISK_LOW_CACHE_SIZE = 10 * ByteConstants.MB;
	public static final int MAX_SMALL_DISK_VERYLOW_CACHE_SIZE = 5 * ByteConstants.MB;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before any accessor runs, because they all go through getInstance(), which
		// would otherwise build a separate object instead of returning this one.
		mSJBApplication = this;
		getInstance();
		// Called only for its side effect: when no URL is stored yet, it saves the default, so
		// later reads find one.
		getServerUrl();
		initAppFileDir();
		initFresco();

		//只有在release包下才切换环境
		if (!LogUtil.isPrint) {
			setServerUrl("http://api.server.example");
		}
	}

	public synchronized static SJBApplication getInstance() {
		// Builds a new object only when onCreate has not yet assigned the field; the method is
		// synchronized on the class.
		if (mSJBApplication == null) {
			mSJBApplication = new SJBApplication();
		}
		return mSJBApplication;
	}

	public synchronized String getServerUrl() {
		// An empty stored value counts as missing: the default is saved and returned, so the next
		// call takes the first branch.
		if (!CheckUtil.isEmpty((String) SPUtil.get("common_info", SJBApplication.getInstance().getmContext(), "server_url", ""))) {
			return (String) SPUtil.get("common_info", SJBApplication.getInstance().getmContext(), "server_url", "");
		} else {
			setServerUrl("http://api.server.example");
			return "http://api.server.example";
		}
	}

	public void setServerUrl(String url) {
		SPUtil.put("common_info", SJBApplication.getInstance().getmContext(), "server_url", url);
	}


	/**
	 * 初始化应用的文件夹
	 */
	private void initAppFileDir() {
		// Each path becomes a File, existing ones are dropped and the rest are created on a new
		// thread; onCreate does not wait, so the folders may still be missing right after it
		// returns. A failed mkdirs is only printed, and the other folders are still attempted.
		Observable.from(new String[]{NutriuntionFileUrl.APP_DIR, NutriuntionFileUrl.CACHE_FILE,
				NutriuntionFileUrl.FRESCO_SMALL_IMAGE_CACHE, NutriuntionFileUrl.FRESCO_NOMMON_IMAGE_CACHE,
				NutriuntionFileUrl.CAMERA_PHOTOS,NutriuntionFileUrl.DOWNLOAD_FILE, NutriuntionFileUrl.CUT_CAMERA_PHOTOS})
				.map(new Func1<String, File>() {
					@Override
					public File call(String s) {
						return new File(s);
					}
				})
				.filter(new Func1<File, Boolean>() {
					@Override
					public Boolean call(File file) {
						return !file.exists();
					}
				})
				.subscribeOn(Schedulers.newThread())
				.subscribe(new Action1<File>() {
					@Override
					public void call(File file) {
						try {
							FileUtils.mkdirs(file);
						} catch (FileUtils.CreateDirectoryException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	public String getChannel() {
		return (String) SPUtil.get("common_info", SJBApplication.getInstance().getmContext(), "channel", "");
	}

	/**
	 * 初始化Fresco图片库
	 */
	private void initFresco() {
		// Fresco.initialize must run before any Fresco image view is used; it receives this
		// application as the Context for the disk cache builders.
		Fresco.initialize(this, provideImagePipelineConfig(this));
	}

	public void setMobile(String mobile) {
		// The key is spelled "moblie" and must match getMobile exactly; renaming it in only one
		// place would make saved numbers unreadable.
		SPUtil.put("account_info",SJBApplication.getInstance().getmContext(), "moblie", mobile);
	}

	public String getMobile() {
		return (String) SPUtil.get("account_info",SJBApplication.getInstance().getmContext(), "moblie", "");
	}

	/**
	 * The password itself is not kept on the device (nothing reads it back); a copy that an
	 * earlier version stored is removed.
	 */
	public void setPassword(String password) {
		SPUtil.remove("account_info",SJBApplication.getInstance().getmContext(), "password");
	}

	public String getPassword() {
		return (String) SPUtil.get("account_info",SJBApplication.getInstance().getmContext(), "password", "");
	}

	public void setUserId(String userId) {
		SPUtil.put("account_info",SJBApplication.getInstance().getmContext(), "userid", userId);
	}

	public String getUserId_2() {
		return (String) SPUtil.get("account_info",SJBApplication.getInstance().getmContext(), "userid", "");
	}

	public void setName(String name) {
		SPUtil.put("account_info",SJBApplication.getInstance().getmContext(), "name", name);
	}

	public String getName() {
		return (String) SPUtil.get("account_info",SJBApplication.getInstance().getmContext(), "name", "");
	}

	public void setAvatar(String avatar) {
		SPUtil.put("account_info",SJBApplication.getInstance().getmContext(), "avatar", avatar);
	}

	public String getAvatar() {
		return (String) SPUtil.get("account_info",SJBApplication.getInstance().getmContext(), "avatar", "");
	}

	public void setGender(String gender) {
		SPUtil.put("account_info",SJBApplication.getInstance().getmContext(), "gender", gender);
	}

	public String getGender() {
		return (String) SPUtil.get("account_info",SJBApplication.getInstance().getmContext(), "gender", "");
	}

	public void setBindedCard(String bindedCard) {
		SPUtil.put("account_info",SJBApplication.getInstance().getmContext(), "bindedcard", bindedCard);
	}

	public String getBindedCard() {
		return (String) SPUtil.get("account_info",SJBApplication.getInstance().getmContext(), "bindedcard", "");
	}
	public void setTokenOut(String token) {
		SPUtil.put("account_info",SJBApplication.getInstance().getmContext(), "token_out", token);
	}

	public void setTgtOut(String tgtOut) {
		SPUtil.put("account_info",SJBApplication.getInstance().getmContext(), "tgt_out", tgtOut);
	}

	public void setType(String type) {
		SPUtil.put("account_info", SJBApplication.getInstance().getmContext(), "type", type);
	}

	public String getType() {
		return (String) SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "type", "");
	}

	/**
	 * 设置权限
	 */
	public void setPrivilege(PrivilegeRes privilege) {
		// Gson serializes the whole object; passing null stores the text "null", which
		// getPrivilege parses back to null.
		SPUtil.put("account_info", SJBApplication.getInstance().getmContext(), "privilege", new Gson().toJson(privilege));
	}
	
	/**
	 * 获取权限
	 */
	public PrivilegeRes getPrivilege() {
		// Reads the stored JSON and builds a new PrivilegeRes on every call, so changes to the
		// returned object are not kept until setPrivilege is called again.
		if(!CheckUtil.isEmpty((String) SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "privilege", ""))) {
			return new Gson().fromJson((String) SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "privilege", ""), PrivilegeRes.class);
		}else{
			return null;
		}
	}

	/**
	 * 判断是否有该权限
	 */
	public boolean havePrivilege(String code) {
		// A null or empty code returns false before storage is read.
		if(CheckUtil.isEmpty(code)) {
			return false;
		}

		PrivilegeRes mPrivilege = getPrivilege();

		if(mPrivilege == null || CheckUtil.isEmpty(mPrivilege.getPrivilegeList())) {
			return false;
		}

		boolean bHave = false;
		for(PrivilegeBean mPrivilegebean : mPrivilege.getPrivilegeList()) {
			// Matching ignores case, so code "order_view" is found when a stored entry's code is
			// "ORDER_VIEW"; entries with a null code never match, and the loop stops at the first
			// hit.
			if(code.equalsIgnoreCase(mPrivilegebean.getCode())) {
				bHave = true;
				break;
			}
		}
		return bHave;
	}


	public void setRloeList(List<RoleBean> rloeList) {
		SPUtil.put("account_info", SJBApplication.getInstance().getmContext(), "rolelist", new Gson().toJson(rloeList));
	}

	public  List<RoleBean> getRoleList() {
		if(!CheckUtil.isEmpty((String) SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "rolelist", ""))) {
			// The anonymous TypeToken keeps the generic element type, so Gson builds RoleBean
			// objects rather than generic maps.
			return new Gson().fromJson((String) SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "rolelist", ""), new TypeToken<List<RoleBean>>(){}.getType());
		}else{
			return null;
		}
	}

	/**
	 * 获取当前选择的shopCode
	 */
	public String getShopCode() {
		return (String) SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "shopCode", "");
	}

	/**
	 * 设置当前选择的shopCode
	 */
	public void setShopCode(String shopCode) {
		SPUtil.put("account_info", SJBApplication.getInstance().getmContext(), "shopCode", shopCode);
	}

	public String getShopName() {
		return (String) SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "shopName", "");
	}

	/**
	 * 设置当前选择的shopName
	 */
	public void setShopName(String ShopName) {
		SPUtil.put("account_info", SJBApplication.getInstance().getmContext(), "shopName", ShopName);
	}

	public boolean getCanSale() {
		// Defaults to true when nothing was saved; the stored value must be a Boolean, or the cast
		// throws.
		return (boolean) SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "canSale", true);
	}

	public void setCanSale(boolean canSale) {
		SPUtil.put("account_info", SJBApplication.getInstance().getmContext(), "canSale", canSale);
	}

	public ShopBaseInfoRes getShopBase() {
		// An empty stored value yields null; otherwise a new ShopBaseInfoRes is parsed on each
		// call.
		if(!CheckUtil.isEmpty((String) SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "shopBase", ""))) {
			return new Gson().fromJson((String) SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "shopBase", ""), ShopBaseInfoRes.class);
		}else{
			return null;
		}
	}

	public void setShopBase(ShopBaseInfoRes shopBase) {
		SPUtil.put("account_info", SJBApplication.getInstance().getmContext(), "shopBase", new Gson().toJson(shopBase));
	}

	/**保存个推id
	 */
	public void setGeTuiCleinId(String mClientId) {
		SPUtil.put("account_info", SJBApplication.getInstance().getmContext(), "client_id",mClientId);
	}

	public String getGeTuiCleinId(){
		return (String)SPUtil.get("account_info", SJBApplication.getInstance().getmContext(), "client_id", "");
	}
	private ImagePipelineConfig provideImagePipelineConfig(Context context) {

		// Small images get their own disk cache in a separate directory, so they are not evicted
		// by large images in the main cache.
		DiskCacheConfig sm = DiskCacheConfig.newBuilder(context)
				.setBaseDirectoryPath(new File(NutriuntionFileUrl.FRESCO_SMALL_IMAGE_CACHE))
				.setBaseDirectoryName("fresco_smailImage")
				.setMaxCacheSize(MAX_SMALL_DISK_CACHE_SIZE)
				.setMaxCacheSizeOnLowDiskSpace(MAX_SMALL_DISK_LOW_CACHE_SIZE)
				.setMaxCacheSizeOnVeryLowDiskSpace(MAX_SMALL_DISK_VERYLOW_CACHE_SIZE)
				.build();
		// No directory name is set here, so the builder's default name is used under this path.
		DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(context)
				.setBaseDirectoryPath(new File(NutriuntionFileUrl.FRESCO_NOMMON_IMAGE_CACHE))
				.setMaxCacheSize(MAX_DISK_CACHE_SIZE)
				.setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
				.setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
				.build();

		Supplier<MemoryCacheParams> memoryCacheParamsSupplier = new Supplier<MemoryCacheParams>() {
			public MemoryCacheParams get() {
				// The bitmap cache limit is the heap sixth capped at 50 MB: a 512 MB heap gives
				// 89478485, which exceeds 52428800, so 50 MB is used, while 256 MB keeps 44739242.
				// The same cap applies to the eviction queue size, and entry counts and per-entry
				// size are Integer.MAX_VALUE, so only the byte limits bind.
				MemoryCacheParams memoryCacheParams =  new MemoryCacheParams(
								MAX_MEMORY_CACHE_SIZE > MAX_DISK_CACHE_SIZE ? 50*ByteConstants.MB : MAX_MEMORY_CACHE_SIZE,
								Integer.MAX_VALUE,
								MAX_MEMORY_CACHE_SIZE > MAX_DISK_CACHE_SIZE ? 50*ByteConstants.MB : MAX_MEMORY_CACHE_SIZE,
								Integer.MAX_VALUE,
								Integer.MAX_VALUE);
				return memoryCacheParams;
			}
		};

		ProgressiveJpegConfig progressiveJpegConfig = new ProgressiveJpegConfig() {
			@Override
			public QualityInfo getQualityInfo(int scanNumber) {
				// Scans from number 5 onward are marked good enough; the last argument flags every
				// scan as not full quality.
				boolean isGoodEnough = (scanNumber >= 5);
				return ImmutableQualityInfo.of(scanNumber, isGoodEnough, false);
			}
			@Override
			public int getNextScanNumberToDecode(int scanNumber) {
				// Skips one scan each time; for example, after scan 3 the next decode is scan 5,
				// the first one counted as good enough.
				return scanNumber + 2;
			}
		};

		return ImagePipelineConfig.newBuilder(context)
				.setMainDiskCacheConfig(mainDiskCacheConfig)
				.setSmallImageDiskCacheConfig(sm)
				.setBitmapMemoryCacheParamsSupplier(memoryCacheParamsSupplier)
				.setProgressiveJpegConfig(progressiveJpegConfig)
				.setMemoryTrimmableRegistry(NoOpMemoryTrimmableRegistry.getInstance())
				.setBitmapsConfig(Bitmap.Config.ARGB_4444)
				.setDownsampleEnabled(true)
				.build();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Runs pending finalizers, then asks the VM to collect; both gc calls are requests the
		// runtime may ignore.
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

}
