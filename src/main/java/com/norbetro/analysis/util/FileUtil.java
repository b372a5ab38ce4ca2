/*
 * File helpers for the app's private files directory. getFilesDirPath gives that directory with a
 * trailing separator, and readFile returns a whole file as a string or "" on failure. writeFile
 * makes the directory and file if needed and then overwrites the contents. Paths are joined by
 * plain concatenation, so path must end with a separator.
 */
package com.norbetro.analysis.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * <p>
 * Title: 文件操作帮助类
 * </p>
 * <p>
 * Description:文件操作帮助类
 * </p>
 */
public class FileUtil {

	public static final String tag = FileUtil.class.getSimpleName();

	/**
	 * 返回应用主目录. <br>
	 */
	public static String getFilesDirPath() {
		return AppContext.getContext().getFilesDir().getAbsolutePath()
				.concat(File.separator);
	}

	public static String readFile(String path) {
		String result = "";
		try {
			File file = new File(path);
			// With ||, the read is attempted when any one of these holds. A missing file then
			// throws into the catch, leaving result "".
			if (file.exists() || file.isFile() || file.canRead()) {
				FileInputStream fis = new FileInputStream(file);
				// The buffer is sized by available() and filled with a single read call.
				byte[] data = new byte[fis.available()];
				fis.read(data);
				fis.close();
				result = new String(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String writeFile(String text, String path, String fileName) {
		ensureFile(path, fileName);

		byte[] bufferBytes = text.getBytes();
		File _f = new File(path + fileName);
		if (ValueUtil.isNotEmpty(bufferBytes)) {
			OutputStream stream = null;
			try {
				// FileOutputStream replaces any existing contents of the file.
				stream = new FileOutputStream(_f);
				stream.write(bufferBytes);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Logger.error(tag, "FileNotFoundException:" + e.getMessage());
			} catch (IOException e) {
				e.printStackTrace();
				Logger.error(tag, "IOException:" + e.getMessage());
			}
			if (ValueUtil.isNotNull(stream)) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
					Logger.error(tag, "写入文件出错" + e.getMessage());
				}
			}
		}
		// Returns the joined path whether or not the write succeeded.
		return path + fileName;
	}

	/**
	 * Tries mkdirs, and if that fails, one mkdir after a gc. A directory that exists but is not
	 * writable is deleted and recreated. Returns true when file creation was attempted, even if
	 * createNewFile threw.
	 */
	private static boolean ensureFile(String path, String fileName) {
		boolean created = false;
		File d = new File(path);
		if (d.exists() == false) {
			if (d.mkdirs() == false) {
				System.gc();
				File _d = new File(path);
				_d.mkdir();
			}
		} else if (!d.canWrite()) {
			d.delete();

			File _d = new File(path);
			_d.mkdirs();
		}
		File _f = new File(path + fileName);
		if (_f.exists() == false && !_f.isFile()) {
			try {
				_f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			created = true;
		}
		return created;
	}

}
