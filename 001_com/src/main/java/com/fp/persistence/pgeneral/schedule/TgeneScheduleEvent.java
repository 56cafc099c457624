/*
 * Entity for a scheduler event, keyed by its event code, holding the second, minute and hour
 * fields and the first and last weekday, all as strings. find returns every row with no ordering,
 * so callers must not rely on the order of events. Nothing in this class parses or checks the
 * timing fields, so a malformed value shows up only where it is interpreted.
 */
package com.fp.persistence.pgeneral.schedule;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;

/** An event run by the scheduler: its cron second, minute, hour and weekdays; pk is the event code. */
@Entity(name="TgeneScheduleEvent")
@Table(name="TGENESCHEDULEEVENT")
public class TgeneScheduleEvent extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * The event code is the identifier itself, and the same string links an event to its process
	 * row and to its log keys.
	 */
	@Id
	@Column(name="EVENTCODE")
	private String pk;

	@Column(name="EXESECOND")
	private String exesecond;

	@Column(name="EXEMINUTE")
	private String exeminute;

	@Column(name="EXEHOUR")
	private String exehour;

	@Column(name="BEGINWEEKDAY")
	private String beginweekday;

	@Column(name="ENDWEEKDAY")
	private String endweekday;

	public TgeneScheduleEvent() {
	}

	/**
	 * A typed query over the whole table with no where clause. An empty table gives an empty list,
	 * never null.
	 */
	public static List<TgeneScheduleEvent> find(EntityManager pEntityManager) throws Exception {
		return pEntityManager.createQuery("from TgeneScheduleEvent t", TgeneScheduleEvent.class).getResultList();
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pPk) {
		this.pk = pPk;
	}

	public String getExesecond() {
		return exesecond;
	}

	public void setExesecond(String pExesecond) {
		this.exesecond = pExesecond;
	}

	public String getExeminute() {
		return exeminute;
	}

	public void setExeminute(String pExeminute) {
		this.exeminute = pExeminute;
	}

	public String getExehour() {
		return exehour;
	}

	public void setExehour(String pExehour) {
		this.exehour = pExehour;
	}

	public String getBeginweekday() {
		return beginweekday;
	}

	public void setBeginweekday(String pBeginweekday) {
		this.beginweekday = pBeginweekday;
	}

	public String getEndweekday() {
		return endweekday;
	}

	public void setEndweekday(String pEndweekday) {
		this.endweekday = pEndweekday;
	}

	public Object createInstance() {
		return new TgeneScheduleEvent();
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
