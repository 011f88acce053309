/*
 * Collects device and network details for the game layer: a hardware address from the network
 * interfaces, the public IP reported by a remote lookup, a coded connection type, a provider label
 * from SIM data, and a persistent device ID. All methods are static, and the only shared state is
 * the netIpUrl field and two properties files. getDeviceId reads the ID from the app's internal
 * files directory, then from an sgData folder on external storage, and otherwise makes a random
 * UUID. It then always calls saveDeviceIDIntoFile, so both files end up holding the same value.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONObject;

public class GetMacDefault {
	// Address of the public-IP lookup that GetNetIp asks
	public static String netIpUrl = "http://pv.sohu.com/cityjson?ie=utf-8";

	/**
	 * Returns the address of the first interface, in enumeration order, that reports a non-empty
	 * hardware address, formatted by bytesToString. Returns null when the interfaces can't be
	 * listed or none has an address. A SocketException on one interface is logged and the loop
	 * moves on to the next.
	 */
	public static String getMachineHardwareAddress() {
		Enumeration<NetworkInterface> interfaces = null;
		try {
			interfaces = NetworkInterface.getNetworkInterfaces();
		} catch (SocketException e) {
			e.printStackTrace();
		}

		String hardWareAddress = null;
		if (interfaces == null) {
			return null;
		} else {
			while(interfaces.hasMoreElements()) {
				NetworkInterface iF = interfaces.nextElement();

				try {
					hardWareAddress = bytesToString(iF.getHardwareAddress());
					if (hardWareAddress != null) {
						break;
					}
				} catch (SocketException e) {
					e.printStackTrace();
				}
			}

			return hardWareAddress;
		}
	}

	/**
	 * Formats each byte as two uppercase hex digits and a colon, then drops the final colon; for
	 * example {0x00, 0x1A, 0xFF} becomes "00:1A:FF". Null or empty input yields null, which
	 * getMachineHardwareAddress treats as "keep looking".
	 */
	private static String bytesToString(byte[] bytes) {
		if (bytes != null && bytes.length != 0) {
			StringBuilder buf = new StringBuilder();
			for (byte b : bytes) {
				buf.append(String.format("%02X:", b));
			}

			if (buf.length() > 0) {
				buf.deleteCharAt(buf.length() - 1);
			}

			return buf.toString();
		} else {
			return null;
		}
	}

	/**
	 * Fetches the page at netIpUrl and returns the cip field of the object found in the body, or
	 * an empty string if that field is absent. A non-200 response or any thrown error is swallowed
	 * and yields the fixed fallback string in ip instead.
	 */
	public static String GetNetIp() {
		String ip = "192.168.0.101";

		try {
			URL infoUrl = new URL(netIpUrl);
			HttpURLConnection httpConnection = (HttpURLConnection)infoUrl.openConnection();
			int responseCode = httpConnection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = httpConnection.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
						"utf-8"));
				StringBuilder response = new StringBuilder();
				String line = "";

				while((line = reader.readLine()) != null) {
					response.append(line);
					response.append("\n");
				}

				inputStream.close();
				// Only the span from the first '{' to the first '}' is parsed, so the body must
				// hold one flat object wrapped in other text. If there are no braces, indexOf
				// gives -1, substring throws, and the catch returns the fallback.
				int startIndex = response.indexOf("{");
				int endIndex = response.indexOf("}");
				String json = response.substring(startIndex, endIndex + 1);
				JSONObject object = new JSONObject(json);
				String cip = object.optString("cip", "");
				return cip;
			}
		} catch (Throwable e) {
		}

		return ip;
	}

	/**
	 * Codes the active connection as a string. "0" means no active network, or a type that is
	 * neither Wi-Fi nor mobile. "1" means Wi-Fi. For mobile, the result is "4", "3" or "2"
	 * depending on subtype and roaming. Example: EVDO_0 gives "3" when not roaming but "2" when
	 * roaming, and LTE while roaming also gives "2".
	 */
	public static String getAPNType(Context context) {
		String netType = "0";
		ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null) {
			return netType;
		} else {
			int nType = networkInfo.getType();
			if (nType == ConnectivityManager.TYPE_WIFI) {
				netType = "1";
			} else if (nType == ConnectivityManager.TYPE_MOBILE) {
				int nSubType = networkInfo.getSubtype();
				TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
				if (nSubType == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming()) {
					netType = "4";
				} else if (nSubType != TelephonyManager.NETWORK_TYPE_UMTS && nSubType != TelephonyManager.NETWORK_TYPE_HSDPA
						&& (nSubType != TelephonyManager.NETWORK_TYPE_EVDO_0 || telephonyManager.isNetworkRoaming())) {
					if (nSubType != TelephonyManager.NETWORK_TYPE_GPRS && nSubType != TelephonyManager.NETWORK_TYPE_EDGE) {
						if (nSubType == TelephonyManager.NETWORK_TYPE_CDMA) {
							telephonyManager.isNetworkRoaming();
						}
					}

					netType = "2";
				} else {
					netType = "3";
				}
			}

			return netType;
		}
	}

	/**
	 * Maps SIM data to a provider label, returning the default label when nothing matches. It
	 * first matches known prefixes of the subscriber ID. If that ID is null, it uses the SIM
	 * operator code instead, but only when the SIM state is ready, and then requires an exact
	 * match. Any exception from the telephony calls is logged and yields the default label.
	 */
	public static String getProvider(Context mContext) {
		String provider = "未知";

		try {
			TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
			String type = telephonyManager.getSubscriberId();
			if (type == null) {
				if (TelephonyManager.SIM_STATE_READY != telephonyManager.getSimState()) {
					return provider;
				}

				type = telephonyManager.getSimOperator();
				if (type == null) {
					return provider;
				}

				// Codes in the first group skip this block and reach the return after the outer
				// if, giving the same label as the matching prefix path.
				if (!type.equals("46000") && !type.equals("46002") && !type.equals("46007")) {
					if (type.equals("46001")) {
						return "中国联通";
					}

					if (type.equals("46003")) {
						return "中国电信";
					}

					return provider;
				}
			} else {
				if (!type.startsWith("46000") && !type.startsWith("46002") && !type.startsWith(
						"46007")) {
					if (type.startsWith("46001")) {
						return "中国联通";
					}

					if (type.startsWith("46003")) {
						return "中国电信";
					}

					return provider;
				}

				return "中国移动";
			}

			return "中国移动";
		} catch (Exception e) {
			e.printStackTrace();
			return provider;
		}
	}

	/**
	 * Returns a stable device ID: user_token from the internal properties file, else from the
	 * external sgData copy, else a new random UUID. The chosen value is always written back to
	 * both files. An ID found only externally is thus copied inside, and a new UUID is reused on
	 * later calls.
	 */
	public static String getDeviceId(Context mContext) {
		String deviceId = null;
		// Builds the files directory path by hand from the data directory and package name;
		// saveDeviceIDIntoFile builds the same path.
		String dataFilesDir = Environment.getDataDirectory().getAbsoluteFile() + "/data/" +
				mContext.getPackageName() + "/files";
		File filesDir = new File(dataFilesDir + File.separator);
		File tokenFile = new File(dataFilesDir + File.separator + "AccessToken.properties");
		if (!filesDir.exists()) {
			filesDir.mkdirs();
		}

		// A read error leaves deviceId null, so the lookup moves on to the external copy and then
		// to a fresh UUID.
		if (tokenFile.exists()) {
			try (FileInputStream fileInputStream = new FileInputStream(tokenFile)) {
				Properties properties = new Properties();
				properties.load(fileInputStream);
				deviceId = properties.getProperty("user_token", null);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (deviceId == null) {
			String localPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			File externalTokenFile = new File(localPath + File.separator + "sgData" + File.separator +
					"AccessToken.properties");
			if (externalTokenFile.exists()) {
				try (FileInputStream fileInputStream = new FileInputStream(externalTokenFile)) {
					Properties properties = new Properties();
					properties.load(fileInputStream);
					deviceId = properties.getProperty("user_token", null);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
		}

		saveDeviceIDIntoFile(mContext, deviceId);
		return deviceId;
	}

	/**
	 * Writes deviceID as user_token into the internal properties file and then into the external
	 * sgData copy, creating folders as needed. An existing file is loaded first, so its other keys
	 * are kept and only user_token is replaced. Errors are logged per file, and a failure on the
	 * internal file does not stop the external write.
	 */
	public static void saveDeviceIDIntoFile(Context mContext, String deviceID) {
		String dataFilesDir = Environment.getDataDirectory().getAbsoluteFile() + "/data/" +
				mContext.getPackageName() + "/files";
		File filesDir = new File(dataFilesDir + File.separator);
		File tokenFile = new File(dataFilesDir + File.separator + "AccessToken.properties");
		if (!filesDir.exists()) {
			filesDir.mkdirs();
		}

		Properties properties = new Properties();
		FileOutputStream fileOutputStream = null;
		if (tokenFile.exists()) {
			// If loading throws, control jumps past the write, so this file is left unchanged.
			try (FileInputStream fileInputStream = new FileInputStream(tokenFile)) {
				properties.load(fileInputStream);
				properties.setProperty("user_token", deviceID);
				fileOutputStream = new FileOutputStream(tokenFile);
				properties.store(fileOutputStream, "This value will be updated every time");
				fileOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				fileOutputStream = new FileOutputStream(tokenFile);
				properties.setProperty("user_token", deviceID);
				properties.store(fileOutputStream, "This value will be updated every time");
				fileOutputStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		String localPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		File externalTokenFile = new File(localPath + File.separator + "sgData" + File.separator + "AccessToken.properties");
		File externalFilesDir = new File(localPath + File.separator + "sgData" + File.separator);
		if (!externalFilesDir.exists()) {
			externalFilesDir.mkdirs();
		}

		Properties externalProperties = new Properties();
		FileOutputStream externalOutputStream = null;
		if (externalTokenFile.exists()) {
			try (FileInputStream externalInputStream = new FileInputStream(externalTokenFile)) {
				externalProperties.load(externalInputStream);
				externalProperties.setProperty("user_token", deviceID);
				externalOutputStream = new FileOutputStream(externalTokenFile);
				externalProperties.store(externalOutputStream, "This value will be updated every time");
				externalOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				externalOutputStream = new FileOutputStream(externalTokenFile);
				externalProperties.setProperty("user_token", deviceID);
				externalProperties.store(externalOutputStream, "This value will be updated every time");
				externalOutputStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}
