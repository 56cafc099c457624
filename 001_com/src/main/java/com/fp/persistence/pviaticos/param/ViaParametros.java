/*
 * Maps a row of VIA_PARAMETROS, keyed by the string COD_PARAMETRO, to a JPA entity with a name and
 * nullable text and numeric values. Lookup goes through the static find; equals and hashCode
 * depend on the key only, and toString lists the columns by reflection. There is no @Version
 * column, so the provider does no optimistic-lock check when two updates meet.
 */
package com.fp.persistence.pviaticos.param;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.Cache;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "ViaParametros")
@Table(name="VIA_PARAMETROS")
public class ViaParametros extends AbstractDataTransport  implements Serializable, HibernateBean, Cloneable, Cache {

    /* member variables */
	@Transient
	private int hashValue = 0;						//hash used to do persisit operations
	private static final long serialVersionUID = 1L;
	/* columns */
	@Id
	@Column(name="COD_PARAMETRO", nullable=false, updatable=false)
	private String pk;
	/**
	 * TEX_VALOR and NUM_VALOR are both nullable, so a row may hold text, a number, both or
	 * neither, and readers have to test for null.
	 */
	@Column(name="TEX_VALOR", nullable=true)
	private String tex_valor;
	@Column(name="NUM_VALOR", nullable=true)
	private BigDecimal num_valor;
	@Column(name="NOM_PARAMETRO", nullable=true)
	private String nom_parametro;

    /* constructor *///******************************************************************************
	public ViaParametros(){ }
	
	public ViaParametros(String pPk) { this(); this.pk=pPk;}

     /* finder method *///****************************************************************************
    public static ViaParametros find(EntityManager pEntityManager, Object pKey) throws Exception{
    	// Yields null when no row has this code.
    	return pEntityManager.find( ViaParametros.class, pKey );
    }

    /* get methods *///******************************************************************************
	public String getPk(){ 		return this.pk; 	}
	public String getTex_valor(){ 		return this.tex_valor; 	}
	public BigDecimal getNum_valor(){ 		return this.num_valor; 	}
	public String getNom_parametro(){ 		return this.nom_parametro; 	}

    /* set methods********************************************************************************** */	
	public void setPk(String pPk){ 		this.pk=pPk; 	}
	public void setTex_valor(String pTex_valor){ 		this.tex_valor=pTex_valor; 	}
	public void setNum_valor(BigDecimal pNum_valor){ 		this.num_valor=pNum_valor; 	}
	public void setNom_parametro(String pNom_parametro){ 		this.nom_parametro=pNom_parametro; 	}

	/* compare routine		    */
	@Override
	public boolean equals(Object rhs) {
		if (rhs == null) 
			return false;
		if (!(rhs instanceof ViaParametros))
			return false;
		ViaParametros that = (ViaParametros) rhs;
		// Checking both keys for null first keeps String.equals from being called on null; keyless
		// instances never compare equal.
		if (this.getPk() == null || that.getPk() == null) 
			return false;			
		return this.getPk().equals(that.getPk());
	}
	
	/* Hash value */
	@Override
	public int hashCode() {
		int result = 17;
		// Key-based hash, consistent with equals; without a key the inherited hash is used.
		if (this.getPk() == null) result = super.hashCode();
		else result = this.getPk().hashCode();
		this.hashValue = result;
		return this.hashValue;
	}
	
	
	/* Data Of */
	@Override
	public String toString(){
		Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for (Field f : fs) {
			try{
				String name=f.getName();
				if ( f.getType().getName().compareTo("java.util.Set")==0) continue;
				else if ( name.compareTo("hashValue")==0 ) continue;
				else if ( name.compareTo("serialVersionUID")==0 ) continue;
				// num_valor prints through BigDecimal.toString, which can use exponent form, for
				// example 1E+3 for a value with scale -3.
				data+=name+"="+f.get(this)+";";			
			}catch(Exception e){}
		}//...for
		if ( data.compareTo("")==0 ) data = super.toString();
		return data;
	}
	
	public Object createInstance() { 
		return new ViaParametros();
	}
	
    /**
     * Shallow copy; String and BigDecimal values are immutable, so sharing them does not link copy
     * and original.
     */
    public Object cloneMe( ) throws CloneNotSupportedException{         
		return this.clone();
    }
}
