/*
 * Checks a user before it is saved: it rejects a user code already present for the company and
 * assigns a new internal code from the "INTERNALCODE" sequence. Non-JSF requests change the
 * TSAFEUSER bean already in the request. JSF requests build a TsafeUser from the USERDETAIL bean
 * and add it to the request. Reversal does nothing.
 */
package com.fp.general.security.rules;

import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.safe.TsafeUser;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;
import com.fp.sessionbeans.helper.Sequence;

import javax.persistence.NoResultException;
import javax.persistence.Query;

public class CreateInternalCodeUser extends TransactionRule {
	private static final long serialVersionUID = 1L;

	public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {

		// Requests from this screen pass through unchanged, with no duplicate check and no new
		// internal code.
		if (pSaveRequest.get("PANTALLA").toString().equalsIgnoreCase("USUARIOSPERFIL_MOD1_TX120"))
			return pSaveRequest;

		if (!pSaveRequest.isJsf()) {
			TsafeUser tsafeUser = (TsafeUser) pSaveRequest.getSaveBeanModifiedObject("TSAFEUSER");
			validateuser(tsafeUser.getPk().trim(), tsafeUser.getCompanycode());
			tsafeUser.setInternalcode(getInternalCode());
		} else {
			processJsf(pSaveRequest);
		}

		return pSaveRequest;
	}

	private void processJsf(SaveRequest pSaveRequest) throws Exception {
		TsafeUserDetail ud = (TsafeUserDetail) pSaveRequest.getSaveBeanModifiedObject("USERDETAIL");
		// A JSF request without a modified user detail adds no user bean.
		if (ud == null) {
			return;
		}
		validateuser(ud.getPk().getUsercode(), ud.getCompanycode());
		TsafeUser tsu = new TsafeUser(ud.getPk().getUsercode());
		tsu.setPersoncode(ud.getPk().getPersoncode());
		tsu.setCompanycode(ud.getCompanycode());
		tsu.setInternalcode(getInternalCode());
		pSaveRequest.putSaveBean("TSAFEUSER", tsu, 1);

	}

	/**
	 * findUser returns a code only when the user exists, so any non-null result means a duplicate.
	 */
	private void validateuser(String usercode, Integer company) throws Exception {
		String code = findUser(usercode, company);

		if (code != null)
			throw new GeneralException("GENE-0042", "CÓDIGO DE USUARIO YA EXISTE: {0}", new Object[] { code });
	}

	public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
		return pSaveRequest;
	}

	private Integer getInternalCode() throws Exception {
		Sequence sequence = new Sequence();
		// The sequence value is read through toString, so it must fit in an Integer or
		// Integer.valueOf throws.
		return Integer.valueOf(sequence.getNextValue("INTERNALCODE").toString());
	}

	private static String JPQL_USER = "select t.pk from TsafeUser t where t.pk = :usercode " + " and t.companycode = :company";

	private String findUser(String usercode, Integer company) throws Exception {
		Query qry = PersistenceHelper.getEntityManager().createQuery(JPQL_USER);
		qry.setParameter("usercode", usercode);
		qry.setParameter("company", company);

		String code;

		try {
			// NoResultException is mapped to null, which validateuser takes to mean the code is
			// free.
			code = (String) qry.getSingleResult();
		} catch (NoResultException e) {
			code = null;
		}

		return code;
	}
}
