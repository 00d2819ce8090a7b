/*
 * Pairs a service name with an int icon value; the no-argument constructor sets the name to empty
 * text and leaves the icon 0, while the two-argument one stores both as given.
 */
package com.torberel.liblotteries.vipservices.objects.base;

public class VipService {
	private String serviceName;
	private int serviceIcon;
	
	public VipService(){
		serviceName = "";
	}
	
	public VipService(String name, int icon){
		this.serviceName = name;
		this.serviceIcon = icon;
	}
	
	public void setServiceName(String name){
		serviceName = name;
	}
	
	public void setServiceIcon(int icon){
		serviceIcon = icon;
	}
	
	public String getServiceName(){
		return serviceName;
	}
	
	public int getServiceIcon(){
		return serviceIcon;
	}
	
}
