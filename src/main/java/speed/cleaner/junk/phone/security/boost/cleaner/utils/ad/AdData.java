/*
 * Holds one ad's text fields and image bytes as a serializable record and stores it in an
 * app-private file using Java object serialization. save writes the record and load reads it back
 * from the same file name. load returns null when the file cannot be opened or read.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.ad;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class AdData implements Serializable {
	/**
	 * Milliseconds since the epoch, set by save at write time, so a loaded record shows when it
	 * was stored.
	 */
	public long timestamp;

	public String title;

	public String description;

	public String callToAction;

	/**
	 * Raw image bytes are serialized inline, so file size grows with the images.
	 */
	public byte smallImage[];

	public byte largeImage[];

	/**
	 * Returns null when the file is missing, because openFileInput then throws
	 * FileNotFoundException, an IOException. It also returns null when the stream is unreadable or
	 * names an unknown class.
	 */
	public static AdData load(Context context, String fileName) {
		ObjectInputStream objIn = null;
		FileInputStream fileIn = null;
		AdData adData;
		try {
			fileIn = context.openFileInput(fileName);
			objIn = new ObjectInputStream(fileIn);
			adData = (AdData)objIn.readObject();
		} catch (IOException e) {
			e.printStackTrace();
			adData = null;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			adData = null;
		}finally {
			// The file stream is closed before its wrapper, and each close has its own catch, so a
			// failure on one still lets the other run.
			if (fileIn != null) {
				try {
					fileIn.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (objIn != null) {
				try {
					objIn.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		return adData;
	}

	/**
	 * Stamps timestamp with the save time, overwriting any caller value. MODE_PRIVATE replaces the
	 * whole file. Write errors are only printed, so a failed save is silent.
	 */
	public static void save(Context context, AdData adData, String fileName) {
		ObjectOutputStream objectOutputStream = null;
		FileOutputStream fileOut = null;
		adData.timestamp = System.currentTimeMillis();
		try {
			fileOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			objectOutputStream = new ObjectOutputStream(fileOut);
			objectOutputStream.writeObject(adData);
		} catch (IOException localIOException1) {
			localIOException1.printStackTrace();
		} finally {
			if (fileOut != null) {
				try {
					fileOut.close();
				} catch (IOException localIOException3) {
					localIOException3.printStackTrace();
				}
			}
			if (objectOutputStream != null) {
				try {
					objectOutputStream.close();
				} catch (IOException localIOException4) {
					localIOException4.printStackTrace();
				}
			}
		}
	}
}
