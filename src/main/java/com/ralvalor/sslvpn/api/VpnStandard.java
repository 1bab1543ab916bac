/*
 * Wraps a VPN client and its security card behind a single API. Most operations call a content
 * provider through ContentResolver.call with a method name and a Bundle, read an int under "ret"
 * and copy a "result" value back to the caller. Starting and stopping the VPN instead launches
 * activities or sends broadcasts. Failures are printed and turned into return codes rather than
 * thrown: -1 from the card methods, -2 from start and getStatus, null from the certificate
 * methods. start(callback, time) polls getStatus on a background thread, and readPoliceManID
 * chains two readFile calls.
 */
package com.ralvalor.sslvpn.api;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VpnStandard implements VpnApi40
{
	/**
	 * Provider result passed straight back by start() without trying the fallback activities.
	 */
	final static int PERMISSION_DENIED = -999;
	
	public static final String AUTOHORITY = "com.ralvalor.providers.safetfprovider";
	/**
	 * Every provider call below goes to this single authority.
	 */
	private static final Uri URI =  Uri.parse("content://"+AUTOHORITY);
	
	public static final String METHOD_STARTSAFECLIENT = "startSafeClient";
	public static final String METHOD_GET_LAST_VERIFY_TIME = "getLastVerifyTime";
	public static final String METHOD_VERIFYPIN = "verifyPIN";
	public static final String METHOD_RSAPRIKEYCALC = "rsaPriKeyCalc";
	public static final String METHOD_READFILE = "readFile";
	public static final String METHOD_READCERT = "readCert";
	public static final String METHOD_SM2SIGN = "sm2Sign";
	public static final String METHOD_READ_DEFAULT_CERT = "readDefaultCert";
	public static final String METHOD_GETSAFECARDID = "getSafeCardID";
	public static final String METHOD_GET_MONITOR_SERVER_ADDRESS = "getMonitorServerAddress";
	public static final String METHOD_KILL_SAFECLIENT = "killSafeClient";
	public static final String METHOD_GET_DEFAULT_CERT_SN = "getDefaultCertSN";
	public static final String METHOD_EXCUTE_CMD = "excuteCmd";
	
	private ContentResolver contentResolver = null;
	private Context mContext = null;

	public VpnStandard(Context context)
	{
		// The application context has no activity task, which is why every startActivity call here
		// adds FLAG_ACTIVITY_NEW_TASK.
		mContext = context.getApplicationContext();
		contentResolver = context.getContentResolver();
	}
	@Override
	public int startTunClient() {
		ComponentName componentName = new ComponentName("com.ralvalor.safeclient.tun","com.ralvalor.safeclient.tun.StartVpnActivity");
		try {
			 Intent intent = new Intent();
			 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 intent.setComponent(componentName);
			 // A launch failure is only printed; this method returns 0 either way.
			 mContext.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public int stopTunClient() 
	{
		Intent closeIntent = new Intent();
		closeIntent.setAction("com.ralvalor.safeclient.tun.action.STOP_SERVICE");
		mContext.sendBroadcast(closeIntent);
		return 0;
	}
	
	@Override
	public int start() 
	{
		// Stays -2 when the provider is absent or returns no bundle, because the exception skips
		// the assignment.
		int ret = -2;
		
		try {
            Bundle bundle = contentResolver.call(URI, METHOD_STARTSAFECLIENT, null, null);
            ret = bundle.getInt("ret");
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (ret == PERMISSION_DENIED)
		{
			return ret;
		}
		// Provider failure falls back to launching the client's start activity; the second
		// component name is tried only if the first launch throws, and 0 means one of them
		// started.
		if( ret != 0 )
		{
			ComponentName componentName = new ComponentName("com.ralvalor.safeclient","com.ralvalor.safeclient.activity.StartVpnActivity");
			try {
				 Intent intent = new Intent();
				 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				 intent.setComponent(componentName);
				 mContext.startActivity(intent);
				 ret = 0;
			} catch (Exception e) {
				e.printStackTrace();
				ret = -2;
			 }
		}
		if( ret != 0 )
		{
			ComponentName componentName = new ComponentName("com.ralvalor.safeclient","com.ralvalor.safeclient.StartVpnActivity");
			try {
				 Intent intent = new Intent();
				 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				 intent.setComponent(componentName);
				 mContext.startActivity(intent);
				 ret = 0;
			} catch (Exception e) {
				e.printStackTrace();
			 }
		}
		return ret;
	}
	@Override
	public int start(final VpnStartCallback vpnStartCallback, final long connectTime)
	{
		int startReturn = start();

		// Only -2 suppresses polling; any other result, including PERMISSION_DENIED, starts the
		// poll and the method returns 0.
		if (vpnStartCallback == null || startReturn == -2)
		{
			return startReturn;
		}

		// poll the status until connected, failed or timed out
		new Thread()
		{
			@Override
			public void run()
			{
				long startTime = System.currentTimeMillis();
				while (true)
				{
					VpnState vpnState = getStatus();
					if (vpnState.getCode() == 1001)
					{
						vpnStartCallback.onSuccess();
						break;
					}
					if (vpnState.getCode() == 1003)
					{
						vpnStartCallback.onFailed(1003, vpnState.getComment());
						break;
					}

					long diff = System.currentTimeMillis() - startTime;
					// connectTime is in milliseconds; with 10000 the loop makes about 50 polls at
					// 200 ms before onTimeout. Callbacks run on this background thread.
					if (diff > connectTime)
					{
						vpnStartCallback.onTimeout();
						break;
					}
					try
					{
						Thread.sleep(200);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
		}.start();

		return 0;
	}
	
	@Override
	public int stop() 
	{
		Intent closeIntent = new Intent();
		closeIntent.setAction("com.ralvalor.safeclient.action.STOP_SERVICE");
		mContext.sendBroadcast(closeIntent);
		return 0;
	}
	
	@Override
	public VpnState getStatus() 
	{
		VpnState vpnState = new VpnState();
		
		Bundle bundle = new Bundle();
		bundle.putString("cmd", "GETSTATUS");
		
		try 
		{
			Bundle ret = contentResolver.call(URI, METHOD_EXCUTE_CMD, null, bundle);
			int code = ret.getInt("ret");
            // A nonzero provider code gives -1, and any exception below gives -2.
            if (code != 0)
            {
                vpnState.setCode(-1);
            }
            else
            {
            	// The result is space-separated: a status word, a connect value, an integer error
            	// code, then free text. For "OK 100 0 connected", the third space is at index 8,
            	// so the comment is " connected" with its leading space, and the code is 1001.
            	String str = ret.getString("result");
    			String[] spit = str.split(" ");
    			String result = spit[0];
    			String connect = spit[1];
    			int errCode = Integer.valueOf(spit[2]).intValue();
    
    			str = str.substring(getCharacterPosition(str,  " ",  3));
    			vpnState.setComment(str);
    			
    			// Order matters: "OK" with connect "100" gives 1001, any other "OK" or a
    			// non-negative error code gives 1002, and "FAILED" gives 1003 only when the error
    			// code is negative. Other results leave the code as VpnState set it.
    			if (result.equals("OK") && connect.equals("100"))//连接成功
    				vpnState.setCode(1001);
    			else if (result.equals("OK") || errCode >= 0)//连接中
    				vpnState.setCode(1002);
    			else if (result.equals("FAILED"))//连接失败
    				vpnState.setCode(1003);
            }
		} catch (Exception e) 
		{
			e.printStackTrace();
			vpnState.setCode(-2);
		}
		
		return vpnState;
	}

	@Override
	public String getCardID() 
	{
		String cardID = "";
		try 
		{
            Bundle bundle = contentResolver.call(URI, METHOD_GETSAFECARDID, null, null);
            cardID = bundle.getString("result");
        } catch (Exception e) 
		{
            e.printStackTrace();
        }
		// Returns "" on exception and null when the bundle has no "result".
		return cardID;
	}

	@Override
	public String getDefaultCertSN()
	{
		String serialNumber = null;
		try
		{
			Bundle bundle = contentResolver.call(URI, METHOD_READ_DEFAULT_CERT, null, null);
			byte[] certData = bundle.getByteArray("result");

			try
			{
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

				X509Certificate oldCert;
				ByteArrayInputStream in = new ByteArrayInputStream(certData);
				// Parsing uses the provider named "BC"; if it is absent, NoSuchProviderException
				// is printed and null is returned.
				CertificateFactory cf = CertificateFactory.getInstance("X.509", "BC");
				oldCert = (X509Certificate) cf.generateCertificate(in);
				BigInteger no2 = oldCert.getSerialNumber();
				// Hex without leading zeros; a serial of 255 gives "ff".
				serialNumber = no2.toString(16);
				
			} catch (CertificateException e)
			{
				e.printStackTrace();

			} catch (NoSuchProviderException e)
			{
				e.printStackTrace();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return serialNumber;
	}
	@Override
	public byte[] getDefaultCert()
	{
		byte[] data = null;
		try
		{
			Bundle bundle = contentResolver.call(URI, METHOD_READ_DEFAULT_CERT, null, null);
			data = bundle.getByteArray("result");

		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return data;
	}
	@Override
	public int verifyPIN(String pin,int role)
	{
		int ret = -1;
		Bundle bundle = new Bundle();
		
		try 
		{
            bundle.putInt("pinrole", role);
            // The pin is encoded with the platform default charset, and pinlen is that byte count,
            // not the character count.
            bundle.putByteArray("pin", pin.getBytes());
            bundle.putInt("pinlen", pin.getBytes().length);
            bundle = contentResolver.call(URI, METHOD_VERIFYPIN,null, bundle);
            // -1 means the call threw; other values come from the provider.
            ret = bundle.getInt("ret");
           
        } catch (Exception e)
		{
            e.printStackTrace();
        }
		return ret;
	}

	@Override
	public long getLastVerifyTime()
	{
		long lastVerifyTime = 0;
		try 
		{
            Bundle bundle = contentResolver.call(URI, METHOD_GET_LAST_VERIFY_TIME, null, null);
			lastVerifyTime = bundle.getLong("lastVerifyTime");
        } catch (Exception e)
		{
            e.printStackTrace();
        }
		return lastVerifyTime;
	}
	@Override
	public int RSAPrikeyCalc(byte[] fid, byte[] dataIn, int inLen, byte[] dataOut,int[] outLen)
	{
		int ret = -1;
		Bundle bundle = new Bundle();
		try 
		{
            bundle.putByteArray("fid", fid);
            bundle.putByteArray("datain", dataIn);
            bundle.putInt("inlen", inLen);
            
            bundle = contentResolver.call(URI, METHOD_RSAPRIKEYCALC,null, bundle);
            ret = bundle.getInt("ret");
            if( ret == 0 )
            {
            	byte[] result = bundle.getByteArray("result");
            	// dataOut must be large enough for the whole result. outLen[0] reports how many
            	// bytes are valid.
            	System.arraycopy(result, 0, dataOut, 0, result.length);
                outLen[0] = result.length;
            }
            
        } catch (Exception e)
		{
            e.printStackTrace();
        }
		return ret;
	}

	@Override
	public int SM2Sign(byte[] fid1, byte[] fid2, int pinUsed , byte[] dataIn, int inLen, byte[] dataOut, int[] outLen)
	{
		int ret = -1;
		Bundle bundle = new Bundle();
		try 
		{
            bundle.putByteArray("pubfid", fid1);
            bundle.putByteArray("prifid", fid2);
            // pinUsed is sent under the key "datatype".
            bundle.putInt("datatype", pinUsed);
            bundle.putByteArray("datain", dataIn);
            bundle.putInt("inlen", inLen);
            
            bundle = contentResolver.call(URI, METHOD_SM2SIGN,null, bundle);
            ret = bundle.getInt("ret");
            if( ret == 0 )
            {
            	byte[] result = bundle.getByteArray("result");
            	// dataOut must hold the whole result, and outLen[0] receives its length.
            	System.arraycopy(result, 0, dataOut, 0, result.length);
                outLen[0] = result.length;
            }
            
        } catch (Exception e)
		{
            e.printStackTrace();
        }
		return ret;
	}
	
	@Override
	public int readFile(byte[] fid, int offset, int length, byte[] dataOut)
	{
		int ret = -1;
		Bundle bundle = new Bundle();
		try 
		{
            bundle.putByteArray("fid", fid);
            bundle.putInt("readpos", offset);
            bundle.putInt("readlen", length);
            
            bundle = contentResolver.call(URI, METHOD_READFILE,null, bundle);
            ret = bundle.getInt("ret");
            if( ret == 0 )
            {
            	byte[] result = bundle.getByteArray("result");
            	// Copies exactly length bytes whatever the result's size, so dataOut must hold
            	// length bytes and the result must have at least that many.
            	System.arraycopy(result, 0, dataOut, 0, length);
            }
            
        } catch (Exception e)
		{
            e.printStackTrace();
        }
		return ret;
	}
	@Override
	public int readCert(byte[] fid, byte[] dataOut,int[] outLen)
	{
		int ret = -1;
		Bundle bundle = new Bundle();
		try 
		{
            bundle.putByteArray("fid", fid);
            
            bundle = contentResolver.call(URI, METHOD_READCERT,null, bundle);
            ret = bundle.getInt("ret");
            if( ret == 0 )
            {
            	byte[] result = bundle.getByteArray("result");
            	// dataOut must be at least as long as the certificate; outLen[0] receives its byte
            	// count.
            	System.arraycopy(result, 0, dataOut, 0, result.length);
                outLen[0] = result.length;
            }
            
        } catch (Exception e)
		{
            e.printStackTrace();
        }
		return ret;
	}
	
	@Override
	public String getMonitorAddress() {
		String address = null;
            try {
                Bundle bundle = contentResolver.call(URI, METHOD_GET_MONITOR_SERVER_ADDRESS, null, null);
                address = bundle.getString("result");
            } catch (Exception e) {
                e.printStackTrace();
                // Callers get this fixed message, not null, when the provider call throws; null
                // comes back only when the bundle lacks "result".
                address = ("SafeClient not installed");
            }
		return address;
	}

	@Override
	public void killSafeClient() 
	{
		try 
		{
            contentResolver.call(URI, METHOD_KILL_SAFECLIENT, null, null);
        } catch (Exception e) 
		{
            e.printStackTrace();
        }
		
	}
	/**
	 * str is compiled as a regex, and the method returns the start of its index-th match
	 * (1-based). With fewer matches, start() throws IllegalStateException, which getStatus's catch
	 * turns into code -2.
	 */
	private static int getCharacterPosition(String string,String str,int index)
	{
		Pattern slashPattern = Pattern.compile(str); 
		Matcher slashMatcher = slashPattern.matcher(string);
		int mIdx = 0;
		while(slashMatcher.find()) 
		{  
			mIdx++;
			if(mIdx == index)
			{
				break;
			}
		}  
		return slashMatcher.start();
	}
	
	@Override
	public String readPoliceManID() throws UnsupportedEncodingException
	{
		String str = "";
		byte[] fid = {0x00,(byte)0x9a};
		int readPos = 0;
		int readLen = 2;
		byte[] data = new byte[readLen];
		// the first two bytes hold the length of the ID that follows
		int ret = readFile(fid, readPos, readLen, data);
		if(ret == 0)
		{
			readPos += readLen;
			// The header is big-endian: bytes 0x00 0x12 give 18, so 18 bytes are then read from
			// offset 2.
			readLen = byteToInt(data, 2);
			data = new byte[readLen];
			ret = readFile(fid, readPos, readLen, data);
			if(ret == 0)
			{
				// Decoded as GBK; the method returns "" if either read fails.
				str = new String(data, 0, readLen, "gbk");
			}
		}
		
		return str ;
	}
	
	int byteToInt(byte[] src, int count)
	{   
         int value = 0;   
         for (int i = 0; i < count; i++) 
         {   
             // Folds bytes big-endian: {0x01, 0x02} with count 2 gives 258. Each byte is masked so
             // that negative bytes add 0–255.
             value = (value << 8) | (src[i] & 0xFF);   
         }   
         return value;   
	}
	
	
    
}
