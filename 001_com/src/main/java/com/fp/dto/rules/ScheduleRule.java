package com.fp.dto.rules;

import com.fp.dto.save.SaveRequest;

/**
 * A rule that a scheduled event runs.
 */
public interface ScheduleRule {

	/**
	 * Any exception is passed on to the caller.
	 */
	public void execute(SaveRequest pSaveRequest) throws Exception;
}
