/*
 * Holds a two-part string composite key that Hibernate embeds as an identifier, with value
 * equality over both parts, a cached hash and a text form built by reflection. Both columns are
 * declared non-nullable and non-updatable. A key should therefore be filled once, through the
 * two-argument constructor or the setters, before equals or hashCode are relied on.
 */
package com.fp.persistence.pviaticos.param;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

/**
 * The primary key class for the VIA_CIUDAD_USUARIO database table.
 * 
 */
@Embeddable
public class ViaCiudadUsuarioKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	/**
	 * Caches the hash, where zero means not yet computed; it is marked transient so it is not
	 * mapped to a column.
	 */
	@Transient
	private int hashValue = 0;
	private static final long serialVersionUID = 1L;
	
	public ViaCiudadUsuarioKey(){
		
	}
	
	public ViaCiudadUsuarioKey(String pCod_actividad_catalog,String pCod_ciudad_catalog) {
		this.cod_actividad_catalog = pCod_actividad_catalog;
		this.cod_ciudad_catalog = pCod_ciudad_catalog;
	}
	
	@Column(name="COD_ACTIVIDAD_CATALOG", nullable=false, updatable=false)
	private String cod_actividad_catalog;

	
	public String getCod_actividad_catalog() {
		return cod_actividad_catalog;
	}

	
	public void setCod_actividad_catalog(String pCod_actividad_catalog) {
		 this.cod_actividad_catalog = pCod_actividad_catalog;
	}

	
	@Column(name="COD_CIUDAD_CATALOG", nullable=false, updatable=false)
	private String cod_ciudad_catalog;

	
	public String getCod_ciudad_catalog() {
		return cod_ciudad_catalog;
	}

	
	public void setCod_ciudad_catalog(String pCod_ciudad_catalog) {
		 this.cod_ciudad_catalog = pCod_ciudad_catalog;
	}

	
	public boolean equals(final Object o) {
		if (o == null) {
			return false;
		}
		if (!(o instanceof ViaCiudadUsuarioKey)) {
			return false;
		}
		ViaCiudadUsuarioKey that = (ViaCiudadUsuarioKey) o;
		// A null part on either side makes the keys unequal, so two keys that both lack a part
		// never match.
		if ((this.getCod_actividad_catalog() == null) || (that.getCod_actividad_catalog() == null)) {
			return false;
		}
		if (!this.getCod_actividad_catalog().equals(that.getCod_actividad_catalog())) {
			return false;
		}
		if ((this.getCod_ciudad_catalog() == null) || (that.getCod_ciudad_catalog() == null)) {
			return false;
		}
		if (!this.getCod_ciudad_catalog().equals(that.getCod_ciudad_catalog())) {
			return false;
		}
		return true;
	}

	
	public int hashCode() {
		int result = 17;
		// The hash is computed only while the cache is zero, so setter calls after the first
		// hashCode call do not change it. With both parts null the result is 17*37+0=629, then
		// 629*37+0=23273.
		if (hashValue == 0) {		
			result = 37 * result + (getCod_actividad_catalog() == null ? 0 : this.getCod_actividad_catalog().hashCode());
			result = 37 * result + (getCod_ciudad_catalog() == null ? 0 : this.getCod_ciudad_catalog().hashCode());
			hashValue = result;
		}
		return hashValue;
	}
    
	public Object cloneMe() throws CloneNotSupportedException{
    	return clone();
    }
	
	public String toString(){
	  // Lists each declared field except hashValue, serialVersionUID and any java.util.Set field,
	  // giving text such as pk.cod_actividad_catalog=A;pk.cod_ciudad_catalog=B; and silently
	  // skipping a field that cannot be read.
	  Field[] fs = this.getClass().getDeclaredFields();
	  String name, data = "";        
	  for (Field f:fs){
		try { 
	      name = f.getName();
	      if ((f.getType().getName().compareTo("java.util.Set")!=0) && (name.compareTo("hashValue")!=0) && (name.compareTo("serialVersionUID")!=0))
             data += "pk." + name + "=" + f.get(this) + ";";          
	    }catch(Exception e){      
	    }
	  }
	  // Falls back to the inherited text when no field was written.
	  if (data.compareTo("")==0)
		  data = super.toString();
      return data;
	}

}
