package com.fp.dto.save;

import com.fp.dto.Request;
import com.fp.dto.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * A save request: its values, the SaveBeans among them, and the Response of the transaction.
 */
public class SaveRequest extends Request {
	private static final long serialVersionUID = 1L;

	private Response response;

	public SaveBean getSaveBean(String pBeanName) {
		Object bean = get(pBeanName);
		return bean instanceof SaveBean ? (SaveBean) bean : null;
	}

	public List<Object> getSaveBeanModifiedRecords(String pBeanName) {
		SaveBean bean = getSaveBean(pBeanName);
		return bean == null ? new ArrayList<Object>() : bean.getModifiedRecords();
	}

	public List<Object> getSaveBeanDeletedRecords(String pBeanName) {
		SaveBean bean = getSaveBean(pBeanName);
		return bean == null ? new ArrayList<Object>() : bean.getDeletedRecords();
	}

	/** The first modified record of the bean, or null. */
	public Object getSaveBeanModifiedObject(String pBeanName) {
		List<Object> records = getSaveBeanModifiedRecords(pBeanName);
		return records.isEmpty() ? null : records.get(0);
	}

	/** Puts a bean, or a list of beans, to be saved in the given position. */
	public void putSaveBean(String pBeanName, Object pRecords, Integer pPosition) {
		SaveBean bean = new SaveBean();
		bean.setPosition(pPosition);
		if (pRecords instanceof List) {
			bean.getModifiedRecords().addAll((List<?>) pRecords);
		} else {
			bean.getModifiedRecords().add(pRecords);
		}
		put(pBeanName, bean);
	}

	public Response getResponse() {
		return response;
	}

	public void setResponse(Response pResponse) {
		response = pResponse;
	}
}
