/*
 * Enforces a password policy when a user detail record is saved. normalProcess loads the active
 * stored user detail and the policy row for the request's company and channel. It then checks an
 * optional old password against the stored one. Next it counts the character classes in the new
 * value and compares each count with the policy minimums. Last, it rejects the value if it matches
 * a recent stored password. The policy and the four counters are instance fields, so the validate
 * methods depend on normalProcess having set tsafePassword first.
 */
package com.fp.general.security.rules;

import com.fp.common.base64.Base64Input;
import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pgeneral.safe.TsafePassword;
import com.fp.persistence.pgeneral.safe.TsafePasswordKey;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;
import com.fp.persistence.pgeneral.safe.TsafeUserDetailKey;

import java.util.List;
import java.util.Objects;

public class Politics extends TransactionRule {

	/**
	 * Accented vowels and Ñ count as letters here, so "Á" raises the uppercase count, not the
	 * special count.
	 */
	private static final String UPPER="ABCDEFGHIJKLMNOPQRSTUVWXYZÁÉÍÓÚÑ";
	private static final String LOWER="abcdefghijklmnopqrstuvwxyzáéíóúñ";
	private static final String NUMBERS="0123456789";

	private TsafePassword tsafePassword=null;

	private Integer numeric=0;
	private Integer upper=0;
	private Integer lower=0;
	private Integer special=0;

	@Override
	public SaveRequest normalProcess(SaveRequest pSaveRequest)
			throws Exception {
		TsafeUserDetail tsafeUserDetailForm=(TsafeUserDetail)pSaveRequest.getSaveBeanModifiedObject("TSAFEUSERDETAIL");
		// The default expiry timestamp completes the key, so the lookup finds the current version
		// of this user and person.
		TsafeUserDetailKey tsafeUserDetailKey = new TsafeUserDetailKey(tsafeUserDetailForm.getPk().getUsercode(),tsafeUserDetailForm.getPk().getPersoncode(),FormatDates.getDefaultExpiryTimestamp());
		TsafeUserDetail tsafeUserDetail=TsafeUserDetail.find(PersistenceHelper.getEntityManager(), tsafeUserDetailKey);
		TsafePasswordKey key = new TsafePasswordKey(pSaveRequest.getCompany(), pSaveRequest.getChannelCode());
		// Stored in a field because every validate method reads its minimums, and a null result
		// would make those reads fail.
		tsafePassword=TsafePassword.find(PersistenceHelper.getEntityManager(), key);
		// Outside JSF the new password arrives in "origination" as Base64; validate decodes it
		// before counting.
		String value=tsafeUserDetailForm.get("origination").toString();
		String oldpassword=Objects.toString(tsafeUserDetailForm.get("oldpassword"),null);
		String passindatabase=tsafeUserDetail.getPassword();
		// JSF requests take the stored password from the ORIGINALBEAN carried on the form and the
		// new value from "newpassword", and this value is not decoded.
		if(pSaveRequest.isJsf()) {
			passindatabase=((TsafeUserDetail)tsafeUserDetailForm.get("ORIGINALBEAN")).getPassword();
			value=tsafeUserDetailForm.get("newpassword").toString();
		}
		// The old password is checked only when a non-empty value was sent, and it must equal the
		// stored string exactly.
		if(oldpassword!=null && oldpassword.compareTo("")!=0) {
			if(passindatabase.compareTo(oldpassword)!=0) {
				throw new GeneralException("GENE-0025","CONTRASEÑA ANTERIOR INCORRECTA");
			}
		}
		validate(value,pSaveRequest.isJsf());
		// The history check compares the raw "origination" value, not the decoded or "newpassword"
		// value used for the counts.
		validateNotrepeated(tsafeUserDetailForm,tsafeUserDetailForm.get("origination").toString());
		return pSaveRequest;
	}

	private void validate(String value,boolean isjsf) throws Exception {
		if(!isjsf) {
			value=Base64Input.decodificar(value);
		}
		validateLength(value);
		String c;
		// Each character is classified as a one-character substring; for example "Ab1!" gives one
		// number, one uppercase, one lowercase and one special.
		for(int i=0;i<value.length();i++) {
			c=value.substring(i, i+1);
			compute(c);
		}
		validateNumbers();
		validateUppercase();
		validateLowercase();
		validateSpecial();
	}

