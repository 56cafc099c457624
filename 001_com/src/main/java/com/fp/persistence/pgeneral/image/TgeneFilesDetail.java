/*
 * JPA entity for one row of a file's contents. It holds the bytes as a large object, plus
 * extension, content type, name, a valid-from timestamp, a capture date, a size and the users who
 * created and modified the row. It is keyed by TgeneFilesDetailKey and guarded by a version column
 * for optimistic locking. find loads one row by key. Setters cover the bytes, extension, capture
 * date, size and users, while content type, name and valid-from have only getters.
 */
package com.fp.persistence.pgeneral.image;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Version;

/**
 * History of the contents of a stored file.
 */
@Entity(name="TgeneFilesDetail")
@Table(name="TGENEFILESDETAIL")
public class TgeneFilesDetail extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TgeneFilesDetailKey pk;

	@Lob
	@Column(name="IMAGE")
	private byte[] image;

	@Column(name="EXTENSION")
	private String extension;

	@Column(name="CONTENTTYPE")
	private String contenttype;

	@Column(name="NAME")
	private String name;

	@Column(name="DATEFROM")
	private Timestamp datefrom;

	@Column(name="CAPTUREDATE")
	private Date capturedate;

	/**
	 * setImage does not update this field, so the size matches the bytes only if both are set.
	 */
	@Column(name="IMAGESIZE")
	private Integer imagesize;

	@Column(name="INGRESSUSER")
	private String ingressuser;

	@Column(name="MODIFYUSER")
	private String modifyuser;

	/**
	 * The provider increments this value on each update and checks it in the UPDATE statement's
	 * WHERE clause, so a write from a stale copy raises OptimisticLockException.
	 */
	@Version
	@Column(name="RECORDVERSION")
	private Integer recordversion;

	public TgeneFilesDetail() {
	}

	public static TgeneFilesDetail find(EntityManager pEntityManager, TgeneFilesDetailKey pKey) throws Exception {
		return pEntityManager.find(TgeneFilesDetail.class, pKey);
	}

	public TgeneFilesDetailKey getPk() {
		return pk;
	}

	public void setPk(TgeneFilesDetailKey pPk) {
		this.pk = pPk;
	}

	public byte[] getImage() {
		return image;
	}

	public void setImage(byte[] pImage) {
		this.image = pImage;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String pExtension) {
		this.extension = pExtension;
	}

	public String getContenttype() {
		return contenttype;
	}

	public String getName() {
		return name;
	}

	public Timestamp getDatefrom() {
		return datefrom;
	}

	public void setCapturedate(Date pCapturedate) {
		this.capturedate = pCapturedate;
	}

	public void setImagesize(Integer pImagesize) {
		this.imagesize = pImagesize;
	}

	public void setIngressuser(String pIngressuser) {
		this.ingressuser = pIngressuser;
	}

	public void setModifyuser(String pModifyuser) {
		this.modifyuser = pModifyuser;
	}

	public Object createInstance() {
		return new TgeneFilesDetail();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
