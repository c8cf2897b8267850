/*
 * Bridges the game's Unity side to a share SDK: it builds share items, shows the SDK's share
 * dialog and reports outcomes back through PhoneTools.CBUnity events. InitShareSDK must run first,
 * because it sets m_activity and the cached platform list that every Share* method checks.
 * InitShareURL then stores the player's uid, role and server fields, which ResetItem and the
 * composed-image requests copy into each call. Its callback turns the returned base64 QR data into
 * a JPEG, with the share icon drawn over its centre when that icon is on disk, and starts the icon
 * download. All images live in one external-storage folder that ShareTask fills in the background.
 */
package com.zalnefen.union.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.ssjj.fnsdk.core.SsjjFNListener;
import com.ssjj.fnsdk.core.SsjjFNParams;
import com.ssjj.fnsdk.core.SsjjFNSDK;
import com.ssjj.fnsdk.core.share.FNShare;
import com.ssjj.fnsdk.core.share.FNShareDialogListener;
import com.ssjj.fnsdk.core.share.FNShareFactory;
import com.ssjj.fnsdk.core.share.FNShareItem;
import com.ssjj.fnsdk.core.share.FNShareListener;
import com.zalnefen.union.config.Config;
import com.zalnefen.union.util.PhoneTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareManager 
{

    /**
     * Indexed by the shareSceneIndex argument of the Share* methods. ResetItem maps any index
     * outside 0..4 to entry 0, so 7 or -1 becomes "dead", while FormedPhoto's index 1 gives
     * "fight_result".
     */
    private String[] m_shareScene = {
            "dead",
            "fight_result",
            "game_home",
            "fight_over",
            "user_home",
    };
	
	/**
	 * Set by InitShareSDK and used for every Toast and SDK call, so the other methods need that
	 * call first.
	 */
	private Activity m_activity;
    /**
     * Null until InitSupportList runs, so CheckSupportList and the Share* methods throw if they
     * are called before InitShareSDK.
     */
    private List<String> m_supportList;     // 支持的分享方式
    /**
     * Names the same folder as m_shareResDirFile plus m_shareResDirName. The string form builds
     * paths for the SDK and Bitmap calls, and the File pair serves existence checks and ShareTask
     * downloads, so the two forms must be changed together.
     */
    private String m_shareDownloadRootPath = Environment.getExternalStorageDirectory() + "/mqdzzShare/";
    private File m_shareResDirFile = Environment.getExternalStorageDirectory();
    private String m_shareResDirName = "mqdzzShare";

    private String m_desc ;
    private String m_title ;

    /**
     * Icon URL from the last successful getShareUrl reply; it is downloaded as shareIcon.jpg.
     */
    private String m_iconURL;

    /**
     * This field and the player fields below are filled by InitShareURL; until then, ResetItem and
     * InitFormedPhotoShareSDK pass nulls.
     */
    private String m_uid;
    private String m_roleId;
    private String m_roleName;
    private String m_roleLevel;
    private String m_serverId;
    private String m_serverName;
    /**
     * Last bitmap produced by createQRCode. saveImageToGallery compresses it directly, so a QR
     * code must have been decoded before that call.
     */
    private Bitmap m_qrBitmap;

    /**
     * Only writes to the log through Config.Log; nothing appears on screen, unlike the
     * Toast.makeText calls in the listeners.
     */
    private void toast(String msg) {
        Config.Log("===toast===" + msg);
    }
    
    //分享结果
    private FNShareListener m_shareListener = new FNShareListener() {
        @Override
        public void onSucceed(FNShareItem item) {
            // 分享成功回调
            Toast.makeText(m_activity, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFail(FNShareItem item, String msg) {
            // 分享失败回调
            Toast.makeText(m_activity, "分享失败 " + msg, Toast.LENGTH_SHORT).show();
            PhoneTools.CBUnity("ShareFaild", item.shareTo);
        }

        @Override
        public void onCancel(FNShareItem item) {
            // 分享取消回调
            Toast.makeText(m_activity, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    // 分享dialog中点击分享到某个平台的回调
    private FNShareDialogListener m_shareDialogListener = new FNShareDialogListener() {
        @Override
        public void onClickShareTo(String shareTo, FNShareItem item) {
            // 点击分享到某平台回调
        	toast("============点击分享到了" + shareTo);
            PhoneTools.CBUnity("ShareSuccess", shareTo);
        }

        @Override
        public void onCancel(FNShareItem item) {
            // dialog取消回调
        }

        @Override
        public void onShowSucc(FNShareItem item) {
            // dialog弹出成功
        }

        @Override
        public void onShowFail(FNShareItem item, String msg) {
            // dialog弹出失败
        }
    };

    /**
     * Binds the SDK to the activity and caches the platform list the Share* methods check, so it
     * has to come before them.
     */
    public void InitShareSDK(Activity act)
    {
    	m_activity = act;
        FNShare.getInstance().init(act);
        InitSupportList();          // 初始化支持列表
    }

    /**
     * When the SDK reports no platforms, Unity gets "ShareGetSupportListFaild", and ShareLink,
     * SharePhoto and ShareText refuse with a Toast until this runs again with a non-empty list.
     */
    public void InitSupportList()
    {
        m_supportList = FNShare.getInstance().getSurportList();   // 支持的分享方式

        toast("============share supportList len = " + m_supportList.size());

        for(int i = 0; i < m_supportList.size(); ++i)
        {
            toast("=============support name = " + m_supportList.get(i));
        }

        if (m_supportList.size() <= 0)
        {
            PhoneTools.CBUnity("ShareGetSupportListFaild", "");
        }
    }

    /**
     * Counterpart of InitShareSDK; it uses the same stored activity.
     */
    public void ReleaseShareSDK()
    {
        FNShare.getInstance().release(m_activity); // 建议App正常生命周期释放。
    }

    public boolean CheckSupportList()
    {
        if(m_supportList.size() > 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Builds a link item whose thumbnail is shareIcon.jpg from the share folder (the file
     * InitShareURL downloads), tags it with the player fields and opens the SDK dialog.
     */
    public void ShareLink(int shareSceneIndex, String title, String desc, String url, String thumbPath)
    {
        // The gate uses the list cached at init.
        if(!CheckSupportList())
        {
            Toast.makeText(m_activity, "分享失败,supportList.size() = 0", Toast.LENGTH_SHORT).show();
            return;
        }
        FNShareItem itemLink = FNShareFactory.createLink(title, desc, url, m_shareDownloadRootPath + "shareIcon.jpg");
        ResetItem(itemLink, shareSceneIndex);
        // The dialog gets a fresh list from the SDK rather than m_supportList, so it shows the
        // platforms available right now.
        List<String> list = FNShare.getInstance().getSurportList();
        FNShare.getInstance().share(m_activity, list, itemLink, m_shareDialogListener, m_shareListener);
    }

    /**
     * path must name an image file the SDK can read; FormedPhoto passes its composed image here
     * with scene index 1.
     */
    public void SharePhoto(int shareSceneIndex, final String path)
    {
        if(!CheckSupportList())
        {
            Toast.makeText(m_activity, "分享失败,supportList.size() = 0", Toast.LENGTH_SHORT).show();
            return;
        }

        FNShareItem itemImage = FNShareFactory.createImage(path);
        ResetItem(itemImage, shareSceneIndex);

        List<String> list = FNShare.getInstance().getSurportList();
        FNShare.getInstance().share(m_activity, list, itemImage, m_shareDialogListener, m_shareListener);
    }

    public void ShareText(int shareSceneIndex, String desc)
    {
        if(!CheckSupportList())
        {
            Toast.makeText(m_activity, "分享失败,supportList.size() = 0", Toast.LENGTH_SHORT).show();
            return;
        }

        // Same gate, tagging and dialog as SharePhoto, with a plain-text item instead.
        FNShareItem itemText = FNShareFactory.createText(desc);
        ResetItem(itemText, shareSceneIndex);

        List<String> list = FNShare.getInstance().getSurportList();
        FNShare.getInstance().share(m_activity, list, itemText, m_shareDialogListener, m_shareListener);
    }

    /**
     * Copies the stored player fields into the item and picks its scene. The range check keeps a
     * bad index from throwing ArrayIndexOutOfBoundsException.
     */
    private void ResetItem(FNShareItem item, int shareSceneIndex)
    {
        String shareScene;
        if(shareSceneIndex >= 0 && shareSceneIndex < m_shareScene.length)
        {
            shareScene = m_shareScene[shareSceneIndex];
        }
        else
        {
            shareScene = m_shareScene[0];
        }

        item.uid = m_uid;
        item.roleId = m_roleId;
        item.roleName = m_roleName;
        item.serverId = m_serverId;
        item.shareScene = shareScene;    // 分享场景
        item.action = "";     // 媒体分享场景，也就是媒体的action

    }

    /**
     * Stores the player fields before calling the SDK, so they stay set even if getShareUrl fails.
     * callbackInfo is only forwarded to the SDK, not kept.
     */
    public void InitShareURL(Activity act, String uid, String roleId, String roleName, String roleLevel, String serverId, String serverName, String callbackInfo)
    {
        m_uid = uid;
        m_roleId = roleId;
        m_roleName = roleName;
        m_roleLevel = roleLevel;
        m_serverId = serverId;
        m_serverName = serverName;

        SsjjFNParams params = new SsjjFNParams();
        params.add("uid",uid);
        params.add("roleId",roleId);
        params.add("roleName",roleName);
        params.add("roleLevel",roleLevel);
        params.add("serverId",serverId);
        params.add("serverName",serverName);
        params.add("callbackInfo",callbackInfo);

        // The SDK answers asynchronously. Code 0 means success, and the reply then carries url,
        // qrdata, fullurl, iconurl, title and desc.
        SsjjFNSDK.getInstance().invoke(act, "getShareUrl", params, new SsjjFNListener() {
            public void onCallback(int code, String msg, SsjjFNParams params) {
                if (code == 0) {
                    String url = params.get("url");
                    String qrdata = params.get("qrdata");
                    String fullurl = params.get("fullurl");
                    String iconurl = params.get("iconurl");
                    String title = params.get("title");
                    String desc = params.get("desc");
                    m_iconURL = iconurl;

                    //图片处理
                    createQRCode(qrdata, 330/2, 330/2, iconurl);

                    // Starts a background download only when shareIcon.jpg is not yet in the share
                    // folder, so an icon cached by an earlier run is kept even if iconurl has
                    // changed.
                    downLoadFromCDN(m_iconURL, m_shareResDirName , "shareIcon.jpg");
                    // Unity receives the five values joined by commas in the order url, fullurl,
                    // iconurl, title, desc. A comma inside any value makes the string ambiguous to
                    // split.
                    String ret = url + ","+fullurl+","+iconurl+","+title+","+desc;
                    PhoneTools.CBUnity("ShareInfoUpdate", ret);

                    toast("InitShareURL成功!!!" + ret);
                } else {
                    toast("InitShareURL失败!!! code = " + code + ", desc = " + msg);
                    PhoneTools.CBUnity("ShareURLInitFaild","");
                }
            }
        });
    }

    //base64二维码转换成图片
    public Bitmap base64ToBitmap(String base64Data)
    {
        // Base64.DEFAULT accepts line breaks in the input. decodeByteArray returns null when the
        // bytes are not a decodable image; the null checks in createQRCode and addQRCodeIcon
        // handle that case.
        byte[] bt = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bt, 0, bt.length);
    }

    public void createQRCode(String qrdata, final int width, final int height, String iconurl)
    {
        Bitmap qrBmp;
        try {
            qrBmp = base64ToBitmap(qrdata);
            //添加logo
            String logoPath = m_shareDownloadRootPath + "shareIcon.jpg";
            // decodeFile returns null while the icon is not on disk, and the QR code is then saved
            // without a logo.
            Bitmap logo = BitmapFactory.decodeFile(logoPath);
            if(logo != null)
            {
                qrBmp = addQRCodeIcon(qrBmp, logo);
                toast("==========addQRCodeIcon=========");
            }

            String encodeifilename = "IconEncode.jpg";
            String savePath = m_shareDownloadRootPath + encodeifilename;
            new File(m_shareDownloadRootPath).mkdirs();     // 首次运行时分享目录还不存在

            FileOutputStream out = new FileOutputStream(savePath);
            // If decoding failed, an empty IconEncode.jpg is still written, its path is still
            // reported to Unity, and m_qrBitmap becomes null.
            if(qrBmp != null) {
                qrBmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            out.close();
            m_qrBitmap = qrBmp;
            savePath = Config.getFileNameNoEx(savePath);
            PhoneTools.CBUnity("ShareQRCodePathUpdate", savePath);
        } catch (IOException e) {
            e.printStackTrace();
            PhoneTools.CBUnity("ShareCreateQRCodeFaild", "");
        }
    }

    /**
     * Covers a quarter of the QR code's width and height with the icon.
     */
    public Bitmap addQRCodeIcon(Bitmap src1, Bitmap icon)
    {
        return addQRCodeIcon(src1, icon, 0.25f);
    }

    //添加二维码icon
    public Bitmap addQRCodeIcon(Bitmap src1,   //二维码
                                 Bitmap icon,  //icon
                                 float scale) {//icon缩放系数
        // A null QR code stays null. A missing icon, or a scale outside (0, 1], returns the QR
        // code unchanged, so decoder results can be passed straight in.
        if (src1 == null) {
            return null;
        }
        if (icon == null || scale <=0 || scale> 1) {
            return src1;
        }

        //二维码尺寸
        int qr_width  = src1.getWidth();
        int qr_height = src1.getHeight();

        //复制生成的二维码bitmap
        Bitmap smap   = src1.copy(Bitmap.Config.ARGB_8888, true); // 新建一个主图的副本
        Canvas canvas = new Canvas(smap); // 获得画布
        Paint paint2  = new Paint();      // 新建一个画笔
        paint2.setAntiAlias(true);          //防锯齿

        //缩放icon尺寸
        int size = (int)(qr_width * scale);
        int size2 = (int)(qr_height * scale);

        //绘制icon范围
        Rect srcRect = new Rect();
        srcRect.left = 0;
        srcRect.right = icon.getWidth();
        srcRect.top = 0;
        srcRect.bottom = icon.getHeight();

        //icon位置
        Rect dstRect = new Rect();
        // Centres the icon: with the numbers above, left = (165 - 41) / 2 = 62 and right = 103,
        // and top and bottom come out the same way.
        dstRect.left = (qr_width - size) / 2;
        dstRect.right = dstRect.left + size;
        dstRect.top = (qr_height - size2) / 2;
        dstRect.bottom = dstRect.top + size2;

        //画icon
        canvas.drawBitmap(icon, srcRect, dstRect, paint2);
        canvas.save();
        canvas.restore();
        return smap;
    }

    /**
     * Writes m_qrBitmap to mqdzzQRCodeIcon.jpg in the share folder, adds that file to the system
     * gallery, then asks the media scanner to index it.
     */
    public void saveImageToGallery(Context context) {
        File appDir = new File(m_shareResDirFile, m_shareResDirName);
        if (!appDir.exists()) {
            // mkdir creates only the last path level, which is enough because the parent is the
            // external storage root.
            appDir.mkdir();
        }

        String fileName = "mqdzzQRCodeIcon" + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            m_qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A failed write returns before the gallery steps, so nothing is inserted.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        toast("===============创建文件成功=========");

        // 其次把文件插入到系统图库
        try {
            // Stores the image in the gallery under fileName as its title. A FileNotFoundException
            // is only logged, and the broadcast below still runs.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        toast("===============插入图库成功=========");
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        toast("===============通知图库刷新=========" + Uri.fromFile(file));

    }


    /**
     * Hands ShareTask a single "url#name" entry, the same format CheckShareNeedRes builds for many
     * files. The download runs in the background, and this method returns at once.
     */
    private void downLoadFromCDN(String url, String toDir, String reName)
    {
        File dirFile = new File(m_shareResDirFile, toDir);
        File needFile = new File(dirFile, reName);
        if(!needFile.exists())              // 存在就不在下载
        {
            toast("==============文件不存在从服务器下载");
            String tempParam = String.format("%s#%s", url, reName);
            ShareTask task = new ShareTask();
            task.execute(toDir, tempParam);          // 只下载一个文件
        }
    }

    /**
     * Uses the player fields stored by InitShareURL, so it belongs after that call. Only a failure
     * reaches Unity, as "ShareFormedInitFaild".
     */
    public void InitFormedPhotoShareSDK()
    {
        SsjjFNParams params = new SsjjFNParams();
        params.add("uid",m_uid);
        params.add("roleId",m_roleId);
        params.add("roleName",m_roleName);
        params.add("roleLevel",m_roleLevel);
        params.add("serverId",m_serverId);
        params.add("serverName", m_serverName);
        SsjjFNSDK.getInstance().invoke(m_activity, "loadShareConfig", params, new SsjjFNListener() {
            public void onCallback(int code, String msg, SsjjFNParams params) {
                if (code == 0) {
                    toast("===========InitFormedPhotoShareSDK success!=========");
                } else {
                    toast("===========initFormedPhotoShareSDK failed!==========");
                    PhoneTools.CBUnity("ShareFormedInitFaild", "");
                }
            }
        });
    }
    //合成图片分享
    public void FormedPhoto(int battleType, String scoreStr, String scoreTitle, String rankStr, String starStr, String headPho, String huiZhangPho) {
        //合成之后的图片路径
        String savePath = m_shareDownloadRootPath + "formedShare.jpg";

        // Asks the SDK to compose the share picture into formedShare.jpg. The head, badge and
        // battle images are looked up by file name inside the share folder that CheckShareNeedRes
        // fills.
        SsjjFNParams params = new SsjjFNParams();
        params.add("action", "sqdzz_game");
        params.add("savePath", savePath);   //合并后的生成图片路径

        //要合成的各种图片路径
        String headAddr = m_shareDownloadRootPath + headPho;

        String huiZhangAddr = m_shareDownloadRootPath + huiZhangPho;

        String battleAddr = "";

        // battleType 1 selects shareBattle_g.png; every other value, including 0 and negatives,
        // selects shareBattle_t.png.
        if(battleType == 1)
        {
            battleAddr = m_shareDownloadRootPath + "shareBattle_g.png";
        }
        else
        {
            battleAddr = m_shareDownloadRootPath + "shareBattle_t.png";
        }

        params.add("head", headAddr);
        params.add("name", m_roleName);
        params.add("score_pic", huiZhangAddr);
        params.add("score_title", scoreTitle);
        params.add("star", starStr);
        params.add("battle", battleAddr);
        params.add("rank", rankStr);
        params.add("number", scoreStr);

        // On success, the composed image is shared at once with scene index 1 ("fight_result"),
        // using the path the SDK returns rather than savePath.
        SsjjFNSDK.getInstance().invoke(m_activity, "createShareImage", params, new SsjjFNListener() {
            public void onCallback(int code, String msg, SsjjFNParams params) {
                if(code == 0) {
                    String path = params.get("savePath");
                    toast("========合成图片生成成功地址为" + path);
                    SharePhoto(1, path);
                } else {
                    toast("========合成图片生成失败=========" + "code = " + code + ", msg = " + msg);
                    PhoneTools.CBUnity("ShareFormedPhoFaild", "");
                }
            }
        });
    }

    public void ShareFormedPhoto()
    {
        SsjjFNParams params = new SsjjFNParams();
        String savePath = Environment.getExternalStorageDirectory() + "/test/testshare.jpg";
        String shareImage = Environment.getExternalStorageDirectory() + "/test/test_1.jpg";
        String shareBg = Environment.getExternalStorageDirectory() + "/test/test_2.jpg";
        params.add("savePath",savePath);   //合并后的生成图片路径
        params.add("shareBgPath", shareBg);//合成背景图路径
        params.add("shareImagePath",shareImage);   //合并图路径
        params.add("maxTextCount","6");  //合并文本最大字符数
        params.add("type", "0");        //合成类型
        params.add("action","sqdzz_game");
        SsjjFNSDK.getInstance().invoke(m_activity, "mergeTextToImage", params, new SsjjFNListener() {
            public void onCallback(int code, String msg, SsjjFNParams params) {
                if(code == 0) {
                    params.get("savePath");
                }
            }
        });
    }

    /**
     * Resolves toPath/fileDir/fileName; callers pass the share folder so that files already
     * present are not fetched again.
     */
    public boolean IsExistFile(File toPath, String fileDir, String fileName)
    {
        File dirFile = new File(toPath, fileDir);
        File needFile = new File(dirFile, fileName);
        return needFile.exists();
    }

    /**
     * Collects every missing share image into one comma-separated list of url#name entries and
     * hands it to a single ShareTask, which fetches the files one after another in the background.
     */
    public void CheckShareNeedRes()
    {
        String downLoadParam = "";
        List<String > downloadNames = new ArrayList<String>();
        int needDownNum = 0;
        String urlParams = "";
        String fileNameStr = "";
        String tempParam = "";
        // Produces shareGrade1.png through shareGrade12.png.
        for(int i = 1; i <= 12; ++i)
        {
            urlParams = String.format("http://cdn.gameres.example/platform/content/tgxt/sqdzz/photo/grade_%d.png", i);
            fileNameStr = String.format("shareGrade%d.png", i);
            tempParam = String.format("%s#%s", urlParams, fileNameStr);
            if(!IsExistFile(m_shareResDirFile, m_shareResDirName , fileNameStr))
            {
                downLoadParam = downLoadParam.concat(tempParam).concat(",");
                needDownNum++;
            }
        }
        for(int i = 1; i <= 8; ++i)
        {
            // "%02d" pads the number to two digits, so i = 3 gives HeadIcon_10003.png and i = 8
            // gives HeadIcon_10008.png.
            urlParams = String.format("http://cdn.gameres.example/platform/content/tgxt/sqdzz/photo/head/HeadIcon_100%02d.png", i);
            fileNameStr = String.format("HeadIcon_100%02d.png", i);
            tempParam = String.format("%s#%s", urlParams, fileNameStr);
            if(!IsExistFile(m_shareResDirFile, m_shareResDirName , fileNameStr))
            {
                downLoadParam = downLoadParam.concat(tempParam).concat(",");
                needDownNum++;
            }
        }

        urlParams = "http://cdn.gameres.example/union/images/1374740944131310/2016-12-8/1481194609939.png";
        fileNameStr = "shareBattle_g.png";
        tempParam = String.format("%s#%s", urlParams, fileNameStr);
        if(!IsExistFile(m_shareResDirFile, m_shareResDirName, fileNameStr))
        {
            // Every entry except the last gets a trailing comma. When the last file already
            // exists, the list ends in a comma; String.split drops that, so no empty entry reaches
            // ShareTask.
            downLoadParam = downLoadParam.concat(tempParam).concat(",");
            needDownNum++;
        }

        urlParams = "http://cdn.gameres.example/union/images/1374740944131310/2016-12-8/1481194609966.png";
        fileNameStr = "shareBattle_t.png";
        tempParam = String.format("%s#%s", urlParams, fileNameStr);
        if(!IsExistFile(m_shareResDirFile, m_shareResDirName, fileNameStr))
        {
            downLoadParam = downLoadParam.concat(tempParam);
            needDownNum++;
        }

        toast("========CheckShareNeedRes resNum=========" + needDownNum);
        // Nothing starts when all 22 files (12 grades, 8 heads, 2 battle images) are already
        // present.
        if(needDownNum > 0)
        {
            ShareTask task = new ShareTask();
            task.execute(m_shareResDirName, downLoadParam);
        }
    }
}
