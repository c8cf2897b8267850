/*
 * Downloads files in the background for the share code. The first execute argument is a folder
 * name under external storage, and the second is a comma-separated list of url#name entries.
 * doInBackground splits that list and fetches each missing file in turn with downSingleFile,
 * skipping names already on disk. Failures surface only as "ShareIconDownLoadFaild" events to
 * Unity. ShareTaskManager overrides onPostExecute to chain single-file downloads.
 */
package com.zalnefen.union.share;

import android.os.AsyncTask;
import android.os.Environment;

import com.zalnefen.union.config.Config;
import com.zalnefen.union.util.PhoneTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ShareTask extends AsyncTask<String, String, String>
{
    /**
     * Root for every target folder; dirToStr is resolved under it.
     */
    private File m_downLoadDirFile = Environment.getExternalStorageDirectory();

    private void toast(String msg) {
        Config.Log("===toast===" + msg);
    }

    /**
     * Writes to a ".tmp" file that takes the final name only once the whole file is read, so a
     * broken download is fetched again next time. Any IOException is reported to Unity as
     * "ShareIconDownLoadFaild" and the loop moves on.
     */
    private void downSingleFile(String urlStr, String dirToStr, String fileNameStr)
    {
        URL url = null;
        try {
            toast("==================downSingleFile downLoad begin=========" + fileNameStr);
            url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            // For HTTP error statuses, getInputStream throws an IOException, so that download ends
            // in the catch below before any .tmp file is created.
            InputStream inputStream = conn.getInputStream();
            File todirFile = new File(m_downLoadDirFile, dirToStr);
            if(!todirFile.exists())
            {
                // mkdir makes only one level, which is enough because the parent is the storage
                // root.
                todirFile.mkdir();
            }
            File savefileFile = new File(todirFile, fileNameStr + ".tmp");
            FileOutputStream fos = new FileOutputStream(savefileFile);
            byte[] buf = new byte[1024 * 4];
            int numread = 0;
            // read returns -1 at end of stream, which ends the loop; each pass copies up to 4 KB.
            while( (numread= inputStream.read(buf)) > 0 )
            {
                fos.write(buf, 0, numread);
            }
            inputStream.close();
            fos.flush();
            fos.close();
            savefileFile.renameTo(new File(todirFile, fileNameStr));
            toast("==================downSingleFile downLoad finish=========" + fileNameStr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            PhoneTools.CBUnity("ShareIconDownLoadFaild", "");
        } catch (IOException e) {
            e.printStackTrace();
            PhoneTools.CBUnity("ShareIconDownLoadFaild", "");
        }
    }

    @Override
    protected String doInBackground(String... params) {
        // Once any argument is given, both are required, because params[1] is read without a
        // length check.
        if(params.length > 0)
        {
            String dirToStr = params[0];
            String downloadParam = params[1];

            // 每项格式为 url#文件名，以逗号分隔
            String[] curParams = downloadParam.split(",");
            // URLs and names must contain neither ',' nor '#', since both serve as separators; an
            // entry without '#' throws at tempParams[1].
            for(int i = 0; i < curParams.length; ++i)
            {
                String[] tempParams = curParams[i].split("#");
                String urlStr = tempParams[0];
                String fileNameStr = tempParams[1];
                File needFileF = new File(m_downLoadDirFile, dirToStr);
                File needFile = new File(needFileF, fileNameStr);
                // Checked again here because the file may have appeared after the caller built the
                // list, for example through another task writing the same folder.
                if(!needFile.exists())              // 存在就不在下载
                {
                    toast("==============开始下载文件 =========" + fileNameStr);
                    downSingleFile(urlStr, dirToStr, fileNameStr);
                }
                else
                {
                    toast("==============文件已经存在跳过本次下载 =========" + fileNameStr);
                }

            }
        }
        // The result is unused; onPostExecute matters only to subclasses such as the one in
        // ShareTaskManager.
        return null;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);
    }
}
