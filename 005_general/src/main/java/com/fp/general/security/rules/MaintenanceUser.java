package com.fp.general.security.rules;

import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pbpm.gene.TbpmGroupsUsers;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;
import com.fp.persistence.pgeneral.safe.TsafeUserDetailKey;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
* 
* <pre>
* Descripción **** : Mantenimiento de usuarios (on save).
* </pre>
*/
public class MaintenanceUser extends TransactionRule {

	@SuppressWarnings("unchecked")
	public SaveRequest normalProcess(SaveRequest sr) throws Exception {

		// The detail may come under either bean name. Without a modified detail in either one, the
		// request is returned untouched.
		TsafeUserDetail tsafeUserDetail = (TsafeUserDetail) sr.getSaveBeanModifiedObject("TSAFEUSERDETAIL");
		if (tsafeUserDetail == null) {
			tsafeUserDetail = (TsafeUserDetail) sr.getSaveBeanModifiedObject("USERDETAIL");
			if (tsafeUserDetail == null) {
				return sr;
			}
		}

		String task = (String) tsafeUserDetail.get("task");
		String isuserbpm = tsafeUserDetail.getIsuserbpm();
		String usercode = tsafeUserDetail.getPk().getUsercode();

		// The key uses the default expiry timestamp as dateto, so the lookup finds the current
		// version of the user detail.
		TsafeUserDetailKey tsafeUserDetailKey = new TsafeUserDetailKey();
		tsafeUserDetailKey.setDateto(FormatDates.getDefaultExpiryTimestamp());
		tsafeUserDetailKey.setPersoncode(tsafeUserDetail.getPk().getPersoncode());
		tsafeUserDetailKey.setUsercode(tsafeUserDetail.getPk().getUsercode());
		TsafeUserDetail tsafeUserDetailPrevious = TsafeUserDetail.find(PersistenceHelper.getEntityManager(), tsafeUserDetailKey);

		if (tsafeUserDetailPrevious != null)
		   if (tsafeUserDetailPrevious.getUserstatuscatalog().compareTo("BLQ") == 0) {
			  if (tsafeUserDetail.getUserstatuscatalog().compareTo("ACT") == 0) {
				//Activar usuario bloqueado
				// TODO: VIA CONFIGURACION VERIFICAR SI SE REQUIERE UN DESBLOQUEO
				// ADMINISTRADO
				}
			}
		
		// Elimina las asignaciones de grupos bpm del usuario que no realiza tareas
		verifyUserGroup(task, isuserbpm, usercode);

		return sr;
	}

	/**
	 * Nothing to undo; the request is returned unchanged.
	 */
	@SuppressWarnings("unchecked")
	public SaveRequest reverseProcess(SaveRequest sr) throws Exception {
		return sr;
	}

	/**
	 * Elimina la relacion del usuario con los grupos del bpm cuando el usuario
	 * no realiza tareas y no es usuario bpm
	 * 
	 * @param task
	 * @param isuserbpm
	 * @param usercode
	 * @throws Exception
	 */
	private void verifyUserGroup(String task, String isuserbpm, String usercode) throws Exception {
		// Applies only when task is exactly "NOTASK" and isuserbpm is "N". isuserbpm must be
		// non-null whenever task is "NOTASK".
		EntityManager em = PersistenceHelper.getEntityManager();
		// Solo aplica a usuarios sin tareas que no son usuarios bpm
		if (task != null && task.compareTo("NOTASK") == 0 && isuserbpm.compareTo("N") == 0) {
			// Removes every BPM group assignment of the user, across all groups.
			Query qry = em.createQuery("from TbpmGroupsUsers g where g.pk.usercode = :code");
			qry.setParameter("code", usercode);
			@SuppressWarnings("unchecked")
			List<TbpmGroupsUsers> objs = qry.getResultList();

			if (!objs.isEmpty()) {
				for (TbpmGroupsUsers tbpmGroupsUsers : objs) {
					PersistenceHelper.delete(tbpmGroupsUsers);
				}
			}
		}
	}

}
