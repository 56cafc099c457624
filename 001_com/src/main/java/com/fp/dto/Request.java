/*
 * Carries who sends a request and for which transaction as fields, and the client's values in the
 * inherited map. The typed getters convert map values as they are read. copy and copyMapValues
 * move both parts into another Request, so a subclass built by the engine starts with the client's
 * data. getQueryTables holds the JSF front end's queries.
 */
package com.fp.dto;

import com.fp.dto.query.DtoQuery;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * A client's request: who sends it, for which transaction, and the values it carries in its map.
 */
public class Request extends AbstractDataTransport {
	private static final long serialVersionUID = 1L;

	private Integer company;
	private String user;
	private String profile;
	private String language;
	private String channelCode;
	private String terminalCode;
	private Integer branchCode;
	private Integer officeCode;
	private String transactionModule;
	private Integer transactionCode;
	private Integer transactionVersion;
	private String journalId;
	private Integer internalUserCode;
	private boolean jsf;
	/**
	 * Starts empty, but setQueryTables replaces the map rather than copying into it, so two
	 * requests can end up sharing one map.
	 */
	private Map<String, DtoQuery> queryTables = new HashMap<String, DtoQuery>();

	/** The client's values; a SaveBean or QueryBean value stands for the bean of that name. */
	public Map<String, Object> getModifiedData() {
		// This is the inherited map object itself, not a copy, so changes made through either view
		// are seen by both.
		return getAddtionalInfo();
	}

	public void putAll(Map<String, ? extends Object> pValues) {
		// Existing keys are overwritten by the incoming values.
		getAddtionalInfo().putAll(pValues);
	}

	public String getString(String pKey) {
		Object value = get(pKey);
		return value == null ? null : value.toString();
	}

	public Integer getInteger(String pKey) {
		Object value = get(pKey);
		// Integers pass through unchanged; anything else is parsed from its text through
		// BigDecimal and truncated, so "12.9" gives 12, and non-numeric text throws
		// NumberFormatException.
		if (value == null || value instanceof Integer) {
			return (Integer) value;
		}
		return new BigDecimal(value.toString()).intValue();
	}

	public java.sql.Date getDate(String pKey) {
		Object value = get(pKey);
		// A java.sql.Date is returned as is and a java.util.Date is converted through its
		// milliseconds; any other value must begin with yyyy-MM-dd text.
		if (value == null || value instanceof java.sql.Date) {
			return (java.sql.Date) value;
		}
		if (value instanceof java.util.Date) {
			return new java.sql.Date(((java.util.Date) value).getTime());
		}
		// Only the first ten characters are read, so a timestamp text keeps just its date part;
		// text shorter than ten characters throws StringIndexOutOfBoundsException.
		return java.sql.Date.valueOf(value.toString().substring(0, 10));
	}

	/** Copies who sends the request and for which transaction into pRequest. */
	public void copy(Request pRequest) {
		pRequest.company = company;
		pRequest.user = user;
		pRequest.profile = profile;
		pRequest.language = language;
		pRequest.channelCode = channelCode;
		pRequest.terminalCode = terminalCode;
		pRequest.branchCode = branchCode;
		pRequest.officeCode = officeCode;
		pRequest.transactionModule = transactionModule;
		pRequest.transactionCode = transactionCode;
		pRequest.transactionVersion = transactionVersion;
		// The journal id is copied as well, so QueryAction.prepare generates a new one only when
		// the client sent none.
		pRequest.journalId = journalId;
		pRequest.internalUserCode = internalUserCode;
		pRequest.jsf = jsf;
	}

	public void copyMapValues(Request pRequest) {
		// Copies the entries, not the map: the target keeps its own map, but the value objects are
		// shared between the two.
		pRequest.putAll(getAddtionalInfo());
	}

	public Integer getCompany() {
		return company;
	}

	public void setCompany(Integer pCompany) {
		company = pCompany;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String pUser) {
		user = pUser;
	}

	public String getProfile() {
		return profile;
	}

	public void setProfile(String pProfile) {
		profile = pProfile;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String pLanguage) {
		language = pLanguage;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String pChannelCode) {
		channelCode = pChannelCode;
	}

	public String getTerminalCode() {
		return terminalCode;
	}

	public void setTerminalCode(String pTerminalCode) {
		terminalCode = pTerminalCode;
	}

	public Integer getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(Integer pBranchCode) {
		branchCode = pBranchCode;
	}

	public Integer getOfficeCode() {
		return officeCode;
	}

	public void setOfficeCode(Integer pOfficeCode) {
		officeCode = pOfficeCode;
	}

	public String getTransactionModule() {
		return transactionModule;
	}

	public void setTransactionModule(String pTransactionModule) {
		transactionModule = pTransactionModule;
	}

	public Integer getTransactionCode() {
		return transactionCode;
	}

	public void setTransactionCode(Integer pTransactionCode) {
		transactionCode = pTransactionCode;
	}

	public Integer getTransactionVersion() {
		return transactionVersion;
	}

	public void setTransactionVersion(Integer pTransactionVersion) {
		transactionVersion = pTransactionVersion;
	}

	public String getJournalId() {
		return journalId;
	}

	public void setJournalId(String pJournalId) {
		journalId = pJournalId;
	}

	public Integer getInternalUserCode() {
		return internalUserCode;
	}

	public void setInternalUserCode(Integer pInternalUserCode) {
		internalUserCode = pInternalUserCode;
	}

	public boolean isJsf() {
		return jsf;
	}

	public void setJsf(boolean pJsf) {
		jsf = pJsf;
	}

	public Map<String, DtoQuery> getQueryTables() {
		return queryTables;
	}

	public void setQueryTables(Map<String, DtoQuery> pQueryTables) {
		queryTables = pQueryTables;
	}
}
