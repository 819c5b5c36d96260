/*
 * Static helpers: app version, downloading a file and opening it as an install package,
 * two-decimal formatting, JPEG compression to about 100 KB, and two date-string reformatters. Most
 * of them catch their own failures and return 0, null or the input unchanged.
 */
package com.example.ezb.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * 常用工具类
 */
public class NorUtil {

	// 当前应用版本号
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	// 下载文件到应用目录，失败时返回null
	public static File downLoadFile(String url, Context context) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			// Only the connect timeout is set; reads use the default.
			conn.setConnectTimeout(20000);
			// Any status other than 200 returns null before a file is created.
			if (conn.getResponseCode() != 200) {
				return null;
			}
			// The file name is the URL's last path segment, so a URL ending in /update/app.apk
			// saves as app.apk. An existing file of that name is overwritten.
			File file = new File(context.getExternalFilesDir(null),
					url.substring(url.lastIndexOf("/") + 1));
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] b = new byte[8192];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; (n = in.read(b)) > 0;) {
				out.write(b, 0, n);
			}
			out.close();
			in.close();
			return file;
		} catch (Exception e) {
			LogUtil.e("downLoadFile e===" + e.getMessage());
			return null;
		}
	}

	// 打开安装包
	public static void openFile(File file, Context context) {
		if (file == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets a context that is not an activity start the installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	// 保留两位小数，非数字原样返回
	public static String KeepTwoTecimal(String s) {
		try {
			// " 3.5" gives 3.50 and "5" gives 5.00. Null or non-numeric input comes back
			// unchanged.
			return new DecimalFormat("0.00").format(Double.parseDouble(s.trim()));
		} catch (Exception e) {
			return s;
		}
	}

	// 压缩图片到100k以内
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		// Quality drops by 10 from 100 until the JPEG fits, stopping at 10. A 300 KB result at 100
		// is retried at 90, then 80, and so on. Integer division lets anything under 101 KB pass.
		while (baos.toByteArray().length / 1024 > 100 && options > 10) {
			baos.reset();
			options -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		// The result is decoded from the compressed bytes, so it carries the JPEG quality loss.
		// The input bitmap is not changed.
		return BitmapFactory.decodeStream(new ByteArrayInputStream(baos
				.toByteArray()));
	}

	// "2018/5/1 9:05:00" 转为 "2018-05-01 09:05"
	public static String doTime(String time) {
		try {
			// Month, day and hour may be one or two digits, and seconds are required. The output
			// is zero-padded. Input that does not parse comes back as it was.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm")
					.format(new SimpleDateFormat("yyyy/M/d H:mm:ss").parse(time.trim()));
		} catch (Exception e) {
			return time;
		}
	}

	// "2018-05-01T09:05:00" 或 "2018-05-01 09:05:00" 只取日期
	public static String doTime2(String time) {
		if (time == null) {
			return "";
		}
		// Splits on T or space and keeps the part before the first one. A value with neither comes
		// back whole, trimmed.
		return time.trim().split("[T ]")[0];
	}
}
