/*
 * Maps the VIA_ESTADO table of states, keyed by a single string code COD_ESTADO with a nullable
 * name. The class implements the Cache interface in addition to the usual bean interfaces.
 * RECORDVERSION is the optimistic-lock version. Equality and the cached hash use only the code.
 * Because the key is an immutable String, createInstance needs no key object and cloneMe needs no
 * deep copy.
 */
package com.fp.persistence.pviaticos.param;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.Cache;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * The persistent class for the VIA_ESTADO database table.
 * 
 */
@Entity(name="ViaEstado")
@Table(name="VIA_ESTADO")
public class ViaEstado extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable, Cache  {
	/**
	 * Caches the key's hash; it is not persisted.
	 */
	@Transient
	private int hashValue = 0;
	private static final long serialVersionUID = 1L;
	
	/**
	 * The key column is updatable=false, so after insert a changed pk is never written back as an
	 * UPDATE.
	 */
	@Id
	@Column(name="COD_ESTADO", nullable=false, updatable=false)
	private String pk;
	
	public ViaEstado() {
	}
	
	public ViaEstado(String pPk) {
		this();
		this.pk = pPk;
	}
	
	public static ViaEstado find(EntityManager pEntityManager,Object pKey) throws Exception{
		return pEntityManager.find(ViaEstado.class,pKey);
	}

	
	public String getPk() {
		return pk;
	}


	public void setPk(String pPk) {
		this.pk = pPk;
	}

	
	/**
	 * Managed by the provider for optimistic locking; application code normally leaves it
	 * untouched.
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

	@Column(name="NOM_ESTADO", nullable=true)
	private String nom_estado;

	
	public String getNom_estado() {
		return nom_estado;
	}

	
	public void setNom_estado(String pNom_estado) {
		 this.nom_estado = pNom_estado;
	}
	
	public boolean equals(final Object rhs) {
		if (rhs == null) {
			return false;
		}
		if (!(rhs instanceof ViaEstado)) {
			return false;
		}
		ViaEstado that = (ViaEstado) rhs;
		// Null codes never match, so two new unsaved states are unequal.
		if ((this.getPk() == null) || (that.getPk() == null)) {
			return false;
		}
		return this.getPk().equals(that.getPk());
	}

	
	public int hashCode() {
		int result = 17;
		// Computed once from the code; a later setPk does not change the returned value.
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
	  Field[] fs = this.getClass().getDeclaredFields();
	  String name, data = "";        
	  for (Field f:fs){
		try { 
	      name = f.getName();
	      // The output is name=value; pairs for pk, recordversion and nom_estado.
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
    	// No key object is created because the key is a plain String, assigned later with setPk.
    	return new ViaEstado();
    }
	
	public Object cloneMe() throws CloneNotSupportedException{
    	// A shallow clone is enough here because every field is immutable (String, Integer) or a
    	// primitive.
    	return clone();
    }

}