	private void validateLength(String value) throws Exception {
		// A null minimum length skips the check.
		if (tsafePassword.getMinlength() != null)
			if(value.length()<tsafePassword.getMinlength())
				throw new GeneralException("GENE-0030","LA LONGITUD MÍNIMA DE LA CONTRASEÑA DEBE SER DE {0} CARACTERES",tsafePassword.getMinlength());
	}

	private void validateNumbers() throws Exception {
		// A null or non-positive minimum turns this rule off; the uppercase, lowercase and special
		// checks follow the same pattern.
		if (tsafePassword.getMinnumber() != null)
			if(tsafePassword.getMinnumber()>0)
				if(tsafePassword.getMinnumber()>numeric)
					throw new GeneralException("GENE-0029","LA CONTRASEÑA DEBE TENER POR LO MENOS {0} NÚMEROS",tsafePassword.getMinnumber());
	}

	private void validateUppercase() throws Exception {
		if (tsafePassword.getMinuppercase() != null)
			if(tsafePassword.getMinuppercase()>0)
				if(tsafePassword.getMinuppercase()>upper)
					throw new GeneralException("GENE-0028","LA CONTRASEÑA DEBE TENER POR LO MENOS {0} LETRAS MAYÚSCULAS",tsafePassword.getMinuppercase());
	}

	private void validateLowercase() throws Exception {
		if (tsafePassword.getMinlowercase() != null)
			if(tsafePassword.getMinlowercase()>0)
				if(tsafePassword.getMinlowercase()>lower)
					throw new GeneralException("GENE-0026","LA CONTRASEÑA DEBE TENER POR LO MENOS {0} LETRAS MINÚSCULAS",tsafePassword.getMinlowercase());
	}

	private void validateSpecial() throws Exception {
		if (tsafePassword.getMinspecialcharacters() != null)
			if(tsafePassword.getMinspecialcharacters()>0)
				if(tsafePassword.getMinspecialcharacters()>special)
					throw new GeneralException("GENE-0027","LA CONTRASEÑA DEBE TENER POR LO MENOS {0} CARACTERES ESPECIALES",tsafePassword.getMinspecialcharacters());
	}

	private void validateNotrepeated(TsafeUserDetail userdetail, String newpassword) throws Exception {
		if(tsafePassword.getMinnotrepeated()!=null)
			if(tsafePassword.getMinnotrepeated().compareTo(0)!=0) {
				// Fetches the user's recent detail records, limited by the policy count; a null or
				// zero count skips the history check.
				List<TsafeUserDetail> ldata=TsafeUserDetail.find(PersistenceHelper.getEntityManager(), userdetail.getPk().getUsercode(), tsafePassword.getMinnotrepeated());
				if(ldata==null || ldata.isEmpty()) return;
				for (TsafeUserDetail obj : ldata) {
					// Records that carry an ORIGINALBEAN are left out of the comparison.
					if(obj.get("ORIGINALBEAN")!=null) continue;
					// Each record is detached before it is compared with the new value.
					PersistenceHelper.detatch(obj);
					if(obj.getPassword().compareTo(newpassword)==0) {
						throw new GeneralException("GENE-0022", "NO PUEDE REPETIR LAS ÚLTIMAS: {0} CONTRASEÑAS",tsafePassword.getMinnotrepeated());
					}
				}
			}
	}

	/**
	 * Classes are tried in order: digit, uppercase, lowercase. Anything else counts as special,
	 * including a space or "ü", since neither appears in the lists.
	 */
	private void compute(String c) throws Exception {
		if(isNumber(c)) {
			numeric++;
			return;
		}
		if(isUppercase(c)) {
			upper++;
			return;
		}
		if(isLowercase(c)) {
			lower++;
			return;
		}
		special++;
	}

	private boolean isNumber(String value) throws Exception {
		// indexOf on a one-character string acts as a membership test against the digit list.
		if(NUMBERS.indexOf(value)>=0) {
			return true;
		}
		return false;
	}

	private boolean isUppercase(String value) throws Exception {
		if(UPPER.indexOf(value)>=0) {
			return true;
		}
		return false;
	}

	private boolean isLowercase(String value) throws Exception {
		if(LOWER.indexOf(value)>=0) {
			return true;
		}
		return false;
	}

	@Override
	public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
		return pSaveRequest;
	}
}
