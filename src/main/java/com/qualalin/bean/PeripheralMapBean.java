/*
 * Plain name and description holder filled through setters; it has no JSON constructor, and unset
 * values stay null.
 */
package com.qualalin.bean;

public class PeripheralMapBean {
	
	public PeripheralMapBean(){
	}
	
	public String getInfoDescription() {
		return infoDescription;
	}
	public void setInfoDescription(String infoDescription) {
		this.infoDescription = infoDescription;
	}
	public String getInfoName() {
		return infoName;
	}
	public void setInfoName(String infoName) {
		this.infoName = infoName;
	}
	private String infoName;
	private String infoDescription;


}
