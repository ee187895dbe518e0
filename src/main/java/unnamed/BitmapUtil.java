/*
 * Static helpers that decode, rotate, crop, scale, JPEG-encode and save bitmaps, and that locate
 * the app's picture, movie and cache directories. The photo-saving methods chain the others:
 * readExifRotation reads the file's orientation, decodeSampledBitmap decodes a downsampled copy
 * sized by calculateInSampleSize, a Matrix turns or crops it, and saveCompressedJpeg lowers JPEG
 * quality toward a target size, writes the file and recycles the bitmap. No state is kept between
 * calls, and the stream-writing methods close through closeQuietly.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.os.EnvironmentCompat;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class BitmapUtil {

	/**
	 * byte数组转Bitmap
	 */
	public static Bitmap bytesToBitmap(byte[] bytes) {
		// An empty array gives null without decoding; otherwise decodeByteArray's result is
		// returned, which is itself null when the bytes are not a decodable image.
		if (bytes.length != 0) {
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}

		return null;
	}

	/**
	 * 计算图片的缩放值
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Sampling is used only when either side is larger than requested, and then the smaller of
		// the two integer ratios wins: a 4000x3000 image with a 1000x1000 request gives
		// min(3000/1000, 4000/1000) = 3. A side that already fits gives ratio 0, which
		// BitmapFactory treats like 1. Both requested sizes must be positive, since a zero divisor
		// throws ArithmeticException.
		if (height > reqHeight || width > reqWidth) {

			final int secondHeight = Math.round((float) height);
			final int secondWidth = Math.round((float) width);

			inSampleSize = Math.min(secondHeight / reqHeight, secondWidth / reqWidth);
		}
		return inSampleSize;
	}

	/**
	 * 保存拍照并纠正旋转
	 */
	public static File saveRotatedJpegToCache(Context context, String path, int tw, int ts, int num) {
		// The orientation must come from the file's EXIF data because the decoded Bitmap holds
		// none; tw and ts are the requested width and height for sampling, and num is the target
		// size in KB for saveCompressedJpeg.
		int degree = readExifRotation(path);
		Bitmap shotBp = BitmapUtil.decodeSampledBitmap(path, tw, ts);
		if (degree != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			shotBp = Bitmap.createBitmap(shotBp, 0, 0, shotBp.getWidth(), shotBp.getHeight(), matrix, true);
		}
		// The name is a nanoTime value inside the img cache directory, whose missing folders
		// saveCompressedJpeg creates; that method also recycles the bitmap it is given.
		return saveCompressedJpeg(getImageCacheDir(context) + System.nanoTime() + ".jpg", shotBp, num);
	}

	/**
	 * 保存拍照并纠正旋转
	 */
	public static File saveRotatedJpeg(String path, String outPath, int tw, int ts, int num) {
		int degree = readExifRotation(path);
		Bitmap shotBp = BitmapUtil.decodeSampledBitmap(path, tw, ts);
		if (degree != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			shotBp = Bitmap.createBitmap(shotBp, 0, 0, shotBp.getWidth(), shotBp.getHeight(), matrix, true);
		}
		return saveCompressedJpeg(outPath, shotBp, num);
	}

	/**
	 * 保存裁剪
	 */
	public static File saveCroppedJpeg(String path, String outPath, int tw, int ts, int num, int cx, int cy) {
		int degree = readExifRotation(path);
		Bitmap shotBp = BitmapUtil.decodeSampledBitmap(path, tw, ts);
		Matrix matrix = new Matrix();
		if (degree != 0) {
			matrix.postRotate(degree);
		}
		int width = shotBp.getWidth();
		int height = shotBp.getHeight();
		int center = height / 2;
		// The band is cut before the rotation, so after a quarter turn its height becomes the
		// saved width; either way the saved picture is cx:cy. Integer division happens first:
		// width 1080 with cx 8 and cy 7 gives 135 * 7 = 945 unturned. When y <= 0 the whole
		// image is kept.
		int cropHeight = degree % 180 != 0 ? width / cy * cx : width / cx * cy;
		int y = center - cropHeight / 2;
		// The band is centred vertically: with height 1440 and cropHeight 945, y = 720 - 472 =
		// 248, so rows 248 to 1192 are cut and then turned by the matrix, which stays identity
		// when degree is 0.
		shotBp = y > 0 ? Bitmap.createBitmap(shotBp, 0, y, width, cropHeight, matrix, true)
				: Bitmap.createBitmap(shotBp, 0, 0, width, height, matrix, true);
		return saveCompressedJpeg(outPath, shotBp, num);
	}

	public static File createPictureFile(Context context) {
		Random ran = new Random(100);
		// The first + adds the long timestamp and the int arithmetically before ".jpg" is
		// appended, and since a new Random seeded with 100 is made on each call, nextInt gives the
		// same number every time, so the name changes only with the clock.
		String name =  System.currentTimeMillis() + ran.nextInt(999) + ".jpg";
		File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (!file.exists()) {
			file.mkdir();
		}
		File f = new File(file, name);
		// Only a File path is returned; the picture file is not created, and null means the
		// storage holding that path is not mounted.
		if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(f))) {
			return null;
		}
		return f;
	}

	public static File createPictureFileNamed(Context context, String name) {
		File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (!file.exists()) {
			file.mkdir();
		}
		File f = new File(file, name);
		if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(f))) {
			return null;
		}
		return f;
	}

	public static File createMovieFile(Context context, String name) {
		File file = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
		if (!file.exists()) {
			file.mkdir();
		}
		File f = new File(file,  name);
		if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(f))) {
			return null;
		}
		return f;
	}

	/**
	 * 根据指定的路径返回按比例缩小的Bitmap
	 */
	public static Bitmap decodeSampledBitmap(String uri, int reqWidth, int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight for
		// calculateInSampleSize; the flag must be cleared before the second pass, or decodeFile
		// returns no bitmap. The uri argument is used as a file path.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(uri, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(uri, options);
	}

	/**
	 * 根据路径读取exif拍照旋转信息
	 */
	public static int readExifRotation(String path) {
		int degree = 0;
		// A null path, a read failure and every orientation other than the three plain rotations,
		// including flips and a missing tag, all give 0.
		if (path == null) {
			return degree;
		}

		ExifInterface exif;
		try {
			exif = new ExifInterface(path);
			int mOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (mOrientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	public static Bitmap getBitmapFromUri(Uri uri, Context context) {
		Bitmap image = null;
		try {
			image = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	public static String getDiskCachePath(Context context) {
		File external =  BitmapUtil.getExternalCache(context);
		boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		// The external cache is used when storage is mounted or not removable, and only when
		// getExternalCacheDir returned a directory; otherwise the internal cache directory is the
		// fallback.
		if ((externalStorageAvailable || !isExternalStorageRemovable()) && external != null) {
			return external.getPath();
		}
		return context.getCacheDir().getPath();
	}

	public static String getCachePath(Context context) {
		boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		File external = context.getExternalCacheDir();
		if ((!externalStorageAvailable && Environment.isExternalStorageRemovable()) || external == null) {
			return context.getCacheDir().getPath();
		} else {
			return external.getPath();
		}
	}

	@SuppressLint("NewApi")
	public static File getExternalCache(Context context) {
		return context.getExternalCacheDir();
	}

	public static String getImageCacheDir(Context context) {
		return getDiskCachePath(context) + File.separator + "img" + File.separator;
	}

	// 保存视频文件
	public static File saveVideoFromDescriptor(Context context, ParcelFileDescriptor parcelFileDescriptor){
		String pictureDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
		File videoDir = new File(pictureDir);
		if (!videoDir.exists()) {
			videoDir.mkdir();
		}
		// The copy goes to a millisecond-named .mp4 in the app's Movies directory, read from the
		// descriptor in 1 KB chunks until read returns -1.
		String fileName =  System.currentTimeMillis() + ".mp4";
		File videoFile = new File(videoDir, fileName);
		FileOutputStream outputStream = null;
		FileInputStream fio = null;
		try {
			outputStream = new FileOutputStream(videoFile);
			fio = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
			byte[] buffer = new byte[1024];
			int count;
			while (-1 != (count = fio.read(buffer))) {
				outputStream.write(buffer, 0, count);
			}
			fio.close();
			outputStream.flush();
			outputStream.close();
			return videoFile;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// These closes also cover the failure path; on an IOException null is returned and any
			// partly written file stays on disk.
			closeQuietly(fio);
			closeQuietly(outputStream);
		}
		return null;
	}

	public static boolean isExternalStorageMounted() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	public static byte[] bitmapToJpegBytes(final Bitmap image) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		return bytes.toByteArray();
	}


	// 将生成的图片尽可能的压缩到1000k左右
	public static Bitmap compressBitmapToLimit(Bitmap bitmap) {
		boolean tooLarge ;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] jpegBytes = baos.toByteArray();
		// The integer division happens before widening to double. Above 1000 KB, sizeKb becomes a
		// size ratio, and both sides are divided by its square root. For example, 4000 KB gives n
		// = 2, so 4000x3000 becomes 2000x1500. h holds the width and is passed first.
		double  sizeKb = jpegBytes.length/1024;
		if(sizeKb>1000){
			tooLarge = true;
			sizeKb = sizeKb/1000;
		}else{
			tooLarge = false;
		}
		if(tooLarge){
			double n = Math.sqrt(sizeKb);
			double h =  bitmap.getWidth()/n;
			double w =  bitmap.getHeight()/n;
			bitmap = scaleBitmap(bitmap, h, w);
		}
		// At 1000 KB or below the same bitmap instance comes back; after scaling, a new bitmap is
		// returned and the input is not recycled.
		return bitmap;
	}

	@SuppressLint("NewApi")
	public static boolean isExternalStorageRemovable() {
		return Environment.isExternalStorageRemovable();
	}

	public static boolean saveBitmap(Bitmap bitmap, String filename) {
		// A null bitmap or a path that cannot be opened gives false; otherwise compress's own
		// success flag at quality 50 is returned, and an existing file is overwritten.
		if (bitmap == null)
			return false;
		FileOutputStream fOut = null;

		try {
			fOut = new FileOutputStream(filename);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		try {
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
		} finally {
			closeQuietly(fOut);
		}
	}

	private static void closeQuietly(Closeable c) {
		// Null is ignored and a close failure is only printed, so finally blocks can pass streams
		// that were never opened or are already closed.
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static File saveBitmapToFile(String fileDir, String fileName, Bitmap bitmap){
		// The whole JPEG is built in memory at quality 100 before the file is opened, so a null
		// bitmap throws outside the try; fileDir is not created, and a missing directory ends in
		// the catch with null.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] photoBytes = baos.toByteArray();
		FileOutputStream fos = null;
		try {
			File file = new File(fileDir, fileName);
			fos = new FileOutputStream(file);
			fos.write(photoBytes);
			fos.close();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fos);
		}
		return null;
	}

	public static File saveBitmapToPath(String filePath, Bitmap bitmap){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] photoBytes = baos.toByteArray();
		FileOutputStream fos = null;
		try {
			File file = new File(filePath);
			fos = new FileOutputStream(file);
			fos.write(photoBytes);
			fos.close();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fos);
		}
		return null;
	}
	/**
	 * 保存生成的jpg文件
	 */
	public static File saveCompressedJpeg(String filename, Bitmap bitmap, long dstSize) {
		// filename must contain a '/', since lastIndexOf otherwise returns -1 and substring
		// throws.
		String dir = filename.substring(0, filename.lastIndexOf("/"));

		File file = new File(dir);
		if (!file.exists()) {
			if (!file.mkdirs()) {
				// This return comes before any encoding, so on this path the bitmap is not
				// recycled.
				return null;
			}
		}

		if (dstSize <= 0) {
			// dstSize is a target in KB; zero or negative means 400 KB.
			dstSize = 400;
		}

		byte[] photoBytes;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		int defQuality = 100; // 默认压缩
		bitmap.compress(Bitmap.CompressFormat.JPEG, defQuality, stream);
		long fileSize = stream.toByteArray().length / 1024;
		// Above 1024 KB at quality 100, encoding restarts at quality 50 before the stepwise loop.
		if (fileSize > 1024) {
			defQuality = 50;
			stream.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, defQuality, stream); // 第一次压缩

		}
		// Quality drops by 10 while the JPEG exceeds 110% of the target and quality is above 20,
		// so 20 is the floor. With dstSize 400 the limit is 440 KB: a 2000 KB image restarts at
		// 50, then may go to 40, 30 and 20, stopping once it fits.
		while (stream.toByteArray().length / 1024 > dstSize * 1.1 && defQuality > 20) {

			stream.reset();
			defQuality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, defQuality, stream); // 每次压缩
		}

		photoBytes = stream.toByteArray();
		FileOutputStream outstream = null;
		try {
			outstream = new FileOutputStream(filename);
			outstream.write(photoBytes);
			outstream.flush(); // 将缓冲区数据写入流中
			outstream.close(); // 释放此流

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// The input bitmap is always recycled, even when writing fails, and null is
			// returned when writing fails.
			closeQuietly(outstream);
			bitmap.recycle();// 回收原图，释放内存空间
		}

		return new File(filename);
	}

	public static Bitmap captureView(View view) {

		// The view must already be laid out, since a zero width or height makes createBitmap
		// throw; the white fill first makes transparent parts of the view come out white.
		Bitmap viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas viewCanvas = new Canvas(viewBitmap);

		viewCanvas.drawColor(Color.WHITE);
		view.draw(viewCanvas);

		return viewBitmap;
	}

	public static Bitmap scaleBitmap(Bitmap origin, double newWidth, double newHeigh) {
		float width = origin.getWidth();
		float height = origin.getHeight();
		// Scale factors are target over current size: 4000x3000 scaled to 2000 by 1500 gives 0.5
		// on both axes. The origin is left for the caller to recycle.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeigh) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
		Bitmap newBitmap = Bitmap.createBitmap(origin, 0, 0, (int) width, (int) height, matrix, true);
		return newBitmap;
	}

}
