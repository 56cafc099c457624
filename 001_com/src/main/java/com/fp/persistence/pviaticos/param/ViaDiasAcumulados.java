/*
 * Maps the VIA_DIAS_ACUMULADOS table: a composite key from ViaDiasAcumuladosKey plus one nullable
 * day count, NUM_DIAS. Unlike the sibling entities it has no @Version column, so concurrent
 * updates are not checked by version. equals and hashCode depend only on the key, and the hash is
 * cached after its first computation. createInstance and cloneMe give, respectively, a blank
 * record with an empty key and a copy whose key is cloned.
 */
package com.fp.persistence.pviaticos.param;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The persistent class for the VIA_DIAS_ACUMULADOS database table.
 * 
 */
@Entity(name="ViaDiasAcumulados")
@Table(name="VIA_DIAS_ACUMULADOS")
public class ViaDiasAcumulados extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable  {
	/**
	 * Transient cache for hashCode; 0 means not yet computed.
	 */
	@Transient
	private int hashValue = 0;
	private static final long serialVersionUID = 1L;
	
	@EmbeddedId
	private ViaDiasAcumuladosKey pk;
	
	public ViaDiasAcumulados() {
	}
	
	/**
	 * Only the key is set; num_dias stays null until assigned.
	 */
	public ViaDiasAcumulados(ViaDiasAcumuladosKey pPk) {
		this();
		this.pk = pPk;
	}
	
	/**
	 * Returns null when the key has no row.
	 */
	public static ViaDiasAcumulados find(EntityManager pEntityManager,ViaDiasAcumuladosKey pKey) throws Exception{
		return pEntityManager.find(ViaDiasAcumulados.class,pKey);
	}

	/**
	 * Obtiene pk.
	 */
	public ViaDiasAcumuladosKey getPk() {
		return pk;
	}

	/**
	 * Establece pk.
	 *
	 * @param pPk to set pk
	 */
	public void setPk(ViaDiasAcumuladosKey pPk) {
		this.pk = pPk;
	}

	
	/**
	 * BigDecimal keeps fractional day counts, such as 1.5, exact.
	 */
	@Column(name="NUM_DIAS", nullable=true)
	private BigDecimal num_dias;

	
	public BigDecimal getNum_dias() {
		return num_dias;
	}

	
	public void setNum_dias(BigDecimal pNum_dias) {
		 this.num_dias = pNum_dias;
	}
	
	public boolean equals(final Object rhs) {
		if (rhs == null) {
			return false;
		}
		if (!(rhs instanceof ViaDiasAcumulados)) {
			return false;
		}
		ViaDiasAcumulados that = (ViaDiasAcumulados) rhs;
		// An instance without a key is unequal to every object, itself included.
		if ((this.getPk() == null) || (that.getPk() == null)) {
			return false;
		}
		return this.getPk().equals(that.getPk());
	}

	
	public int hashCode() {
		int result = 17;
		// The key's hash is cached on first use, so the key should be set before the object goes
		// into a hash-based collection.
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
	      // Fields of type java.util.Set and the bookkeeping fields are left out. With a null key
	      // the text includes pk=null;num_dias=null;.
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
    	ViaDiasAcumulados instance = new ViaDiasAcumulados();
    	// An empty key object is attached so key fields can be set without a null check.
    	instance.setPk(new ViaDiasAcumuladosKey());
    	return instance;
    }
	
	public Object cloneMe() throws CloneNotSupportedException{
    	ViaDiasAcumulados p = (ViaDiasAcumulados)clone();
    	// The key is cloned so that the copy and the original never share a mutable key.
    	p.setPk((ViaDiasAcumuladosKey)pk.cloneMe());
    	return p;
    }

}
