package com.fp.persistence.pviaticos.solicitud;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

/**
 * Entity implementa clase VIA_SOL_TRANSPORTE.
 * 
 * @generated
 */
@Embeddable
public class ViaSolicitudTransporteKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId{

    @Transient
    private int hashValue = 0;
    static private final long serialVersionUID = 1L;
    @Column( name="COD_SOLICITUD", nullable=false, updatable=false)
    private String cod_solicitud;
    @Column( name="COD_TIPO", nullable=false, updatable=false)
    private String cod_tipo;
    @Column( name="COD_SECUENCIA", nullable=false, updatable=false)
    private Integer cod_secuencia;

    // Constructors 
    public ViaSolicitudTransporteKey() {
    }

    public ViaSolicitudTransporteKey(java.lang.String pCod_solicitud,java.lang.String pCod_tipo,java.lang.Integer pCod_secuencia) {
        this.cod_solicitud = pCod_solicitud;
        this.cod_tipo = pCod_tipo;
        this.cod_secuencia = pCod_secuencia;
    }

	// getter && setter
    public String getCod_solicitud() {
	return cod_solicitud;
    }

    public void setCod_solicitud(String pCod_solicitud) {
	this.cod_solicitud = pCod_solicitud;
    }

    public String getCod_tipo() {
	return cod_tipo;
    }

    public void setCod_tipo(String pCod_tipo) {
	this.cod_tipo = pCod_tipo;
	
    }
    public Integer getCod_secuencia() {
	return cod_secuencia;
    }

    public void setCod_secuencia(Integer pCod_secuencia) {
	this.cod_secuencia = pCod_secuencia;
    }

    // Other methods
    public boolean equals(Object o) {
	if (o == null) {
	    return false;
	}
	if (!(o instanceof ViaSolicitudTransporteKey)) {
	    return false;
	}
	ViaSolicitudTransporteKey that = (ViaSolicitudTransporteKey) o;
	if (this.getCod_solicitud() != null && that.getCod_solicitud() != null) {
	    if (!this.getCod_solicitud().equals(that.getCod_solicitud())) {
		return false;
	    }

	    if (this.getCod_tipo() != null && that.getCod_tipo() != null) {
		if (!this.getCod_tipo().equals(that.getCod_tipo())) {
		    return false;
		}

		if (this.getCod_secuencia() != null && that.getCod_secuencia() != null) {
		    if (!this.getCod_secuencia().equals(that.getCod_secuencia())) {
			return false;
		    }

		    return true;
		} else {
		    return false;
		}

	    } else {
		return false;
	    }

	} else {
	    return false;
	}
    }

    public int hashCode() {
		int result = 17;
		result = result * 37 + (this.getCod_solicitud() == null ? 0 : this.getCod_solicitud().hashCode());
		result = result * 37 + (this.getCod_tipo() == null ? 0 : this.getCod_tipo().hashCode());
		result = result * 37 + (this.getCod_secuencia() == null ? 0 : this.getCod_secuencia().hashCode());
		this.hashValue = result;
		return this.hashValue;
    }

    public Object cloneMe() throws CloneNotSupportedException {
    	return super.clone();
        }

    public String toString(){
    	Field[] fs = this.getClass().getDeclaredFields();
    	String data="";
    	for(Field f : fs){
    	    try{
    		String name= f.getName();
    		if (f.getType().getName().compareTo("java.util.Set")!=0	&& (name.compareTo("hashValue")!=0 && name.compareTo("serialVersionUID")!=0) )
    		    data+="pk."+name+"="+f.get(this)+";";
    	    }catch(Exception e){}
    	}
    	if(data.compareTo("")==0)data=super.toString();
    	return data;
        }
}
