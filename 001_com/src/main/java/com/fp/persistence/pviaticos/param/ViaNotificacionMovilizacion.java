/*
 * Maps one row of VIA_NOTIFICACION_MOVILIZACION to a JPA entity keyed by the string column
 * COD_CIUDAD_CATALOG. Rows are loaded with the static find, changed through the setters and
 * written back by the persistence provider, which checks and advances RECORDVERSION on each
 * update. equals and hashCode both rest on the key alone, and toString lists the columns by
 * reflection.
 */
package com.fp.persistence.pviaticos.param;

import com.fp.dto.AbstractDataTransport;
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

@Entity(name = "ViaNotificacionMovilizacion")
@Table(name="VIA_NOTIFICACION_MOVILIZACION")
public class ViaNotificacionMovilizacion extends AbstractDataTransport  implements Serializable, HibernateBean, Cloneable {

    /* member variables */
	@Transient
	private int hashValue = 0;						//hash used to do persisit operations
	private static final long serialVersionUID = 1L;
	/* columns */
	@Id
	@Column(name="COD_CIUDAD_CATALOG", nullable=false, updatable=false)
	private String pk;
	@Column(name="COD_CIUDAD_CATALOGCODE", nullable=true)
	private String cod_ciudad_catalogcode;
	@Column(name="COD_USUARIO", nullable=false)
	private String cod_usuario;
	@Version @Column(name="RECORDVERSION", nullable=true)
	private Integer recordversion;

    /* constructor *///******************************************************************************
	public ViaNotificacionMovilizacion(){ }
	
	/**
	 * Fills the key and the not-null COD_USUARIO together, the two values a row needs before it
	 * can be inserted.
	 */
	public ViaNotificacionMovilizacion(String pPk,String pCod_usuario) { this(); this.pk=pPk; this.cod_usuario=pCod_usuario;}

     /* finder method *///****************************************************************************
    public static ViaNotificacionMovilizacion find(EntityManager pEntityManager, Object pKey) throws Exception{
    	// Returns null when no row has the key; the key must be a String, matching the type of the
    	// @Id field.
    	return pEntityManager.find( ViaNotificacionMovilizacion.class, pKey );
    }

    /* get methods *///******************************************************************************
	public String getPk(){ 		return this.pk; 	}
	public String getCod_ciudad_catalogcode(){ 		return this.cod_ciudad_catalogcode; 	}
	public String getCod_usuario(){ 		return this.cod_usuario; 	}
	public Integer getRecordversion(){ 		return this.recordversion; 	}

    /* set methods********************************************************************************** */	
	public void setPk(String pPk){ 		this.pk=pPk; 	}
	public void setCod_ciudad_catalogcode(String pCod_ciudad_catalogcode){ 		this.cod_ciudad_catalogcode=pCod_ciudad_catalogcode; 	}
	public void setCod_usuario(String pCod_usuario){ 		this.cod_usuario=pCod_usuario; 	}
	public void setRecordversion(Integer pRecordversion){ 		this.recordversion=pRecordversion; 	}

	/* compare routine		    */
	@Override
	public boolean equals(Object rhs) {
		if (rhs == null) 
			return false;
		if (!(rhs instanceof ViaNotificacionMovilizacion))
			return false;
		ViaNotificacionMovilizacion that = (ViaNotificacionMovilizacion) rhs;
		// A null key on either side makes the result false, so an instance not yet given a key
		// equals no other object.
		if (this.getPk() == null || that.getPk() == null) 
			return false;			
		return this.getPk().equals(that.getPk());
	}
	
	/* Hash value */
	@Override
	public int hashCode() {
		int result = 17;
		// With key A1 the hash is "A1".hashCode(), so keyed instances that are equal also hash
		// alike; hashValue is rewritten on every call.
		if (this.getPk() == null) result = super.hashCode();
		else result = this.getPk().hashCode();
		this.hashValue = result;
		return this.hashValue;
	}
	
	
	/* Data Of */
	@Override
	public String toString(){
		// Reads this class's own declared fields by reflection, in whatever order
		// getDeclaredFields returns them; Set-typed fields, hashValue and serialVersionUID are
		// skipped, and a field whose read throws is left out.
		Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for (Field f : fs) {
			try{
				String name=f.getName();
				if ( f.getType().getName().compareTo("java.util.Set")==0) continue;
				else if ( name.compareTo("hashValue")==0 ) continue;
				else if ( name.compareTo("serialVersionUID")==0 ) continue;
				data+=name+"="+f.get(this)+";";			
			}catch(Exception e){}
		}//...for
		if ( data.compareTo("")==0 ) data = super.toString();
		return data;
	}
	
	public Object createInstance() { 
		return new ViaNotificacionMovilizacion();
	}
	
    /**
     * Shallow copy through Object.clone; the columns are Strings or an Integer, which are
     * immutable, so copy and original cannot change each other's values through them.
     */
    public Object cloneMe( ) throws CloneNotSupportedException{         
		return this.clone();
    }
}
