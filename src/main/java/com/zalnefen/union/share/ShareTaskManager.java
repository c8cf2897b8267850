/*
 * Downloads a list of files strictly one at a time. DownLoadRes stores parallel lists of URLs and
 * file names plus a folder name. Each file's ShareTask calls back into AddDownLoadIndex from
 * onPostExecute to start the next one, while m_curDownLoadIndex tracks the entry in progress and
 * files already on disk are skipped. Calling DownLoadRes again replaces the lists and restarts at
 * the first entry.
 */
package com.zalnefen.union.share;

import android.os.Environment;

import com.zalnefen.union.config.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareTaskManager
{
    static private ShareTaskManager m_mgr = null;

    /**
     * Creates the shared instance on first call and returns the same one afterwards.
     */
    static public ShareTaskManager GetInstance()
    {
        if(m_mgr == null)
        {
            m_mgr = new ShareTaskManager();
        }
        return m_mgr;
    }

    private void toast(String msg) {
        Config.Log("===toast===" + msg);
    }

    private List<String> m_downloadPaths = new ArrayList<>();
    private List<String> m_downNames = new ArrayList<>();
    private int m_curDownLoadIndex = 0;
    private String m_downDir ;
    /**
     * Advances only when resName is in the current list and a later entry exists. With three
     * files, the chain stops after the task for index 2 finishes, because 2 < 3 - 1 fails.
     */
    public void AddDownLoadIndex(String resName)
    {
        if(m_downNames.contains(resName) && m_curDownLoadIndex < m_downloadPaths.size() - 1)
        {
            DownNext();
        }
    }
    private void DownNext()             //索引加加
    {
        m_curDownLoadIndex++;
        // Files already present are skipped by recursing straight to the next index, so a run of
        // existing files nests one call per file.
        if(m_curDownLoadIndex < m_downloadPaths.size())
        {
            File dirFile = new File(Environment.getExternalStorageDirectory(), m_downDir);
            String fileName = m_downNames.get(m_curDownLoadIndex);
            File needFile = new File(dirFile, fileName);
            if(!needFile.exists())              // 存在就不在下载
            {
                toast("===========当前正在下载" + m_downNames.get(m_curDownLoadIndex));
                // onPostExecute runs on the main thread after the download, so the next file
                // starts only when this one has ended, whether or not it succeeded.
                ShareTask task = new ShareTask() {
                    @Override
                    protected void onPostExecute(String result) { AddDownLoadIndex(fileName); }     // 下完再下一个
                };
                task.execute(m_downDir, m_downloadPaths.get(m_curDownLoadIndex) + "#" + fileName);          // 只下载一个文件
            }
            else
            {
                toast("============已经存在资源跳过本次下载========");
                DownNext();
            }
        }
    }
    /**
     * urls and saveFileNames must have the same length and matching order; the lists are kept by
     * reference, not copied.
     */
    public void DownLoadRes(List<String> urls, String localSavePath, List<String> saveFileNames)
    {
        m_downloadPaths = urls;
        m_downNames = saveFileNames;
        m_downDir = localSavePath;
        // Set to -1 so that the DownNext call below moves to index 0.
        m_curDownLoadIndex = -1;
        toast("=============准备进入下载,资源个数为" + urls.size());
        DownNext();

    }
}
