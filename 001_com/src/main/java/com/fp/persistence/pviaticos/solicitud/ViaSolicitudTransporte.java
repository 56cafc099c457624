package com.fp.persistence.pviaticos.solicitud;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;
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
 * Entity implementa clase VIA_SOL_TRANSPORTE.
 * @generated
 */

@Entity(name="ViaSolicitudTransporte")
@Table(name="VIA_SOL_TRANSPORTE")
public class ViaSolicitudTransporte	extends AbstractDataTransport implements Serializable, HibernateBean,
		Cloneable{

	@Transient
    private int hashValue = 0;
    static private final long serialVersionUID = 1L;
    @EmbeddedId
    @GenericGenerator( name="seq_id", strategy="com.fp.general.keygen.SubSequenceKey", parameters={
		@Parameter(name="sql",value="select coalesce(max(COD_SECUENCIA),0)+1 from VIA_SOL_TRANSPORTE where COD_SOLICITUD=:cod_solicitud "),
		@Parameter(name="type",value="java.lang.Integer"),
		@Parameter(name="param",value="cod_solicitud,pk.cod_solicitud"),
		@Parameter(name="field",value="cod_secuencia")
	})
	@GeneratedValue(generator="seq_id")
    private ViaSolicitudTransporteKey pk;
    @Column( name="COD_TIP_TRANSPORTE", nullable=true)
    private String cod_tip_transporte;
    @Column( name="TXT_TRANSPORTE", nullable=true)
    private String txt_transporte;
    @Column( name="TXT_RUTA", nullable=true)
    private String txt_ruta;
    @Column( name="FEC_SALIDA", nullable=true)
    private Date fec_salida;
    @Column( name="FEC_LLEGADA", nullable=true)
    private Date fec_llegada;
    @Column( name="FEC_HORA_SALIDA", nullable=true)
    private String fec_hora_salida;
    @Column( name="FEC_HORA_LLEGADA", nullable=true)
    private String fec_hora_llegada;

    public ViaSolicitudTransporte() {
	// Empty constructor
    }

    public ViaSolicitudTransporte(com.fp.persistence.pviaticos.solicitud.ViaSolicitudTransporteKey pPk	) {
	this();
	this.pk = pPk;
    }

    /**
     * Permite cargar un objeto ViaSolicitudTransporte.
     *
     * @param pEntityManager
     *            , Gestor de persistencia.
     * @param pKey
     *            , llave primaria del objeto a cargar.
     *
     * @return objeto ViaSolicitudTransporte cargado.
     *
     * @exception Exception
     *                , en caso de error.
     * @generated
     */

    public static ViaSolicitudTransporte find(EntityManager pEntityManager, com.fp.persistence.pviaticos.solicitud.ViaSolicitudTransporteKey pKey) throws Exception {
	return pEntityManager.find(ViaSolicitudTransporte.class, pKey);
    }

    public com.fp.persistence.pviaticos.solicitud.ViaSolicitudTransporteKey getPk() {
		return pk;
    }

    public void setPk(com.fp.persistence.pviaticos.solicitud.ViaSolicitudTransporteKey pPk) {
		this.pk = pPk;		
    }
	public String getCod_tip_transporte() {
		return cod_tip_transporte;
	}

	public void setCod_tip_transporte(String pCod_tip_transporte	) {
		this.cod_tip_transporte = pCod_tip_transporte;
	}

	public String getTxt_transporte() {
		return txt_transporte;
	}

	public void setTxt_transporte(String pTxt_transporte	) {
		this.txt_transporte = pTxt_transporte;
	}

	public String getTxt_ruta() {
		return txt_ruta;
	}

	public void setTxt_ruta(String pTxt_ruta	) {
		this.txt_ruta = pTxt_ruta;
	}

	public Date getFec_salida() {
		return fec_salida;
	}

	public void setFec_salida(Date pFec_salida	) {
		this.fec_salida = pFec_salida;
	}

	public Date getFec_llegada() {
		return fec_llegada;
	}

	public void setFec_llegada(Date pFec_llegada	) {
		this.fec_llegada = pFec_llegada;
	}

	public String getFec_hora_salida() {
		return fec_hora_salida;
	}

	public void setFec_hora_salida(String pFec_hora_salida	) {
		this.fec_hora_salida = pFec_hora_salida;
	}

	public String getFec_hora_llegada() {
		return fec_hora_llegada;
	}

	public void setFec_hora_llegada(String pFec_hora_llegada	) {
		this.fec_hora_llegada = pFec_hora_llegada;
	}

    public boolean equals(Object rhs) {
		if (rhs == null) {
		    return false;
		}
		if (!(rhs instanceof ViaSolicitudTransporte)) {
	    	return false;
		}
		ViaSolicitudTransporte that = (ViaSolicitudTransporte) rhs;
		if (this.getPk() != null && that.getPk() != null) {
		    return this.getPk().equals(that.getPk());
		}
		else {
		    return false;		
		}			
    }

    public int hashCode() {
		int result = 17;
		if(this.getPk()== null) result = super.hashCode();
		else result = this.getPk().hashCode();
		this.hashValue = result;
		return this.hashValue;
    }
    
    public String toString(){
	Field[] fs = this.getClass().getDeclaredFields();
	String data="";
	for(Field f : fs){
	    try{
		String name= f.getName();
		if (f.getType().getName().compareTo("java.util.Set")!=0	&& (name.compareTo("hashValue")!=0 && name.compareTo("serialVersionUID")!=0) )
		    data+=name+"="+f.get(this)+";";
	    }catch(Exception e){}
	}
	if(data.compareTo("")==0)data=super.toString();
	return data;
    }
    
    public Object createInstance(){
    	ViaSolicitudTransporte instance= new ViaSolicitudTransporte();
    	instance.setPk(new ViaSolicitudTransporteKey());
    	return instance;
        }
    
    public Object cloneMe()throws CloneNotSupportedException{
    	    	ViaSolicitudTransporte p = (ViaSolicitudTransporte)this.clone();
    	    	p.setPk((ViaSolicitudTransporteKey)this.pk.cloneMe());
    	    	return p;
        }
    
    
    
 }
