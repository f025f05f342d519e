/*
 * Supplies app settings held as encoded entries of an EncodedTable: the string getters pass an
 * entry through TextDecoder, StringCodec and an unzip step, while getNumericValue parses its entry
 * directly. Each getter builds a new table on every call, so nothing is cached except a service
 * contact set through setServiceContact. readChannel instead takes the channel from the "rc"
 * preference or the "chl" asset.
 */
package com.android.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public class AppConfig {
  
	
	public static final int getNumericValue() {
		// Integer.parseInt throws NumberFormatException if the entry is not a plain integer.
		return Integer.parseInt(new EncodedTable(new TableOwner(new AppConfig())).values[4]);
	}
	
	public static final String getServerHost() {
		return decodeAndUnzip(new EncodedTable(new TableOwner(new AppConfig())).values[3]);
	}
	
	public static final String getWebsite() {
		return decodeAndUnzip(new EncodedTable(new TableOwner(new AppConfig())).values[2]);
	}
	
	/**
	 * Returns the value given to setServiceContact when it is non-null and non-empty. Otherwise it
	 * decodes table entry 1 again on every call.
	 */
	public static final String getServiceContact() {
		if(serviceContact==null||serviceContact.equals("")) {
			return decodeAndUnzip(new EncodedTable(new TableOwner(new AppConfig())).values[1]);
		}
		return serviceContact;
	}

	public static final void setServiceContact(String value) {
		serviceContact = value;
	}

	/**
	 * Shared process-wide; the empty default makes getServiceContact fall back to the table.
	 */
	public static String serviceContact = "";

	public static final String readChannel(Context context) {
		String channel = "none";
		
		// A stored "rc" preference wins over the asset; the preference is read twice, once to test
		// and once to use.
		if(!AppUtils.loadPref(context, "rc").equals("")) {
			channel = AppUtils.loadPref(context, "rc");
		} else {
			try {
				InputStream inputStream = context.getAssets().open("chl");
				byte[] buffer = new byte[inputStream.available()];
				inputStream.read(buffer);
				inputStream.close();
				channel = new String(buffer,"UTF-8");
				// A blank asset, like a failed read, leaves the result as "none".
				if(channel.trim().equals("")) {
					channel = "none";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		
		return channel;
	}
	
	// Decodes an encoded table entry and returns the text of the zip data it holds.
	public static final String decodeAndUnzip(String source) {
		// Order matters: TextDecoder output feeds StringCodec.decode, whose bytes must form a zip
		// archive.
		return unzipToString(StringCodec.decode(new TextDecoder(new AppConfig()).decode(source)));
	}

	// Reads the first entry of a zip archive as a string; null if reading fails.
	static final String unzipToString(byte[] input) {
		if(input == null) {
			return null;
		}
		String value = null;
		ByteArrayOutputStream outputStream = null;
		ByteArrayInputStream zipStream = null;
		ZipInputStream zipInputStream = null;
		try {
            outputStream = new ByteArrayOutputStream();
            zipStream = new ByteArrayInputStream(input);

            zipInputStream = new ZipInputStream(zipStream);
            // Only the first entry is read; any later entries are ignored.
            zipInputStream.getNextEntry();
            byte [] buffer = new byte[1024];
            int i=0;
            while((i = zipInputStream.read(buffer))!=-1) {
                outputStream.write(buffer,0, i);
            }
            // Bytes become text with the platform default charset.
            value = outputStream.toString();
        } catch (IOException e) {

        } finally {
            if(zipInputStream!=null) {
                try {
	                zipInputStream.close();
                } catch (IOException e) {
                
                }
            }
            if(zipStream!=null) {
                try {
	                zipStream.close();
                } catch (IOException e) {
	                
                }
            }
            if(outputStream!=null) {
                try {
	                outputStream.close();
                } catch (IOException e) {
                
                }
            }
        }
		
		return value;
	}
	
	

}
