/*
 * Maps the VIA_CIUDAD_USUARIO table, whose rows carry a user code and two catalog codes under a
 * composite embedded key. RECORDVERSION is marked @Version, so the JPA provider uses it for
 * optimistic locking on updates. Identity is based only on the key: equals compares keys, and
 * hashCode caches the key's hash in a transient field the first time it is called. createInstance
 * gives an empty record with a blank key to fill in. cloneMe makes a copy whose key is cloned as
 * well.
 */
package com.fp.persistence.pviaticos.param;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * The persistent class for the VIA_CIUDAD_USUARIO database table.
 * 
 */
@Entity(name="ViaCiudadUsuario")
@Table(name="VIA_CIUDAD_USUARIO")
public class ViaCiudadUsuario extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable  {
	/**
	 * Holds the cached hash. It is transient, so it is never written to the table, and zero means
	 * it has not been computed yet.
	 */
	@Transient
	private int hashValue = 0;
	private static final long serialVersionUID = 1L;
	
	/**
	 * The composite key columns live in ViaCiudadUsuarioKey; this object equals and hashes by it.
	 */
	@EmbeddedId
	private ViaCiudadUsuarioKey pk;
	
	public ViaCiudadUsuario() {
	}
	
	/**
	 * Sets the key and all three mandatory columns. The version is left null for the provider to
	 * manage.
	 */
	public ViaCiudadUsuario(ViaCiudadUsuarioKey pPk,String pCod_actividad_catalogcode,String pCod_ciudad_catalogcode,String pCod_usuario) {
		this();
		this.pk = pPk;
		this.cod_actividad_catalogcode = pCod_actividad_catalogcode;
		this.cod_ciudad_catalogcode = pCod_ciudad_catalogcode;
		this.cod_usuario = pCod_usuario;
	}
	
	/**
	 * Thin wrapper over EntityManager.find; it returns null when no row has the key.
	 */
	public static ViaCiudadUsuario find(EntityManager pEntityManager,ViaCiudadUsuarioKey pKey) throws Exception{
		return pEntityManager.find(ViaCiudadUsuario.class,pKey);
	}

	/**
	 * Obtiene pk.
	 */
	public ViaCiudadUsuarioKey getPk() {
		return pk;
	}

	/**
	 * Establece pk.
	 *
	 * @param pPk to set pk
	 */
	public void setPk(ViaCiudadUsuarioKey pPk) {
		this.pk = pPk;
	}

	
	@Column(name="COD_ACTIVIDAD_CATALOGCODE", nullable=false)
	private String cod_actividad_catalogcode;

	
	public String getCod_actividad_catalogcode() {
		return cod_actividad_catalogcode;
	}

	
	public void setCod_actividad_catalogcode(String pCod_actividad_catalogcode) {
		 this.cod_actividad_catalogcode = pCod_actividad_catalogcode;
	}

	
	@Column(name="COD_CIUDAD_CATALOGCODE", nullable=false)
	private String cod_ciudad_catalogcode;

	
	public String getCod_ciudad_catalogcode() {
		return cod_ciudad_catalogcode;
	}

	
	public void setCod_ciudad_catalogcode(String pCod_ciudad_catalogcode) {
		 this.cod_ciudad_catalogcode = pCod_ciudad_catalogcode;
	}

	
	@Column(name="COD_USUARIO", nullable=false)
	private String cod_usuario;

	
	public String getCod_usuario() {
		return cod_usuario;
	}

	
	public void setCod_usuario(String pCod_usuario) {
		 this.cod_usuario = pCod_usuario;
	}

	
	/**
	 * The provider increments this on each update and rejects a write whose version no longer
	 * matches the row.
	 */
	@Version
	@Column(name="RECORDVERSION", nullable=true)
	private Integer recordversion;
	
	public Integer getRecordversion() {
		return recordversion;
	}
	
	public void setRecordversion(Integer pRecordversion) {
		this.recordversion = pRecordversion;
	}
	
	public boolean equals(final Object rhs) {
		if (rhs == null) {
			return false;
		}
		if (!(rhs instanceof ViaCiudadUsuario)) {
			return false;
		}
		ViaCiudadUsuario that = (ViaCiudadUsuario) rhs;
		// If either side has no key yet, the result is false, even when both sides are the same
		// object.
		if ((this.getPk() == null) || (that.getPk() == null)) {
			return false;
		}
		return this.getPk().equals(that.getPk());
	}

	
	public int hashCode() {
		int result = 17;
		// The hash is computed once and cached. If pk is set or changed after the first call, the
		// hash does not change, so an instance already in a HashSet should not receive a new key.
		// A computed value of 0 is not cached and is recomputed on each call.
		if (hashValue == 0) {
			if (this.getPk() == null) {
				result = super.hashCode();
			} else {
				result = this.getPk().hashCode();
			}
			hashValue = result;
		}
		return hashValue;
	}
	
	public String toString(){
	  // Reflection lists every declared field except Set-typed ones and the two bookkeeping
	  // fields, as name=value; pairs. A field whose read throws is skipped silently.
	  Field[] fs = this.getClass().getDeclaredFields();
	  String name, data = "";        
	  for (Field f:fs){
		try { 
	      name = f.getName();
	      if ((f.getType().getName().compareTo("java.util.Set")!=0) && (name.compareTo("hashValue")!=0) && (name.compareTo("serialVersionUID")!=0))
             data += name + "=" + f.get(this) + ";";          
	    }catch(Exception e){      
	    }
	  }
	  if (data.compareTo("")==0)
		  data = super.toString();
      return data;
	}

    public Object createInstance() {
    	ViaCiudadUsuario instance = new ViaCiudadUsuario();
    	// Starts with a blank key rather than null, so callers can set key parts directly.
    	instance.setPk(new ViaCiudadUsuarioKey());
    	return instance;
    }
	
	public Object cloneMe() throws CloneNotSupportedException{
    	ViaCiudadUsuario p = (ViaCiudadUsuario)clone();
    	// The default clone would share the key object, so it is replaced with its own clone; a
    	// null pk throws NullPointerException here.
    	p.setPk((ViaCiudadUsuarioKey)pk.cloneMe());
    	return p;
    }

}
