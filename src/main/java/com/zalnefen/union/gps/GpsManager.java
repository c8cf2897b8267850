/*
 * Subscribes to location updates through the SDK's invoke call and turns each update into two
 * comma-separated strings. The first holds coordinates, city and street, and the second holds the
 * province and up to nine nearby places. Both strings are cached in fields for the getters and
 * pushed to Unity under fixed keys. RegistLocationListener must run before the getters return
 * anything but null, and UnRegistLocationListener ends the updates.
 */
package com.zalnefen.union.gps;

import android.app.Activity;
import android.content.Context;

import com.ssjj.fnsdk.core.SsjjFNListener;
import com.ssjj.fnsdk.core.SsjjFNParams;
import com.ssjj.fnsdk.core.SsjjFNSDK;
import com.zalnefen.union.config.Config;
import com.zalnefen.union.util.PhoneTools;

import java.util.List;

public class GpsManager{
	
	private Context m_context ;
	/**
	 * Last position string, "lat,lng,city,street". It stays null until the first successful
	 * callback.
	 */
	private String m_gpsInfo;
	/**
	 * Last nearby string, "province,name|address,...". It also stays null until the first
	 * successful callback.
	 */
	private String m_nearByInfos;
	private String m_province;
	/**
	 * Latitude and longitude, rounded to six decimal places. They are written on every successful
	 * callback.
	 */
	private double m_lat;
	private double m_lng;

	
	public void StartBaiDu (Context context)
	{
	}
	
	public void StopBaiDu(){
	}
	public void Destory ()
	{
	}

	private void toast(String content){
		Config.Log("===toast==="+content);
	}
	
	public String GetGpsInfo(){
		return m_gpsInfo;
	}
	public String GetNearbyInfo(){
		return m_nearByInfos;
	}
	
	/**请求gps信息，未实现**/
	public void RequestGpsInfo(){
	}
	/**请求gps附近信息，未实现**/
	public void RequestNearbyInfo(){
	}
	/**请求gps经纬度，具体定位，未用**/
	public  void RequestBoundInfo (){

	}


	/**
	 * 负责监听位置信息包括省市街道
	 * 负责监听附近POI信息
	 * */
	public void RegistLocationListener (Activity act){
		// All options go in as strings, because SsjjFNParams takes string values here.
		SsjjFNParams params = new SsjjFNParams();
		params.add("interval","15000");
		params.add("level","4");
		params.add("allowCache","false");
		////////////////
		SsjjFNSDK.getInstance().invoke(act, "tenloc_registerLocationListener", params, new SsjjFNListener() {

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				// Code 0 means success. Any other code goes to the failure branch, which tells
				// Unity through the GpsGetLocationFaild key.
				if(code==0){

					String latitude=data.get("latitude");
					String longitude=data.get("longitude");
					String province=data.get("province");//省
					String city=data.get("city");//市区
					String street=data.get("street");//街道

					StringBuffer sb = new StringBuffer(256);

					// Rounds to six decimals. For example, 39.1234567 times 1e6 gives 39123456.7,
					// which rounds to 39123457, and dividing by 1e6 gives 39.123457. A null or
					// non-numeric latitude throws inside the callback, so neither string is
					// updated.
					m_lat=Math.round(Double.parseDouble(latitude) * 1000000) / 1000000.0;
					m_lng=Math.round(Double.parseDouble(longitude) * 1000000) / 1000000.0;
					m_province=province;

					// The province is left out of this string. It starts the nearby string
					// instead.
					sb.append(m_lat).append(",");// 纬度
					sb.append(m_lng).append(",");// 经度
					sb.append(city).append(",");
					sb.append(street);

					m_gpsInfo = sb.toString();

					toast("===onGetResult = "+m_gpsInfo);
					PhoneTools.CBUnity("GpsInfoUpdate", m_gpsInfo);

					// The format is "province,name|address,name|address...". Only the first nine
					// POIs (indices 0 to 8) are used, and a comma follows each one except the last.
					sb = new StringBuffer(512);
					sb.append(m_province).append(",");
					// The place list is an object value, so it needs an unchecked cast. If the
					// list is null or empty, the result is just the province followed by a
					// trailing comma.
					List<SsjjFNParams> poiList=(List<SsjjFNParams>)data.getObj("poiList");
					if(poiList!=null&&poiList.size()>0){
						for (int i = 0; i < poiList.size(); i++) {
							if(i>8){
								break;
							}

							SsjjFNParams poi = poiList.get(i);
							String name =poi.get("name");
							String address =poi.get("address");
							sb.append(name).append("|");
							sb.append(address);
							if (i!=8 && i!=poiList.size()-1)
								sb.append(",");

						}
					}

					m_nearByInfos=sb.toString();

					toast("===onGetPoiResult = "+m_nearByInfos);
					PhoneTools.CBUnity("GpsNearbyInfoUpdate", m_nearByInfos);
					////////////////////////////////

				}else{
	    			//failed
	    			toast("===获取位置失败====="+code+","+msg);
					// Failure sends an empty string, so Unity gets a signal but no data.
					PhoneTools.CBUnity("GpsGetLocationFaild", "");
	    		}
				
			}
		});
	}

	/**反向注册位置和POI信息**/
	public void UnRegistLocationListener (Activity act)
	{
		SsjjFNParams params = new SsjjFNParams();
		// The listener only logs a success. A failure code is dropped silently.
		SsjjFNSDK.getInstance().invoke(act, "tenloc_unregisterLocationListener", params, new SsjjFNListener() {
			
			
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code==0){
					toast("unregLocationListener success");
				}
			}
		});
	}
	
}
