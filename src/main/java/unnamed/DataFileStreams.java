/*
 * Opens app-private files as buffered data streams through Gbd.app cast to an Android Context.
 * Callers open a file, read or write through the getter's stream, then close it or call dispose,
 * which nulls each closed field.
 */
package unnamed;

import android.content.Context;

import com.rabbit.gbd.Gbd;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class DataFileStreams {
	public DataInputStream inputStream;
	public DataOutputStream outputStream;
	
	public DataInputStream getInputStream() {
		return inputStream;
	}
	/**
	 * Returns false, leaving inputStream unchanged, when the file cannot be opened, such as when
	 * it does not exist yet.
	 */
	public boolean openInputFile(String name) {
		try {
			inputStream = new DataInputStream(
					new BufferedInputStream(
							((Context) Gbd.app).openFileInput(name)
							)
					);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	public DataOutputStream getOutputStream() {
		return outputStream;
	}
	public void openOutputFile(String name) {
		try {
			outputStream = new DataOutputStream(
					new BufferedOutputStream(
							((Context) Gbd.app).openFileOutput(name, Context.MODE_PRIVATE)
							)
					);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void dispose() {
		closeInput();
		closeOutput();
	}
	public void closeInput() {
		if (inputStream == null)
			return;
		try {
			inputStream.close();
			inputStream = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void closeOutput() {
		if (outputStream == null)
			return;
		try {
			outputStream.close();
			outputStream = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
