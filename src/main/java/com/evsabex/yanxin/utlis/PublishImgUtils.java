/*
 * Shrinks an image file for upload and writes it as a JPEG into an upload folder on external
 * storage, returning the new path. publish and publish2 read the image bounds, subsample toward
 * 480 by 800 and decode. compressImage or compressImage2 then picks a JPEG quality from the
 * full-quality size before writing. A decode failure yields an empty string, while save and save2
 * yield null on a file error.
 */
package com.evsabex.yanxin.utlis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PublishImgUtils{
	public static String publish(String path){
		BitmapFactory.Options newOpts = new BitmapFactory.Options();  
		newOpts.inJustDecodeBounds = true;  
		// With inJustDecodeBounds set, this call returns null and only fills outWidth and
		// outHeight, so no pixels are loaded yet.
		Bitmap bitmap = BitmapFactory.decodeFile(path,newOpts);
		newOpts.inJustDecodeBounds = false;  
        int w = newOpts.outWidth;  
        int h = newOpts.outHeight;  
        int hh = 800;  
        int ww = 480;  
        int be = 1;  
        // Example: a 4000 by 3000 landscape photo gives be = (int)(4000 / 480) = 8, and a 3000 by
        // 4000 portrait one gives (int)(4000 / 800) = 5. A square image, or one already within
        // bounds, keeps be = 1.
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth * 1.0 / ww);  
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight * 1.0 / hh);  
        }  
        if (be <= 0)  
            be = 1;  
        newOpts.inSampleSize = be;  
        bitmap = BitmapFactory.decodeFile(path,newOpts);
        // An unreadable path leaves both bounds at -1, so be stays 1 and this second decode yields
        // null, which is returned as an empty string.
        if(bitmap==null){
        	return "";
        }
        L.e("宽" + bitmap.getWidth()+"高" + bitmap.getHeight());
        L.e("大小" + bitmap.getRowBytes() * bitmap.getHeight() / 1024);
        return compressImage(bitmap); 
	}

    /**
     * 压缩图片
     */
    public static String compressImage(Bitmap img) {  
    	if(img==null){
    		return "";
    	}
        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
    	img.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    	float length = baos.toByteArray().length;
    	L.e("length"+length);
    	// The first encode at quality 100 only measures size. Quality becomes 30000 divided by
    	// that size in KB, so 600 KB gives scale1 = 2 and quality 50, while anything under 300 KB
    	// exceeds 100 and is clamped.
    	float scale1=(length/1024)/300;
    	L.e("scale1 "+scale1);
    	float scale2 = 100/scale1;
    	L.e("scale2 "+scale2);
    	baos.reset();
    	// JPEG quality must not exceed 100
    	img.compress(Bitmap.CompressFormat.JPEG, Math.min(100, (int) scale2), baos);
        // The compressed bytes become a new bitmap that save re-encodes at quality 100; img itself
        // is not recycled here.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray()); 
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        L.e("质量压缩大小" + bitmap.getRowBytes() * bitmap.getHeight());
        return save(bitmap); 
    }
    
    public static String save(Bitmap saveBitmap) {  
        BufferedOutputStream bos = null;  
        String fileName=null;
        try {
            // Names have one-second resolution, so two saves in the same second share a file and
            // the later write replaces the earlier one.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");  
            String date = dateFormat.format(new Date());  
            fileName = SDCardUtils.getSDCardPath() + "yanxin/image/upload/" + date+".jpg"; 
            
            File myCaptureFile = new File(fileName);  
            if (!myCaptureFile.getParentFile().exists()) {  
                myCaptureFile.getParentFile().mkdirs();  
            } 
            bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));  
            saveBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);  
            // The bitmap is recycled once written, so callers must not reuse it after save
            // returns.
            saveBitmap.recycle();
            L.e("保存地址"+fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();  
            fileName = null;
        } finally {  
            if (bos != null) {  
                try {  
                    bos.flush();  
                    bos.close();  
                } catch (IOException e) {  
                    e.printStackTrace();  
                }   
            } 
        }
        return fileName;
    }  
    
    public static String publish2(String path){
		BitmapFactory.Options newOpts = new BitmapFactory.Options();  
		newOpts.inJustDecodeBounds = true;  
		Bitmap bitmap = BitmapFactory.decodeFile(path,newOpts);
		newOpts.inJustDecodeBounds = false;  
        int w = newOpts.outWidth;  
        int h = newOpts.outHeight;  
        int hh = 800;
        int ww = 480; 
        int be = 1;  
        if (w > h && w > ww) {  
            be = (int) (newOpts.outWidth * 1.0 / ww);  
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight * 1.0 / hh);  
        }  
        if (be <= 0)  
            be = 1;  
        newOpts.inSampleSize = be;  
        bitmap = BitmapFactory.decodeFile(path,newOpts);
        if(bitmap==null){
        	return "";
        }
        L.e("宽" + bitmap.getWidth()+"高" + bitmap.getHeight());
        L.e("大小" + bitmap.getRowBytes() * bitmap.getHeight() / 1024);
        return compressImage2(bitmap); 
	}
    /**
     * 压缩图片
     */
    public static String compressImage2(Bitmap img) {  
    	if(img==null){
    		return "";
    	}
        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
    	img.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    	float length = baos.toByteArray().length;
    	L.e("length"+length);
    	// Only encodings above 350 KB are redone, at quality 35000 divided by the KB size: 700 KB
    	// gives scale1 = 2 and quality 50. Smaller ones keep the quality-100 bytes.
    	if(length/1024>350){
    		float scale1=(length/1024)/350;
        	L.e("scale1 "+scale1);
        	float scale2 = 100/scale1;
        	L.e("scale2 "+scale2);
        	baos.reset();
        	img.compress(Bitmap.CompressFormat.JPEG,(int)scale2, baos);
    		L.e(baos.toByteArray().length/1024+"...");
    	}
        String s="";
        BufferedOutputStream bos = null;
		try {
			s = Long.toString(System.currentTimeMillis());
			String fileName = SDCardUtils.getSDCardPath() + "yanxin/image/upload/" + s+".jpg"; 
			File myCaptureFile = new File(fileName);  
	        if (!myCaptureFile.getParentFile().exists()) {  
	            myCaptureFile.getParentFile().mkdirs();  
	        } 
			bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
			// The encoded bytes are written as they are, with no decode and re-encode, so the
			// chosen quality is what reaches the file.
			bos.write(baos.toByteArray());
			L.e("FileName"+fileName);
			// img is recycled only on success; after an IOException it is not recycled and an
			// empty string is returned.
			img.recycle();
			return fileName;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					bos.flush();
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
        return "";
    }
    
    /**
     * Writes already-encoded bytes to a second-stamped file in the same folder. The stream is
     * closed before the path is returned, and an IOException gives null.
     */
    public static String save2(byte[] b) {  
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");  
            String date = dateFormat.format(new Date());  
            String fileName = SDCardUtils.getSDCardPath() + "yanxin/image/upload/" + date+".jpg"; 
            File myCaptureFile = new File(fileName);  
            if (!myCaptureFile.getParentFile().exists()) {  
                myCaptureFile.getParentFile().mkdirs();  
            } 
			try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile))) {
				bos.write(b);
			}
			return fileName;
		} catch (IOException e) {
			e.printStackTrace();
		}
        return null;
    }  
}
