package com.fp.bpm.actions;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveBean;
import com.fp.dto.save.SaveRequest;
import com.fp.persistence.commondb.PersistenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Runs a save transaction: the save rules registered for it (normalProcess) in order, then every save bean
 * of the request by position: its deleted records removed, its modified records saved. Answers the Response,
 * with the BPMStatus and TID a rule set for the BPM server that completes the task.
 */
public class SaveAction {

	public Object process(Request pRequest) throws Exception {
		SaveRequest sr = new SaveRequest();
		QueryAction.prepare(pRequest, sr);
		sr.setResponse(new Response("0", "OK"));
		for (Object rule : QueryAction.rules(sr, "S")) {
			((TransactionRule) rule).normalProcess(sr);
		}
		List<SaveBean> beans = new ArrayList<SaveBean>();
		for (Object value : sr.getModifiedData().values()) {
			if (value instanceof SaveBean) {
				beans.add((SaveBean) value);
			}
		}
		Collections.sort(beans, new Comparator<SaveBean>() {
			@Override
			public int compare(SaveBean pBean1, SaveBean pBean2) {
				return pBean1.getPosition().compareTo(pBean2.getPosition());
			}
		});
		for (SaveBean bean : beans) {
			for (Object record : bean.getDeletedRecords()) {
				if (record instanceof HibernateBean) {
					PersistenceHelper.delete(record);
				}
			}
			for (Object record : bean.getModifiedRecords()) {
				if (record instanceof HibernateBean) {
					PersistenceHelper.saveOrUpdate(record);
				}
			}
		}
		PersistenceHelper.getEntityManager().flush();
		if (sr.getModifiedData().containsKey("BPMStatus")) {
			sr.getResponse().put("BPMStatus", sr.get("BPMStatus"));
			sr.getResponse().put("TID", sr.get("TID"));
		}
		return sr.getResponse();
	}
}
