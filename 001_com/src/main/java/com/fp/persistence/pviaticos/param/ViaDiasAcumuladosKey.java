/*
 * Holds a three-part embeddable key made of an employee code, an Integer exercise code and an
 * optional destination code, with value equality, a cached hash and a text form built by
 * reflection. Only the first two parts take part in equals and hashCode. The destination column is
 * nullable and not marked non-updatable, and it travels with the key without affecting its
 * identity.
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
 * The primary key class for the VIA_DIAS_ACUMULADOS database table.
 * 
 */
@Embeddable
public class ViaDiasAcumuladosKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	/**
	 * Caches the hash, where zero means not yet computed, and is excluded from column mapping.
	 */
	@Transient
	private int hashValue = 0;
	private static final long serialVersionUID = 1L;
	
	public ViaDiasAcumuladosKey(){
		
	}
	
	public ViaDiasAcumuladosKey(String pCod_empleado,Integer pCod_ejercicio,String pCod_destino) {
		this.cod_empleado = pCod_empleado;
		this.cod_ejercicio = pCod_ejercicio;
		this.cod_destino = pCod_destino;
	}
	
	@Column(name="COD_EMPLEADO", nullable=false, updatable=false)
	private String cod_empleado;

	
	public String getCod_empleado() {
		return cod_empleado;
	}

	
	public void setCod_empleado(String pCod_empleado) {
		 this.cod_empleado = pCod_empleado;
	}

	
	@Column(name="COD_EJERCICIO", nullable=false, updatable=false)
	private Integer cod_ejercicio;

	
	public Integer getCod_ejercicio() {
		return cod_ejercicio;
	}

	
	public void setCod_ejercicio(Integer pCod_ejercicio) {
		 this.cod_ejercicio = pCod_ejercicio;
	}

	
	/**
	 * Unlike the other two parts, this one may be null and may change without altering equality or
	 * the hash.
	 */
	@Column(name="COD_DESTINO", nullable=true)
	private String cod_destino;

	
	public String getCod_destino() {
		return cod_destino;
	}

	
	public void setCod_destino(String pCod_destino) {
		 this.cod_destino = pCod_destino;
	}

	
	public boolean equals(final Object o) {
		if (o == null) {
			return false;
		}
		if (!(o instanceof ViaDiasAcumuladosKey)) {
			return false;
		}
		ViaDiasAcumuladosKey that = (ViaDiasAcumuladosKey) o;
		if ((this.getCod_empleado() == null) || (that.getCod_empleado() == null)) {
			return false;
		}
		if (!this.getCod_empleado().equals(that.getCod_empleado())) {
			return false;
		}
		// Keys that differ only in cod_destino are equal, for example (E1, 5, X) and (E1, 5, Y).
		if ((this.getCod_ejercicio() == null) || (that.getCod_ejercicio() == null)) {
			return false;
		}
		if (!this.getCod_ejercicio().equals(that.getCod_ejercicio())) {
			return false;
		}
		return true;
	}

	
	public int hashCode() {
		int result = 17;
		// The hash is computed only while the cache is zero, so later setter calls do not update
		// it. cod_destino is left out, which keeps the hash consistent with equals.
		if (hashValue == 0) {		
			result = 37 * result + (getCod_empleado() == null ? 0 : this.getCod_empleado().hashCode());
			result = 37 * result + (getCod_ejercicio() == null ? 0 : this.getCod_ejercicio().hashCode());
			hashValue = result;
		}
		return hashValue;
	}
    
	public Object cloneMe() throws CloneNotSupportedException{
    	return clone();
    }
	
	public String toString(){
	  // Reads each declared field by reflection and skips hashValue, serialVersionUID and
	  // java.util.Set fields. All three key parts, cod_destino included, therefore appear as
	  // pk.name=value; entries, and unreadable fields are skipped silently.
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
	  // Uses the inherited text if no entry was produced.
	  if (data.compareTo("")==0)
		  data = super.toString();
      return data;
	}

}
