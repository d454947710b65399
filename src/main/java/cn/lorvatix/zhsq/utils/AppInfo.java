/*
 * Static helpers for a cached channel name, for sizing a ListView to fit all rows, and for the
 * version string. getChannel opens the installed package file as a zip and looks for the first
 * entry whose name contains "syt_channel_". It strips the directory and that prefix from the entry
 * name and falls back to "syt" when no entry matches.
 */
package cn.lorvatix.zhsq.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.renrimex.utils.StringUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.AppHolder;

public class AppInfo {
    /**
     * Set on the first getChannel call and returned on later calls without reading the package
     * again.
     */
    private static String channel;//应用市场

    /*渠道标识: 安装包内名为 syt_channel_xxx 的文件
     *未找到时默认 syt
     */
    public static String getChannel() {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        // sourceDir is the path of the installed package file, which is read as a zip archive.
        String sourceDir = AppHolder.getApp().getApplicationInfo().sourceDir;
        String key = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                String entryName = entry.getName();
                if (entryName.contains("syt_channel_")) {
                    key = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            // On a read error, key stays empty, so the default "syt" is used.
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Example: "META-INF/syt_channel_abc" becomes "syt_channel_abc" here, and then "abc" after
        // the 12-character prefix is dropped.
        int index = key.lastIndexOf("/");
        if (index >= 0) {
            key = key.substring(index + 1);
        }

        if (!StringUtils.isBlank(key)) {
            // 去掉 "syt_channel_" 前缀
            channel = key.substring(12);
        } else {
            channel = "syt";
        }
        return channel;
    }

    /**
     * 动态设置listview高度
     *
     * @param mListView
     * @param listAdapter
     */
    public static void setListViewHeightBasedOnChildren(ListView mListView, BaseAdapter listAdapter) {
        // The listAdapter argument is replaced by the list's own adapter, so the value passed in
        // is never used.
        listAdapter = (BaseAdapter) mListView.getAdapter();
        if(listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for(int i = 0; i < listAdapter.getCount(); i++){
            View listItem = listAdapter.getView(i, null, mListView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 100px with a 2px divider give 300 + 2*2 = 304,
        // and max keeps an empty list at 0.
        params.height = totalHeight + (mListView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        mListView.setLayoutParams(params);
    }

    /**
     * 获取安装包版本号
     */
    public static String getAppVersion(){
        // Hard-coded, not read from the installed package.
        return "5.11.231";
    }
}
