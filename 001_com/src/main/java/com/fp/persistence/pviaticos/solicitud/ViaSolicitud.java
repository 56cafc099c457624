/*
 * Maps a row of VIA_SOLICITUD to a JPA entity whose identity is the composite ViaSolicitudKey,
 * embedded as pk. Besides the key it carries nineteen nullable columns of codes, dates, day
 * counts, status strings and free text, read and written only through plain getters and setters.
 * equals and hashCode delegate to the key object, so that class decides identity. createInstance
 * and cloneMe treat the key apart from the other fields: the first attaches an empty key, the
 * second gives the copy its own clone of the key.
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
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "ViaSolicitud")
@Table(name="VIA_SOLICITUD")
public class ViaSolicitud extends AbstractDataTransport  implements Serializable, HibernateBean,Cloneable {

    /* member variables */
	@Transient
	private int hashValue = 0;						//hash used to do persisit operations
	private static final long serialVersionUID = 1L;
	/* columns */
	@EmbeddedId
	private ViaSolicitudKey pk;
	@Column(name="COD_ESTADO", nullable=true)
	private String cod_estado;
	@Column(name="COD_EMPLEADO", nullable=true)
	private String cod_empleado;
	@Column(name="COD_CREDENCIAL", nullable=true)
	private String cod_credencial;
	/**
	 * java.sql.Date maps to an SQL DATE, which holds no time of day.
	 */
	@Column(name="FEC_CREACION", nullable=true)
	private Date fec_creacion;
	/**
	 * Day counts as BigDecimal allow fractions such as 0.5; BigDecimal.equals treats 1.0 and 1.00
	 * as different, so compare them with compareTo.
	 */
	@Column(name="NUM_DIAS", nullable=true)
	private BigDecimal num_dias;
	@Column(name="NUM_DIAS_ACUMULADOS", nullable=true)
	private BigDecimal num_dias_acumulados;
	/**
	 * The four STS_ columns are plain strings; this class places no limit on their values.
	 */
	@Column(name="STS_VIATICOS", nullable=true)
	private String sts_viaticos;
	@Column(name="STS_MOVILIZACION", nullable=true)
	private String sts_movilizacion;
	@Column(name="STS_SUBSISTENCIA", nullable=true)
	private String sts_subsistencia;
	@Column(name="STS_ALIMENTACION", nullable=true)
	private String sts_alimentacion;
	@Column(name="COD_DESTINO", nullable=true)
	private String cod_destino;
	@Column(name="FEC_INI_VIATICO", nullable=true)
	private Date fec_ini_viatico;
	@Column(name="FEC_FIN_VIATICO", nullable=true)
	private Date fec_fin_viatico;
	/**
	 * Start and end hours sit beside the date columns as text, so no format or range is checked
	 * here.
	 */
	@Column(name="FEC_HORA_INICIO", nullable=true)
	private String fec_hora_inicio;
	@Column(name="FEC_HORA_FIN", nullable=true)
	private String fec_hora_fin;
	@Column(name="TXT_ACTIVIDADES", nullable=true)
	private String txt_actividades;
	@Column(name="COD_USUARIO", nullable=true)
	private String cod_usuario;
	@Column(name="COD_JEFE", nullable=true)
	private String cod_jefe;
	/**
	 * COD_USUARIO, COD_JEFE and COD_RESPONSABLE are separate nullable codes; nothing here ties
	 * them to each other or to COD_EMPLEADO.
	 */
	@Column(name="COD_RESPONSABLE", nullable=true)
	private String cod_responsable;

    /* constructor *///******************************************************************************
	public ViaSolicitud(){ }
	
	/**
	 * Sets only the key; all nineteen other columns stay null.
	 */
	public ViaSolicitud(ViaSolicitudKey pPk) { this(); this.pk=pPk;}

     /* finder method *///****************************************************************************
    public static ViaSolicitud find(EntityManager pEntityManager, ViaSolicitudKey pKey) throws Exception{
    	// Returns null when no row matches the composite key.
    	return pEntityManager.find( ViaSolicitud.class, pKey );
    }

    /* get methods *///******************************************************************************
	public ViaSolicitudKey getPk(){ 		return this.pk; 	}
	public String getCod_estado(){ 		return this.cod_estado; 	}
	public String getCod_empleado(){ 		return this.cod_empleado; 	}
	public String getCod_credencial(){ 		return this.cod_credencial; 	}
	public Date getFec_creacion(){ 		return this.fec_creacion; 	}
	public BigDecimal getNum_dias(){ 		return this.num_dias; 	}
	public BigDecimal getNum_dias_acumulados(){ 		return this.num_dias_acumulados; 	}
	public String getSts_viaticos(){ 		return this.sts_viaticos; 	}
	public String getSts_movilizacion(){ 		return this.sts_movilizacion; 	}
	public String getSts_subsistencia(){ 		return this.sts_subsistencia; 	}
	public String getSts_alimentacion(){ 		return this.sts_alimentacion; 	}
	public String getCod_destino(){ 		return this.cod_destino; 	}
	public Date getFec_ini_viatico(){ 		return this.fec_ini_viatico; 	}
	public Date getFec_fin_viatico(){ 		return this.fec_fin_viatico; 	}
	public String getFec_hora_inicio(){ 		return this.fec_hora_inicio; 	}
	public String getFec_hora_fin(){ 		return this.fec_hora_fin; 	}
	public String getTxt_actividades(){ 		return this.txt_actividades; 	}
	public String getCod_usuario(){ 		return this.cod_usuario; 	}
	public String getCod_jefe(){ 		return this.cod_jefe; 	}
	public String getCod_responsable(){ 		return this.cod_responsable; 	}

    /* set methods********************************************************************************** */	
	public void setPk(ViaSolicitudKey pPk){ 		this.pk=pPk; 	}
	public void setCod_estado(String pCod_estado){ 		this.cod_estado=pCod_estado; 	}
	public void setCod_empleado(String pCod_empleado){ 		this.cod_empleado=pCod_empleado; 	}
	public void setCod_credencial(String pCod_credencial){ 		this.cod_credencial=pCod_credencial; 	}
	public void setFec_creacion(Date pFec_creacion){ 		this.fec_creacion=pFec_creacion; 	}
	public void setNum_dias(BigDecimal pNum_dias){ 		this.num_dias=pNum_dias; 	}
	public void setNum_dias_acumulados(BigDecimal pNum_dias_acumulados){ 		this.num_dias_acumulados=pNum_dias_acumulados; 	}
	public void setSts_viaticos(String pSts_viaticos){ 		this.sts_viaticos=pSts_viaticos; 	}
	public void setSts_movilizacion(String pSts_movilizacion){ 		this.sts_movilizacion=pSts_movilizacion; 	}
	public void setSts_subsistencia(String pSts_subsistencia){ 		this.sts_subsistencia=pSts_subsistencia; 	}
	public void setSts_alimentacion(String pSts_alimentacion){ 		this.sts_alimentacion=pSts_alimentacion; 	}
	public void setCod_destino(String pCod_destino){ 		this.cod_destino=pCod_destino; 	}
	public void setFec_ini_viatico(Date pFec_ini_viatico){ 		this.fec_ini_viatico=pFec_ini_viatico; 	}
	public void setFec_fin_viatico(Date pFec_fin_viatico){ 		this.fec_fin_viatico=pFec_fin_viatico; 	}
	public void setFec_hora_inicio(String pFec_hora_inicio){ 		this.fec_hora_inicio=pFec_hora_inicio; 	}
	public void setFec_hora_fin(String pFec_hora_fin){ 		this.fec_hora_fin=pFec_hora_fin; 	}
	public void setTxt_actividades(String pTxt_actividades){ 		this.txt_actividades=pTxt_actividades; 	}
	public void setCod_usuario(String pCod_usuario){ 		this.cod_usuario=pCod_usuario; 	}
	public void setCod_jefe(String pCod_jefe){ 		this.cod_jefe=pCod_jefe; 	}
	public void setCod_responsable(String pCod_responsable){ 		this.cod_responsable=pCod_responsable; 	}

	/* compare routine		    */
	@Override
	public boolean equals(Object rhs) {
		if (rhs == null) 
			return false;
		if (!(rhs instanceof ViaSolicitud))
			return false;
		ViaSolicitud that = (ViaSolicitud) rhs;
		// Identity is whatever ViaSolicitudKey.equals says: two instances with equal keys are
		// equal even when every other column differs, and a missing key on either side gives
		// false.
		if (this.getPk() == null || that.getPk() == null) 
			return false;			
		return this.getPk().equals(that.getPk());
	}
	
	/* Hash value */
	@Override
	public int hashCode() {
		int result = 17;
		// Delegates to the key's hashCode, mirroring equals; while pk is null the inherited hash
		// is used.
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
				// pk prints through ViaSolicitudKey.toString, and each date prints through
				// java.sql.Date.toString in yyyy-mm-dd form.
				data+=name+"="+f.get(this)+";";			
			}catch(Exception e){}
		}//...for
		if ( data.compareTo("")==0 ) data = super.toString();
		return data;
	}
	
	public Object createInstance() { 
		ViaSolicitud instance = new ViaSolicitud();
		// An empty key is attached up front so callers can fill key fields through getPk() without
		// a null check.
		instance.setPk( new ViaSolicitudKey() );
		return instance;
	}
	
    public Object cloneMe( ) throws CloneNotSupportedException{         
		// Object.clone copies references, so without the next line the copy would share the key
		// object and changing its key would change the original's identity too; the java.sql.Date
		// fields remain shared references.
		ViaSolicitud p = (ViaSolicitud)this.clone();
		// Needs a non-null pk, so call it only on instances that already have a key, such as those
		// from createInstance or find.
		p.setPk( (ViaSolicitudKey) this.pk.cloneMe() );
		return p;
    }
}
