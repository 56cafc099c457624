/*
 * JPA entity for table VIA_SOL_LIQUIDACION, holding seven nullable data columns under an embedded
 * composite key. The key is marked as generated through a Hibernate generator whose SQL numbers
 * rows within each COD_SOLICITUD and whose target field is cod_secuencia. equals and hashCode
 * defer to the key. cloneMe copies the key separately, and createInstance returns a blank entity
 * with an empty key.
 */
package com.fp.persistence.pviaticos.solicitud;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.GeneratedValue;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/** 
 * VIA_SOL_LIQUIDACION persistente clase de la tabla.
 *
 */
@Entity(name="ViaSolicitudLiquidacion")
@Table(name="VIA_SOL_LIQUIDACION")
public class ViaSolicitudLiquidacion extends AbstractDataTransport 
	implements Serializable, HibernateBean, Cloneable 
{

	/**
	 * Written by hashCode but never read as a cache: every call recomputes from the current key.
	 */
	@Transient private int hashValue=0;

	private static final long serialVersionUID = 1L;


	/**
	 * The query returns the next COD_SECUENCIA for one COD_SOLICITUD across all COD_TIPO values.
	 * For example, with 1, 2 and 5 present it gives 6, and with none present coalesce yields 0+1 =
	 * 1. The other parameters name the Integer result type, pair the name cod_solicitud with the
	 * path pk.cod_solicitud, and name cod_secuencia as the field to set.
	 */
	@EmbeddedId
	@GenericGenerator(name = "seq_id", strategy = "com.fp.general.keygen.SubSequenceKey",
	 parameters = {
	@Parameter( name = "sql", value = "select coalesce(max(COD_SECUENCIA),0)+1 from VIA_SOL_LIQUIDACION where COD_SOLICITUD=:cod_solicitud "),
	@Parameter( name = "type", value = "java.lang.Integer"),
	@Parameter( name = "param", value = "cod_solicitud,pk.cod_solicitud"),
	@Parameter( name = "field", value = "cod_secuencia") 
	}) 
	@GeneratedValue(generator = "seq_id")
	private ViaSolicitudLiquidacionKey pk ;

	/**
	 * Uses java.sql.Date rather than java.util.Date, matching the JDBC date type of the column.
	 */
	@Column ( name="FEC_FACTURA", nullable=true )
	private Date fec_factura ;

	@Column ( name="NUM_COMPROBANTE", nullable=true )
	private String num_comprobante ;

	@Column ( name="NOM_EMPRESA", nullable=true )
	private String nom_empresa ;

	@Column ( name="NUM_RUC", nullable=true )
	private String num_ruc ;

	@Column ( name="COD_GASTO", nullable=true )
	private String cod_gasto ;

	/**
	 * BigDecimal keeps the amount exact, with no binary floating-point rounding.
	 */
	@Column ( name="VAL_IMPORTE", nullable=true )
	private BigDecimal val_importe ;

	@Column ( name="NOM_LUGAREMISION", nullable=true )
	private String nom_lugaremision ;

	public ViaSolicitudLiquidacion() {
		super() ;
	}

	public ViaSolicitudLiquidacion(ViaSolicitudLiquidacionKey pPk) {
		this() ;
		this.pk = pPk ;
	}

	/**
	 * Looks the row up by key through the given EntityManager; under JPA this returns null when no
	 * row matches.
	 */
	public static ViaSolicitudLiquidacion find(EntityManager pEntityManager, ViaSolicitudLiquidacionKey pKey) throws Exception {
		return pEntityManager.find(ViaSolicitudLiquidacion.class, pKey) ;
	}

	public ViaSolicitudLiquidacionKey getPk() {
		return this.pk ;
	}

	public void setPk(ViaSolicitudLiquidacionKey pPk) {
		this.pk = pPk ;
	}

	public Date getFec_factura() {
		return fec_factura ;
	}
	public void setFec_factura(Date pFec_factura) {
		this.fec_factura = pFec_factura ;
	}

	public String getNum_comprobante() {
		return num_comprobante ;
	}
	public void setNum_comprobante(String pNum_comprobante) {
		this.num_comprobante = pNum_comprobante ;
	}

	public String getNom_empresa() {
		return nom_empresa ;
	}
	public void setNom_empresa(String pNom_empresa) {
		this.nom_empresa = pNom_empresa ;
	}

	public String getNum_ruc() {
		return num_ruc ;
	}
	public void setNum_ruc(String pNum_ruc) {
		this.num_ruc = pNum_ruc ;
	}

	public String getCod_gasto() {
		return cod_gasto ;
	}
	public void setCod_gasto(String pCod_gasto) {
		this.cod_gasto = pCod_gasto ;
	}

	public BigDecimal getVal_importe() {
		return val_importe ;
	}
	public void setVal_importe(BigDecimal pVal_importe) {
		this.val_importe = pVal_importe ;
	}

	public String getNom_lugaremision() {
		return nom_lugaremision ;
	}
	public void setNom_lugaremision(String pNom_lugaremision) {
		this.nom_lugaremision = pNom_lugaremision ;
	}

	/**
	 * Equal only when both keys are non-null and equal. An entity whose pk is null is equal to
	 * nothing, not even itself.
	 */
	public boolean equals(Object rhs) {
		if (rhs == null) {
			return false;
		}
		if (!(rhs instanceof ViaSolicitudLiquidacion)) {
			return false;
		}
		ViaSolicitudLiquidacion that = (ViaSolicitudLiquidacion) rhs;
		if (this.getPk() != null && that.getPk() != null) {
				return this.getPk().equals(that.getPk());
			}
		return false;
	}
 
	/**
	 * Recomputed on every call, so it follows changes to pk. With no key it falls back to the
	 * inherited hashCode.
	 */
	public int hashCode() {
		int result = 17;
		if (this.getPk() == null) {
			result = super.hashCode();
		} else {
			result = this.getPk().hashCode();
		}
		this.hashValue = result;
 		 return this.hashValue;
	} 
  
	/**
	 * Lists pk through the key's own toString, then each data column as name=value;, for example
	 * fec_factura=null;. Fields whose read throws are left out.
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
	 * Gives the new entity an empty key object rather than null, so key parts can be set through
	 * getPk() right away.
	 */
	public Object  createInstance() {
		ViaSolicitudLiquidacion instance = new ViaSolicitudLiquidacion() ;
		instance.setPk(new ViaSolicitudLiquidacionKey()) ;
		return instance ;
	}

	/**
	 * Clones the entity, then replaces pk with a clone of the key so the two objects do not share
	 * it. Throws NullPointerException when pk is null.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		ViaSolicitudLiquidacion p = (ViaSolicitudLiquidacion)this.clone() ;
		p.setPk((ViaSolicitudLiquidacionKey) this.pk.cloneMe()) ;
		return p ;
	}



 }
