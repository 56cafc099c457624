/*
 * Maps a row of VIA_SOL_COMENTARIOS to a JPA entity keyed by the composite
 * ViaSolicitudComentariosKey, whose cod_secuencia value is produced through a Hibernate generic
 * generator. The generator's query takes the highest COD_SECUENCIA already stored for the same
 * COD_SOLICITUD and adds one: with 1 to 3 stored it gives 4, and with none, coalesce turns the
 * null maximum into 0 and gives 1. The param entry names pk.cod_solicitud as the source for the
 * query's :cod_solicitud placeholder. hashCode computes its value once and keeps it in hashValue.
 */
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

@Entity(name = "ViaSolicitudComentarios")
@Table(name="VIA_SOL_COMENTARIOS")
public class ViaSolicitudComentarios extends AbstractDataTransport  implements Serializable, HibernateBean,Cloneable {

    /* member variables */
	@Transient
	private int hashValue = 0;						//hash used to do persisit operations
	private static final long serialVersionUID = 1L;
	/* columns */
	@EmbeddedId
	@GenericGenerator(
			name = "seq_id", 
			strategy = "com.fp.general.keygen.SubSequenceKey",
			parameters = {
			@Parameter(name = "sql", value = "select coalesce(max(COD_SECUENCIA),0)+1 from VIA_SOL_COMENTARIOS where COD_SOLICITUD=:cod_solicitud "),
			@Parameter(name = "type", value = "java.lang.Integer"),
			@Parameter(name = "param", value = "cod_solicitud,pk.cod_solicitud"),
			@Parameter(name = "field", value = "cod_secuencia")
			}
			)
	@GeneratedValue(generator = "seq_id")
	private ViaSolicitudComentariosKey pk;
	@Column(name="COD_ESTADO", nullable=true)
	private String cod_estado;
	@Column(name="COD_USUARIO", nullable=true)
	private String cod_usuario;
	@Column(name="TXT_ACTIVIDAD", nullable=true)
	private String txt_actividad;
	/**
	 * FEC_COMENTARIO is an SQL DATE without time of day; FEC_HORA keeps the time as unchecked
	 * text.
	 */
	@Column(name="FEC_COMENTARIO", nullable=true)
	private Date fec_comentario;
	@Column(name="FEC_HORA", nullable=true)
	private String fec_hora;
	@Column(name="TXT_COMENTARIO", nullable=true)
	private String txt_comentario;

    /* constructor *///******************************************************************************
	public ViaSolicitudComentarios(){ }
	
	/**
	 * Sets only the key; the six other columns stay null.
	 */
	public ViaSolicitudComentarios(ViaSolicitudComentariosKey pPk) { this(); this.pk=pPk;}

     /* finder method *///****************************************************************************
    public static ViaSolicitudComentarios find(EntityManager pEntityManager, ViaSolicitudComentariosKey pKey) throws Exception{
    	// Returns null when no row has this composite key.
    	return pEntityManager.find( ViaSolicitudComentarios.class, pKey );
    }

    /* get methods *///******************************************************************************
	public ViaSolicitudComentariosKey getPk(){ 		return this.pk; 	}
	public String getCod_estado(){ 		return this.cod_estado; 	}
	public String getCod_usuario(){ 		return this.cod_usuario; 	}
	public String getTxt_actividad(){ 		return this.txt_actividad; 	}
	public Date getFec_comentario(){ 		return this.fec_comentario; 	}
	public String getFec_hora(){ 		return this.fec_hora; 	}
	public String getTxt_comentario(){ 		return this.txt_comentario; 	}

    /* set methods********************************************************************************** */	
	public void setPk(ViaSolicitudComentariosKey pPk){ 		this.pk=pPk; 	}
	public void setCod_estado(String pCod_estado){ 		this.cod_estado=pCod_estado; 	}
	public void setCod_usuario(String pCod_usuario){ 		this.cod_usuario=pCod_usuario; 	}
	public void setTxt_actividad(String pTxt_actividad){ 		this.txt_actividad=pTxt_actividad; 	}
	public void setFec_comentario(Date pFec_comentario){ 		this.fec_comentario=pFec_comentario; 	}
	public void setFec_hora(String pFec_hora){ 		this.fec_hora=pFec_hora; 	}
	public void setTxt_comentario(String pTxt_comentario){ 		this.txt_comentario=pTxt_comentario; 	}

	/* compare routine		    */
	@Override
	public boolean equals(Object rhs) {
		if (rhs == null) 
			return false;
		if (!(rhs instanceof ViaSolicitudComentarios))
			return false;
		ViaSolicitudComentarios that = (ViaSolicitudComentarios) rhs;
		// A null key on either side gives false, so a row not yet keyed equals nothing; otherwise
		// ViaSolicitudComentariosKey.equals decides.
		if (this.getPk() == null || that.getPk() == null) 
			return false;			
		return this.getPk().equals(that.getPk());
	}
	
	/* Hash value */
	@Override
	public int hashCode() {
		// A hashValue of 0 means the hash is not yet computed. The first call stores the key's
		// hash, or the inherited one while pk is null, and later calls return that stored value
		// even after setPk changes the key. A computed hash of 0 is simply recomputed on the next
		// call.
		if ( this.hashValue == 0 ) {
			int result = 17;
			if (this.getPk() == null) result = super.hashCode();
			else result = this.getPk().hashCode();
			this.hashValue = result;
		}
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
				// Each value is rendered with its own toString: pk through
				// ViaSolicitudComentariosKey.toString, and the date in yyyy-mm-dd form.
				data+=name+"="+f.get(this)+";";			
			}catch(Exception e){}
		}//...for
		if ( data.compareTo("")==0 ) data = super.toString();
		return data;
	}
	
	public Object createInstance() { 
		ViaSolicitudComentarios instance = new ViaSolicitudComentarios();
		// The empty key lets callers fill cod_solicitud through getPk() before persisting, without
		// a null check.
		instance.setPk( new ViaSolicitudComentariosKey() );
		return instance;
	}
	
    public Object cloneMe( ) throws CloneNotSupportedException{         
		// Object.clone copies hashValue as well, so the copy starts with the original's cached
		// hash.
		ViaSolicitudComentarios p = (ViaSolicitudComentarios)this.clone();
		// Gives the copy its own key object; pk must be non-null here.
		p.setPk( (ViaSolicitudComentariosKey) this.pk.cloneMe() );
		return p;
    }
}
