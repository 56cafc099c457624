/*
 * JPA entity for table VIA_SOL_INTEGRANTES whose only persistent state is its embedded composite
 * key. Identity rests wholly on that key: equals and hashCode defer to it, and cloneMe copies it
 * separately from the entity. createInstance hands out an instance with an empty key object ready
 * to be filled.
 */
package com.fp.persistence.pviaticos.solicitud;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;
import javax.persistence.Transient;

/** 
 * VIA_SOL_INTEGRANTES persistente clase de la tabla.
 *
 */
@Entity(name="ViaSolicitudIntegrantes")
@Table(name="VIA_SOL_INTEGRANTES")
public class ViaSolicitudIntegrantes extends AbstractDataTransport 
	implements Serializable, HibernateBean, Cloneable 
{

	/**
	 * Caches hashCode, where zero means not yet computed. If the hash is first taken while pk is
	 * null, it stays the inherited value even after a key is set.
	 */
	@Transient private int hashValue=0;

	private static final long serialVersionUID = 1L;


	@EmbeddedId 
	private ViaSolicitudIntegrantesKey pk ;

	public ViaSolicitudIntegrantes() {
		super() ;
	}

	public ViaSolicitudIntegrantes(ViaSolicitudIntegrantesKey pPk) {
		this() ;
		this.pk = pPk ;
	}

	/**
	 * Looks the row up by key through the given EntityManager; under JPA this returns null when no
	 * row matches.
	 */
	public static ViaSolicitudIntegrantes find(EntityManager pEntityManager, ViaSolicitudIntegrantesKey pKey) throws Exception {
		return pEntityManager.find(ViaSolicitudIntegrantes.class, pKey) ;
	}

	public ViaSolicitudIntegrantesKey getPk() {
		return this.pk ;
	}

	public void setPk(ViaSolicitudIntegrantesKey pPk) {
		this.pk = pPk ;
	}

	/**
	 * Two instances are equal only if both keys are non-null and equal. An entity without a key is
	 * therefore equal to nothing, not even itself.
	 */
	public boolean equals(Object rhs) {
		if (rhs == null) {
			return false;
		}
		if (!(rhs instanceof ViaSolicitudIntegrantes)) {
			return false;
		}
		ViaSolicitudIntegrantes that = (ViaSolicitudIntegrantes) rhs;
		if (this.getPk() != null && that.getPk() != null) {
				return this.getPk().equals(that.getPk());
			}
		return false;
	}
 
	public int hashCode() {
		 if (this.hashValue==0) {
 			 int result = 17;
 			 if (this.getPk() == null) {
 			  	result = super.hashCode();
 			 	} else {
 			 	result = this.getPk().hashCode();
 			 	}
 			 this.hashValue = result;
 			}
 		 return this.hashValue;
	} 
  
	/**
	 * Same reflective listing as the keys but without the pk. prefix. The key prints through its
	 * own toString, giving text such as pk=pk.cod_solicitud=S1;pk.cod_tipo=T;...;.
	 */
	public String toString() {
  		java.lang.reflect.Field[] fs = this.getClass().getDeclaredFields();
		String name="", data = "";
		for(Field f :fs){  
			try {
			name =f.getName(); 
			if (f.getType().getName().compareTo("java.util.Set")!=0 && name.compareTo("hashValue")!= 0 && name.compareTo("serialVersionUID")!=0 ) 
				 data += name +"="+f.get(this)+";"; 
			}catch(Exception e){} 
		}
	  	if ( data.compareTo("")==0 ) {
	  		data = super.toString();
	  	}		
		return data;
	}  
  


	/**
	 * Sets an empty key rather than leaving it null, so callers can fill key parts through getPk()
	 * directly.
	 */
	public Object  createInstance() {
		ViaSolicitudIntegrantes instance = new ViaSolicitudIntegrantes() ;
		instance.setPk(new ViaSolicitudIntegrantesKey()) ;
		return instance ;
	}

	/**
	 * Clones the entity, then swaps in a clone of the key so the copy does not share the key
	 * object. Throws NullPointerException when pk is null.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		ViaSolicitudIntegrantes p = (ViaSolicitudIntegrantes)this.clone() ;
		p.setPk((ViaSolicitudIntegrantesKey) this.pk.cloneMe()) ;
		return p ;
	}



 }
