/*
 * Composite key of the liquidation entity, made of COD_SOLICITUD, COD_TIPO and COD_SECUENCIA, all
 * non-nullable and not updatable. cod_secuencia is the field the owning entity's generator
 * targets, and the other two parts come from constructors or setters. equals and hashCode compare
 * all three parts, and toString prints them with a pk. prefix.
 */
package com.fp.persistence.pviaticos.solicitud;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

/** 
 * VIA_SOL_LIQUIDACION persistente clase de la tabla.
 * Tipo de datos: Llave.
 *
 */

@Embeddable
public class ViaSolicitudLiquidacionKey extends AbstractDataTransport
	implements Serializable, Cloneable, HibernateId 
{

	/**
	 * Only written by hashCode. Each call recomputes, so this hash follows setter changes.
	 */
	@Transient private int hashValue=0;

	private static final long serialVersionUID = 1L;

	@Column ( name="COD_SOLICITUD", nullable=false, updatable=false )
	private String cod_solicitud;

	@Column ( name="COD_TIPO", nullable=false, updatable=false )
	private String cod_tipo;

	@Column ( name="COD_SECUENCIA", nullable=false, updatable=false )
	private Integer cod_secuencia;



	public ViaSolicitudLiquidacionKey() {
	}
	
	/**
	 * Any argument may be null here. A null part makes the key unequal to every key in equals and
	 * adds 0 to the hash.
	 */
	public ViaSolicitudLiquidacionKey(String pCod_solicitud, String pCod_tipo,Integer pCod_secuencia) {
		this.cod_solicitud = pCod_solicitud ;
		this.cod_tipo = pCod_tipo ;
		this.cod_secuencia = pCod_secuencia ;
	}
	

	public String getCod_solicitud() {
		return cod_solicitud ;
	}
	public void setCod_solicitud(String pCod_solicitud) {
		this.cod_solicitud = pCod_solicitud ;
	}

	public String getCod_tipo() {
		return cod_tipo ;
	}
	public void setCod_tipo(String pCod_tipo) {
		this.cod_tipo = pCod_tipo ;
	}

	public Integer getCod_secuencia() {
		return cod_secuencia ;
	}
	public void setCod_secuencia(Integer pCod_secuencia) {
		this.cod_secuencia = pCod_secuencia ;
	}


	/**
	 * Matches only when all three parts are non-null and equal. A key still waiting for its
	 * generated cod_secuencia equals nothing, itself included.
	 */
	public boolean equals(Object o) {
		if (o==null) return false;
		if (!(o instanceof ViaSolicitudLiquidacionKey)) return false;
		ViaSolicitudLiquidacionKey that = (ViaSolicitudLiquidacionKey) o;
		if (this.getCod_solicitud()==null || that.getCod_solicitud()==null||!this.getCod_solicitud().equals(that.getCod_solicitud())) {
				return false;
		}
		if (this.getCod_tipo()==null || that.getCod_tipo()==null||!this.getCod_tipo().equals(that.getCod_tipo())) {
				return false;
		}
		if (this.getCod_secuencia()==null || that.getCod_secuencia()==null||!this.getCod_secuencia().equals(that.getCod_secuencia())) {
				return false;
		}
	
		return true;
	}
  
	/**
	 * Folds each part with factor 37 from a start of 17. With both codes null and cod_secuencia 3,
	 * it gives 17*37*37*37 + 3 = 861104.
	 */
	public int hashCode() {
		int result = 17;
		result = result * 37 + (this.getCod_solicitud()==null ? 0 : this.getCod_solicitud().hashCode());
		result = result * 37 + (this.getCod_tipo()==null ? 0 : this.getCod_tipo().hashCode());
		result = result * 37 + (this.getCod_secuencia()==null ? 0 : this.getCod_secuencia().hashCode());
		this.hashValue = result;
 		return this.hashValue;
	} 
  
  
	/**
	 * Delegates to clone(), which the Cloneable marker on this class permits.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}

  	/**
  	 * Prints each key part as pk.name=value;, skipping the hash field, serialVersionUID and
  	 * Set-typed fields. Parts whose read throws are left out, and an empty result falls back to
  	 * the inherited toString.
  	 */
  	public String toString() {
  		java.lang.reflect.Field[] fs = this.getClass().getDeclaredFields();
		String name="", data = "";
		for(Field f :fs){  
			try {
			name =f.getName(); 
			if (f.getType().getName().compareTo("java.util.Set")!=0 && name.compareTo("hashValue")!= 0 && name.compareTo("serialVersionUID")!=0 ) 
				 data += "pk." +name+"="+f.get(this)+";"; 
			}catch(Exception e){} 
		}
	  if ( data.compareTo("")==0 ) {
	  	data = super.toString();
	  }		
		return data;
	}  
  
  
 }
