/*
 * Reads a whole text file from the app's assets into one string, typically JSON.
 */
package com.zenvotia.shop.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonUtil {
    public static String getJson(Context context, String filename) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(filename)));
            try {
                String line;
                while ((line = bf.readLine()) != null) {
                    // readLine drops the line breaks, so the lines are joined with no separator;
                    // this is harmless for JSON but merges lines of plain text.
                    stringBuilder.append(line);
                }
            } finally {
                // The finally block closes the reader even when a read fails.
                bf.close();
            }
        } catch (IOException e) {
            // On any IOException, a missing file included, the error is only printed and whatever
            // was read, possibly an empty string, is returned.
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }
}
