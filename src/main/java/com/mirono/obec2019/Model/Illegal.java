/*
 * Plain mutable record of a named entry with an id, a status, and who created and last updated it
 * and when; every getter returns its field unchanged.
 */
package com.mirono.obec2019.Model;

public class Illegal
{
	private int createBy;

	private String createDate;

	private int illId;

	private String name;

	private int statusId;

	private int updateBy;

	/**
	 * Typed as Object, unlike the String createDate, so any kind of value can be stored and
	 * callers must check its type.
	 */
	private Object updateDate;

	public void setCreateBy(int createBy){
		this.createBy = createBy;
	}
	public int getCreateBy(){
		return createBy;
	}
	public void setUpdateDate(Object updateDate){
		this.updateDate = updateDate;
	}
	public Object getUpdateDate(){
		return updateDate;
	}
	public void setStatusId(int statusId){
		this.statusId = statusId;
	}
	public int getStatusId(){
		return statusId;
	}
	public void setUpdateBy(int updateBy){
		this.updateBy = updateBy;
	}
	public int getUpdateBy(){
		return updateBy;
	}
	public void setName(String name){
		this.name = name;
	}
	public String getName(){
		return name;
	}
	public void setIllId(int illId){
		this.illId = illId;
	}
	public int getIllId(){
		return illId;
	}
	public void setCreateDate(String createDate){
		this.createDate = createDate;
	}
	public String getCreateDate(){
		return createDate;
	}
}
