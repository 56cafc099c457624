/*
 * Composite key of three string codes, embedded in a persistent entity and mapped to non-null
 * columns that cannot be updated. Equality needs all three codes to be non-null and equal. The
 * hash is computed from the codes on first use and cached in a transient field. toString lists the
 * declared fields through reflection.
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
 * VIA_SOL_INTEGRANTES persistente clase de la tabla.
 * Tipo de datos: Llave.
 *
 */

@Embeddable
public class ViaSolicitudIntegrantesKey extends AbstractDataTransport
	implements Serializable, Cloneable, HibernateId 
{

	/**
	 * Cached hash, where zero means not yet computed; the setters never reset it, so it is best to
	 * set all codes before hashing.
	 */
	@Transient private int hashValue=0;

	private static final long serialVersionUID = 1L;

	@Column ( name="COD_SOLICITUD", nullable=false, updatable=false )
	private String cod_solicitud;

	@Column ( name="COD_TIPO", nullable=false, updatable=false )
	private String cod_tipo;

	@Column ( name="COD_EMPLEADO", nullable=false, updatable=false )
	private String cod_empleado;



	public ViaSolicitudIntegrantesKey() {
	}
	
	public ViaSolicitudIntegrantesKey(String pCod_solicitud, String pCod_tipo,String pCod_empleado) {
		this.cod_solicitud = pCod_solicitud ;
		this.cod_tipo = pCod_tipo ;
		this.cod_empleado = pCod_empleado ;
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

	public String getCod_empleado() {
		return cod_empleado ;
	}
	public void setCod_empleado(String pCod_empleado) {
		this.cod_empleado = pCod_empleado ;
	}


	public boolean equals(Object o) {
		if (o==null) return false;
		if (!(o instanceof ViaSolicitudIntegrantesKey)) return false;
		ViaSolicitudIntegrantesKey that = (ViaSolicitudIntegrantesKey) o;
		// A null code on either side makes the keys unequal, so a key with any null code is not
		// equal even to itself.
		if (this.getCod_solicitud()==null || that.getCod_solicitud()==null||!this.getCod_solicitud().equals(that.getCod_solicitud())) {
				return false;
		}
		if (this.getCod_tipo()==null || that.getCod_tipo()==null||!this.getCod_tipo().equals(that.getCod_tipo())) {
				return false;
		}
		if (this.getCod_empleado()==null || that.getCod_empleado()==null||!this.getCod_empleado().equals(that.getCod_empleado())) {
				return false;
		}
	
		return true;
	}
  
	public int hashCode() {
		// A computed result of exactly zero is indistinguishable from "not cached" and is
		// recomputed on each call.
		if (this.hashValue==0) {
 			 int result = 17;
 			 // With all three codes null, the result is 17*37*37*37 = 861101.
 			 result = result * 37 + (this.getCod_solicitud()==null ? 0 : this.getCod_solicitud().hashCode());
 			 result = result * 37 + (this.getCod_tipo()==null ? 0 : this.getCod_tipo().hashCode());
 			 result = result * 37 + (this.getCod_empleado()==null ? 0 : this.getCod_empleado().hashCode());
 			 this.hashValue = result;
 			}
 		return this.hashValue;
	} 
  
  
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}

  	public String toString() {
  		java.lang.reflect.Field[] fs = this.getClass().getDeclaredFields();
		String name="", data = "";
		for(Field f :fs){  
			try {
			name =f.getName(); 
			// Only the three codes pass this filter, giving for example
			// "pk.cod_solicitud=A;pk.cod_tipo=B;pk.cod_empleado=C;". Any field whose read fails is
			// skipped silently.
			if (f.getType().getName().compareTo("java.util.Set")!=0 && name.compareTo("hashValue")!= 0 && name.compareTo("serialVersionUID")!=0 ) 
				 data += "pk." +name+"="+f.get(this)+";"; 
			}catch(Exception e){} 
		}
	  // The inherited text is used only when no field was collected.
	  if ( data.compareTo("")==0 ) {
	  	data = super.toString();
	  }		
		return data;
	}  
  
  
 }
